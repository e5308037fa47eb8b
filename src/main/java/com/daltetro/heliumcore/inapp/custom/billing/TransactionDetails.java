package com.daltetro.heliumcore.inapp.custom.billing;

/**
 * A purchase the user owns, as the billing service reported it.
 */
public class TransactionDetails {

    public final String productId;

    /** The purchase data the billing service returned for this product. */
    public final String purchaseInfo;

    public TransactionDetails(String productId, String purchaseInfo) {
        this.productId = productId;
        this.purchaseInfo = purchaseInfo;
    }

    @Override
    public String toString() {
        // For example, "pro" gives "pro: " followed by its purchase data.
        return String.format("%s: %s", productId, purchaseInfo);
    }
}
