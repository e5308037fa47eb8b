package com.daltetro.heliumvideochanger.ui.splash;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideochanger.MainActivity;
import com.daltetro.heliumvideochanger.media.service.MediaListenerService;
import com.daltetro.heliumvideochanger.services.DailyAlarmService;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.video.MainApplication;

/**
 * This screen is shown only on app start, and it introduces the brand on every app start.
 *
 * In addition, it goes directly to the tutorial activity if not seen before. Every activity
 * accessed before the main activity may call {@link #goToApp(android.app.Activity)} to access
 * the application.
 */
public class SplashActivity extends Activity {
    /**
     * Delay before leaving the splash, so the brand stays visible for at least this long on every
     * start.
     */
    private final static int DELAY_IN_MS = 400;

    /**
     * Preference key for whether the tutorial was shown once; it is set when the tutorial is
     * launched, not when it is completed.
     */
    private final static String TUTORIAL_WALKED_OK_ONCE_PREFS = "tutorialWalkedOnce";

    /**
     * Launches the main app activity, from any other activity that is part of the start flow (e.g.
     * splash and tutorial).
     *
     * @param activity the current creation activity, from where we're going to launch the new
     * activity
     */
    public static void goToApp(Activity activity) {
        Intent newAppIntent = new Intent(activity, MainActivity.class);
        // Forwards the extras that started the current activity, so data the app was launched with
        // reaches MainActivity.
        newAppIntent.putExtras(activity.getIntent()); // No-op if there are no extras

        activity.startActivity(newAppIntent);
        // No enter animation for the main activity; only the outgoing splash or tutorial fades
        // out.
        activity.overridePendingTransition(0, R.anim.splash_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar();
        setContentView(R.layout.activity_splash);

        // Runs on every app start, so the alarm registration is repeated each time the splash is
        // created.
        DailyAlarmService.registerSweetMomentAlarm(this);
        startService(new Intent(this, MediaListenerService.class));
        // Read before the delay so the decision uses the value stored at creation time.
        final boolean tutorialWalkedOnce = SharedPreferencesHelper.getBooleanValue(this, TUTORIAL_WALKED_OK_ONCE_PREFS);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no tutorial activity configured, the app is opened directly, even on a
                // first run.
                boolean tutorialExsists =
                        ((MainApplication) getApplication()).getTutorialActivity() != null;
                if(!tutorialWalkedOnce && tutorialExsists) {
                    goToTutorial();
                    // Stored right after launching, so leaving the tutorial early still means it
                    // is not shown again.
                    SharedPreferencesHelper.saveBooleanValue(SplashActivity.this, TUTORIAL_WALKED_OK_ONCE_PREFS, true);
                } else {
                    goToApp(SplashActivity.this);
                }
                // Finishing the splash keeps it off the back stack; Back from the next screen
                // never returns here.
                finish();
            }
        }, DELAY_IN_MS);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void hideStatusBar() {
        // SYSTEM_UI_FLAG_FULLSCREEN only exists from API 16, so older devices keep the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Hide the status bar on Jelly Bean and later
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Go to tutorial activity. This only happens the first time the user launches the application.
     */
    final void goToTutorial() {
        // getTutorialActivity() is only called from the branch that has already checked it is not
        // null.
        Intent intent = new Intent(this, ((MainApplication) getApplication()).getTutorialActivity());
        intent.putExtras(getIntent()); // No-op if there are no extras
        // Clear the task so the tutorial starts a fresh one
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
