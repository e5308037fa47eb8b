package com.daltetro.rateme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when the {@link RateMeDialog} is due: counts the launches and remembers the date of the
 * first one, in its own preferences file.
 */
public class RateMeDialogTimer {

    private static final String PREFS_NAME = "rateme_dialog_timer";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * To be called on every start of the app's main screen.
     */
    public static void onStart(Context context) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // A stored 0 means no launch has been counted yet, so only the first call sets the date
        // and later launches keep it.
        if (prefs.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    /**
     * True when at least the given days have passed since the install date and the app has been
     * started at least the given times, unless the user has already rated or said no.
     */
    public static boolean shouldShowRateDialog(Context context, int daysUntilPrompt, int launchesUntilPrompt) {
        SharedPreferences prefs = getPreferences(context);
        if (prefs.getBoolean(KEY_OPT_OUT, false)) {
            return false;
        }
        // Before any onStart the date defaults to now, so zero days have passed and only a
        // daysUntilPrompt of 0 or less is met.
        long installDate = prefs.getLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        // Whole days, rounded down: 47 hours since the install date gives 1.
        long daysSinceInstall = (System.currentTimeMillis() - installDate) / DAY_MILLIS;
        return daysSinceInstall >= daysUntilPrompt
                && prefs.getInt(KEY_LAUNCH_TIMES, 0) >= launchesUntilPrompt;
    }

    /**
     * Once the user has rated or refused, the dialog is not due again.
     */
    static void setOptOut(Context context, boolean optOut) {
        getPreferences(context).edit().putBoolean(KEY_OPT_OUT, optOut).apply();
    }

    /**
     * Starts counting days and launches again, so a dialog the user closed comes back later.
     */
    static void restartCount(Context context) {
        // Date and count are written in one edit, so both restart together.
        getPreferences(context).edit()
                .putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
                .putInt(KEY_LAUNCH_TIMES, 0)
                .apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
