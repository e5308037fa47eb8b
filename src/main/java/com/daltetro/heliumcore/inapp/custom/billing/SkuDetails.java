package com.daltetro.heliumcore.inapp.custom.billing;

/**
 * The store listing of an in-app product: its price as the store shows it.
 */
public class SkuDetails {

    public final String productId;

    /** The formatted price, with its currency, e.g. "€1.99". */
    public final String priceText;

    public SkuDetails(String productId, String priceText) {
        this.productId = productId;
        this.priceText = priceText;
    }

    @Override
    public String toString() {
        // For example, "pro" with "€1.99" gives "pro: €1.99".
        return String.format("%s: %s", productId, priceText);
    }
}
