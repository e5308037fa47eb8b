/*
 * Reports whether a package is installed by asking the PackageManager for its info.
 */
package com.daltetro.heliumcore.util;

import android.content.pm.PackageManager;

public class UserInfoHelper {
    public static boolean isAppInstalled(final PackageManager packageManager, final String packageName) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (final Throwable e) {
            return false;
        }
    }
}
