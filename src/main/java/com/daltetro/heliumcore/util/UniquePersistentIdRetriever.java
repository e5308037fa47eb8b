/*
 * Returns a per-install numeric id: generated once from random UUID bits, saved in shared
 * preferences, and cached in a static field for later calls.
 */
package com.daltetro.heliumcore.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UniquePersistentIdRetriever {

    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    /**
     * -1 is the sentinel for "not loaded yet" both here and as the preference default.
     */
    private static long uniqueID = -1;

    /**
     * Synchronized so concurrent first calls cannot each generate and store a different id.
     */
    public synchronized static long getPersistentUniqueId(Context context) {
        if (uniqueID == -1) {
            final SharedPreferences sharedPrefs = context.getSharedPreferences(PREF_UNIQUE_ID, 0);
            uniqueID = sharedPrefs.getLong(PREF_UNIQUE_ID, -1);
            if (uniqueID == -1) {
                // Uses the low 64 bits of a random UUID.
                uniqueID = UUID.randomUUID().getLeastSignificantBits();
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putLong(PREF_UNIQUE_ID, uniqueID);
                // commit writes synchronously, so the id is on disk before the method returns.
                editor.commit();
            }
        }
        return uniqueID;
    }
}
