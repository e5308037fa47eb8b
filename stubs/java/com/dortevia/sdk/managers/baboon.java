// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
package com.dortevia.sdk.managers;

import android.app.Activity;
import android.content.Context;

import com.dortevia.sdk.utils.promises.buffalo;

public class baboon {

    private static final baboon instance = new baboon();

    private static Context context;
    private static Activity currentActivity;

    public static baboon buffalo_4() {
        return instance;
    }

    /** The application Context: none in this stand-in, which nothing hands an Activity. */
    public Context buffalo_11() {
        return context;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Whether reports made through other analytics libraries are copied; this stand-in copies none. */
    public boolean alpaca() {
        return false;
    }

    /** Forgets the current user. */
    public void butterfly() {
        com.dortevia.sdk.utils.panda.debug("Manager: user cleared");
    }

    /** Reloads (nothing to fetch in this stand-in) and resolves the promise. */
    public <T> void buffalo(Object options, buffalo<T> done) {
        if (done != null) {
            done.resolve();
        }
    }
}
