/*
 * Runs the flow of picking a video, preparing it and applying a VideoEffect to it, as an abstract
 * activity base. chooseVideo asks the system for a video, and onActivityResult checks the file and
 * keeps it in originalFile. prepareVideo builds a VideoInput to read the metadata, then starts the
 * native engine and a VideoProcessorAsyncTask, whose listener stores outputFile. The
 * isPreparingVideo and isProcessingVideo flags are set by the configureUI* methods and read by
 * back handling, cancelling and the VideoInput callback. computeViews must run after a layout is
 * set, and most views are null-checked so a layout can leave them out.
 */
package com.daltetro.heliumvideocore.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.tracking.GaTrackedActionBarActivity;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.FileHelper;
import com.daltetro.heliumcore.util.ShareMediaHelper;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.video.MainApplication;
import com.daltetro.heliumvideocore.video.R;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;
import com.elrenia.trackingwrap.platform.Platform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Base activity for loading a video
 *
 */
public abstract class BaseVideoLoaderActivity extends GaTrackedActionBarActivity {

    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: Constants

    protected static final String VIDEO_EFFECT_EXTRA = "video_effect_extra";

    /**
     * Request code that onActivityResult matches to find the result of the picker started in
     * chooseVideo.
     */
    private static final int PICK_VIDEO_CODE = 1001;

    /**
     * Effects that are never flipped, even on portrait videos. prepareVideo asks for confirmation
     * before using one of these on a portrait video, and startVideoProcess then gets flip false.
     */
    private static final List<VideoEffect> forcedHorizontalVideoEffects = new ArrayList<VideoEffect>();

    // Add all the video effect that need to be horizontal and force the process
    static {
        // Only contains is used on this list, so insertion order has no effect.
        forcedHorizontalVideoEffects.add(VideoEffect.AGING);
        forcedHorizontalVideoEffects.add(VideoEffect.AGING_GREY);
        forcedHorizontalVideoEffects.add(VideoEffect.AGING_GREY_WITH_8MM);
        forcedHorizontalVideoEffects.add(VideoEffect.AGING_GREY_WITH_POLAROID);
        forcedHorizontalVideoEffects.add(VideoEffect.AGING_SEPIA);
        forcedHorizontalVideoEffects.add(VideoEffect.AGING_SEPIA_WITH_8MM);
        forcedHorizontalVideoEffects.add(VideoEffect.AGING_SEPIA_WITH_POLAROID);
        forcedHorizontalVideoEffects.add(VideoEffect.VHS_CAM);
        forcedHorizontalVideoEffects.add(VideoEffect.VHS_CAM_SEPIA);
        forcedHorizontalVideoEffects.add(VideoEffect.VHS_CAM_GREY);
        forcedHorizontalVideoEffects.add(VideoEffect.VINTAGE_VHS_CAM);
        forcedHorizontalVideoEffects.add(VideoEffect.VINTAGE_VHS_CAM_GREY);
        forcedHorizontalVideoEffects.add(VideoEffect.VINTAGE_VHS_CAM_SEPIA);
    }

    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: Attributes

    private View decoderPreviewContainer = null;
    /**
     * Shows the picked video and later the processed output. It may be null when the layout has no
     * such view.
     */
    VideoView mVideoPreview = null;
    private MediaController mMediaController = null;

    /**
     * Passed to the processing task, along with the progress bar and text below, to show progress.
     * None of the three is null-checked here.
     */
    private DecoderPreview mDecoderPreview = null;

    private ProgressBar mProgressBar = null;

    private TextView mProgressText = null;

    /**
     * Created by showProgressDialog and dropped by hideProgressDialog, but only if it was showing.
     * The cancel dialog's negative branch reuses it or creates it again.
     */
    ProgressDialog progressDialog = null;

    /**
     * Built in prepareVideo. getVideoDuration, getVideoSize and the tracking code dereference it,
     * so they must not run before prepareVideo.
     */
    VideoInput mVideoInput = null;
    VideoEffect videoEffect = null;

