// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// Entry point the app logs through: events are kept in memory and written to the log; nothing is sent.
package com.dortevia.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Dortevia {

    private static final String TAG = "Dortevia";

    private static final List<String> events = new ArrayList<String>();

    private Dortevia() {
    }

    public static void logEvent(String name) {
        record(name);
    }

    public static void logEvent(String name, int value) {
        record(name + "=" + value);
    }

    /** A copy of the events logged so far, oldest first. */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<String>(events);
        }
    }

    private static void record(String event) {
        synchronized (events) {
            events.add(event);
        }
        Log.d(TAG, "event: " + event);
    }
}
