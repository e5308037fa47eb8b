package com.elrenia.trackingwrap.helper;

import android.support.v7.app.AppCompatActivity;

import com.elrenia.trackingwrap.TrackingWrap;

/**
 * Base screen for apps that use TrackingWrap. Events are tracked by the app's own calls; the
 * screen only tells TrackingWrap when it starts.
 */
public abstract class TrackedActionBarActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        // The superclass start runs first, so TrackingWrap hears of the screen only after it has
        // started.
        super.onStart();
        TrackingWrap.get().onScreenStarted(this);
    }
}