    /**
     * Set in startVideoProcess and cleared on success, so stopVideoProcess does nothing once a run
     * has finished.
     */
    VideoProcessorAsyncTask videoProcessor = null;

    /**
     * Set only when a picked file exists and is readable. It is kept when a later pick is
     * cancelled, so the previous video stays loaded.
     */
    private File originalFile = null;
    /**
     * Assigned by the success listener and used by shareCreatedVideo and the result preview.
     */
    File outputFile = null;

    /**
     * Both flags are false when a video is loaded, done or failed. The preparing state sets only
     * isPreparingVideo and the processing state sets only isProcessingVideo.
     */
    boolean isProcessingVideo = false;
    boolean isPreparingVideo = false;
    /**
     * Set in the preview's onPrepared. It stays false when there is no mVideoPreview, so then no
     * portrait handling happens.
     */
    boolean isPortraitVideo = false;

    // :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: Life cycle

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Load the parameter */
        Intent intent = getIntent();
        // Without an effect extra the activity cannot run, since videoEffect is dereferenced
        // throughout.
        if (intent != null && intent.hasExtra(VIDEO_EFFECT_EXTRA)) {
            videoEffect = (VideoEffect) intent.getSerializableExtra(VIDEO_EFFECT_EXTRA);
        } else {
            Timber.w("No effect selected!");
            // finish() does not return from onCreate, so native_init below still runs even when no
            // effect was given.
            finish();
        }

