/*
 * Persists usage counters and one-time flags for the app through SharedPreferencesHelper, with one
 * preference key per statistic. Each track method increments an int counter and each set method
 * stores a boolean. The matching get method reads the value back under the same key constant, so a
 * writer and its reader stay paired only while they share that constant.
 */
package com.daltetro.heliumvideochanger.util;

import android.content.Context;

import com.daltetro.heliumcore.util.SharedPreferencesHelper;

/**
 * Class used to keep track of some internal stats about how the user uses the app.
 */
public class InternalStatsHelper {

    /**
     * The key strings are the stored preference names, so renaming one makes values already saved
     * unreachable by the getters.
     */
    private static final String NUM_VIDEO_RECORDINGS = "NUM_VIDEO_RECORDINGS";
    private static final String DIALOG_HAS_BEEN_SHOWN_AFTER_VIDEO = "DIALOG_HAS_BEEN_SHOWN_AFTER_VIDEO";

    private static final String NUM_PICTURES_TAKEN = "NUM_PICTURES_TAKEN";
    private static final String DIALOG_HAS_BEEN_SHOWN_AFTER_PICTURE = "DIALOG_HAS_BEEN_SHOWN_AFTER_PICTURE";

    private static final String BUY_ANY_IN_APP_FEATURE = "BUY_ANY_IN_APP_FEATURE";
    /**
     * Stored as an int counter rather than a flag: trackInAppActivityVisited increments it and
     * getNumInAppActivityVisits reads it as a count.
     */
    private static final String IN_APP_ACTIVITY_VISITED = "IN_APP_ACTIVITY_VISITED";

    /**
     * Called once per recording; each call adds one to the counter that getNumVideoRecording
     * reads.
     */
    public static void trackNewVideoRecording(Context context) {
        SharedPreferencesHelper.incrementIntValue(context, NUM_VIDEO_RECORDINGS);
    }

    /**
     * Counterpart of trackNewVideoRecording for photos, read back by getNumPicturesTaken.
     */
    public static void trackNewPictureTaken(Context context) {
        SharedPreferencesHelper.incrementIntValue(context, NUM_PICTURES_TAKEN);
    }

    public static void setDialogHasBeenShownAfterVideo(Context context, boolean hasBeenShown) {
        SharedPreferencesHelper.saveBooleanValue(context, DIALOG_HAS_BEEN_SHOWN_AFTER_VIDEO, hasBeenShown);
    }

    public static void setDialogHasBeenShownAfterPicture(Context context, boolean hasBeenShown) {
        SharedPreferencesHelper.saveBooleanValue(context, DIALOG_HAS_BEEN_SHOWN_AFTER_PICTURE, hasBeenShown);
    }

    /**
     * Overwrites the stored flag with the given value, so passing false clears it.
     */
    public static void setBuyAnyInAppFeature(Context context, boolean hasBeenBought) {
        SharedPreferencesHelper.saveBooleanValue(context, BUY_ANY_IN_APP_FEATURE, hasBeenBought);
    }

    public static void trackInAppActivityVisited(Context context) {
        SharedPreferencesHelper.incrementIntValue(context, IN_APP_ACTIVITY_VISITED);
    }

    public static int getNumPicturesTaken(Context context) {
        return SharedPreferencesHelper.getIntValue(context, NUM_PICTURES_TAKEN);
    }

    public static int getNumVideoRecording(Context context) {
        return SharedPreferencesHelper.getIntValue(context, NUM_VIDEO_RECORDINGS);
    }

    public static boolean getDialogHasBeenShownAfterVideo(Context context) {
        return SharedPreferencesHelper.getBooleanValue(context, DIALOG_HAS_BEEN_SHOWN_AFTER_VIDEO);
    }

    public static boolean getDialogHasBeenShownAfterPicture(Context context) {
        return SharedPreferencesHelper.getBooleanValue(context, DIALOG_HAS_BEEN_SHOWN_AFTER_PICTURE);
    }


    public static boolean getBuyAnyInAppFeature(Context context) {
        return SharedPreferencesHelper.getBooleanValue(context, BUY_ANY_IN_APP_FEATURE);
    }

    public static int getNumInAppActivityVisits(Context context) {
        return SharedPreferencesHelper.getIntValue(context, IN_APP_ACTIVITY_VISITED);
    }
}
