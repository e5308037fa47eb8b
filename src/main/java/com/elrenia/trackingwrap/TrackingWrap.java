package com.elrenia.trackingwrap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.elrenia.trackingwrap.platform.Platform;
import com.elrenia.trackingwrap.trace.TraceId;

/**
 * Sends tracked events to the configured platforms, and shows them through the configured traces.
 * <p>
 * The application calls {@link #createInstance(TrackingConfig)} once, then
 * {@link #onApplicationCreate(Context)}. Until then {@link #get()} answers an instance with no
 * platforms and no traces, so events tracked before (or without) a configuration are dropped.
 */
public class TrackingWrap {
    private static final String TAG = "TrackingWrap";

    private static TrackingWrap instance;

    private final TrackingConfig config;

    private TrackingWrap(TrackingConfig config) {
        this.config = config;
    }

    public static synchronized TrackingWrap createInstance(TrackingConfig config) {
        // A second call replaces the instance, and instances already returned by get() keep the
        // old config.
        instance = new TrackingWrap(config);
        return instance;
    }

    public static synchronized TrackingWrap get() {
        if (instance == null) {
            // Not stored: each call before createInstance makes a new empty instance, so a later
            // createInstance takes effect at once.
            return new TrackingWrap(new TrackingConfig.Builder().build());
        }
        return instance;
    }

    /**
     * Starts every configured platform.
     */
    public void onApplicationCreate(Context context) {
        // Uses only this instance's platforms, so calling it on an unconfigured get() starts
        // nothing.
        for (Platform platform : config.getPlatforms()) {
            platform.onApplicationCreate(context);
        }
    }

    /**
     * Sends the event to every configured platform.
     */
    public void trackEvent(Context context, Event event) {
        for (Platform platform : config.getPlatforms()) {
            platform.trackEvent(context, event);
        }
        trace(context, event, "all platforms");
    }

    /**
     * Sends the event only to the given platform, if it is configured.
     */
    public void trackEvent(Context context, Event event, Platform.Id platformId) {
        for (Platform platform : config.getPlatforms()) {
            // Every configured platform with this id receives the event, and none receives it when
            // nothing matches.
            if (platform.getId() == platformId) {
                platform.trackEvent(context, event);
            }
        }
        // Traced under the id's name even when no configured platform matched.
        trace(context, event, platformId.name());
    }

    /**
     * Called by the helper activities when a screen starts; only the logcat trace shows it.
     */
    public void onScreenStarted(Context screen) {
        // The check keeps the class name from being built and logged when logcat tracing is off.
        if (config.getTraces().contains(TraceId.LOGCAT)) {
            Log.d(TAG, "Screen started: " + screen.getClass().getSimpleName());
        }
    }

    private void trace(final Context context, final Event event, String destination) {
        // Traces run in enum order, and with none configured nothing is shown.
        for (TraceId trace : config.getTraces()) {
            switch (trace) {
                case LOGCAT:
                    Log.d(TAG, "[" + destination + "] " + event.getName() + " " + event.getProperties());
                    break;
                case TOAST:
                    // Events may be tracked from any thread; a toast needs the main one
                    final Context appContext = context.getApplicationContext();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(appContext, event.getName(), Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
            }
        }
    }
}
