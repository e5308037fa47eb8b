package com.elrenia.trackingwrap.platform;

import android.content.Context;

import com.elrenia.trackingwrap.Event;
import com.flurry.android.FlurryAgent;

/**
 * A tracking platform that receives events, with its configuration (the platform's key).
 */
public class Platform {

    public enum Id {
        FLURRY
    }

    private final Id id;
    private final Config config;

    public Platform(Id id, Config config) {
        this.id = id;
        this.config = config;
    }

    public Id getId() {
        return id;
    }

    public void onApplicationCreate(Context context) {
        // Only FLURRY has a case; a new Id does nothing here or in trackEvent until it gets one.
        switch (id) {
            case FLURRY:
                FlurryAgent.init(context, config.getKey());
                break;
        }
    }

    public void trackEvent(Context context, Event event) {
        switch (id) {
            case FLURRY:
                // The context goes unused for Flurry; the event's name and properties go straight
                // to FlurryAgent.
                FlurryAgent.logEvent(event.getName(), event.getProperties());
                break;
        }
    }

    public static class Config {
        private final String key;

        public Config(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
