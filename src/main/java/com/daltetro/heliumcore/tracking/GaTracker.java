/*
 * Per-activity helper that sends a screen view on each onCreate and records app-usage counters on
 * the first qualifying onStart. The Analytics tracker is built lazily from the application's
 * configured key, and only when Play Services is available. Any failure while sending is logged
 * rather than thrown. Usage bookkeeping goes through ApplicationVersionHelper, which also stores
 * install data on the first recorded use.
 */
package com.daltetro.heliumcore.tracking;

import android.app.Activity;

import com.daltetro.heliumcore.BaseApplication;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import timber.log.Timber;

class GaTracker {
    private Tracker gaTracker;

    /**
     * Set after the first usage record, so this instance counts at most one use however often
     * onStart runs.
     */
    private boolean appUsageIsTracked;

    GaTracker() {
        appUsageIsTracked = false;
    }

    void onCreate(final Activity activity, final String screenName) {
        try {
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
                if (gaTracker == null) {
                    final String trackerKey = ((BaseApplication) activity.getApplication()).getGoogleAnalyticsConfig().getKey();

                    gaTracker = GoogleAnalytics.getInstance(activity).newTracker(trackerKey);
                    // The timeout is given in seconds: 10 * 60 = 600.
                    gaTracker.setSessionTimeout(10 * 60); // Set session timeout to 10 minutes
                    gaTracker.enableAutoActivityTracking(false);
                }

                gaTracker.setScreenName(screenName);
                gaTracker.send(new HitBuilders.AppViewBuilder().build());
            }
        } catch (Throwable t) {
            Timber.e(t, "GA Tracking error");
        }
    }

    void onStart(Activity activity, boolean isMainActivity) {
        if (!appUsageIsTracked && isMainActivity) {
            trackAppUsage(activity);
            appUsageIsTracked = true;
        }
    }

    private void trackAppUsage(Activity activity) {
        int numberOfUses = ApplicationVersionHelper.getNumUses(activity);
        // Zero stored uses marks a first run. The count is read before saveNewUse below, so this
        // check sees the count without the current use. With four stored uses, for example, the
        // log shows "Usage number #5".
        if (numberOfUses == 0) {
            Timber.i("New install. Setting the usage count to 0");
            ApplicationVersionHelper.saveFirstVersionCode(activity);
            ApplicationVersionHelper.saveTimestampInstalledApp(activity);
        } else {
            Timber.v("Usage number #" + ++numberOfUses);
        }

        ApplicationVersionHelper.saveNewUse(activity);
        ApplicationVersionHelper.saveCurrentVersionCode(activity);
        ApplicationVersionHelper.saveLastTimeOpenedApp(activity);
    }
}
