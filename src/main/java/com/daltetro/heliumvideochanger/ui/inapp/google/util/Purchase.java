package com.daltetro.heliumvideochanger.ui.inapp.google.util;

/**
 * Represents an in-app billing purchase: the product (sku) the user owns.
 */
public class Purchase {
    String mSku;

    /**
     * Only this package creates purchases: the helper, for owned or bought products.
     */
    Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() { return mSku; }

    @Override
    public String toString() { return "Purchase: " + mSku; }
}
