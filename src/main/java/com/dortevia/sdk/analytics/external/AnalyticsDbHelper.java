package com.dortevia.sdk.analytics.external;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper that passes the database to its table on create and upgrade, and creates no schema
 * itself.
 */
public class AnalyticsDbHelper extends SQLiteOpenHelper {

    private AnalyticsTable table;

    public AnalyticsDbHelper(Context context, String name, int version, AnalyticsTable table) {
        super(context, name, null, version);

        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        table.setDatabase(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // No migration runs; the table only receives the upgraded database.
        table.setDatabase(database);
    }
}
