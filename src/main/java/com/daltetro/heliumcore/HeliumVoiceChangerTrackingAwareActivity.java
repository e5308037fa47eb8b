/*
 * Sends analytics for an activity base class whose subclasses supply the screen name. In onCreate,
 * if Play Services report success, it builds a Google Analytics tracker for the activity instance
 * when none exists yet and sends an app-view hit for that screen. In onStart, usage tracking runs
 * once per activity instance. When the stored use count is zero, it sends an "Install" event that
 * says whether each of several messaging packages is installed, then saves the first version code
 * and the install timestamp. Every run then saves a new use and the current version code.
 */
package com.daltetro.heliumcore;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.UserInfoHelper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;
import com.elrenia.trackingwrap.helper.TrackedActionBarActivity;

import timber.log.Timber;

public abstract class HeliumVoiceChangerTrackingAwareActivity extends TrackedActionBarActivity {

  private boolean appUsageIsTracked = false;

  private Tracker gaTracker;

  /**
   * Screen name sent to Google Analytics
   */
  protected abstract String getScreenName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    try {
      super.onCreate(savedInstanceState);
    } catch (Throwable e) {
      // Any Throwable from the superclass onCreate is logged and not rethrown, so the analytics
      // code below still runs.
      Timber.e(e, "Error while onCreate, most likely rateMe :(");
    }
    // Only send the hit when Google Play Services are available
    if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
      if (gaTracker == null) {
        // The cast requires the application object to be a BaseApplication; any other type throws
        // ClassCastException here.
        String googleAnalyticsKey = ((BaseApplication) getApplication()).getGoogleAnalyticsConfig().getKey();
        gaTracker = GoogleAnalytics.getInstance(this).newTracker(googleAnalyticsKey);
        // The timeout is given in seconds, so a session ends after ten minutes without hits.
        gaTracker.setSessionTimeout(600);
        gaTracker.enableAutoActivityTracking(true);
      }
      gaTracker.setScreenName(getScreenName());
      gaTracker.send(new HitBuilders.AppViewBuilder().build());
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The flag is an instance field, so bringing the same activity back to the foreground records
    // no further use, but a recreated activity starts at false again.
    if (!appUsageIsTracked) {
      trackAppUsage();
      appUsageIsTracked = true;
    }
  }

  /**
   * Tracks the install on the first use, then records a new use and saves the current version code
   */
  private void trackAppUsage() {
    int usageCount = ApplicationVersionHelper.getNumUses(HeliumVoiceChangerTrackingAwareActivity.this);
    if (usageNumIsZero(usageCount)) {
      Timber.i("New install. Setting the usage count to 0");
      final PackageManager packageManager = getPackageManager();
      TrackingWrap.get().trackEvent(this,
          new Event.Builder()
              .name("Install")
              .property("Has WhatsApp", String.valueOf(UserInfoHelper.isAppInstalled(packageManager, "com.whatsapp")))
              .property("Has Kakao Talk", String.valueOf(UserInfoHelper.isAppInstalled(packageManager, "com.kakao.talk")))
              .property("Has Chat On", String.valueOf(UserInfoHelper.isAppInstalled(packageManager, "com.sec.chaton")))
              .property("Has Go SMS", String.valueOf(UserInfoHelper.isAppInstalled(packageManager, "com.jb.gosms")))
              .property("Has Facebook Messenger", String.valueOf(UserInfoHelper.isAppInstalled(packageManager, "com.facebook.orca")))
              .property("Has LINE", String.valueOf(UserInfoHelper.isAppInstalled(packageManager, "jp.naver.line.android")))
              .property("Has Yahoo Messenger", String.valueOf(UserInfoHelper.isAppInstalled(packageManager, "com.yahoo.mobile.client.android.im")))
              .property("Has Smileys For Chat", String.valueOf(UserInfoHelper.isAppInstalled(packageManager, "com.daltetro.smileys")))
              .build()
      );
      ApplicationVersionHelper.saveFirstVersionCode(this);
      ApplicationVersionHelper.saveTimestampInstalledApp(this);
    } else {
      // The pre-increment only changes the log text: a stored count of 3 logs "Usage number #4".
      Timber.d("Usage number #" + ++usageCount);
    }

    // These saves follow both branches, so the zero check above has already read the count before
    // this use is recorded.
    ApplicationVersionHelper.saveNewUse(this);
    ApplicationVersionHelper.saveCurrentVersionCode(this);
  }

  private boolean usageNumIsZero(int usageCount) {
    return usageCount == 0;
  }
}
