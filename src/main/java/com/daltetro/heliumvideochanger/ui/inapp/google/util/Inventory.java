package com.daltetro.heliumvideochanger.ui.inapp.google.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents a block of information about in-app items: the listing details of the products
 * that were asked about, and the purchases the user owns.
 */
public class Inventory {
    Map<String, SkuDetails> mSkuMap = new HashMap<>();
    Map<String, Purchase> mPurchaseMap = new HashMap<>();

    /**
     * Only this package fills an inventory. Each map is keyed by sku, so a later add for the same
     * sku replaces the earlier one.
     */
    Inventory() {
    }

    /** Returns the listing details for an in-app product, or null if the store did not list it. */
    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    /** Returns the purchase of the given product, or null if the user does not own it. */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addSkuDetails(SkuDetails d) {
        mSkuMap.put(d.mSku, d);
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }
}
