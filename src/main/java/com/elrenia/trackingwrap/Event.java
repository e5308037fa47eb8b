package com.elrenia.trackingwrap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A tracked event: a name and its properties, kept in the order they were added.
 */
public class Event {
    private final String name;
    private final Map<String, String> properties;

    private Event(String name, Map<String, String> properties) {
        this.name = name;
        // Copied, so later Builder calls leave a built Event unchanged, and insertion order is
        // kept.
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return name + " " + properties;
    }

    /**
     * Not final: apps may subclass it to add their own groups of properties.
     */
    public static class Builder {
        private String name;
        private final Map<String, String> properties = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder property(String key, String value) {
            // A repeated key replaces the value but keeps its first position.
            properties.put(key, value);
            return this;
        }

        /**
         * The name stays null if never set, and the builder can go on adding after build.
         */
        public Event build() {
            return new Event(name, properties);
        }
    }
}
