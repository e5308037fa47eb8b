package com.dortevia.sdk.analytics.external;

import android.os.Handler;

import com.dortevia.sdk.utils.panda;

import java.lang.reflect.Method;

class FlurryStartRunnable implements Runnable {
    final stingray owner;

    FlurryStartRunnable(stingray stingray) {
        this.owner = stingray;
    }

    @Override
    public void run() {
        try {

            // Flurry is loaded by reflection, so this class compiles and runs even when the Flurry
            // library is absent.
            Class<?> flurryAgent = Class.forName("com.flurry.android.FlurryAgent");
            Method logEvent = flurryAgent.getMethod("logEvent", String.class);
            // logEvent is static, so the receiver passed to invoke is ignored.
            logEvent.invoke(flurryAgent, "app started");

        } catch (Exception | Error e) {
            // An Error is logged with no throwable attached, since only Exceptions are passed on.
            panda.error("flr", e instanceof Exception ? (Exception) e : null);

        }

        // runs the delayed starter on this thread's looper after 750 ms
        new Handler().postDelayed(new DelayedStarter(this), 750);
    }
}
