package com.daltetro.heliumvideocore.video;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

import timber.log.Timber;

/**
 * The camera preview. The camera shows its raw preview on this surface and hands every NV21 frame,
 * in a buffer that the {@link CameraPreviewBuffer} owns, to that buffer's owner.
 */
@SuppressWarnings("deprecation")
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Owner of the buffer the camera fills with each preview frame.
     */
    public interface CameraPreviewBuffer {
        /**
         * @return a buffer of at least width*height*3/2 bytes for one NV21 frame
         */
        byte[] getBuffer();

        /**
         * A new NV21 frame is in the buffer; it is given back to the camera when this returns.
         */
        void onPreviewFrame(byte[] data);
    }

    private Camera mCamera = null;
    private int mCameraId;
    private int mWidth;
    private int mHeight;
    private int[] mFpsRange;
    private boolean mRecordingHint;
    private CameraPreviewBuffer mPreviewBuffer;
    private boolean mSurfaceReady = false;
    private boolean mPreviewing = false;
    private boolean mAutoLock = false;

    private final Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Frames still queued when the camera was released are dropped.
            if (mCamera == null || data == null) {
                return;
            }

            mPreviewBuffer.onPreviewFrame(data);

            // Checked again, since mCamera may have become null during the owner's call; the
            // buffer then stays with the owner.
            if (mCamera != null) {
                // Gives the one buffer back so the camera can fill the next frame. Until then the
                // camera has no buffer and drops frames, so frames come only as fast as the owner
                // handles them.
                mCamera.addCallbackBuffer(data);
            }
        }
    };

    public CameraView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getHolder().addCallback(this);
    }

    /**
     * Chooses what the next {@link #resume()} opens.
     *
     * @param fpsRange {min, max} preview fps range in fps*1000, or null for the camera's default
     */
    public void setup(int cameraId, int width, int height, int[] fpsRange, boolean setRecordingHint,
                      CameraPreviewBuffer previewBuffer) {
        mCameraId = cameraId;
        mWidth = width;
        mHeight = height;
        mFpsRange = fpsRange;
        mRecordingHint = setRecordingHint;
        mPreviewBuffer = previewBuffer;
    }

    /**
     * Opens the camera, sets the preview size, format and fps and starts handing frames to the
     * preview buffer. The preview itself starts once this view's surface exists.
     */
    public void resume() {
        // Already open: a second resume keeps the current camera and its settings.
        if (mCamera != null) {
            return;
        }

        try {
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            Timber.e(e, "Cannot open camera " + mCameraId);
            mCamera = null;
            return;
        }

        Camera.Parameters parameters = mCamera.getParameters();
        // The size must be one the camera supports; otherwise setParameters below is rejected and
        // only logged.
        parameters.setPreviewSize(mWidth, mHeight);
        parameters.setPreviewFormat(ImageFormat.NV21);
        if (mFpsRange != null) {
            // Indexed by the Camera constants, so fpsRange is laid out as
            // getSupportedPreviewFpsRange gives it, e.g. {15000, 30000} for 15 to 30 fps.
            parameters.setPreviewFpsRange(mFpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                    mFpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }
        if (mRecordingHint) {
            parameters.setRecordingHint(true);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous video focus is set only where the camera lists it; otherwise its default
        // focus mode stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        // A lock chosen with setAutoLock before the camera was open takes effect here.
        applyAutoLock(parameters);
        setParameters(parameters);

        if (Settings.DEBUG_LOGS) {
            Timber.d("CameraView.resume(): camera=" + mCameraId + " " + mWidth + "x" + mHeight
                    + " recordingHint=" + mRecordingHint);
        }

        // The owner's single buffer. With setPreviewCallbackWithBuffer, no frame is delivered
        // until a buffer has been added.
        byte[] buffer = mPreviewBuffer.getBuffer();
        if (buffer != null) {
            mCamera.addCallbackBuffer(buffer);
        }
        mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);

        // Does nothing while the surface does not exist yet; surfaceCreated starts the preview
        // then.
        startPreview();
    }

    /**
     * Stops the preview and releases the camera.
     */
    public void pause() {
        if (mCamera == null) {
            return;
        }

        Camera camera = mCamera;
        // Cleared before the callback is removed, so a frame callback still queued sees null and
        // drops its frame rather than use the released camera.
        mCamera = null;
        camera.setPreviewCallbackWithBuffer(null);
        if (mPreviewing) {
            camera.stopPreview();
            mPreviewing = false;
        }
        camera.release();
    }

    public void turnOnFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    public void resetZoom() {
        setZoom(0);
    }

    /**
     * Moves the zoom by delta steps, within the camera's zoom range.
     */
    public void zoom(int delta) {
        if (mCamera == null) {
            return;
        }
        // Out-of-range results are clamped in setZoom: zoom 28 plus 5 with a max of 30 gives 30.
        setZoom(mCamera.getParameters().getZoom() + delta);
    }

    /**
     * Locks (or unlocks) the auto exposure and the auto white balance, where the camera can.
     */
    public void setAutoLock(boolean autoLock) {
        // Kept even with no camera open, so the next resume applies it.
        mAutoLock = autoLock;
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            applyAutoLock(parameters);
            setParameters(parameters);
        }
    }

    public boolean getAutoLock() {
        return mAutoLock;
    }

    int getCameraId() {
        return mCameraId;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A running preview is left as is; only a stopped one is started.
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        // The preview is stopped while the surface still exists, and mPreviewing is cleared so the
        // next surfaceCreated starts it again.
        if (mCamera != null && mPreviewing) {
            mCamera.stopPreview();
        }
        mPreviewing = false;
    }

    private void startPreview() {
        if (mCamera == null || mPreviewing || !mSurfaceReady) {
            return;
        }

        try {
            // The display is set on every start, since a new surface replaces the destroyed one.
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
            mPreviewing = true;
        } catch (Exception e) {
            Timber.e(e, "Cannot start the camera preview");
        }
    }

    private void setFlashMode(String flashMode) {
        if (mCamera == null) {
            return;
        }

        Camera.Parameters parameters = mCamera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // A mode the camera does not list changes nothing.
        if (flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
            setParameters(parameters);
        }
    }

    private void setZoom(int zoom) {
        if (mCamera == null) {
            return;
        }

        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters.isZoomSupported()) {
            // Clamped to 0..getMaxZoom(): a request of -2 gives 0, and 40 with a max of 30 gives
            // 30.
            parameters.setZoom(Math.max(0, Math.min(zoom, parameters.getMaxZoom())));
            setParameters(parameters);
        }
    }

    private void applyAutoLock(Camera.Parameters parameters) {
        // Each lock is set only where the camera supports it; the other is left as the camera has
        // it.
        if (parameters.isAutoExposureLockSupported()) {
            parameters.setAutoExposureLock(mAutoLock);
        }
        if (parameters.isAutoWhiteBalanceLockSupported()) {
            parameters.setAutoWhiteBalanceLock(mAutoLock);
        }
    }

    private void setParameters(Camera.Parameters parameters) {
        try {
            // Rejected parameters are logged, not thrown, so callers go on with the camera still
            // open.
            mCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            Timber.e(e, "Camera rejected the parameters");
        }
    }
}
