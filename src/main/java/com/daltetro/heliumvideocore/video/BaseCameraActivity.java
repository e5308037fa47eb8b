/*
 * Base activity for the camera preview. It feeds camera frames, or a still picture converted to
 * NV21, through native effect rendering, shows the result, takes photos and records videos.
 * setupCameraWithEffects allocates the YUV/RGB buffers, starts the camera view and the native
 * engine, and hands the double-buffered output to EffectView; pauseCameraWithEffects stops any
 * recording, the engine and the camera, then frees the buffers, so the two are called as a pair
 * around each settings or input change. onPreviewFrame renders into the back buffer and flips
 * mDstIdx under its lock, and takePhoto takes the same lock to read the front buffer. Recording is
 * a chain of async tasks: startVideo starts the Encoder and a RecordAudioTask, and after stop the
 * audio is processed and joined into outputVideoFile through tryToJoinAudioToVideo, rawToWavAsync
 * and joinAudioToVideoAsync.
 */
package com.daltetro.heliumvideocore.video;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.daltetro.heliumcore.HeliumApplication;
import com.daltetro.heliumcore.io.BaseFfmpegFilter;
import com.daltetro.heliumcore.io.ImageWatermarkFfmpegFilter;
import com.daltetro.heliumcore.io.VhsTextFfmpegFilter;
import com.daltetro.heliumcore.io.async.RecordAudioAsyncTask;
import com.daltetro.heliumcore.model.Recording.FileExtension;
import com.daltetro.heliumcore.model.Recording.RecordingBuilder;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumcore.tracking.GaTrackedFragmentActivity;
import com.daltetro.heliumcore.tracking.VideoWorkingTracker;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.BitmapHelper;
import com.daltetro.heliumcore.util.FileHelper;
import com.daltetro.heliumcore.util.FolderHelper;
import com.daltetro.heliumcore.util.ProcessingStateListener;
import com.daltetro.heliumcore.util.RecordingReportHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.model.CameraFaceType;
import com.daltetro.heliumvideocore.model.CameraMediaMode;
import com.daltetro.heliumvideocore.model.InputMode;
import com.daltetro.heliumvideocore.model.MediaFileState;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.daltetro.heliumvideocore.model.VideoEffectOption;
import com.daltetro.heliumvideocore.model.videoeffect.extras.InEffectOverlay;
import com.daltetro.heliumvideocore.model.videoeffect.extras.impl.VHSInEffectOverlay;
import com.daltetro.heliumvideocore.ui.error.ErrorActivity;
import com.daltetro.heliumvideocore.ui.music.MusicEffect;
import com.daltetro.heliumvideocore.ui.tutorial.TutorialBaseActivity;
import com.daltetro.heliumvideocore.ui.vhsdata.VhsEffect;
import com.daltetro.heliumvideocore.video.encoder.EncoderUtils;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * This activity contains the camera preview. From this view the user can take a picture or record a
 * video and the current effect is applied.
 */
