/*
 * Plays one local video file through the base player activity and adds error handling, a guarded
 * start and a play counter. Callers build the launch intent with the file's absolute path and an
 * end flag, and the base class then drives the MediaPlayer callbacks that are overridden here.
 * onPrepared forwards only its first call, onError stops playback and shows a message, and
 * onCompletion hands back to the base class, with an ad first only when ads are enabled. When a
 * result is set, setResultForActivity advances a persisted play counter and returns the value it
 * had before the update.
 */
package com.daltetro.heliumvideochanger.ui.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.daltetro.heliumcore.ui.videoplayer.BaseVideoPlayerActivity;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

import java.io.File;

import timber.log.Timber;

/**
 * Activity that plays a video.
 *
 * The path of the video to play is passed in the "video_url" extra.
 */
public class VideoPlayerActivity extends BaseVideoPlayerActivity {

    /**
     * Result extra holding the play count as it was read before being advanced, so successive
     * results run 0, 1, 2, 3, 0.
     */
    public static final String NUM_VIDEO_PLAYS_EXTRA = "num_video_plays_extra";
    /**
     * Shared-preferences key under which the play counter persists across launches.
     */
    private static final String NUM_VIDEO_PLAYS_KEY = "num_video_plays_key";

    /**
     * Lets onPrepared forward only once per activity instance; nothing sets it back to true.
     */
    private boolean shouldStartOnPrepared = true;

    /**
     * Opens the video player for the given video file.
     */
    public static void startActivity(Context context, File videoFile, boolean endVideoPlayer) {
        context.startActivity(createIntent(context, videoFile, endVideoPlayer));
    }

    /**
     * Stores the absolute path as a plain string extra rather than the File itself.
     */
    public static Intent createIntent(Context context, File videoFile, boolean endVideoPlayer) {
        final Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video_url", videoFile.getAbsolutePath());
        intent.putExtra("end_video_player", endVideoPlayer);
        return intent;
    }

    @Override
    protected String getScreenName() {
        return "VideoPlayer";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldShowVideoAds()) {
            AdColony.configure(this,
                    "version:" + ApplicationVersionHelper.getApplicationVersion(this) + ",store:google",
                    "",
                    "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdColony.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdColony.resume(this);
    }

    @Override
    public void setResultForActivity() {
        int numVideoPlays = SharedPreferencesHelper.getIntValue(VideoPlayerActivity.this,NUM_VIDEO_PLAYS_KEY);
        // The counter wraps after 3: a stored 3 becomes 0 while the result still reports 3, and a
        // stored 1 becomes 2 and reports 1.
        if (numVideoPlays >= 3){
            SharedPreferencesHelper.saveIntValue(VideoPlayerActivity.this,NUM_VIDEO_PLAYS_KEY,0);
        }else{
            SharedPreferencesHelper.saveIntValue(VideoPlayerActivity.this,NUM_VIDEO_PLAYS_KEY,numVideoPlays+1);
        }
        setResult(RESULT_OK, new Intent().putExtra(NUM_VIDEO_PLAYS_EXTRA, numVideoPlays));
    }

    private boolean shouldShowVideoAds() {
        // Video ads are currently disabled.
        return false;
    }

    /**
     * Each branch, including an exception thrown while showing the ad, ends by calling
     * superOnCompletion.
     */
    @Override
    public void onCompletion(final MediaPlayer player) {
        // If showing the ad fails, finish the playback anyway.
        if (shouldShowVideoAds()) {
            try {
                new AdColonyVideoAd().withListener(new AdColonyAdListener() {
                    @Override
                    public void onAdColonyAdStarted(AdColonyAd adColonyAd) {
                    }

                    @Override
                    public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
                        superOnCompletion(player);
                    }
                }).show();
            } catch (Throwable e) {
                superOnCompletion(player);
            }
        } else {
            superOnCompletion(player);
        }
    }

    /**
     * Inside the anonymous listener, super would refer to the listener's own parent, so this
     * helper is how that code reaches the activity's base onCompletion.
     */
    private void superOnCompletion(MediaPlayer player) {
        super.onCompletion(player);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Timber.e("MediaPlayer error. what = " + what + " , extra = " + extra);
        // Stopping is wrapped on its own so that a failure here is only logged and the error
        // message is still shown.
        try {
            mVideoView.stopPlayback();
        } catch (Throwable e) {
            Timber.e(e, "Failed to stopPlayback");
        }
        showErrorMessage();
        // Returning true tells MediaPlayer not to go on and call the completion listener after
        // this error.
        return true; // Error was handled.
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        // Any later call is ignored. An exception from the base start is logged and shown as an
        // error message instead of propagating.
        if (shouldStartOnPrepared) {
            shouldStartOnPrepared = false;
            try {
                super.onPrepared(mediaplayer);
            } catch (Throwable e) {
                Timber.e(e, "VideoPlayer error starting video");
                showErrorMessage();
            }
        }
    }
}
