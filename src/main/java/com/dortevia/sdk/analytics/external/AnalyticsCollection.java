package com.dortevia.sdk.analytics.external;

/**
 * Names of analytics collections, returned upper-cased.
 */
public enum AnalyticsCollection {

    EVENTS("events"),
    PEOPLE("people");

    private final String name;

    private AnalyticsCollection(String s) {
        name = s;
    }

    public String getName() {
        // For example, EVENTS returns "EVENTS".
        return name.toUpperCase();
    }
}
