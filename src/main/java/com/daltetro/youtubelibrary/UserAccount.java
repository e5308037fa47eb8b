/*
 * Keeps the chosen Google account name in the app's default shared preferences under one key. A
 * stored null means nobody is logged in.
 */
package com.daltetro.youtubelibrary;

import android.content.Context;
import android.preference.PreferenceManager;

public class UserAccount {

  private static final String USER_ACCOUNT_KEY = "userAccountName";

  public static boolean isLoggedIn(Context context) {
    return getAccount(context) != null;
  }

  public static void setAccount(Context context, String accountName) {
     // commit writes to disk before returning. Passing null removes the stored name.
     PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString(USER_ACCOUNT_KEY, accountName).commit();

  }

  public static String getAccount(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString(USER_ACCOUNT_KEY, null);
  }
}
