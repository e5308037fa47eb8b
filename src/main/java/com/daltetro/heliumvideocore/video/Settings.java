package com.daltetro.heliumvideocore.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.List;

import timber.log.Timber;

/**
 * Camera and video settings. What the cameras support is read once, when the settings are built;
 * what the user chooses (camera, flash, photo format) is kept in the settings' own preferences
 * file, so a change there can rebuild the camera through a preference listener. The quality is the
 * HD choice of the app's settings screen, in the app's preferences file.
 */
@SuppressWarnings("deprecation")
public class Settings {

    /**
     * Turns on the debug logs of the camera and video classes.
     */
    public static boolean DEBUG_LOGS = false;

    /**
     * SettingsActivity writes this file and these keys through package access, so a renamed name
     * or key leaves the saved choices unread.
     */
    static final String PREFS_NAME = "camera_settings";
    static final String KEY_CAMERA_ID = "camera_id";
    /**
     * Only KEY_VIDEO_HQ is read from this file. The other keys live in PREFS_NAME.
     */
    static final String APP_PREFS_NAME = "Helium";
    static final String KEY_VIDEO_HQ = "settings_hd";
    static final String KEY_FLASH_ON = "flash_on";
    static final String KEY_PHOTO_FORMAT = "photo_format";

    /**
     * Preview sizes asked for; the closest supported size is used. They are kept modest because
     * every frame goes through the effect and, while recording, the encoder.
     */
    private static final int PREVIEW_W = 640, PREVIEW_H = 480;
    private static final int PREVIEW_HQ_W = 1280, PREVIEW_HQ_H = 720;
    /**
     * In fps*1000, as the camera lists its ranges, so this is 30 fps.
     */
    private static final int MAX_PREVIEW_FPS = 30000;

    private static final String VIDEO_MIME = "video/avc";
    /**
     * Encoder bit rates chosen by the HD setting. The high one goes with the 1280x720 preview.
     */
    private static final int VIDEO_BPS = 1000000, VIDEO_HQ_BPS = 3000000;
    /**
     * One key frame per second of video.
     */
    private static final int VIDEO_IFI = 1;

    private final SharedPreferences mPrefs;
    private final SharedPreferences mAppPrefs;
    /**
     * Kept in a field because the framework holds preference listeners only weakly, so an
     * unreferenced wrapper could be collected and stop firing. It is also the object unregister
     * must pass. It holds one wrapper only, so register once per unregister.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mVideoHQListener;
    /**
     * Both arrays are indexed by camera id and have one entry per camera. The constructor never
     * leaves them empty.
     */
    private final boolean[] mFacingFront;
    private final Camera.Parameters[] mParameters;

    /**
     * Opens every camera once to read what it supports.
     */
    public Settings(Context context) throws NoCameraException, CameraOpenException, ImageFormatException {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mAppPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);

        int numCameras = Camera.getNumberOfCameras();
        // Throwing here is what keeps getCameraId's fallback of 0 a valid index.
        if (numCameras <= 0) {
            throw new NoCameraException();
        }

