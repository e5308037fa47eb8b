/*
 * Checks whether any of three fixed package names is installed on the device, and records in
 * shared preferences that the related unlock has been granted. A caller can use
 * isAppturboUnlockable to decide whether to offer the unlock, then call unlockHasBeenApplied once
 * it is granted, and later call isUnlockApplied to avoid granting it again. The boolean stored
 * under one preference key is the only state these calls share.
 */
package com.daltetro.heliumcore;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

public class AppturboUnlockTools {
    private static final String UNLOCK_APPTURBO = "unlockAppTurboDone";

    public static boolean isAppturboUnlockable(Context context) {
        // getInstalledPackages(0) asks for no extra package details. Names are compared
        // case-insensitively, and the loop returns on the first match, so an empty list or no
        // match gives false.
        for(PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(0)){
            if (packageInfo.packageName.equalsIgnoreCase("com.appturbo.appturboCA2015") ||
                    packageInfo.packageName.equalsIgnoreCase("com.appturbo.appoftheday2015") ||
                    packageInfo.packageName.equalsIgnoreCase("com.appturbo.appofthenight"))
                return true;
        }
        return false;
    }
    public static boolean isUnlockApplied(Context context) {
        return SharedPreferencesHelper.getBooleanValue(context, UNLOCK_APPTURBO);
    }
    public static void unlockHasBeenApplied(Context context) {
        // The tracking event, carrying the app version and country, is sent before the flag is
        // saved. A repeated call sends the event again and rewrites true.
        TrackingWrap.get().trackEvent(context, new Event.Builder()
                .name("AppTurbo unlock")
                .property("Application version", ApplicationVersionHelper.getApplicationVersion(context))
                .property("Country", ApplicationVersionHelper.getCountry(context))
                .build());
        SharedPreferencesHelper.saveBooleanValue(context, UNLOCK_APPTURBO, true);
    }
}
