/*
 * Builds a one-line device description from the model, the Android release and the secure Android
 * ID, for support e-mails.
 */
package com.daltetro.heliumcore.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfoHelper {
  public static String getDeviceInfo(Context context) {
    return getDeviceModel() + " [" + Build.VERSION.RELEASE + "] , id = " + getDeviceId(context);
  }

  public static String getDeviceModel() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    // Case-sensitive check that keeps the maker from appearing twice: maker "acme" and model "acme
    // X1" give "Acme X1", while model "Z2" gives "Acme Z2".
    if (model.startsWith(manufacturer)) {
      return capitalize(model);
    } else {
      return capitalize(manufacturer) + " " + model;
    }
  }

  public static String getDeviceId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  private static String capitalize(String s) {
    if (s == null || s.length() == 0) {
      return "";
    }
    char first = s.charAt(0);
    if (Character.isUpperCase(first)) {
      return s;
    } else {
      return Character.toUpperCase(first) + s.substring(1);
    }
  }
}