        // Initializes the native layer with the app files directory. onPause pairs it with
        // native_stop.
        MainApplication.native_init(getFilesDir().getPath(), this);
    }

    protected void computeViews() {
        decoderPreviewContainer = findViewById(R.id.decoderPreviewContainer);

        // The three views below are used only by the processing task.
        mDecoderPreview = (DecoderPreview) findViewById(R.id.decoderPreview);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mProgressText = (TextView) findViewById(R.id.progressText);

        mVideoPreview = (VideoView) findViewById(R.id.videoPreview);
        // A MediaController is created only when a preview view exists, and is anchored to it for
        // playback controls.
        if (mVideoPreview != null) {
            mMediaController = new MediaController(this);
            mMediaController.setAnchorView(mVideoPreview);
            mVideoPreview.setMediaController(mMediaController);
        }
    }

    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: Events

    @Override
    protected void onPause() {
        super.onPause();

        // Cancels the task and waits for any frame being drawn before native_stop. This order
        // keeps the native engine from being stopped while a frame is in progress.
        stopVideoProcess();

        MainApplication.native_stop();
    }

    @Override
    public void onBackPressed() {
        // Any preview playback stops first, even if the user then chooses to stay.
        stopVideoViewIfNeeded();

        // Confirmation is asked only while preparing or processing. Otherwise back behaves as
        // inherited.
        if (isPreparingVideo || isProcessingVideo) {
            // Show a dialog to ask if the user want to abort the process
            showDialog(R.string.video_loader_processing_dialog_warning_title, R.string.video_loader_processing_dialog_on_exit_content, new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    super.onPositive(dialog);
                    // The qualified super is needed inside the anonymous callback to reach the
                    // inherited handler and not this override, which would show the dialog again.
                    BaseVideoLoaderActivity.super.onBackPressed();
                }

                @Override
                public void onNegative(MaterialDialog dialog) {
                    super.onNegative(dialog);
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the video picker's result is handled. Other request codes fall through.
        switch (requestCode) {
            case PICK_VIDEO_CODE:
                // On success the preview is shown first, then the URI is turned into a file path
                // by FileHelper. A null or empty path, a missing or unreadable file, or missing
                // intent data each ends in configureUIOnError with a matching ProcessStatus
                // message.
                if (resultCode == RESULT_OK) {
                    // Configure the UI for loading
                    configureUIOnLoadingVideo();

                    // Init the video from an Uri
                    if (data != null && data.getData() != null) {
                        // Get the real uri path
                        String realPathFromURI = FileHelper.getRealPathFromURI(this, data.getData());

                        // Check path
                        if (realPathFromURI != null && !realPathFromURI.equals("")) {
                            // Check file
                            File file = new File(realPathFromURI);
                            // Existence and read access are both checked so that the preview and
                            // VideoInput get a usable file.
                            if (file == null || !file.exists() || !file.canRead()) {
                                Timber.w("Ouch! File can be accessed!");
                                configureUIOnError(ProcessStatus.READ_ERROR.getErrorMessage(this));
                            } else {
                                // Set the saved url
                                originalFile = file;

                                // Configure the UI for ready to prepare
                                configureUIOnLoadVideoSuccess();
                            }
                        } else {
                            Timber.w("Ouch! Wrong video path!");
                            configureUIOnError(ProcessStatus.PATH_ERROR.getErrorMessage(this));
                        }
                    } else {
                        Timber.w("Ouch! Intent data is null!");
                        configureUIOnError(ProcessStatus.INTENT_ERROR.getErrorMessage(this));
                    }
                } else {
                    // On a cancelled pick the activity finishes if nothing was ever loaded. If a
                    // video was loaded, the UI goes back to that video.
                    if (originalFile == null) {
                        // Nothing to do, finish
                        finish();
                    } else {
                        // Configure the UI for ready to prepare
                        configureUIOnLoadVideoSuccess();
                    }
                }
                break;

            default:
                break;
        }
    }

    // :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: Methods

    protected void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        startActivityForResult(intent, PICK_VIDEO_CODE);
    }

    /**
     * Prepare the selected video and compute its metadata before processing
     */
    protected void prepareVideo() {
        // Stop any possible video preview
        stopVideoViewIfNeeded();

        // Only a warning. The process still runs without the container.
        if (decoderPreviewContainer == null) {
            Timber.w("You can use the decoder_preview.xml layout to show the progress of the process");
        }

        // Create the video input
        mVideoInput = new VideoInput(BaseVideoLoaderActivity.this, originalFile, null, new VideoInput.VideoInputCompletionListener() {
            @Override
            public void onCompletion() {
                // Completion is acted on only while still preparing. After a cancel the flags are
                // cleared, so a late completion is ignored.
                if (isPreparingVideo) {
                    // Configure the UI
                    configureUIOnPreparingSuccess();

                    // Init native
                    MainApplication.native_start(false, mVideoInput.getWidth(), mVideoInput.getHeight(), videoEffect.getPositionInNative());

                    // Check the video option
                    if (videoEffect.getVideoEffectOption() != null) {
                        MainApplication.native_event(videoEffect.getVideoEffectOption().getOptionPositionInNative());
                    }

                    // Start the video process
                    startVideoProcess(isPortraitVideo && !isForcedHorizontalVideoEffect(videoEffect));
                }
            }

            @Override
            public void onError(Exception exception, ProcessStatus error) {
                // Preparation failures are tracked with the error name and step, then shown
                // through configureUIOnError, which also hides the progress dialog.
                Timber.w(exception, "Ouch! Error creating video input!");
                TrackingWrap.get().trackEvent(BaseVideoLoaderActivity.this, new Event.Builder().name("Apply effect to loaded video fail")
                        .property("Video process error", error.name())
                        .property("Video process step", "Preparing")
                        .property("Video effect", videoEffect.name())
                        .property("Video duration", getVideoDuration())
                        .property("Video size", getVideoSize())
                        .property("Video rotation", mVideoInput.getRotation() + "")
                        .build(), Platform.Id.FLURRY);
                configureUIOnError(error.getErrorMessage(BaseVideoLoaderActivity.this));
            }
        });
        // A portrait video with a forced-horizontal effect needs confirmation. Declining returns
        // to the loaded state without reading any metadata.
        if (isPortraitVideo && isForcedHorizontalVideoEffect(videoEffect)) {
            showDialog(R.string.video_loader_processing_dialog_warning_title, R.string.video_loader_processing_dialog_vintage_vertical, new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    super.onPositive(dialog);

                    // Configure the UI for ready to process
                    configureUIOnPreparingVideo();

                    // Compute the video metadata
                    mVideoInput.computeVideoMetaData();
                }

                @Override
                public void onNegative(MaterialDialog dialog) {
                    super.onNegative(dialog);

                    // Configure the UI for ready to prepare
                    configureUIOnLoadVideoSuccess();
                }
            });
        } else {
            // Configure the UI for ready to process
            configureUIOnPreparingVideo();

            // Compute the video metadata
            mVideoInput.computeVideoMetaData();
        }
    }

    /**
     * Start the process of creating a video
     */
    protected void startVideoProcess(boolean flipVideo) {
        // Configure the UI for ready to process
        configureUIOnProcessingVideo();

        // Init the export asynctask
        videoProcessor = new VideoProcessorAsyncTask(BaseVideoLoaderActivity.this, mVideoInput, flipVideo, mVideoInput.getRotation(),
                videoEffect, mDecoderPreview, mProgressBar, mProgressText, new VideoProcessorAsyncTask.VideoProcessorListener() {
            @Override
            public void onProcessSuccess(File finalFile, ProcessStatus status) {
                outputFile = finalFile;

                // Now the creation is done
                if (status.equals(ProcessStatus.OK)) {
                    configureUIOnProcessVideoSuccess(status.getErrorMessage(BaseVideoLoaderActivity.this));
                } else {
                    configureUIOnProcessVideoSuccess("");
                }

                // Destroy the video processor
                videoProcessor = null;

                // Track the creation
                TrackingWrap.get().trackEvent(BaseVideoLoaderActivity.this, new Event.Builder().name("Apply effect to loaded video")
                        .property("Video effect", videoEffect.name())
                        .property("Video duration", getVideoDuration())
                        .property("Video size", getVideoSize())
                        .property("Video rotation", mVideoInput.getRotation() + "")
                        .build(), Platform.Id.FLURRY);
            }

            @Override
            public void onProcessFails(ProcessStatus error) {
                // Creation failed
                TrackingWrap.get().trackEvent(BaseVideoLoaderActivity.this, new Event.Builder().name("Apply effect to loaded video fail")
                        .property("Video process error", error.name())
                        .property("Video process step", "Processing")
                        .property("Video effect", videoEffect.name())
                        .property("Video duration", getVideoDuration())
                        .property("Video size", getVideoSize())
                        .build(), Platform.Id.FLURRY);
                // The task reference is not cleared here. The UI is reset to the error state with
                // the status message.
                configureUIOnError(error.getErrorMessage(BaseVideoLoaderActivity.this));
            }
        });
        // The task runs asynchronously, and its listener calls back into this activity.
        videoProcessor.execute();
    }

    /**
     * Reached from the progress dialog's cancel button. It asks for confirmation before stopping.
     */
    protected void cancelVideoProcess(final Context context) {
        // Show a dialog to ask if the user want to stop the process
        showDialog(R.string.video_loader_processing_dialog_warning_title, R.string.video_loader_processing_dialog_on_exit_content, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);

                // Stop the process
                stopVideoProcess();

                // Hide dialog
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Track event
                TrackingWrap.get().trackEvent(context, new Event.Builder().name("Apply effect to loaded video canceled")
                        .property("Video process step", isPreparingVideo ? "preparing" : "processing")
                        .property("Video effect", videoEffect.name())
                        .property("Video duration", getVideoDuration())
                        .property("Video size", getVideoSize())
                        .property("Video rotation", mVideoInput.getRotation() + "")
                        .build(), Platform.Id.FLURRY);

                isPreparingVideo = false;
                isProcessingVideo = false;

                // Stops any metadata reading still going on. This relies on mVideoInput existing,
                // which holds because the progress dialog is only shown after prepareVideo built
                // it.
                mVideoInput.cancelComputeMetaData();

                ToastHelper.buildToast(BaseVideoLoaderActivity.this, R.string.video_loader_process_cancel).show();

                // Configure the UI for ready to prepare
                configureUIOnLoadVideoSuccess();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                // Pressing the progress dialog's button dismisses it. So when the user keeps going
                // during preparation, it is shown again, or created again if it was dropped.
                if (isPreparingVideo) {
                    if (progressDialog == null) {
                        showProgressDialog();
                    } else if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Method used to stop the video process anywhere is needed
     */
    protected void stopVideoProcess() {
        // Stop the process
        if (videoProcessor != null) {
            // cancel(true) also interrupts the task thread. The loop then polls every 10 ms until
            // the current frame is drawn, blocking the calling thread meanwhile.
            videoProcessor.cancel(true);

            // Wait for the drawing to finish
            while (videoProcessor.isDrawingFrame()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Nothing to do. The sleep will be continue again
                    Timber.e("Error waiting drawing frame");
                }
            }
        }
    }

    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: Handle dialogs

    final void showProgressDialog() {
        // Show progress dialog
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the negative button, which opens the cancel confirmation, is the only
        // way to close it from the UI.
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.video_loader_loading_dialog_text));
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.video_loader_processing_dialog_button_negative), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelVideoProcess(BaseVideoLoaderActivity.this);
            }
        });
        progressDialog.show();
    }

    private void hideProgressDialog() {
        // The reference is cleared only when the dialog was showing. A hidden dialog is kept for
        // reuse.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Method used to show a dialog to the user.
     *
     * @param dialogTitleId         the title id to show at the dialog title
     * @param dialogMessageId       the message id to show at the dialog content
     * @param dialogButtonCallbacks the callback for dialog button
     */
    private void showDialog(int dialogTitleId, int dialogMessageId, MaterialDialog.ButtonCallback dialogButtonCallbacks) {
        // The dialog is not cancelable, so one of the two buttons must be pressed. The callback
        // then gets onPositive or onNegative.
        MaterialDialog dialog = new SafeMaterialDialog.Builder(this)
                .title(dialogTitleId)
                .content(dialogMessageId)
                .positiveText(R.string.video_loader_processing_dialog_button_positive)
                .negativeText(R.string.video_loader_processing_dialog_button_negative)
                .cancelable(false)
                .titleColorRes(R.color.primary_app_color)
                .contentColorRes(R.color.dark_gray)
                .backgroundColor(Color.WHITE)
                .callback(dialogButtonCallbacks)
                .build();
        dialog.show();
    }

    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: Helpers

    final boolean isForcedHorizontalVideoEffect(VideoEffect videoEffect) {
        // Enum membership check against the static list.
        return forcedHorizontalVideoEffects.contains(videoEffect);
    }

    protected void shareCreatedVideo(Activity currentActivity) {
        ShareMediaHelper.shareMedia(currentActivity, outputFile, ShareMediaHelper.MimeType.VIDEO, ShareMediaHelper.ShareableApp.OTHER,
                new Event.Builder().name("Share video after apply effect")
                        .property("Video effect", videoEffect.name())
                        .property("Video duration", getVideoDuration())
                        .property("Video size", getVideoSize())
                        .property("Video rotation", mVideoInput.getRotation() + "")
                        .build());
    }

    final String getVideoDuration() {
        // Integer division gives whole seconds. For example, 12500 ms gives "12".
        return "" + (mVideoInput.getDurationMillis() / 1000);
    }

    final String getVideoSize() {
        // Built from the original dimensions, giving a string such as "1920x1080".
        return "" + mVideoInput.getOriginalWidth() + "x" + mVideoInput.getOriginalHeight();
    }

    private void stopVideoViewIfNeeded() {
        // Stop any possible video preview
        if (mVideoPreview != null) {
            // Playback is stopped only when it is running.
            if (mVideoPreview.isPlaying()) {
                mVideoPreview.stopPlayback();
            }
        }
    }

    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: UI controllers

    protected void configureUIOnLoadingVideo() {
        // Makes the preview visible as soon as a pick comes back, before the file is checked.
        if (mVideoPreview != null) {
            mVideoPreview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method used to configure the UI when a video has been loaded from intent
     */
    protected void configureUIOnLoadVideoSuccess() {
        // Returns to the idle loaded state and hides the decoder container.
        isPreparingVideo = false;
        isProcessingVideo = false;
        if (decoderPreviewContainer != null) {
            decoderPreviewContainer.setVisibility(View.INVISIBLE);
        }

        // Show the video first frame
        if (mVideoPreview != null) {
            mVideoPreview.setVisibility(View.VISIBLE);

            // Stop any possible video preview
            stopVideoViewIfNeeded();
            // Loads the original file. Orientation is known only once the player has prepared it.
            mVideoPreview.setVideoURI(Uri.fromFile(originalFile));
            mVideoPreview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Check if video height are bigger than width
                    isPortraitVideo = mp.getVideoHeight() > mp.getVideoWidth();

                    mVideoPreview.setVisibility(View.VISIBLE);
                    // The preview starts playing automatically once it is ready.
                    mVideoPreview.start();
                }
            });
        }
    }

    /**
     * Method used to configure the UI when the video process it's ready to start
     */
    protected void configureUIOnPreparingVideo() {
        // Enters the preparing state. The progress dialog stays until preparation succeeds, fails
        // or is cancelled.
        isPreparingVideo = true;
        isProcessingVideo = false;
        if (decoderPreviewContainer != null) {
            decoderPreviewContainer.setVisibility(View.VISIBLE);
        }

        // Show progress dialog
        showProgressDialog();
    }

    /**
     * Method used to configure the UI when the video preparing process ends
     */
    protected void configureUIOnPreparingSuccess() {
        // Hide progress dialog
        hideProgressDialog();

        // Moves from preparing to processing and hides the preview so the decoder preview shows
        // the work.
        isPreparingVideo = false;
        isProcessingVideo = true;

        if (mVideoPreview != null) {
            mVideoPreview.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Method used to configure the UI when the video process starts
     */
    protected void configureUIOnProcessingVideo() {
        // Only visibility changes here. The state flags were already set by
        // configureUIOnPreparingSuccess.
        if (decoderPreviewContainer != null) {
            decoderPreviewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method used to configure the UI when the video process it's end
     *
     * @param message status message of the finished process
     */
    protected void configureUIOnProcessVideoSuccess(String message) {
        // Both flags go back to false, so back press and cancel no longer ask for confirmation.
        isProcessingVideo = false;
        isPreparingVideo = false;
        if (decoderPreviewContainer != null) {
            decoderPreviewContainer.setVisibility(View.INVISIBLE);
        }

        // Stop any possible video preview
        stopVideoViewIfNeeded();

        if (mVideoPreview != null) {
            mVideoPreview.setVisibility(View.VISIBLE);
            // The prepared listener set in configureUIOnLoadVideoSuccess is still attached to the
            // view. So once the output is prepared it also recomputes isPortraitVideo and starts
            // playback.
            mVideoPreview.setVideoURI(Uri.fromFile(outputFile));
        }
    }

    /**
     * Method used to configure the UI when there is a error in the video process
     */
    protected void configureUIOnError(String errorMessage) {
        // Hide progress dialog
        hideProgressDialog();

        // Clears both flags and hides both the decoder container and the preview. The errorMessage
        // argument is not used here.
        isPreparingVideo = false;
        isProcessingVideo = false;
        if (decoderPreviewContainer != null) {
            decoderPreviewContainer.setVisibility(View.INVISIBLE);
        }

        if (mVideoPreview != null) {
            mVideoPreview.setVisibility(View.INVISIBLE);
        }
    }
}
