package com.daltetro.heliumcore.io.test;

import android.content.Context;

import java.util.HashMap;

/**
 * Inserting the same Test twice keeps only the last result.
 */
public class TestReport$Builder {
    private HashMap<Test, TestResult> tests = new HashMap<>();

    private final Context context;

    public TestReport$Builder(Context context) {
        this.context = context;
    }

    public TestReport$Builder insertNewTest(Test key, TestResult result) {
        tests.put(key, result);

        return this;
    }

    public TestReport build() {
        return new TestReport(context, tests);
    }
}
