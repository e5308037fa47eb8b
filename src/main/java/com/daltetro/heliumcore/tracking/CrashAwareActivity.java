package com.daltetro.heliumcore.tracking;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.daltetro.heliumcore.HeliumVoiceChangerTrackingAwareActivity;

import java.util.Locale;

import timber.log.Timber;

public abstract class CrashAwareActivity extends HeliumVoiceChangerTrackingAwareActivity {

    public final void logNonFatalIssue(final int userMessageResId, final String logMessage, final Throwable exception, boolean shouldShowToast) {
        // Logs the English form of the message, while the toast below uses the user's locale.
        Timber.e("Message for user: \"" + getStringInEnglish(userMessageResId) + "\"");
        Timber.e(exception, logMessage);
        if (shouldShowToast) {
            Toast.makeText(CrashAwareActivity.this, getString(userMessageResId), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the string under an "en" locale so logs read the same whatever the device language. A
     * separate Resources object is used so the activity's own configuration is not changed; it
     * shares the activity's assets, which are then set back to that configuration.
     */
    private String getStringInEnglish(int resId) {
        Configuration current = new Configuration(getResources().getConfiguration());
        current.locale = new Locale("en");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Resources res = new Resources(getAssets(), dm, current);
        String english = res.getString(resId);
        getResources().updateConfiguration(getResources().getConfiguration(), getResources().getDisplayMetrics());
        return english;
    }
}
