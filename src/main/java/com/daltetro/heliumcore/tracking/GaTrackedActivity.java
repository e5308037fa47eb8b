/*
 * Base activity that hands its lifecycle to its own GaTracker. It sends a screen view in onCreate,
 * and in onStart it records app usage when getScreenName returns exactly "MainActivity".
 */
package com.daltetro.heliumcore.tracking;

import android.os.Bundle;

import com.elrenia.trackingwrap.helper.TrackedActivity;

public abstract class GaTrackedActivity extends TrackedActivity {

    private GaTracker tracker;

    public GaTrackedActivity() {
        this.tracker = new GaTracker();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker.onCreate(this, getScreenName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        boolean isMainActivity = getScreenName().equals("MainActivity");
        tracker.onStart(this, isMainActivity);
    }

    protected abstract String getScreenName();
}
