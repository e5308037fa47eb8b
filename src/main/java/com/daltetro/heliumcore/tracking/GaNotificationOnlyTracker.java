/*
 * Sends Google Analytics events when a push notification is received or clicked, through one
 * tracker held in a static field for the whole process. The tracker is created on first use, and
 * only when Play Services reports success. Until then both tracking methods log a warning and drop
 * the event, and creation is tried again on the next call. Each event's action text carries the
 * number of natural days since the app was installed.
 */
package com.daltetro.heliumcore.tracking;

import android.content.Context;

import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import timber.log.Timber;

/**
 * Special GoogleAnalytics tracker for notifications (like push notifications).
 */
public class GaNotificationOnlyTracker {

    public static final String TRACKER_KEY = "UA-XXXXXXXX-X";

    /**
     * Stays null while Play Services is unavailable; once set, it is reused for every later event.
     */
    private static Tracker singletonTracker = null;

    private static Tracker getSingletonTracker(Context appContext) {
        if (singletonTracker == null && GooglePlayServicesUtil.isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS) {
            singletonTracker = GoogleAnalytics.getInstance(appContext).newTracker(TRACKER_KEY);
            // Automatic activity tracking is turned off, so this tracker sends only the explicit
            // notification events.
            singletonTracker.enableAutoActivityTracking(false);
        }

        return singletonTracker;
    }

    /**
     * With three days since install, for example, the action reads "Push notification impression
     * day 3".
     */
    public static void trackNotificationReceived(Context context) {
        Tracker tracker = getSingletonTracker(context);
        if (tracker == null) {
            Timber.w("Can't log this notification received event: Play Services is not initialized");
        } else {
            // [ANALYTICS:EVENT] [category] Push notification impression ⇒ [action] Push notification impression day X
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Push notification impression")
                    .setAction(String.format("Push notification impression day %d", ApplicationVersionHelper.getNaturalDaysSinceInstalled(context)))
                    .build());
        }
    }

    public static void trackNotificationClicked(Context context) {
        Tracker tracker = getSingletonTracker(context);
        if (tracker == null) {
            Timber.w("Can't log this notification clicked event: Play Services is not initialized");
        } else {
            // [ANALYTICS:EVENT] [category] Push notification clicked ⇒ [action] Push notification clicked day X
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Push notification clicked")
                    .setAction(String.format("Push notification clicked day %d", ApplicationVersionHelper.getNaturalDaysSinceInstalled(context)))
                    .build());
        }
    }
}
