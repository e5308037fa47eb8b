package com.daltetro.heliumcore.config;

import com.daltetro.heliumcore.R$string;
import com.daltetro.heliumcore.inapp.InAppFeature;

import java.util.ArrayList;
import java.util.List;

public class Constants$InApp {
    /**
     * IMPORTANT: changing this ID might cause the feature to be rendered as not unlocked for everyone.
     */
    public static final InAppFeature ALL_FEATURE = new InAppFeature("feature.all", R$string.in_app_all_heading, "feature.all");
    /**
     * Like {@link #ALL_FEATURE}, owning this feature unlocks every other feature.
     */
    public static final InAppFeature ALL_FEATURE_WHEN_VIDEO_PURCHASED = new InAppFeature("feature.all_when_video_purchased", R$string.in_app_all_heading, "feature.all_when_video_purchased");
    public static InAppFeature ALL_VOICES = new InAppFeature("feature.all_voices", R$string.in_app_all_voices_heading, "feature.all_voices");
    public static InAppFeature NO_ADS = new InAppFeature("feature.remove_ads", R$string.in_app_no_ads_heading, "feature.remove_ads");
    public static InAppFeature VIDEO_SUPPORT = new InAppFeature("feature.video", R$string.in_app_video_heading, "feature.video");

    public static List<InAppFeature> ALL_FEATURES = new ArrayList<InAppFeature>();
    static {
        ALL_FEATURES.add(ALL_FEATURE);
        ALL_FEATURES.add(ALL_FEATURE_WHEN_VIDEO_PURCHASED);
        ALL_FEATURES.add(ALL_VOICES);
        ALL_FEATURES.add(NO_ADS);
        ALL_FEATURES.add(VIDEO_SUPPORT);
    }
}
