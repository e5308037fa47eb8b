/*
 * Plays one local video file full screen, then either finishes or rewinds when it ends. Callers
 * launch it through createIntent, which stores the file path and an end-after-play flag as extras.
 * onCreate reads them, and only when both exist and the path parses does it bind the VideoView and
 * the MediaController. Playback starts in onPrepared, completion goes to onVideoFinished, and
 * errors stop playback and show a dialog that finishes the Activity. Subclasses supply
 * setResultForActivity, which runs before finishing on back press or after play ends. The playback
 * position survives recreation through the saved-state bundle.
 */
package com.daltetro.heliumcore.ui.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.R;
import com.daltetro.heliumcore.tracking.GaTrackedActivity;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;

import java.io.File;

import timber.log.Timber;

public abstract class BaseVideoPlayerActivity extends GaTrackedActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * These extra keys are shared with subclasses' intents, and extractParameters requires both of
     * the first two.
     */
    protected static final String EXTRA_VIDEO_URL = "video_url";
    protected static final String EXTRA_END_VIDEO_PLAYER = "end_video_player";
    protected static final String EXTRA_CURRENT_POSITION = "current_position";

    protected MediaController mMediaController;
    protected VideoView mVideoView;
    private Uri mUri;
    protected ProgressBar mSpinningProgressBar;
    /**
     * Read once from the launch intent. When false, reaching the end rewinds the video instead of
     * finishing.
     */
    private boolean shouldEndAfterPlay;

    public static void startActivity(Context context, File pFile, boolean pEndVideoPlayerAfter) {
        context.startActivity(createIntent(context, pFile, pEndVideoPlayerAfter));
    }

    public static Intent createIntent(Context context, File pFile, boolean pEndVideoPlayerAfter) {
        // This class is abstract, so the library's concrete player is launched; subclasses build
        // their own intent.
        Intent intent = new Intent(context, HeliumVideoPlayerActivity.class);
        // NEW_TASK lets a context that is not an Activity, such as the application context, start
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_VIDEO_URL, pFile.getAbsolutePath());
        intent.putExtra(EXTRA_END_VIDEO_PLAYER, pEndVideoPlayerAfter);
        return intent;
    }

    @Override
    protected String getScreenName() {
        return "VideoPlayer";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // When the parameters are invalid the views are never bound, so mVideoView and
        // mMediaController stay null. The null checks in the later lifecycle methods rely on this.
        if (extractParameters(getIntent())) {
            initViews();
            setupMediaController();
        }
    }

    private boolean extractParameters(Intent pIntent) {
        boolean validUri = false;
        // A missing extra requests finish(). A URI parse failure only logs and returns false, so
        // the Activity stays open with no video bound.
        if (pIntent.getExtras() == null || !pIntent.getExtras().containsKey(EXTRA_VIDEO_URL) || !pIntent.getExtras().containsKey(EXTRA_END_VIDEO_PLAYER)) {
            Timber.e("Error, video Player will finish. Did you use the static method startActivity() to start this Activity?");
            finish();
        } else {
            shouldEndAfterPlay = pIntent.getBooleanExtra(EXTRA_END_VIDEO_PLAYER, false);
            try {
                mUri = Uri.parse(pIntent.getStringExtra(EXTRA_VIDEO_URL));
                validUri = true;
            } catch (Throwable t) {
                Timber.e(t, "Error creating Uri for VideoPlayer");
            }
        }
        return validUri;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Position 0 is treated as nothing to save. Pausing here keeps the video from running on
        // while the Activity is in the background.
        if (mVideoView != null && mVideoView.getCurrentPosition() != 0) {
            outState.putInt(EXTRA_CURRENT_POSITION, mVideoView.getCurrentPosition());
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the millisecond position that onSaveInstanceState stored under the same key.
        if (mVideoView != null && savedInstanceState.containsKey(EXTRA_CURRENT_POSITION)) {
            mVideoView.seekTo(savedInstanceState.getInt(EXTRA_CURRENT_POSITION));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseVideoListeners();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onBackPressed() {
        // The subclass sets its result before finish(), because a result set after finishing does
        // not reach the caller.
        setResultForActivity();
        finish();
        super.onBackPressed();
    }

    // Just override for set a result
    public abstract void setResultForActivity();

    /**
     * With end-after-play true, completion sets the result and finishes. With false, it seeks to
     * 0, pauses and shows the controller so the user can replay.
     */
    protected void onVideoFinished() {
        if (shouldEndAfterPlay) {
            setResultForActivity();
            finish();
        } else {
            mVideoView.seekTo(0);
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
            if (!mMediaController.isShowing()) {
                mMediaController.show();
            }
        }
    }

    /**
     * Listeners are registered before the URI is set, so this Activity receives the prepared,
     * error and completion callbacks for that URI.
     */
    private void initViews() {
        mSpinningProgressBar = (ProgressBar) findViewById(R.id.progress_spinner);
        mVideoView = (VideoView) findViewById(R.id.video_view);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnPreparedListener(this);

        try {
            mVideoView.setVideoURI(mUri);
        } catch (Throwable t) {
            Timber.e(t, "VideoPlayer error setting uri");
            showErrorMessage();
        }
    }

    /**
     * The controller is bound to the view's playback here, but it is attached as the view's
     * controller only in onPrepared, once there is something to control.
     */
    private void setupMediaController() {
        mMediaController = new MediaController(this);
        mMediaController.setEnabled(true);
        mMediaController.show();
        mMediaController.setMediaPlayer(mVideoView);
    }

    private void releaseVideoListeners() {
        // The view is never set up when the launch parameters were invalid
        if (mVideoView == null) {
            return;
        }
        mVideoView.setOnCompletionListener(null);
        mVideoView.setOnErrorListener(null);
        mVideoView.setOnPreparedListener(null);
    }

    protected void showErrorMessage() {
        // The dialog is not cancelable, so the positive button, which finishes the Activity, is
        // the only way out. SafeMaterialDialog keeps show() from throwing if the Activity's window
        // is already gone.
        new SafeMaterialDialog.Builder(this).content(getResources().getString(R.string.error_video_player_message)).positiveText(getResources().getString(R.string.button_dialog_error_dialog_video_player)).positiveColorRes(R.color.primary_app_color).cancelable(false).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                BaseVideoPlayerActivity.this.finish();
            }
        }).build().show();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        onVideoFinished();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // A new Exception is passed only so the log carries a stack trace of where the error
        // callback ran.
        Timber.e(new Exception(), "MediaPlayer error. what = " + what + " , extra = " + extra);
        try {
                mVideoView.stopPlayback();
        } catch (Throwable t) {
            Timber.e(t, "Failed to stopPlayback");
        }
        showErrorMessage();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Hides the spinner, attaches the controller, then starts playback.
        if (mediaPlayer != null) {
            if (mSpinningProgressBar != null) {
                mSpinningProgressBar.setVisibility(View.GONE);
            }
            mVideoView.setMediaController(mMediaController);
            mediaPlayer.start();
        }
    }
}
