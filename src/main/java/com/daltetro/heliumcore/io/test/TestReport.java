/*
 * Collects one TestResult per Test through Builder. It then either logs them as a text block or
 * sends them as a single tracking event named Test Report, with one property per test.
 */
package com.daltetro.heliumcore.io.test;

import android.content.Context;

import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import java.util.HashMap;

import timber.log.Timber;

public class TestReport {
    private final Context context;

    /**
     * The builder's own map, passed without copying, so tests inserted after build still show in
     * the report.
     */
    private final HashMap<Test, TestResult> testsMap;

    TestReport(Context context, HashMap<Test, TestResult> testsMap) {
        this.context = context;
        this.testsMap = testsMap;
    }

    public void sendReport() {
        Event.Builder eventBuilder = new Event.Builder().name("Test Report");

        for (Test test : Test.values()) {
            // Every Test needs a result here: a missing one makes get return null, and getValue
            // then throws NullPointerException.
            eventBuilder.property(test.getProperty(), testsMap.get(test).getValue());
        }

        Event event = eventBuilder.build();
        TrackingWrap.get().trackEvent(context, event);
    }

    public void printReport() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n").append("**** TESTS ****").append("\n");

        for (Test test : Test.values()) {
            // Unlike sendReport, this skips tests that have no result.
            if (testsMap.containsKey(test)) {
                sb.append("Test: ").append(test).append(" - ").append(testsMap.get(test).getValue());
                sb.append("\n");
            }
        }

        sb.append("\n").append("*******************");

        Timber.i("TestReport: %s", sb.toString());
    }

    public static class Builder {
        private HashMap<Test, TestResult> tests = new HashMap<>();

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inserting the same Test again replaces its earlier result.
         */
        public TestReport.Builder insertNewTest(Test key, TestResult result) {
            tests.put(key, result);

            return this;
        }

        public TestReport build() {
            return new TestReport(context, tests);
        }
    }
}
