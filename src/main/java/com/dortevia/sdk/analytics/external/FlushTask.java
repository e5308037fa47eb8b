package com.dortevia.sdk.analytics.external;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Background task that persists every table in the first list passed to execute.
 */
class FlushTask extends AsyncTask {
    final stingray owner;

    FlushTask(stingray stingray) {
        this.owner = stingray;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object doInBackground(Object[] params) {
        return flushTables((ArrayList<AnalyticsTable>[]) params);
    }

    @SafeVarargs
    protected final Boolean flushTables(ArrayList<AnalyticsTable>... tables) {
        try {
            // Only the first list is read; any further lists in the varargs are ignored.
            for (AnalyticsTable t : tables[0]) {
                t.persist();
            }

            return true;
        } catch (Exception e) {
            // Any exception stops the loop, so later tables stay unpersisted and the result is
            // false.
            return false;
        }
    }
}