        mFacingFront = new boolean[numCameras];
        mParameters = new Camera.Parameters[numCameras];
        for (int id = 0; id < numCameras; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            mFacingFront[id] = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;

            Camera camera;
            try {
                // Camera.open throws a RuntimeException when the camera is in use or disabled.
                camera = Camera.open(id);
            } catch (RuntimeException e) {
                throw new CameraOpenException(e);
            }
            try {
                mParameters[id] = camera.getParameters();
            } finally {
                camera.release();
            }

            // The Parameters object is kept and read after the camera is released.
            List<Integer> formats = mParameters[id].getSupportedPreviewFormats();
            // A null list counts as no NV21.
            if (formats == null || !formats.contains(ImageFormat.NV21)) {
                throw new ImageFormatException("camera " + id + " has no NV21 preview, formats: " + formats);
            }

            if (DEBUG_LOGS) {
                Timber.d("Settings: camera " + id + " front=" + mFacingFront[id]
                        + " preview sizes=" + mParameters[id].get("preview-size-values"));
            }
        }
    }

    /**
     * @return the chosen camera; the first back camera when none was chosen
     */
    public int getCameraId() {
        // Stored as a string because the ListPreference in SettingsActivity writes strings.
        String id = mPrefs.getString(KEY_CAMERA_ID, null);
        if (id != null) {
            try {
                int cameraId = Integer.parseInt(id);
                // An id out of range, such as one saved while a different camera count was
                // reported, falls through to the default.
                if (cameraId >= 0 && cameraId < mParameters.length) {
                    return cameraId;
                }
            } catch (NumberFormatException e) {
                Timber.w("Settings: bad camera id " + id);
            }
        }

        for (int cameraId = 0; cameraId < mFacingFront.length; cameraId++) {
            if (!mFacingFront[cameraId]) {
                return cameraId;
            }
        }
        // Every camera faces front, so the first one is used.
        return 0;
    }

    public boolean getCameraFacingFront() {
        return mFacingFront[getCameraId()];
    }

    public int getCameraW() {
        return getPreviewSize().width;
    }

    public int getCameraH() {
        return getPreviewSize().height;
    }

    /**
     * @return the preview fps range {min, max} in fps*1000, as Camera.Parameters.setPreviewFpsRange
     * takes it: the fastest range up to 30 fps, the widest of those; null when the camera lists none
     */
    public int[] getCameraFpsByRange() {
        List<int[]> ranges = getParameters().getSupportedPreviewFpsRange();
        if (ranges == null) {
            // An empty list also returns null, from the loop below.
            return null;
        }

        int[] best = null;
        for (int[] range : ranges) {
            if (best == null || isBetterFpsRange(range, best)) {
                best = range;
            }
        }
        return best;
    }

    /**
     * @return true when the camera has a torch, which lights the preview and the video
     */
    public boolean getCameraFlash() {
        List<String> flashModes = getParameters().getSupportedFlashModes();
        // A null list means the camera has no flash modes at all.
        return flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public boolean isFlashOn() {
        return mPrefs.getBoolean(KEY_FLASH_ON, false);
    }

    public boolean isZoomAvailable() {
        return getParameters().isZoomSupported();
    }

    public boolean isVideoHQ() {
        return mAppPrefs.getBoolean(KEY_VIDEO_HQ, false);
    }

    public CompressFormat getPhotoFmtAsType() {
        try {
            // The stored value is an enum name. An unknown name falls back to JPEG.
            return CompressFormat.valueOf(mPrefs.getString(KEY_PHOTO_FORMAT, CompressFormat.JPEG.name()));
        } catch (IllegalArgumentException e) {
            return CompressFormat.JPEG;
        }
    }

    /**
     * @return the fps the preview is running at, measured over the last seconds; the fastest fps
     * of the camera's range while nothing has been measured
     */
    public int getVideoFpsAsInt() {
        int avgFps = FpsCalculator.computeAvgFps();
        // Any value above 0 is taken as a measurement.
        if (avgFps > 0) {
            return avgFps;
        }

        int[] range = getCameraFpsByRange();
        // For example, {15000, 30000} gives 30. It is 0 when the camera lists no ranges.
        return range != null ? range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] / 1000 : 0;
    }

    public int getVideoBpsAsInt() {
        return isVideoHQ() ? VIDEO_HQ_BPS : VIDEO_BPS;
    }

    /**
     * @return seconds between key frames
     */
    public int getVideoIfiAsInt() {
        return VIDEO_IFI;
    }

    public String getVideoMime() {
        return VIDEO_MIME;
    }

    /**
     * Switches to the next camera.
     */
    public void toggleCameraId() {
        // Wraps to 0 after the last camera. For example, with 2 cameras 1 becomes 0. The write
        // reaches listeners registered on mPrefs.
        int cameraId = (getCameraId() + 1) % mParameters.length;
        mPrefs.edit().putString(KEY_CAMERA_ID, String.valueOf(cameraId)).apply();
    }

    public void toggleVideoQuality() {
        // This lands in the app's file, so registered listeners hear of it only through
        // mVideoHQListener.
        mAppPrefs.edit().putBoolean(KEY_VIDEO_HQ, !isVideoHQ()).apply();
    }

    public void toggleFlashMode() {
        mPrefs.edit().putBoolean(KEY_FLASH_ON, !isFlashOn()).apply();
    }

    /**
     * The app's preferences file holds many other keys, so only a change of the quality is passed
     * on from it.
     */
    public void registerOnSharedPreferenceChangeListener(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Every key change in Settings' own file is passed on unfiltered.
        mPrefs.registerOnSharedPreferenceChangeListener(listener);
        mVideoHQListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if (KEY_VIDEO_HQ.equals(key)) {
                    listener.onSharedPreferenceChanged(sharedPreferences, key);
                }
            }
        };
        mAppPrefs.registerOnSharedPreferenceChangeListener(mVideoHQListener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mPrefs.unregisterOnSharedPreferenceChangeListener(listener);
        mAppPrefs.unregisterOnSharedPreferenceChangeListener(mVideoHQListener);
    }

    private Camera.Parameters getParameters() {
        return mParameters[getCameraId()];
    }

    /**
     * The supported preview size closest to the one asked for at the current quality.
     */
    private Camera.Size getPreviewSize() {
        Camera.Parameters parameters = getParameters();
        int targetW = isVideoHQ() ? PREVIEW_HQ_W : PREVIEW_W;
        int targetH = isVideoHQ() ? PREVIEW_HQ_H : PREVIEW_H;

        // Starts from the current preview size, so a null supported list still yields a size.
        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // A strict comparison keeps the earlier of two equally close sizes.
                if (best == null || distance(size, targetW, targetH) < distance(best, targetW, targetH)) {
                    best = size;
                }
            }
        }
        return best;
    }

    private static int distance(Camera.Size size, int w, int h) {
        // Width and height differences added together. For example, 1280x720 against a 640x480
        // target is 640 + 240 = 880.
        return Math.abs(size.width - w) + Math.abs(size.height - h);
    }

    private static boolean isBetterFpsRange(int[] range, int[] best) {
        int max = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
        int bestMax = best[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
        // Ranges whose max is at most 30 fps always beat ranges above it.
        boolean fits = max <= MAX_PREVIEW_FPS;
        boolean bestFits = bestMax <= MAX_PREVIEW_FPS;
        if (fits != bestFits) {
            return fits;
        }
        if (max != bestMax) {
            // Under the cap the higher max wins. Above it the lower max wins, being nearer 30 fps.
            // For example, {15000, 30000} beats {15000, 24000}, and {30000, 60000} loses to both.
            return fits ? max > bestMax : max < bestMax;
        }
        // On equal max the lower min wins, so {7000, 30000} beats {30000, 30000}.
        return range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX] < best[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
    }

    /**
     * The device has no camera.
     */
    public static class NoCameraException extends Exception {
        public NoCameraException() {
            super("No camera on this device");
        }
    }

    /**
     * A camera could not be opened, e.g. because another app holds it.
     */
    public static class CameraOpenException extends Exception {
        public CameraOpenException(Throwable cause) {
            super("Cannot open the camera", cause);
        }
    }

    /**
     * A camera cannot give its preview in the NV21 format that the effects read.
     */
    public static class ImageFormatException extends Exception {
        public ImageFormatException(String message) {
            super(message);
        }
    }
}
