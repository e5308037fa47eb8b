package com.daltetro.heliumvideocore.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.daltetro.heliumcore.HeliumApplication;
import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.model.CameraFaceType;
import com.daltetro.heliumvideocore.model.CameraMediaMode;

import java.util.List;

/**
 * Application of the video apps: the entry points of the native effect engine and the hooks that
 * the camera screens ask the host app for.
 */
public abstract class MainApplication extends HeliumApplication {

    /** Initialises the effect engine with the app's files folder. */
    public static native int native_init(String filesDirPath, Context context);

    /** Starts an effect session for the effect at effectPosition on width x height frames; 0 is OK. */
    public static native int native_start(boolean facingFront, int width, int height, int effectPosition);

    /** Stops the current effect session; 0 is OK. */
    public static native int native_stop();

    /**
     * Applies the current effect to an NV21 frame: ARGB pixels go to rgbOut, a message to msgOut and,
     * when yuvOut is given, the frame in the encoder's colorFormat. overlayArgb is drawn on top when given.
     */
    public static native int native_draw(byte[] yuvIn, int[] rgbOut, char[] msgOut, int colorFormat,
                                         byte[] yuvOut, int[] overlayArgb, boolean fromDecoder);

    /** Names of the options of the effect at effectPosition. */
    public static native String[] native_funcs(int effectPosition);

    /** Selects an option of the current effect; the reply may be null. */
    public static native String native_event(int optionIndex);

    /** Touch on the frame: action 0 down, 1 move, 2 up; the reply may be null. */
    public static native String native_touch(int action, int x, int y);

    /** Turns a raw AVC stream into an mp4 at the given fps; 0 is OK. */
    public static native int native_cnvavc(String etvPath, String mp4Path, int fps);

    /** The video apps sell the effect features (coupons look theirs up here), not the voice app's. */
    @Override
    public List<InAppFeature> getAllInAppFeatures() {
        return Constants.InApp.ALL_FEATURES;
    }

    /**
     * Default for every video app; a host app can override it to offer fewer modes on the camera
     * screen.
     */
    public CameraMediaMode getCameraMediaMode() {
        return CameraMediaMode.PICTURE_AND_VIDEO;
    }

    /**
     * Same default as the camera mode, but a separate hook so the two can differ.
     */
    public CameraMediaMode getLoadMediaMode() {
        return CameraMediaMode.PICTURE_AND_VIDEO;
    }

    /**
     * Front facing unless a host app overrides it.
     */
    public CameraFaceType getTutorialCameraFaceType() {
        return CameraFaceType.FRONT;
    }

    /**
     * @return the camera facing for the first launch, or null to keep the default one
     */
    public CameraFaceType getFirstLaunchCameraFaceType() {
        return null;
    }

    /**
     * @return name of the folder inside the public DCIM folder where photos and videos are saved
     */
    public abstract String getPublicFolderName();

    /**
     * @return the tutorial screen, or null when the app has none
     */
    public abstract Class<? extends Activity> getTutorialActivity();

    /**
     * Each host app supplies its own screens for these.
     */
    public abstract Intent getInAppProductListIntent(String comesFrom);

    public abstract Intent getUnlockFreeIntent(InAppFeature inAppFeature);

    public abstract Intent getGalleryIntent();
}
