/*
 * Base fragment activity that reports screen views and main-screen app usage through its own
 * GaTracker, as the other tracked base activities do.
 */
package com.daltetro.heliumcore.tracking;

import android.os.Bundle;

import com.elrenia.trackingwrap.helper.TrackedFragmentActivity;

import timber.log.Timber;

public abstract class GaTrackedFragmentActivity extends TrackedFragmentActivity {

    private GaTracker tracker;

    public GaTrackedFragmentActivity() {
        this.tracker = new GaTracker();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // An exception from the superclass or from the tracker is logged and swallowed. If
        // super.onCreate throws, the screen view is not sent.
        try {
            super.onCreate(savedInstanceState);
            tracker.onCreate(this, getScreenName());
        } catch (Exception e) {
            Timber.e(e, "Weird exception in a fragment");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        boolean isMainActivity = getScreenName().equals("MainActivity");
        tracker.onStart(this, isMainActivity);
    }

    protected abstract String getScreenName();
}
