/*
 * Holds app-wide settings: the folder for recordings, version codes and weekly limits for the
 * video features, the audio sample rate, play counts that trigger promotions, in-app product
 * definitions and preference key names. Most are compile-time constants, while the folder and the
 * in-app features are built when the class loads.
 */
package com.daltetro.heliumcore.config;

import com.daltetro.heliumcore.HeliumApplication;
import com.daltetro.heliumcore.R;
import com.daltetro.heliumcore.inapp.InAppFeature;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Constants {
    /**
     * Evaluated once at class load, so the application object must already exist.
     * getExternalFilesDir returns null when external storage is unavailable, and in that case this
     * stays null.
     */
    public static final File RECORDING_BASE_FOLDER = HeliumApplication.getApplication()
            .getApplicationContext().getExternalFilesDir(null);

    public static final String KEY_TIP_LISTEN_TO_THE_TEAM = "key_listen_to_the_team";

    public static final String PERSISTENT_CACHE_FOLDER_NAME = "GeneralCache";

    public static final int RELEASED_VIDEO_VERSION_CODE = 18;

    public static final int RELEASED_VIDEO_PER_WEEK_VERSION_CODE = 19;

    public static final int MAX_NUM_USES_VIDEO_PER_WEEK = 5;

    public static final int SAMPLE_RATE_IN_HZ = 44100;

    public static class Appnext {

        public static final int NUM_PLAYS_TO_SHOW_APP_OF_THE_DAY = 2;
    }

    /**
     * Each feature uses the same string as its product id and internal id. The product id also
     * forms the purchase key in shared preferences, so renaming it loses saved purchases.
     */
    public static class InApp {
        /**
         * IMPORTANT: changing this ID might cause the feature to be rendered as not unlocked for everyone.
         */
        public static final InAppFeature ALL_FEATURE = new InAppFeature("feature.all", R.string.in_app_all_heading, "feature.all");
        /**
         * Like {@link #ALL_FEATURE}, owning this feature unlocks every other feature.
         */
        public static final InAppFeature ALL_FEATURE_WHEN_VIDEO_PURCHASED = new InAppFeature("feature.all_when_video_purchased", R.string.in_app_all_heading, "feature.all_when_video_purchased");
        /**
         * A user who owns these three without ALL_FEATURE is treated as coming from the app of the
         * day promotion.
         */
        public static InAppFeature ALL_VOICES = new InAppFeature("feature.all_voices", R.string.in_app_all_voices_heading, "feature.all_voices");
        public static InAppFeature NO_ADS = new InAppFeature("feature.remove_ads", R.string.in_app_no_ads_heading, "feature.remove_ads");
        public static InAppFeature VIDEO_SUPPORT = new InAppFeature("feature.video", R.string.in_app_video_heading, "feature.video");

        /**
         * Filled by the static block below, which runs after the field initializers because it
         * follows them in the source, so no entry added is null.
         */
        public static List<InAppFeature> ALL_FEATURES = new ArrayList<InAppFeature>();
        static {
            ALL_FEATURES.add(ALL_FEATURE);
            ALL_FEATURES.add(ALL_FEATURE_WHEN_VIDEO_PURCHASED);
            ALL_FEATURES.add(ALL_VOICES);
            ALL_FEATURES.add(NO_ADS);
            ALL_FEATURES.add(VIDEO_SUPPORT);
        }
    }

    /**
     * Contains keys and ids regarding the Kiip SDK for Helium apps.
     */
    public static class Kiip {

        public static final String APP_KEY = "YOUR_KIIP_APP_KEY";
        public static final String APP_SECRET = "YOUR_KIIP_APP_SECRET";

        public static final String MOMENT_ID_PLAY = "play_voice_main";
        public static final int NUM_PLAYS_TO_TRIGGER_REWARD = 3;

    }

    public static class PrefsKey {

        public static final String VIDEO_USED = "VIDEO_USED";

        public static final String SMURF_VOICE_USED = "SMURF_VOICE_USED";

        public static final String ROBOT_VOICE_USED = "ROBOT_VOICE_USED";

        public static final String FAST_VOICE_USED = "FAST_VOICE_USED";
    }
}
