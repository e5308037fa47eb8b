package com.daltetro.heliumvideochanger.ab;

import com.dortevia.sdk.Dortevia;

import timber.log.Timber;

/**
 * Logs events through the Dortevia SDK; a failure in the SDK is logged and never reaches the
 * caller.
 */
public class SafeDortevia {

    public static void logEvent(String event) {
        // Throwable is caught, not only Exception, so even an Error thrown inside the SDK is
        // logged here and never reaches the caller.
        try {
            Dortevia.logEvent(event);
        } catch (Throwable e) {
            Timber.e(e, "Dortevia failed to log event " + event);
        }
    }

    public static void logEvent(String event, int value) {
        try {
            Dortevia.logEvent(event, value);
        } catch (Throwable e) {
            Timber.e(e, "Dortevia failed to log event " + event);
        }
    }
}
