package com.elrenia.trackingwrap.helper;

import android.app.Activity;

import com.elrenia.trackingwrap.TrackingWrap;

/**
 * Base screen for apps that use TrackingWrap. Events are tracked by the app's own calls; the
 * screen only tells TrackingWrap when it starts.
 */
public abstract class TrackedActivity extends Activity {

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every start, so a screen coming back to the foreground is reported
        // again.
        TrackingWrap.get().onScreenStarted(this);
    }
}
