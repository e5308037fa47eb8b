/*
 * Outcome of a device test, with the text reports and tracking events show for it.
 */
package com.daltetro.heliumcore.io.test;

public enum TestResult {
    OK("Ok"), FAIL("Fail");

    private final String value;

    private TestResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
