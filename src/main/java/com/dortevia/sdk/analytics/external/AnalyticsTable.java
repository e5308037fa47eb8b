package com.dortevia.sdk.analytics.external;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dortevia.sdk.managers.baboon;
import com.dortevia.sdk.utils.panda;

import java.util.ArrayList;

/**
 * Base class for tables backed by a DB helper
 */
public abstract class AnalyticsTable {

    /**
     * Must be set through createHelper before the query methods run, or they fail and fall into
     * their catch.
     */
    public SQLiteOpenHelper dbHelper;

    public SQLiteDatabase database;

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void setDatabase(SQLiteDatabase d) {
        this.database = d;
    }

    /**
     * @return returns the values of the given column in every row of the table specified
     */
    public ArrayList<String> getColumnValues(String tableName, String columnName) {
        ArrayList<String> values = new ArrayList<String>();
        try {
            // Reopens the database when it was never opened or was closed after an earlier error.
            if (database == null || !database.isOpen()) {
                database = dbHelper.getReadableDatabase();
            }

            final Cursor cursor = getDatabase().rawQuery("SELECT * FROM " + tableName, null);
            while (cursor.moveToNext()) {
                // A column name absent from the table gives index -1, which throws and ends the
                // loop in the catch.
                values.add(cursor.getString(cursor.getColumnIndex(columnName)));
            }
            // The cursor is not closed when an exception is thrown before this line.
            cursor.close();
        } catch (Exception e) {
            panda.error("Error: ", e);
            // The database is closed on failure, so the next call has to reopen it.
            if (database != null) {
                database.close();
            }
        }
        // On failure this holds the rows read so far and may be empty.
        return values;
    }

    /**
     * Our DbHelper
     *
     * @param dbName     database name
     * @param dbVersion  the db version
     * @param childTable the table that receives the database on create and upgrade
     * @return whether the helper was created
     */
    public Boolean createHelper(String dbName, int dbVersion, AnalyticsTable childTable) {
        try {
            dbHelper = new AnalyticsDbHelper(baboon.buffalo_4().buffalo_11(), dbName, dbVersion, childTable);
            return true;
        } catch (Exception e) {
            panda.error("External Analytics", e);
            return false;
        }
    }

    /**
     * Returns 0 when the query fails, so an error cannot be told apart from an empty table.
     */
    public int countRows(String tableName) {
        int count = 0;
        try {
            if (database == null || !database.isOpen()) {
                database = dbHelper.getReadableDatabase();
            }

            // Every row is selected just to count them; the count comes from the cursor.
            final Cursor countCursor = getDatabase().rawQuery("SELECT * FROM " + tableName, null);
            count = countCursor.getCount();
            countCursor.close();
        } catch (Exception e) {
            panda.error("count", e);
        }
        return count;
    }

    /**
     * Called by the flush task for each table.
     */
    public abstract void persist();
}
