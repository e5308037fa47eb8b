/*
 * Holds shared constants for the video core, chiefly the catalogue of in-app purchase features.
 * InApp builds one InAppFeature per purchasable item and collects most of them in ALL_FEATURES
 * during class initialisation. getInAppFeatureRevenueWeight ranks any feature. Each feature passes
 * the same string twice, once as its identifier and once as the third constructor argument, along
 * with a string resource for its title.
 */
package com.daltetro.heliumvideocore;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumvideocore.video.R;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    public static final String SCREEN_TIME_PLAY_ICON_KEY = "screenTimePlayIcon";


    public static class InApp{
        /**
         * Effect features use the three-argument constructor. NO_ADS, ALL, ALL_ONLY_INAPP and
         * ALL_EFFECTS also pass false, false, while DAILY_SURPRISE passes true, false.
         */
        public static InAppFeature LENS =  new InAppFeature("feature.lens",R.string.in_app_effects_lens, "feature.lens");
        public static InAppFeature WARP =  new InAppFeature("feature.warp",R.string.in_app_effects_warp, "feature.warp");
        public static InAppFeature MIRRORS =  new InAppFeature("feature.mirrors",R.string.in_app_effects_mirrors, "feature.mirrors");
        public static InAppFeature CUSTOMCOLORS =  new InAppFeature("feature.customcolors",R.string.in_app_effects_customcolors, "feature.customcolors");
        public static InAppFeature POLAROID =  new InAppFeature("feature.polaroid",R.string.in_app_effects_polaroid, "feature.polaroid");
        public static InAppFeature EIGHTMM =  new InAppFeature("feature.8mm",R.string.in_app_effects_8mm, "feature.8mm");
        public static InAppFeature EDGE =  new InAppFeature("feature.edge",R.string.in_app_effects_edge, "feature.edge");
        public static InAppFeature PIXEL =  new InAppFeature("feature.pixel",R.string.in_app_effects_pixel, "feature.pixel");
        public static InAppFeature RADIOACTIVITY =  new InAppFeature("feature.radioactivity", R.string.in_app_effects_radioactivity, "feature.radioactivity");
        public static InAppFeature VERTIGO =  new InAppFeature("feature.vertigo", R.string.in_app_effects_vertigo, "feature.vertigo");
        public static InAppFeature QUARK =  new InAppFeature("feature.quark", R.string.in_app_effects_quark, "feature.quark");
        public static InAppFeature PSYCHEDELIC =  new InAppFeature("feature.psychedelic", R.string.in_app_effects_psychedelic, "feature.psychedelic");
        public static InAppFeature NERVOUS =  new InAppFeature("feature.nervous", R.string.in_app_effects_nervous, "feature.nervous");
        public static InAppFeature HOLOGRAPHY =  new InAppFeature("feature.holography", R.string.in_app_effects_holography, "feature.holography");
        public static InAppFeature CHAMELEON =  new InAppFeature("feature.chameleon", R.string.in_app_effects_chameleon, "feature.chameleon");
        // Special features
        public static InAppFeature NO_ADS =  new InAppFeature("feature.no_ads", R.string.in_app_no_ads_heading, "feature.no_ads", false, false);
        public static InAppFeature ALL =  new InAppFeature("feature.all", R.string.in_app_all, "feature.all", false, false);
        public static InAppFeature REMOVE_WATERMARK =  new InAppFeature("feature.watermark", R.string.in_app_remove_watermark, "feature.watermark");


        /**
         * CUBES and VHS are declared here but are not added to ALL_FEATURES below, so code that
         * walks that list does not see them.
         */
        public static InAppFeature CUBES =  new InAppFeature("feature.cubes", R.string.in_app_effects_cubes, "feature.cubes");
        public static InAppFeature VHS =  new InAppFeature("feature.vhs", R.string.in_app_effects_vhs, "feature.vhs");

        public static InAppFeature DAILY_SURPRISE = new InAppFeature("feature.daily_surprise", R.string.in_app_daily_surprise,
                "feature.daily_surprise", true, false);

        public static InAppFeature ALL_ONLY_INAPP = new InAppFeature("feature.all_only_inapp", R.string.in_app_all_only_inapp, "feature.all_only_inapp", false, false);

        public static InAppFeature ALL_EFFECTS = new InAppFeature("feature.all_effects", R.string.in_app_all_effects, "feature.all_effects", false, false);

        /**
         * Filled once, when InApp is first initialised. The order of the add calls is the
         * iteration order, 21 entries in all.
         */
        public static List<InAppFeature> ALL_FEATURES = new ArrayList<InAppFeature>();

        static {
            // Static field initialisers run in textual order before this static block, so every
            // feature added here is already constructed.
            ALL_FEATURES.add(LENS);
            ALL_FEATURES.add(WARP);
            ALL_FEATURES.add(MIRRORS);
            ALL_FEATURES.add(CUSTOMCOLORS);
            ALL_FEATURES.add(POLAROID);
            ALL_FEATURES.add(EIGHTMM);
            ALL_FEATURES.add(EDGE);
            ALL_FEATURES.add(PIXEL);
            ALL_FEATURES.add(RADIOACTIVITY);
            ALL_FEATURES.add(VERTIGO);
            ALL_FEATURES.add(QUARK);
            ALL_FEATURES.add(PSYCHEDELIC);
            ALL_FEATURES.add(NERVOUS);
            ALL_FEATURES.add(HOLOGRAPHY);
            ALL_FEATURES.add(CHAMELEON);
            ALL_FEATURES.add(NO_ADS);
            ALL_FEATURES.add(ALL);
            ALL_FEATURES.add(REMOVE_WATERMARK);
            ALL_FEATURES.add(DAILY_SURPRISE);
            ALL_FEATURES.add(ALL_ONLY_INAPP);
            ALL_FEATURES.add(ALL_EFFECTS);
        }


        /**
         * Maps a feature to a weight from 4 down to 1, checking bundles first. ALL or
         * ALL_ONLY_INAPP give 4, ALL_EFFECTS gives 3, and NO_ADS, REMOVE_WATERMARK or
         * DAILY_SURPRISE give 2. Any other feature, including single effects such as EIGHTMM,
         * falls through to 1.
         */
        public static int getInAppFeatureRevenueWeight(InAppFeature inAppFeature){
            // The argument is the receiver of equals, so a null feature throws
            // NullPointerException instead of returning 1.
            if (inAppFeature.equals(Constants.InApp.ALL) ||
                    inAppFeature.equals(Constants.InApp.ALL_ONLY_INAPP)){
                return 4;
            } else if (inAppFeature.equals(Constants.InApp.ALL_EFFECTS)){
                return 3;
            } else if (inAppFeature.equals(Constants.InApp.NO_ADS) ||
                    inAppFeature.equals(Constants.InApp.REMOVE_WATERMARK) ||
                    inAppFeature.equals(Constants.InApp.DAILY_SURPRISE)) {
                // For example, DAILY_SURPRISE fails the first two tests and returns 2 here, while
                // VHS matches no test and gets 1.
                return 2;
            } else {
                return 1;
            }
        }
    }

}