public abstract class BaseCameraActivity extends GaTrackedFragmentActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnTouchListener,
        ProcessingStateListener, CameraView.CameraPreviewBuffer {
    private static final float DEFAULT_DELAY = 0.0F;

    /**
     * Upper bound on width and height for the inline thumbnail that AttachTask returns when no
     * output Uri was given.
     */
    static final int MAX_ATTACH_THUMBNAIL_SIZE = 256;

    /**
     * Set only by joinAudioToVideoAsync and cleared by startVideo, so during a new recording it is
     * null until the join stage begins.
     */
    protected File outputVideoFile;

    /**
     * Set by takePhoto before the image is written. A failed write deletes the file but keeps this
     * path, which is why checkAttachData also checks exists().
     */
    protected File takenPhoto;
    protected CameraView mCameraView = null;
    protected EffectView mEffectView = null;
    protected ImageView mOverlayFrameView = null;
    protected Settings mSettings = null;

    private VoiceEffect currentVoiceEffect = VoiceEffect.HELIUM;
    private VideoEffect currentVideoEffect = VideoEffect.NOOPERATION;
    /**
     * Native index of the current effect; updated by setVideoEffect and passed to every
     * native_start.
     */
    private int mCurrentVideoEffectNativePosition = currentVideoEffect.getPositionInNative();
    private VideoEffectGroup currentVideoEffectGroup = VideoEffectGroup.NOOPERATION;
    /**
     * Option names returned by native_funcs for the current effect; an option's position in this
     * array is its native position.
     */
    private String[] mVideoEffectOptions = null;
    private MusicEffect currentMusicEffect = MusicEffect.NO_MUSIC;
    private VhsEffect currentVhsEffect = VhsEffect.DATE;
    /**
     * True only between a native_start that returned 0 and the next native_stop. It keeps start
     * and stop calls paired across setup, pause and effect changes.
     */
    private boolean mPlaying = false;
    protected String dateVhsFormated;
    protected String timeVhsFormated;

    /**
     * Buffer the CameraView fills through getBuffer. It is sized to width*height*3/2 bytes of
     * 4:2:0 YUV in setupCameraWithEffects and is null while paused.
     */
    private byte[] mSrcYuvCamera = null;
    /**
     * NV21 copy of the input picture. In PICTURE input mode onPreviewFrame uses it instead of the
     * camera data.
     */
    private byte[] mSrcYuvPicture = null;
    private int yuvSizeInBytesCamera;
    private int yuvSizeInBytesPicture;
    /**
     * Double buffers indexed 0 and 1. mDstIdx[0] is the last finished (front) buffer and
     * onPreviewFrame writes into the other one. The RGB pair is shared with EffectView; the YUV
     * pair holds encoder-format frames while recording; mDstMsg holds a 256-char native message
     * per buffer.
     */
    private int[][] mDstRgb = new int[][] { null, null };
    private byte[][] mDstYuv = new byte[][] { null, null };
    private char[][] mDstMsg = new char[2][256];
    /**
     * One-element array that holds the front-buffer index and also serves as the lock: writers
     * flip it and call notify inside synchronized blocks, and readers take the same monitor.
     */
    private int[] mDstIdx = new int[] { 0 };
    /**
     * Preference key for the camera recording hint. The code here only ever sets it to true, and
     * setupCameraWithEffects passes it to the CameraView.
     */
    private static final String SET_RECORDING_HINT_KEY = "BaseCamera:SetRecordingHint";
    // Below this average preview fps the camera recording hint gets enabled
    private static final int MAX_FPS_TO_USE_RECORDING_HINT = 8;

    protected Encoder mEncoder = null;
    /**
     * Color format reported by the encoder after a successful start; native_draw uses it so the
     * YUV output matches what the encoder expects.
     */
    private int mEncoderColorFormat = 0;
    /**
     * Reset by startVideo and set by RecordAudioTask.onFirstReadExecuted; until then
     * onPreviewFrame renders frames but does not pass them to the encoder.
     */
    boolean audioHasReadBytes = false; //To know if there was any audio, I update this flag registering the first read done

    private MediaPlayer mMusicPlayer;

    /**
     * Controls which mode of media we will use (picture and/or video)
     */
    CameraMediaMode mCameraMediaMode = CameraMediaMode.PICTURE_AND_VIDEO;

    /**
     * Controls which mode of media the picker should load
     */
    private CameraMediaMode mLoadMediaMode = CameraMediaMode.PICTURE_AND_VIDEO;

    /**
     * Controls if the activity it's in picker mode or in normal mode
     */
    private boolean mIsPickerMode = false;

    /**
     * Controls the input mode
     */
    private InputMode mInputMode = InputMode.CAMERA;
    /**
     * Both stay 0 in CAMERA input mode, which makes yuvSizeInBytesPicture 0 as well.
     */
    private int pictureInputWidth = 0;
    private int pictureInputHeight = 0;

    /**
     * Temporal file where the attach expect the picture or video taken
     */
    Uri mPickerExtraOutputUri;

    /**
     * If the activity was called from Facebook Messenger app.
     */
    protected boolean isFacebookMessengerPickerMode = false;

    /**
     * Public folder where pictures and videos are saved, the camera folder is used if none was set
     */
	private File publicFolderFile;

    /**
     * Background audio recording task
     */
    private RecordAudioAsyncTask recordAsyncTask;

    /**
     * UI hooks that subclasses implement. They are called from this class and from the recording
     * tasks, for example updateUIonFinishRecordingVideoWithErrors after a failed recording stage.
     */
    abstract protected void updateUIonProcessingStateChange(
            ProcessingStateListener.ProcessingState state);

    abstract protected void updateUIonFinishRecordingVideo();

    abstract protected void updateUIonFinishRecordingVideoWithErrors();

    abstract protected void updateUIonPauseVideo();

    abstract protected void updateUIonSetupVideo();

    abstract protected void updateUIonSetupVideoEffect(VideoEffect videoEffect);

    abstract protected void updateUIonSetupVideoEffectOptions(List<VideoEffectOption> videoEffectOptions);

    abstract protected void updateUIonSetupVideoEffectGroup(VideoEffectGroup videoEffectGroup);

    abstract protected void updateUIonTakePicture();

    abstract protected void updateUIonStartVideo();

    abstract protected void updateUIonStopVideo();

    abstract protected void updateUIonStopMusic();

    /**
     * Consulted by takePhoto and EncodeVideoTask only when the current effect has neither an
     * overlay frame nor an FFmpeg filter.
     */
    abstract protected boolean shouldApplyWatermark();

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (Settings.DEBUG_LOGS) {
            Timber.d("onSharedPreferenceChanged(): key=" + key);
        }

        // Any preference change fully restarts camera and effects. Because pauseCameraWithEffects
        // calls stopVideo, this also ends a running recording.
        pauseCameraWithEffects();
        setupCameraWithEffects();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (Settings.DEBUG_LOGS) {
            Timber.d("onTouch() - EffectView");
        }
        String s;
        // Touch points are mapped back from view coordinates into input-image coordinates before
        // native_touch. The codes are 0 for down, 1 for move and 2 for up; only the down and up
        // results are shown as a toast when non-null.
        if (v.getId() == R.id.effectview) {
            float[] pt = { event.getX(), event.getY() };
            mEffectView.inverseMapPoints(pt);
            int x = (int) pt[0], y = (int) pt[1];
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    s = MainApplication.native_touch(0, x, y);
                    if (s != null)
                        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
                    return true;
                case MotionEvent.ACTION_UP:
                    s = MainApplication.native_touch(2, 0, 0);
                    if (s != null)
                        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    MainApplication.native_touch(1, x, y);
                    return true;
            }
        }
        // Touches on other views are not consumed, and neither are other actions such as
        // ACTION_CANCEL.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupAppSettings may finish the activity and leave mSettings null, hence the guard
        // around the rest of onCreate.
        setupAppSettings();

        if (mSettings != null) {
            mCameraMediaMode = ((MainApplication) getApplication()).getCameraMediaMode();
            mLoadMediaMode = ((MainApplication) getApplication()).getLoadMediaMode();

            String action = getIntent().getAction();
            if (action != null) {
                // Capture intents map to a single media mode: IMAGE_CAPTURE to PICTURE, and
                // VIDEO_CAPTURE or ACTION_PICK to VIDEO. Any other action, such as a normal
                // launch, keeps normal mode.
                CameraMediaMode pickerMediaMode = null;
                if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                    pickerMediaMode = CameraMediaMode.PICTURE;
                    isFacebookMessengerPickerMode = false;

                } else if (action.equals(MediaStore.ACTION_VIDEO_CAPTURE)) {
                    pickerMediaMode = CameraMediaMode.VIDEO;
                    isFacebookMessengerPickerMode = false;

                } else if (action.equals(Intent.ACTION_PICK)) {
                    pickerMediaMode = CameraMediaMode.VIDEO;
                    isFacebookMessengerPickerMode = true;
                }

                if (pickerMediaMode != null) {
                    // Picker mode is entered only if the app's configured mode allows the
                    // requested one. For example, a PICTURE-only app that receives VIDEO_CAPTURE
                    // throws in debug builds, and in release builds logs the error and stays in
                    // normal mode.
                    if (mCameraMediaMode.allow(pickerMediaMode)) {
                        mCameraMediaMode = pickerMediaMode;
                        mIsPickerMode = true;

                        if (getIntent().getExtras() != null) {
                            // A missing EXTRA_OUTPUT leaves the Uri null, and AttachTask then
                            // returns inline data instead of writing to a Uri.
                            mPickerExtraOutputUri = getIntent().getExtras().getParcelable(MediaStore.EXTRA_OUTPUT);
                        }
                    } else {
                        String errorMessage = "There is an activity manifest filter not allowed on this app";

                        if (Settings.DEBUG_LOGS) {
                            throw new IllegalStateException("ERROR: " + errorMessage);
                        } else {
                            Timber.e(errorMessage);
                        }
                    }
                }
            }

            if (Settings.DEBUG_LOGS) {
                Timber.d("MediaMode: " + mCameraMediaMode);
                Timber.d("ExtraOutput: " + mPickerExtraOutputUri);
                Timber.d("Calling app: " + getCallingPackage());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // FPS statistics restart on each resume, so the average checked by
        // updateSetRecordingHintPreference covers only the current session.
        FpsCalculator.reset();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Music playback never continues while the activity is paused.
        stopMusic();
        updateUIonStopMusic();
    }

    @Override
    public byte[] getBuffer() {
        if (Settings.DEBUG_LOGS) {
            Timber.d("getBuffer()");
        }

        // Null between pauseCameraWithEffects and the next setupCameraWithEffects.
        return mSrcYuvCamera;
    }

    /**
     * Returns the current effect's in-effect overlay pixels: the recording version, chosen by
     * milliseconds since recording started, or the idle version. An empty array is turned into
     * null, so native_draw receives null whenever there is no overlay.
     */
    private int[] getInEffectOverlayPixels(boolean isRecording){
        int[] inEffectOverlay = null;
        if (getCurrentVideoEffect().hasVideoEffectExtras() && getCurrentVideoEffect().getVideoEffectExtras().hasInEffectOverlay()){
            final InEffectOverlay videoEffectOverlay =
                    getCurrentVideoEffect().getVideoEffectExtras().getInEffectOverlay();
            inEffectOverlay = isRecording?
                    videoEffectOverlay.getRecordingOverlay(RecordingReportHelper.getMillisFromStartRecording()):
                    videoEffectOverlay.getIdleOverlay();
            inEffectOverlay = inEffectOverlay!=null?(inEffectOverlay.length>0?inEffectOverlay:null):inEffectOverlay;
        }
        return inEffectOverlay;
    }

    @Override
    public void onPreviewFrame(byte[] data) {
        if (Settings.DEBUG_LOGS) {
            Timber.d("onPreviewFrame()");
        }

        FpsCalculator.onPreviewFrame();

        // Renders into the buffer that is not currently front: if the front is 0, this frame goes
        // to 1.
        int dstIdx = 1 - mDstIdx[0];

        // If my input mode is with a picture I use that input, if not I use the frame of the camera
        byte[] yuvInput = getInputMode().equals(InputMode.CAMERA)? data : mSrcYuvPicture;

        // Without an encoder only RGB is produced (color format 0, no YUV target). While
        // recording, the YUV buffer is also filled in the encoder's color format.
        if (mEncoder == null) {
            int ret = MainApplication.native_draw(yuvInput, mDstRgb[dstIdx], mDstMsg[dstIdx], 0, null, getInEffectOverlayPixels(false), false);
            VideoWorkingTracker.trackNativeReturnValue(this,
                    VideoWorkingTracker.NativeCall.NATIVE_DRAW_NOT_RECORDING, ret);
        } else {
            int ret = MainApplication.native_draw(yuvInput, mDstRgb[dstIdx], mDstMsg[dstIdx], mEncoderColorFormat, mDstYuv[dstIdx], getInEffectOverlayPixels(true), false);
            VideoWorkingTracker.trackNativeReturnValue(this,
                    VideoWorkingTracker.NativeCall.NATIVE_DRAW_RECORDING, ret);

            // Frames are only handed to the encoder once the audio has started
            if (audioHasReadBytes) {
                mEncoder.setLastRenderedFrame(mDstYuv[dstIdx]);
            }
        }

        // The index flips only after drawing completes, so anything reading mDstIdx[0] under this
        // lock sees a finished frame; takePhoto relies on this.
        synchronized (mDstIdx) {
            mDstIdx[0] = dstIdx;
            mDstIdx.notify();
        }
    }

    /**
     * Set a public folder to be able to share videos and pictures. By default the camera public
     * folder is used, but if you previously have already created a different context use this method
     */
    public void setPublicFolder(File publicFolder) {
        // The mkdirs result is ignored, so an already existing folder is fine.
        publicFolderFile = publicFolder;
        publicFolderFile.mkdirs();
    }

    private File getDefaultPublicFolder() {
        // Used lazily by takePhoto and joinAudioToVideoAsync when setPublicFolder was never
        // called.
        return new File(VideoConstants.PUBLIC_FOLDER_DCIM, "Camera");
    }

    private void updateSetRecordingHintPreference(){
        // If the average preview rate since resume is below 8 fps, the hint is saved and applied
        // at the next setup. For example, 6 fps enables it and 8 fps does not.
        if (!getSetRecordingHintPreference() && FpsCalculator.computeAvgFps() < MAX_FPS_TO_USE_RECORDING_HINT){
            SharedPreferencesHelper.saveBooleanValue(BaseCameraActivity.this, SET_RECORDING_HINT_KEY, true);
        }
    }
    private boolean getSetRecordingHintPreference(){
        return SharedPreferencesHelper.getBooleanValue(BaseCameraActivity.this, SET_RECORDING_HINT_KEY);
    }

    protected void setupNativeApi() {
        if (Settings.DEBUG_LOGS) {
            DumpMediaCodec.dump(true);
        }

        // Initializes the native engine with the app's private files directory; debug builds first
        // dump the device's codecs.
        MainApplication.native_init(getFilesDir()
                .getPath(), this);
    }

    @SuppressWarnings("unused")
    protected void setupAppSettings() {
        // Building Settings can fail. Each known cause gets its own user message, some causes are
        // also tracked, and the activity then hands off to ErrorActivity and finishes with
        // mSettings left null.
        try {
            mSettings = new Settings(this);
        } catch (Throwable t) {
            String errorMessage;
            mSettings = null;
            if (t instanceof Settings.NoCameraException) {
                errorMessage = getString(R.string.error_no_camera_on_device);
                Timber.e(t, "Cannot initialize settings, there isn't camera");
                VideoWorkingTracker.trackWorkingFail(this,
                        VideoWorkingTracker.WorkingFailCause.SETTINGS_NO_CAMERA);
            } else if (t instanceof Settings.CameraOpenException) {
                errorMessage = getString(R.string.error_camera_open);
                Timber.e(t, "Cannot initialize settings, can't open camera");
            } else if (t instanceof Settings.ImageFormatException) {
                errorMessage = getString(R.string.error_camera_image_format);
                Timber.e(t, "Cannot initialize settings, unsupported image format: " + t.getMessage());
                VideoWorkingTracker.trackWorkingFail(this,
                        VideoWorkingTracker.WorkingFailCause.SETTINGS_BAD_IMAGE_FORMAT);
            } else {
                errorMessage = getString(R.string.error_unknown);
                Timber.e(t, "Cannot initialize settings, unknown error");
            }

            ErrorActivity.start(this, errorMessage);
            finish();
            return;
        }

        // The tutorial and the first launch may ask for a specific camera facing
        MainApplication application = (MainApplication) getApplication();
        CameraFaceType cameraFaceType;
        // The tutorial's required facing takes precedence, then the first-launch facing when the
        // use count is 0. The camera is switched only when the required facing differs from the
        // current one.
        if (this instanceof TutorialBaseActivity) {
            cameraFaceType = application.getTutorialCameraFaceType();
        } else if (ApplicationVersionHelper.getNumUses(this) == 0) {
            cameraFaceType = application.getFirstLaunchCameraFaceType();
        } else {
            cameraFaceType = null;
        }
        if (cameraFaceType != null
                && cameraFaceType.shouldToggleCameraForMatch(mSettings.getCameraFacingFront())) {
            switchCamera();
        }
    }

    protected void setupCameraWithEffects() {
        // The camera size comes from the camera dimensions and the picture size from the bitmap
        // dimensions; getYuvSizeInBytes returns the one for the current input mode.
        yuvSizeInBytesCamera = mSettings.getCameraW() * mSettings.getCameraH() * 3 / 2;
        // Zero in camera input mode, because both picture dimensions are 0 there.
        yuvSizeInBytesPicture = pictureInputWidth * pictureInputHeight * 3 / 2;
        // Pixel count of the current input, used for the two RGB buffers; it follows the picture
        // size in PICTURE mode.
        int sz = getInputWidth() * getInputHeight();

        mSrcYuvCamera = new byte[yuvSizeInBytesCamera];
        mDstRgb[0] = new int[sz];
        mDstRgb[1] = new int[sz];
        // The YUV output buffers use the current input's size, so in PICTURE mode they match the
        // bitmap and not the camera.
        mDstYuv[0] = new byte[getYuvSizeInBytes()];
        mDstYuv[1] = new byte[getYuvSizeInBytes()];

        // The camera is set up in picture mode too. Its frames still drive onPreviewFrame, which
        // then substitutes the picture data.
        mCameraView.setup(mSettings.getCameraId(),
                mSettings.getCameraW(),
                mSettings.getCameraH(),
                mSettings.getCameraFpsByRange(),
                getSetRecordingHintPreference(),
                this);
        mCameraView.resume();
        updateUIonSetupVideo();

        // The native engine starts only if it is not already running. A non-zero return is
        // followed by native_stop, and mPlaying stays false so the next setup tries again.
        if (!mPlaying) {

            int ret = MainApplication.native_start(getInputFacingFront(),
                    getInputWidth(), getInputHeight(), mCurrentVideoEffectNativePosition);

            VideoWorkingTracker.trackNativeReturnValue(this,
                    VideoWorkingTracker.NativeCall.NATIVE_START_ON_SETUP, ret);

            if (ret != 0) {
                int stopReturn = MainApplication.native_stop();

                VideoWorkingTracker.trackNativeReturnValue(this,
                        VideoWorkingTracker.NativeCall.NATIVE_STOP_ON_SETUP, stopReturn);
            } else {
                mPlaying = true;
            }
        }

        // EffectView shares the buffer arrays and the index lock, so it has to be set up after
        // they are allocated above.
        mEffectView.setup(getInputWidth(), getInputHeight(), mCameraView, mOverlayFrameView, mDstRgb, mDstMsg, mDstIdx, getInputMode());
        mEffectView.resume();

        mEffectView.setZOrderMediaOverlay(true);
    }

    protected void pauseCameraWithEffects() {
        // The FPS check runs before anything stops, while the statistics still reflect the live
        // preview.
        updateSetRecordingHintPreference();
        // Any recording is stopped first, so the encoder is detached before the native engine and
        // the camera go down.
        stopVideo();

        mEffectView.pause();

        if (mPlaying) {
            int ret = MainApplication.native_stop();
            VideoWorkingTracker.trackNativeReturnValue(this,
                    VideoWorkingTracker.NativeCall.NATIVE_STOP_ON_PAUSE, ret);

            mPlaying = false;
        }

        mCameraView.pause();

        // Buffers are released; getBuffer returns null until the next setupCameraWithEffects.
        mSrcYuvCamera = null;
        mDstRgb[0] = null;
        mDstRgb[1] = null;
        mDstYuv[0] = null;
        mDstYuv[1] = null;

        updateUIonPauseVideo();
    }

    protected void switchCamera() {
        if (Settings.DEBUG_LOGS) {
            Timber.d("switchCamera()");
        }

        mSettings.toggleCameraId();
        
        // Update the overlay so that it adapts to the new camera
        setupVHSOverlay(VHSInEffectOverlay.getInstance().getCurrentDate(), VHSInEffectOverlay.getInstance().getShowPlayAlways());
    }
    
    protected void switchVideoQuality() {
        if (Settings.DEBUG_LOGS) {
            Timber.d("switchVideoQuality()");
        }

        mSettings.toggleVideoQuality();

        // Update the overlay so that it adapts to the quality
        setupVHSOverlay(VHSInEffectOverlay.getInstance().getCurrentDate(), VHSInEffectOverlay.getInstance().getShowPlayAlways());
    }
    
    protected void switchFlashMode(){
        if (Settings.DEBUG_LOGS) {
            Timber.d("switchFlashMode()");
        }

        mSettings.toggleFlashMode();

        // The flash is turned on only when the camera supports it and the toggled setting is on;
        // every other case turns it off.
        if (mSettings.getCameraFlash() && mSettings.isFlashOn()) {
            mCameraView.turnOnFlash();
        } else {
            mCameraView.turnOffFlash();
        }
    }

    protected boolean isZoomAvailable() {
        return mSettings.isZoomAvailable();
    }

    protected void resetZoom() {
        mCameraView.resetZoom();
    }

    public void cameraZoomIn(int delta) {
        cameraZoom(delta);
    }

    public void cameraZoomOut(int delta) {
        // Zooming out passes a negated delta, so cameraZoomOut(3) calls zoom(-3).
        cameraZoom(-delta);
    }

    private void cameraZoom(int delta) {
        mCameraView.zoom(delta);
    }
    
    protected boolean isVideoHighQuality() {
    	return mSettings.isVideoHQ();
    }

    protected InputMode getInputMode() {
        return mInputMode;
    }

    /**
     * The camera is paused first so the next setup can resize every buffer to the bitmap's
     * dimensions. The bitmap is recycled here, so the caller must not use it afterwards.
     */
    protected void setPictureInputMode(final Bitmap bitmap) {
        pauseCameraWithEffects();

        mInputMode = InputMode.PICTURE;
        pictureInputWidth = bitmap.getWidth();
        pictureInputHeight = bitmap.getHeight();
        mSrcYuvPicture = BitmapHelper.getNV21(pictureInputWidth, pictureInputHeight, bitmap);

        // Since we converted the bitmap to a byte array we can recycle it for extra performance
        bitmap.recycle();

        setupCameraWithEffects();
    }

    /**
     * Drops the picture data and restores camera dimensions before setupCameraWithEffects
     * reallocates the buffers.
     */
    protected void setCameraInputMode() {
        pauseCameraWithEffects();

        mInputMode = InputMode.CAMERA;
        pictureInputWidth = 0;
        pictureInputHeight = 0;
        mSrcYuvPicture = null;

        setupCameraWithEffects();
    }

    protected boolean getInputFacingFront() {
        // With pictures it is never facing front
        return mInputMode.equals(InputMode.PICTURE) ? false : mSettings.getCameraFacingFront();
    }

    protected boolean getInputFlash() {
        final PackageManager packageManager = getPackageManager();
        // True only when the device reports a camera flash and the settings' current camera has
        // one.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                && mSettings.getCameraFlash();
    }

    protected int getInputWidth() {
        // If the input is an image we use the size of the image
        return mInputMode.equals(InputMode.PICTURE) ? pictureInputWidth : mSettings.getCameraW();
    }

    protected int getInputHeight() {
        // If the input is an image we use the size of the image
        return mInputMode.equals(InputMode.PICTURE) ? pictureInputHeight : mSettings.getCameraH();
    }

    protected int getYuvSizeInBytes() {
        return mInputMode.equals(InputMode.PICTURE) ? yuvSizeInBytesPicture : yuvSizeInBytesCamera;
    }

    /**
     * MediaPlayer.create returns null on failure, and the resulting exception lands in the catch,
     * which resets the player and the music UI.
     */
    protected void startMusic(Uri uri) {
        try {
            mMusicPlayer = MediaPlayer.create(this, uri);
            mMusicPlayer.setLooping(true);
            mMusicPlayer.start();
        } catch (Throwable t) {
            Timber.e(t, "Failed to start Music");
            stopMusic();
            updateUIonStopMusic();
        }
    }

    /**
     * Can be called when no player exists. The field is cleared even if stopping or releasing
     * throws.
     */
    protected void stopMusic() {
        if (mMusicPlayer != null) {
            try {
                mMusicPlayer.stop();
                mMusicPlayer.reset();
                mMusicPlayer.release();
            } catch (Throwable t) {
                Timber.e(t, "Failed to stop Music");
            }
        }

        mMusicPlayer = null;
    }

    protected void setMusicEffect(MusicEffect musicEffect) {
        currentMusicEffect = musicEffect;
    }

    protected void setVhsEffect(VhsEffect vhsEffect) {
        currentVhsEffect = vhsEffect;
    }

    // In the tutorial, there are some special groups that should never appear in the non-tutorial part of the app.
    protected void setDefaultVideoEffectGroup(VideoEffectGroup videoEffectGroupToSet, VideoEffect videoEffectToSet) {
        // Sets only these two fields: the native position, the UI and the native engine are left
        // untouched.
        currentVideoEffectGroup = videoEffectGroupToSet;
        currentVideoEffect = videoEffectToSet;
    }

    protected void setVoiceEffect(VoiceEffect voiceEffect) {
        currentVoiceEffect = voiceEffect;
    }

    public void setVideoEffectGroup(VideoEffectGroup videoEffectGroup) {
        // Selecting a group selects its first effect.
        setVideoEffectGroup(videoEffectGroup, videoEffectGroup.getFirstVideoEffect());
    }

    protected void setVideoEffectGroup(VideoEffectGroup videoEffectGroup, VideoEffect videoEffect) {
        if (Settings.DEBUG_LOGS) {
            Timber.d("setVideoEffectGroup(): effectgroup=" + videoEffectGroup);
        }

        currentVideoEffectGroup = videoEffectGroup;

        updateUIonSetupVideoEffectGroup(videoEffectGroup);

        setVideoEffect(videoEffect);
    }

    public void setVideoEffect(VideoEffect videoEffect) {
        if (Settings.DEBUG_LOGS) {
            Timber.d("setVideoEffect(): effect=" + videoEffect);
        }

        // Options are numbered by their position in the native list; for example, ["a","b"]
        // becomes options 0 and 1.
        mCurrentVideoEffectNativePosition = videoEffect.getPositionInNative();
        currentVideoEffect = videoEffect;

        // Options offered by the native effect
        mVideoEffectOptions = MainApplication.native_funcs(mCurrentVideoEffectNativePosition);
        List<VideoEffectOption> videoEffectOptions = new ArrayList<VideoEffectOption>();
        int optionIndex = 0;
        for (String videoEffectOption : mVideoEffectOptions) {
            videoEffectOptions.add(new VideoEffectOption(optionIndex++, videoEffectOption));
        }

        // Some video effects just work with one voice effect
        final VoiceEffect videoVoiceEffect =
                currentVideoEffect.hasFixedVoiceEffect() ? videoEffect.getFixedVoiceEffect() : currentVoiceEffect;
        setVoiceEffect(videoVoiceEffect);

        if (mOverlayFrameView != null) {
            // Some video effects have an overlay over the camera and the overlay may be different if the video is on HQ
            if (videoEffect.hasVideoEffectExtras() && videoEffect.getVideoEffectExtras().hasOverlayFrame()) {
                String pathAssetOverlayFrame = videoEffect.getVideoEffectExtras().getOverlayFrame()
                        .getOverlayFfmpegFilter(this).getOverlayAssetPath(isVideoHighQuality());

                Picasso.with(this).load("file:///android_asset/" + pathAssetOverlayFrame).into(mOverlayFrameView);
            } else {
                mOverlayFrameView.setImageBitmap(null);
            }
        }

        updateUIonSetupVideoEffectOptions(videoEffectOptions);
        updateUIonSetupVideoEffect(videoEffect);

        // A running engine is restarted so it picks up the new effect position. If the restart
        // fails, mPlaying becomes false and setupCameraWithEffects will start it again.
        if (mPlaying) {
            int stopReturn = MainApplication.native_stop();
            VideoWorkingTracker.trackNativeReturnValue(this,
                    VideoWorkingTracker.NativeCall.NATIVE_STOP_ON_SET_VIDEO_EFFECT, stopReturn);
            int startReturn = MainApplication.native_start(getInputFacingFront(), getInputWidth(), getInputHeight(),
                    mCurrentVideoEffectNativePosition);
            VideoWorkingTracker.trackNativeReturnValue(this,
                    VideoWorkingTracker.NativeCall.NATIVE_START_ON_SET_VIDEO_EFFECT, startReturn);

            if (startReturn != 0) {
                mPlaying = false;
            }
        }

        // The default option is sent after the restart, so it reaches the newly started effect.
        if (videoEffect.hasDefaultVideoEffectOption()) {
            setVideoEffectOption(videoEffect.getVideoEffectOption());
        }
    }

    public void setVideoEffectOption(VideoEffectOption videoEffectOption) {
        if (Settings.DEBUG_LOGS) {
            Timber.d("setVideoOptionEffect(): effectoption=" + videoEffectOption);
        }

        MainApplication.native_event(videoEffectOption.getOptionPositionInNative());
    }

    public VideoEffect getCurrentVideoEffect() {
        return currentVideoEffect;
    }

    public VideoEffectGroup getCurrentVideoEffectGroup() {
        return currentVideoEffectGroup;
    }

    protected VoiceEffect getCurrentVoiceEffect() {
        return currentVoiceEffect;
    }

    protected MusicEffect getCurrentMusicEffect() {
        return currentMusicEffect;
    }

    protected VhsEffect getCurrentVhsEffect() {
        return currentVhsEffect;
    }
    
    protected void setupVHSOverlay(Date date, boolean showPlayAlways) {
        // The overlay is sized from the current input dimensions and quality, which is why
        // switching camera or quality sets it up again.
        VHSInEffectOverlay.getInstance().setup(this, getInputWidth(), getInputHeight(), date, showPlayAlways, isVideoHighQuality());
    }

    @SuppressWarnings("unused")
    protected void takePhoto() {
        if (Settings.DEBUG_LOGS) {
            Timber.d("takePhoto()");
        }

        // Stopping music also resets the music UI before the capture.
        stopMusic();
        updateUIonStopMusic();

        TrackingWrap.get().trackEvent(this,
                new BaseCameraActivityEventBuilder()
                        .addCurrentState()
                        .name("Take Picture")
                        .property("HD", isVideoHighQuality() ? "Yes" : "No")
                        .build());

        try {
            int srcW = getInputWidth();
            int srcH = getInputHeight();
            // The saved image is rotated to match the canvas rotation. For 90 degrees on 640x480,
            // the bitmap becomes 480x640 and translating by (0,-480) before rotating maps a point
            // (x,y) to (480-y, x), keeping it inside the bitmap.
            int canvasRotation = mEffectView.getCanvasRotation();
            int dstW = srcW, dstH = srcH;

            Matrix m = new Matrix();
            m.preRotate(canvasRotation);

            switch (canvasRotation) {
                case 90:
                    dstW = srcH;
                    dstH = srcW;
                    m.preTranslate(0, -srcH);
                    break;
                case 180:
                    m.preTranslate(-srcW, -srcH);
                    break;
                case 270:
                    dstW = srcH;
                    dstH = srcW;
                    m.preTranslate(-srcW, 0);
                    break;
            }

            Bitmap image = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(image);
            canvas.setMatrix(m);

            // The front RGB buffer is read under the index lock so onPreviewFrame cannot flip it
            // in the middle of the draw.
            synchronized (mDstIdx) {
                canvas.drawBitmap(mDstRgb[mDstIdx[0]], 0, srcW, 0, 0, srcW, srcH, false, paint);
            }

            // Only one extra is drawn: an overlay frame wins; otherwise VHS text is drawn when the
            // filter is VHS and a date effect is selected; the watermark is drawn only when the
            // effect has neither extra.
            if (getCurrentVideoEffect().hasVideoEffectExtras()
                    && getCurrentVideoEffect().getVideoEffectExtras().hasOverlayFrame()) {
                getCurrentVideoEffect().getVideoEffectExtras().getOverlayFrame()
                        .getOverlayFfmpegFilter(this).drawOverlay(canvas, isVideoHighQuality());

            } else if (getCurrentVideoEffect().hasVideoEffectExtras()
                    && getCurrentVideoEffect().getVideoEffectExtras().hasFfmpegFilter()) {

                BaseFfmpegFilter ffmpegFilter = getCurrentVideoEffect().getVideoEffectExtras().getFfmpegFilter();
                if (ffmpegFilter instanceof VhsTextFfmpegFilter
                        && !getCurrentVhsEffect().equals(VhsEffect.NO_DATE)) {
                    boolean showPlayAlways = SharedPreferencesHelper.getBooleanValue(HeliumApplication.getApplication()
                            .getApplicationContext(),
                            Constants.SCREEN_TIME_PLAY_ICON_KEY);

                    ((VhsTextFfmpegFilter) ffmpegFilter).setTextLines(timeVhsFormated, dateVhsFormated,
                            showPlayAlways);
                    ((VhsTextFfmpegFilter) ffmpegFilter).drawTextLines(canvas, isVideoHighQuality());
                }

            } else if (shouldApplyWatermark()) {

                new ImageWatermarkFfmpegFilter(this).drawOverlay(canvas, isVideoHighQuality());
            }

            // The public folder is resolved lazily on the first capture.
            if (publicFolderFile == null) {
                publicFolderFile = getDefaultPublicFolder();
                publicFolderFile.mkdirs();
            }

            final CompressFormat photoFmtAsType = mSettings.getPhotoFmtAsType();
            // The file extension follows the configured photo format: PNG for PNG, JPG for
            // everything else.
            takenPhoto =
                    FolderHelper.getPublicGalleryFilePath(publicFolderFile,
                            new RecordingBuilder().newVideoBoothFile(photoFmtAsType.equals(CompressFormat.PNG)
                                    ? FileExtension.PNG : FileExtension.JPG));

            BufferedOutputStream out = null;
            try {
                out = new BufferedOutputStream(new FileOutputStream(takenPhoto));
                // Quality is 100. A false return from compress is turned into an IOException, so
                // it goes through the same delete-and-rethrow path as write errors.
                if (!image.compress(photoFmtAsType, 100, out)) {
                    throw new IOException("Could not compress picture");
                }
                out.flush();
            } catch (Throwable t) {
                Timber.e(t, "Failed to save picture file");
                takenPhoto.delete();
                // Rethrown to the outer catch, which tracks the failure and shows the error toast.
                throw t;
            } finally {
                FileHelper.flushAndCloseSilently(out);
            }

            // Recycled once the save succeeded; a failed save leaves it to the garbage collector.
            if (image != null) {
                image.recycle();
                image = null;
            }

            FolderHelper.publishToGallery(this, takenPhoto, FileExtension.JPG);
            updateUIonTakePicture();
            VideoWorkingTracker.trackWorkingSuccess(this,
                    VideoWorkingTracker.WorkingSuccess.PICTURE);
        } catch (Throwable t) {
            VideoWorkingTracker.trackWorkingFail(this,
                    VideoWorkingTracker.WorkingFailCause.TAKE_PICTURE);
            ToastHelper.buildToast(BaseCameraActivity.this, R.string.toast_take_photo_error).show();
        }
    }

    protected void startVideo() {
        int avgFps = mSettings.getVideoFpsAsInt();
        // The encoder runs at a fixed rate derived from the average camera rate, and both rates
        // are recorded in the report.
        int fixedFps = EncoderUtils.getFixedFps(avgFps);
        if (Settings.DEBUG_LOGS) {
            Timber.d("startVideo() Based on " + avgFps + "fps in average, we will encode video to fixed " + fixedFps
                    + "fps");
        }

        RecordingReportHelper.startRecording(avgFps, fixedFps, getInputWidth(), getInputHeight());

        RecordingBuilder recordingBuilder = new RecordingBuilder();
        // Cleared so an attach during processing cannot return the previous video, and
        // audioHasReadBytes is reset so frames wait for the new audio.
        outputVideoFile = null;
        audioHasReadBytes = false;
        // The encoder writes a temporary ETV file and an MP4 path produced by the same builder.
        mEncoder = new Encoder(this, recordingBuilder.newVideoBoothTempFile(FileExtension.ETV),  // video etv
                recordingBuilder.newVideoBoothFile(FileExtension.MP4));  // video mp4
        final int videoStart =
                mEncoder.start(getInputWidth(), getInputHeight(),
                        fixedFps, mSettings.getVideoMime(),
                        mSettings.getVideoBpsAsInt(),
                        mSettings.getVideoIfiAsInt(),
                        getYuvSizeInBytes());
        // A non-zero start shows the fatal dialog. When no audio task exists, stopVideo only
        // clears the report.
        if (videoStart != 0) {
            showFatalNativeErrorDialog(getString(R.string.error_not_possible_to_record_video));
            stopVideo();
        } else {
            recordAudioAndJoinVideoAsync(getCurrentVoiceEffect());
            // Read only after a successful start, then used by onPreviewFrame for the YUV output.
            mEncoderColorFormat = mEncoder.getColorFormat();
            updateUIonStartVideo();
        }
    }

    protected void stopVideo() {
        if (Settings.DEBUG_LOGS) {
            Timber.d("stopVideo()");
        }

        stopMusic();
        updateUIonStopMusic();

        // A non-null recordAsyncTask marks a recording in progress. Its stop() also hands the
        // encoder to an EncodeVideoTask.
        if (recordAsyncTask != null) {
            RecordingReportHelper.stopRecording(this);
            updateUIonStopVideo();
            recordAsyncTask.stop();
            recordAsyncTask = null;
        } else {
            // No recording in progress, just clear the report
            RecordingReportHelper.clear();
        }
    }

    /**
     * @return the latest file we recorded video on or null if we never did
     */
    public File getLastRecordedVideo() {
        return outputVideoFile;
    }

    /**
     * @return the latest file we took the picture on or null if we never did
     */
    public File getLastTakenPhoto() {
        return takenPhoto;
    }
    
    public CameraMediaMode getCameraMediaMode() {
        return mCameraMediaMode;
    }

    public CameraMediaMode getLoadMediaMode() {
        return mLoadMediaMode;
    }

    public boolean isPickerMode() {
        return mIsPickerMode;
    }

    protected void doAsyncAttachAndFinish() {
        // The attach task starts only when checkAttachData found a usable file; otherwise a toast
        // has already been shown.
        if (checkAttachData()) {
            new AttachTask(BaseCameraActivity.this).execute();
        }
    }

    private boolean checkAttachData() {
        boolean canAttach = true;
        // Only picker mode with PICTURE or VIDEO can attach, and the matching file must exist on
        // disk.
        if (mIsPickerMode && mCameraMediaMode.equals(CameraMediaMode.PICTURE)) {
            if (takenPhoto == null || !takenPhoto.exists()) {
                ToastHelper.buildToast(BaseCameraActivity.this, R.string.toast_picture_not_found)
                        .show();
                Timber.e("Could not attach the picture, picture file does not exists");

                canAttach = false;
            }
        } else if (mIsPickerMode && mCameraMediaMode.equals(CameraMediaMode.VIDEO)) {
            if (outputVideoFile == null || !outputVideoFile.exists()) {
                ToastHelper.buildToast(BaseCameraActivity.this, R.string.toast_video_not_found)
                        .show();
                Timber.e("Could not attach the video, video file does not exists");

                canAttach = false;
            }
        } else {
            ToastHelper.buildToast(BaseCameraActivity.this, R.string.toast_unknown_attach_error)
                    .show();
            Timber.e("Call attach method without known picker mode");

            canAttach = false;
        }

        return canAttach;
    }

    private void recordAudioAndJoinVideoAsync(VoiceEffect videoVoiceEffect) {
        RecordingBuilder recordingBuilder = new RecordingBuilder();
        // A fresh builder names the raw microphone file; the same builder is passed on for later
        // cleanup or build.
        File fileMicRaw = recordingBuilder.newUnprocessedFile(FileExtension.RAW); // raw
        // Starts recording audio async here, the join starts once both audio and video are ready
        recordAsyncTask =
                new RecordAudioTask(this, BaseCameraActivity.this, fileMicRaw,
                        videoVoiceEffect, recordingBuilder, videoVoiceEffect);
        recordAsyncTask.execute();
    }

    /**
     * Called once both the mp4 and the raw audio exist. With a voice effect the chain is
     * VoiceEffectTask, then rawToWavAsync, then joinAudioToVideoAsync; with NO_EFFECT it goes
     * straight to rawToWavAsync with state OK.
     */
    final void tryToJoinAudioToVideo(VoiceEffect videoVoiceEffect, File audioRaw, File videoMp4) {
        RecordingBuilder newRecordingBuilder = new RecordingBuilder();

        // if I have a voice effect I apply it to obtain _processedFile.raw
        if (!videoVoiceEffect.equals(VoiceEffect.NO_EFFECT)) {
            // Starts async voice processing
            VoiceEffectTask voiceEffectTask =
                    new VoiceEffectTask(this, videoVoiceEffect, audioRaw, newRecordingBuilder
                            .newProcessedFile(FileExtension.RAW), newRecordingBuilder, videoMp4, audioRaw);
            voiceEffectTask.execute();
        } else {
            // convert raw to wav _processedFile.wav
            rawToWavAsync(newRecordingBuilder, audioRaw, videoMp4, MediaFileState.OK);
        }
    }

    /**
     * If RawToWavTask fails, it joins the raw audio instead with state ONLY_VIDEO.
     */
    final void rawToWavAsync(RecordingBuilder recordingBuilder, File audioRaw, File videoMp4, MediaFileState mediaFileState) {
        RawToWavTask rawToWavTask = new RawToWavTask(this, BaseCameraActivity.this, audioRaw,
                recordingBuilder.newProcessedFile(FileExtension.WAV), recordingBuilder, videoMp4, mediaFileState, audioRaw);
        rawToWavTask.execute();
    }

    final void joinAudioToVideoAsync(RecordingBuilder recordingBuilder, File audioWav, File videoMp4, boolean processedAudio
            , boolean hasAudio, MediaFileState mediaFileState) {
        if (publicFolderFile == null) {
            publicFolderFile = getDefaultPublicFolder();
            publicFolderFile.mkdirs();
        }

        // The final gallery path is assigned before the join runs; AttachTask later checks that
        // the file exists.
        outputVideoFile = FolderHelper.getPublicGalleryFilePath(publicFolderFile,
                recordingBuilder.newCompressedFile(FileExtension.MP4));
        // The raw-to-wav time is passed as 0; the conversion time was already recorded by
        // RawToWavTask through audioWavEnd.
        JoinAudioTask joinAudioTask =
                new JoinAudioTask(this, BaseCameraActivity.this, audioWav, videoMp4,
                        outputVideoFile, 0f, processedAudio, hasAudio,
                        getCurrentVoiceEffect(), mediaFileState, recordingBuilder);
        joinAudioTask.execute();
    }

    final void notifyToUserSpecificError(MediaFileState mediaFileState) {
        // OK is tracked as a success; ONLY_VIDEO and NO_EFFECT_AUDIO show an audio error dialog,
        // and any other state does nothing here.
        switch (mediaFileState) {
            case OK:
                VideoWorkingTracker.trackWorkingSuccess(this,
                        VideoWorkingTracker.WorkingSuccess.VIDEO);
                break;
            case ONLY_VIDEO:
                showAudioErrorDialog(
                        getString(R.string.error_dialog_title),
                        getString(R.string.error_no_audio_content));
                break;
            case NO_EFFECT_AUDIO:
                showAudioErrorDialog(
                        getString(R.string.error_dialog_title),
                        getString(R.string.error_applying_effect_content));
                break;
        }
    }

    /**
     * Unlike showNativeErrorDialog, its positive button opens support contact through
     * ContactSupportCallback.
     */
    final void showFatalNativeErrorDialog(String errorMessage) {
        new SafeMaterialDialog.Builder(BaseCameraActivity.this).content(errorMessage)
                .positiveText(R.string.contact_us)
                .negativeText(android.R.string.cancel)
                .negativeColorRes(R.color.primary_app_color)
                .positiveColorRes(R.color.primary_app_color)
                .neutralColorRes(R.color.primary_app_color)
                .callback(new ContactSupportCallback(this))
                .show();
    }

    final void showNativeErrorDialog(String errorMessage) {
        new SafeMaterialDialog.Builder(BaseCameraActivity.this).content(errorMessage)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .negativeColorRes(R.color.primary_app_color)
                .positiveColorRes(R.color.primary_app_color)
                .neutralColorRes(R.color.primary_app_color)
                .show();
    }

    private void showAudioErrorDialog(String dialogTitle, String dialogMessage) {
        new SafeMaterialDialog.Builder(BaseCameraActivity.this)
                .title(dialogTitle)
                .content(dialogMessage)
                .positiveText(getString(R.string.error_positive_text))
                .negativeColorRes(R.color.primary_app_color)
                .positiveColorRes(R.color.primary_app_color)
                .neutralColorRes(R.color.primary_app_color)
                .show();
    }

    @Override
    public void onProcessingStateListener(ProcessingStateListener.ProcessingState state) {
        updateUIonProcessingStateChange(state);
    }

    public class BaseCameraActivityEventBuilder extends Event.Builder {

        /**
         * Adds the effect group, subeffect and voice effect, plus a camera label: "Picture Input"
         * in picture mode, otherwise "Front camera" or "Back camera" from the settings.
         */
        public final Event.Builder addCurrentState() {
            property("Video effect", getCurrentVideoEffectGroup().name());
            property("Video subeffect", getCurrentVideoEffect().getInternalName());
            property("Voice effect", getCurrentVoiceEffect().name());
            property("Camera",
                    (getInputMode()).equals(InputMode.PICTURE) ? "Picture Input" :
                            (mSettings.getCameraFacingFront() ? "Front camera" :
                                    "Back camera"));
            return this;
        }
    }
}
