/*
 * Lists the extra-feature bundles, each with the number of extra features it counts for. Only the
 * three-feature bundle and WATERMARK report the watermark feature, and only the three-feature
 * bundle reports isOneFeatureInLastPosition.
 */
package com.daltetro.heliumvideochanger.ui.inapp;

public enum ExtraFeatures {

    ALL_IN_ONE_AND_WATERMARK_AND_REMOVE_ADS(3),
    ALL_IN_ONE(1),
    WATERMARK(1),
    NONE(0);

    private int numExtraFeatures;

    ExtraFeatures(int numExtraFeatures) {
        this.numExtraFeatures = numExtraFeatures;
    }

    public int getNumExtraFeatures() {
        return numExtraFeatures;
    }

    public boolean hasWatermarkFeature() {
        return this.equals(ALL_IN_ONE_AND_WATERMARK_AND_REMOVE_ADS) || this.equals(WATERMARK);
    }

    public boolean isOneFeatureInLastPosition() {
        return this.equals(ALL_IN_ONE_AND_WATERMARK_AND_REMOVE_ADS);
    }
}
