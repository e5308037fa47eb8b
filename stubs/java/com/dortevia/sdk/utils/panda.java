// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// The SDK's logger, over android.util.Log.
package com.dortevia.sdk.utils;

import android.util.Log;

import java.util.Date;

public final class panda {

    private static final String TAG = "Dortevia";

    private panda() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message, Exception e) {
        Log.e(TAG, message, e);
    }

    /** Logs the message with the time elapsed since start. */
    public static void buffalo(String message, Date start) {
        long elapsed = start == null ? 0 : System.currentTimeMillis() - start.getTime();
        Log.d(TAG, message + " (" + elapsed + " ms)");
    }
}
