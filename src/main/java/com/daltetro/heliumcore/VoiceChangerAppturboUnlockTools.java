package com.daltetro.heliumcore;

import android.content.Context;

import com.daltetro.heliumcore.config.Constants;
import com.daltetro.heliumcore.inapp.InAppManager;

public class VoiceChangerAppturboUnlockTools {

    /**
     * Marks the given context as user of the 'all features', so that next time, it is not asked for
     * payment.
     */
    public static void unlockFeatures(final Context context) {
        // This only writes the local preference flag. From then on isFeaturePurchased reports
        // every feature as purchased, because ALL_FEATURE short-circuits it.
        InAppManager.savePurchase(context, Constants.InApp.ALL_FEATURE);
    }

    /**
     * Whether the user of the given context comes from the app of the day: the video support, all
     * voices and no ads features are unlocked but not the 'all features' one, or
     * {@link AppturboUnlockTools#isUnlockApplied(Context)} holds.
     */
    public static boolean isUserFromAppOfTheDay(final Context context) {
        // The first clause is false whenever either all-feature key is stored, because that makes
        // ALL_FEATURE read as purchased. It holds only when the three separate flags are stored on
        // their own.
        return (InAppManager.isFeaturePurchased(context, Constants.InApp.VIDEO_SUPPORT) &&
                InAppManager.isFeaturePurchased(context, Constants.InApp.ALL_VOICES) &&
                InAppManager.isFeaturePurchased(context, Constants.InApp.NO_ADS) &&
                !InAppManager.isFeaturePurchased(context, Constants.InApp.ALL_FEATURE)) ||
                AppturboUnlockTools.isUnlockApplied(context);
    }
}
