package com.daltetro.heliumvideochanger;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryActivity;
import com.daltetro.heliumvideochanger.ui.inapp.ExtraFeatures;
import com.daltetro.heliumvideochanger.ui.inapp.InAppProductListActivity;
import com.daltetro.heliumvideochanger.ui.inapp.UnlockFreeActivity;
import com.daltetro.heliumvideochanger.ui.tutorial.TutorialActivity;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.daltetro.heliumvideocore.video.MainApplication;

/**
 * The vintage video app: its services' settings and the screens that the shared camera code opens.
 */
public class HeliumVideoChangerApplication extends MainApplication {
    /**
     * Folder under DCIM where the camera screen saves pictures and videos, and where the gallery
     * looks for them.
     */
    private static final String PUBLIC_FOLDER_NAME = "VintageVideoCam";

    /**
     * Started minus stopped activities; above zero while any activity is between onStart and
     * onStop.
     */
    private int numStartedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered in onCreate so every activity of the process is counted from the first one
        // on.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityStarted(Activity activity) { numStartedActivities++; }
            @Override public void onActivityStopped(Activity activity) { numStartedActivities--; }
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    @Override
    protected ThirdPartyServiceConfig getFlurryConfig() {
        return new ThirdPartyServiceConfig(this, true, "YOUR_FLURRY_KEY");
    }

    @Override
    public ThirdPartyServiceConfig getGoogleAnalyticsConfig() {
        return new ThirdPartyServiceConfig(this, false, "UA-XXXXXXXX-X");
    }

    @Override
    protected ThirdPartyServiceConfig getCrashlyticsConfig() {
        return new ThirdPartyServiceConfig(this, true, null);
    }

    @Override
    protected boolean isSuperVerboseLogging() {
        return false;
    }

    @Override
    protected boolean isParseDeveloperMode() {
        return false;
    }

    @Override
    protected void setupParse() {
        // This app keeps no data in Parse: nothing to set up
    }

    /**
     * When the property is not set, the shared code's URL is kept.
     */
    @Override
    public String getAnnouncementDialogUrl() {
        // A run points the announcements at its own server with this setting
        return System.getProperty("announcement.url", super.getAnnouncementDialogUrl());
    }

    @Override
    public String getPublicFolderName() {
        return PUBLIC_FOLDER_NAME;
    }

    @Override
    public Class<? extends Activity> getTutorialActivity() {
        return TutorialActivity.class;
    }

    @Override
    public Intent getInAppProductListIntent(String comesFrom) {
        // The camera screen passes its screen name as comesFrom.
        return InAppProductListActivity.getIntent(this, comesFrom);
    }

    @Override
    public Intent getUnlockFreeIntent(InAppFeature inAppFeature) {
        return UnlockFreeActivity.getIntent(this, inAppFeature);
    }

    @Override
    public Intent getGalleryIntent() {
        return new Intent(this, GalleryActivity.class);
    }

    /**
     * @return true while any screen of the app is visible
     */
    public boolean isApplicationOnForeground() {
        return numStartedActivities > 0;
    }

    public VideoEffectGroup getDefaultVideoEffectGroup() {
        // Changing this group also changes the default effect, which is its first effect.
        return VideoEffectGroup.RETRO_COLOR;
    }

    public VideoEffect getDefaultVideoEffect() {
        // Depends on the order of effects within the group: reordering them changes the default.
        return getDefaultVideoEffectGroup().getFirstVideoEffect();
    }

    public boolean shouldShowPrintPhotos() {
        return true;
    }

    /**
     * Payments always go through the store: no purchase is ever faked.
     */
    public boolean shouldInAppPaymentsBeFake() {
        return false;
    }

    /**
     * The shop's rows besides the effect groups: all-in-one and remove watermark on top, remove ads last.
     */
    public ExtraFeatures getInAppExtraFeatures() {
        return ExtraFeatures.ALL_IN_ONE_AND_WATERMARK_AND_REMOVE_ADS;
    }
}
