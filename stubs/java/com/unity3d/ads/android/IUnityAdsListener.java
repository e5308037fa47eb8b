// Stand-in for com.unity3d.ads.android.IUnityAdsListener from the Unity Ads 1.x SDK, which no package
// registry serves.
package com.unity3d.ads.android;

public interface IUnityAdsListener {

    void onHide();

    void onShow();

    void onVideoStarted();

    void onVideoCompleted(String itemKey, boolean skipped);

    void onFetchCompleted();

    void onFetchFailed();
}
