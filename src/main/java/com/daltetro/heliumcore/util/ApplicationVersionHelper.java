/*
 * Keeps app usage data in shared preferences through SharedPreferencesHelper: saved version codes,
 * a use counter and timestamps of the first and last opening. It also reads the version name and
 * code from the package manager and uses Joda-Time to count days since install.
 * isUserOpeningAppAfterUpdate has to run before saveCurrentVersionCode, because saving first makes
 * both codes equal. If saveTimestampInstalledApp was never called, the install time reads as now,
 * so both day counts give 0.
 */
package com.daltetro.heliumcore.util;

import android.content.Context;

import java.sql.Timestamp;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;

import timber.log.Timber;

public class ApplicationVersionHelper {

  private static final String TAG = "AppVersionHelper";

  private static final String NUM_USES_PREFS_NAME = "numUses";
  private static final String VERSION_CODE_PREFS_NAME = "versionCode";
  private static final String FIRST_VERSION_CODE_PREFS_NAME = "firstVersionCode";
  private static final String LAST_TIME_OPENED_APP = "lastTimeOpenedApp";
  private static final String FIRST_TIME_OPENED_APP = "firstTimeOpenedApp";


  /**
   * @param context used to read the installed and the saved version codes
   * @return true if a version code was saved before and it differs from the current one.
   */

  public static boolean isUserOpeningAppAfterUpdate(Context context) {
    int currentVersionCode = getApplicationVersionCode(context);
    int oldVersionCode = SharedPreferencesHelper.getIntValue(context, VERSION_CODE_PREFS_NAME);
    // A saved 0 counts as no saved code, so a fresh install returns false; a saved 12 with an
    // installed 13 returns true.
    return oldVersionCode != 0 && oldVersionCode != currentVersionCode;
  }

  public static int getSavedVersionCode(Context context) {
    return SharedPreferencesHelper.getIntValue(context, VERSION_CODE_PREFS_NAME);
  }

  public static void saveCurrentVersionCode(Context context) {
    int currentVersionCode = getApplicationVersionCode(context);
    SharedPreferencesHelper.saveIntValue(context, VERSION_CODE_PREFS_NAME, currentVersionCode);
  }

  public static void saveFirstVersionCode(Context context) {
    int currentVersionCode = getApplicationVersionCode(context);
    SharedPreferencesHelper.saveIntValue(context, FIRST_VERSION_CODE_PREFS_NAME, currentVersionCode);
  }

  public static int getFirstVersionCode(Context context) {
    return SharedPreferencesHelper.getIntValue(context, FIRST_VERSION_CODE_PREFS_NAME,
        getApplicationVersionCode(context));
  }


  public static int getNumUses(Context context) {
    return SharedPreferencesHelper.getIntValue(context, NUM_USES_PREFS_NAME);
  }

  public static int saveNewUse(Context context) {
    // Read, add one, write back, and return the new count: a stored 4 is saved and returned as 5.
    final int numOfUses = getNumUses(context) + 1;
    SharedPreferencesHelper.saveIntValue(context, NUM_USES_PREFS_NAME, numOfUses);
    Timber.i("Saving a new usage of the app: " + numOfUses);
    return numOfUses;
  }

  public static String getApplicationVersion(Context context) {
    // Stays empty when the package lookup throws.
    String versionName = "";
    try {
      versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (Throwable e) {
    }
    return versionName;
  }

  public static int getApplicationVersionCode(Context context) {
    // Falls back to 1 when the lookup throws, so update checks then compare against 1.
    int versionCode = 1;
    try {
      versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (Throwable e) {
    }
    return versionCode;
  }

  public static String getApplicationVersionInfo(Context context) {
    // Gives a string such as "2.3.1 (45)".
    return getApplicationVersion(context) + " (" + getApplicationVersionCode(context) + ")";
  }

  public static void saveLastTimeOpenedApp(Context context) {
    SharedPreferencesHelper.saveLongValue(context, LAST_TIME_OPENED_APP, new Date().getTime());
  }

  public static long getLastTimeOpenedApp(Context context) {
    long timestampMillis = SharedPreferencesHelper.getLongValue(context, LAST_TIME_OPENED_APP);
    // A stored 0 is replaced by the current time, so an unsaved value reads as now.
    if (timestampMillis == 0) {
      timestampMillis = new Date().getTime();
    }
    return timestampMillis;
  }

  public static void saveTimestampInstalledApp(Context context) {
    SharedPreferencesHelper.saveLongValue(context, FIRST_TIME_OPENED_APP, new Date().getTime());
  }

  public static long getTimestampInstalledApp(Context context) {
    long timestampMillis = SharedPreferencesHelper.getLongValue(context, FIRST_TIME_OPENED_APP);
    if (timestampMillis == 0) {
      timestampMillis = new Date().getTime();
    }
    return timestampMillis;
  }

  public static int getDaysSinceInstalled(Context context) {
    // Counts whole 24-hour periods, so an install yesterday at 23:00 read today at 08:00 gives 0.
    return Days.daysBetween(getTimeInstalledApp(context), new DateTime()).getDays();
  }

  public static DateTime getTimeInstalledApp(Context context) {
    // Timestamp is a Date, so DateTime takes it as an instant in the default time zone.
    Timestamp stamp = new Timestamp(getTimestampInstalledApp(context));
    return new DateTime(stamp);
  }

  public static int getNaturalDaysSinceInstalled(Context context) {
    int numDays = 0;
    try {
      // Both instants are cut to midnight so calendar days are counted: yesterday 23:00 to today
      // 08:00 gives 1. Math.abs keeps a future install time positive.
      DateTime today = new DateTime().withMillisOfDay(0);
      Timestamp stamp = new Timestamp(getTimestampInstalledApp(context));
      DateTime dateInstalled = new DateTime(stamp).withMillisOfDay(0);
      numDays = Math.abs(Days.daysBetween(dateInstalled, today).getDays());
    } catch (Exception e) {
      // If cutting to midnight throws, for example when midnight doesn't exist in the local zone,
      // the count is retried at one millisecond past midnight; if that fails too, 0 is returned.
      try {
        DateTime today = new DateTime().withMillisOfDay(1);
        Timestamp stamp = new Timestamp(getTimestampInstalledApp(context));
        DateTime dateInstalled = new DateTime(stamp).withMillisOfDay(1);
        numDays = Math.abs(Days.daysBetween(dateInstalled, today).getDays());
      } catch (Exception e2) {
        Timber.e(e, "Weird timezone");
      }
    }
    return numDays;
  }

  public static String getCountry(Context context) {
    // Returned when reading the locale throws; a locale with no country gives an empty string
    // instead.
    String country = "UNKNOWN";
    try {
      country = context.getResources().getConfiguration().locale.getCountry();
    } catch (Throwable throwable) {}
    return country;
  }

}
