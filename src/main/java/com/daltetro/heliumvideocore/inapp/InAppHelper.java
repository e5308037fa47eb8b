/*
 * Decides whether purchasable features and video effects are available by combining stored
 * purchases with a 24-hour unlock earned by watching a video. Purchases go through InAppManager.
 * The reward stores a timestamp under one preference key, which unlockAllEffectsByWatchingVideo
 * writes and isAllEffectsUnlockedByWatchingVideo reads.
 */
package com.daltetro.heliumvideocore.inapp;

import android.content.Context;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.model.VideoEffect;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import timber.log.Timber;

public class InAppHelper {

    private static final String UNLOCKED_ALL_VIDEO_EFFECTS_TIMESTAMP_KEY = "unlockedAllVideoEffectsTimeStamp";

    public static boolean isFeaturePurchased(Context context, InAppFeature inAppFeature) {
        // Only ALL acts as a blanket unlock here. It is checked first, so the specific feature is
        // not queried once ALL is owned.
        return InAppManager.isFeaturePurchased(context, Constants.InApp.ALL) ||
                InAppManager.isFeaturePurchased(context, inAppFeature);
    }

    public static boolean isVideoEffectLocked(Context context, VideoEffect videoEffect) {
        // An effect with no in-app feature is never locked.
        return videoEffect.hasInAppFeature() && !InAppHelper.isFeaturePurchased(context, videoEffect.getInAppFeature());
    }

    public static void savePurchase(Context context, InAppFeature inAppFeature) {
        InAppManager.savePurchase(context, inAppFeature);
    }

    public static boolean isAllEffectsUnlockedByWatchingVideo(Context context){
        long timeStampAllVideoEffectsUnlockedRewarded = SharedPreferencesHelper.getLongValue(context, UNLOCKED_ALL_VIDEO_EFFECTS_TIMESTAMP_KEY);
        try {
            // Joda's Interval throws when its end precedes its start, so a stored time in the
            // future reaches the catch and returns false.
            Interval actualInterval = new Interval(new DateTime(timeStampAllVideoEffectsUnlockedRewarded).getMillis(), DateTime.now().getMillis());
            // The window is 86,400,000 ms; a timestamp saved 10 hours ago gives 36,000,000 and
            // still counts as unlocked.
            return actualInterval.toDurationMillis() < 1000 * 60 * 60 * 24; // 24hours
        } catch (Exception e){
            Timber.e(e, "Weird timestamp when unlocking video ads " + timeStampAllVideoEffectsUnlockedRewarded);
            return false;
        }

    }

    public static void unlockAllEffectsByWatchingVideo(Context context){
        SharedPreferencesHelper.saveLongValue(context, UNLOCKED_ALL_VIDEO_EFFECTS_TIMESTAMP_KEY, System.currentTimeMillis());
    }
}
