/*
 * Describes one purchasable in-app product: the store product id, an internal id, the string
 * resource used as promo heading, and flags for consumability and free unlocking. The
 * three-argument constructor yields a non-consumable, freely unlockable feature.
 */
package com.daltetro.heliumcore.inapp;

import java.io.Serializable;

public class InAppFeature implements Serializable {

    private int headingPromoResId;
    private String productId;
    private String internalId;
    /**
     * When true, a completed purchase is consumed instead of being saved as owned.
     */
    private boolean consumable;
    private boolean freeUnlockable;

    public InAppFeature(String productId, int headingPromoResId, String internalId) {
        // Every feature in Constants.InApp is built through this form.
        this(productId, headingPromoResId, internalId, false, true);
    }

    public InAppFeature(String productId, int headingPromoResId, String internalId, boolean consumable,
                        boolean freeUnlockable) {
        this.productId = productId;
        this.headingPromoResId = headingPromoResId;
        this.internalId = internalId;
        this.consumable = consumable;
        this.freeUnlockable = freeUnlockable;
    }

    public String getProductId() {
        return productId;
    }

    public int getHeadingPromoResId() {
        return headingPromoResId;
    }

    public String getInternalId() {
        return internalId;
    }

    public boolean isConsumable() {
        return consumable;
    }

    public boolean isFreeUnlockable() {
        return freeUnlockable;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("InAppFeature");
        // The id slot holds Object's default class-name-and-hash string, not internalId.
        sb.append("{id='").append(super.toString());
        sb.append("', productId='").append(productId);
        sb.append("'}");
        return sb.toString();
    }
}
