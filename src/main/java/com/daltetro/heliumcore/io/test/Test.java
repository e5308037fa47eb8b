/*
 * Names the device tests; each carries the property name TestReport uses for its result.
 */
package com.daltetro.heliumcore.io.test;

public enum Test {
    SONIC("Sonic"), FFMPEG("Ffmpeg");

    private final String property;

    Test(String property) {
        this.property = property;
    }

    public String getProperty() {
        return property;
    }
}
