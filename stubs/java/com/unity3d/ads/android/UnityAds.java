// Stand-in for com.unity3d.ads.android.UnityAds from the Unity Ads 1.x SDK, which no package registry
// serves. Plain: nothing is fetched, no ad can be shown and the listener is never called.
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {

    public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
    }

    public static void changeActivity(Activity activity) {
    }

    public static void setListener(IUnityAdsListener listener) {
    }

    public static boolean canShow() {
        return false;
    }

    public static boolean canShowAds() {
        return false;
    }

    public static boolean show() {
        return false;
    }
}
