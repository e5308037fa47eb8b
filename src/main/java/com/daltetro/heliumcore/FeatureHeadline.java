/*
 * Pairs an in-app feature with the display state a purchase screen needs: its current price text,
 * whether it is purchased, and a button resource id. The feature and button id are fixed at
 * construction, while price and purchased can be updated later. The headline resource id is read
 * from the feature itself, so it always follows the feature.
 */
package com.daltetro.heliumcore;

import com.daltetro.heliumcore.inapp.InAppFeature;

class FeatureHeadline {
    private final InAppFeature feature;
    private String price;
    private boolean purchased;
    private int buttonResId;

    FeatureHeadline(InAppFeature feature, String price,  boolean purchased, int buttonResId)
    {
        this.feature = feature;
        this.price = price;
        this.purchased = purchased;
        this.buttonResId = buttonResId;
    }

    int getHeadLine() {
        return feature.getHeadingPromoResId();
    }

    String getPrice() {
        return price;
    }

    void setPrice(String price) {
        this.price = price;
    }

    boolean isPurchased() {
        return purchased;
    }

    void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    InAppFeature getFeature() {
        return feature;
    }

    int getButtonResId() {
        return buttonResId;
    }

    @Override
    public String toString() {
        // Combines the feature's own toString with the current purchased flag and price, for
        // logging.
        return "[" + feature.toString()  + " , purchased = " + isPurchased() + ", price = " + getPrice() + "]";
    }
}
