package com.daltetro.heliumvideochanger.ui.inapp.google.util;

/**
 * Represents an in-app product's listing details: its price as the store shows it.
 */
public class SkuDetails {
    String mSku;
    String mPrice;

    /**
     * The price comes from the billing service as display text and is never parsed.
     */
    SkuDetails(String sku, String price) {
        mSku = sku;
        mPrice = price;
    }

    /** The formatted price, with its currency, e.g. "€1.99". */
    public String getPrice() { return mPrice; }

    @Override
    public String toString() { return "SkuDetails: " + mSku + " " + mPrice; }
}
