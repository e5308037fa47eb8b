/*
 * Base action-bar activity that sends a screen view each time it is created, through a GaTracker
 * owned by this activity instance. On start it counts one app use, but only for the screen named
 * "MainActivity". Subclasses supply the screen name.
 */
package com.daltetro.heliumcore.tracking;

import android.os.Bundle;

import com.elrenia.trackingwrap.helper.TrackedActionBarActivity;

public abstract class GaTrackedActionBarActivity extends TrackedActionBarActivity {

    private GaTracker tracker;

    public GaTrackedActionBarActivity() {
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
        // The main screen is found by exact name, so a subclass must return "MainActivity" for
        // usage to be counted.
        boolean isMainActivity = getScreenName().equals("MainActivity");
        tracker.onStart(this, isMainActivity);
    }

    protected abstract String getScreenName();
}
