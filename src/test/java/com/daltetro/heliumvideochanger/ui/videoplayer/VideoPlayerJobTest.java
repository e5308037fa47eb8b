package com.daltetro.heliumvideochanger.ui.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.GridView;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryActivity;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryRig;
import com.daltetro.heliumvideochanger.vintage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

import standin.youtube.YouTubeServer;

/**
 * A video tapped in the gallery opens the player, which plays it and, on back, returns how
 * many times videos were played before (0 to 3, then from 0 again).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPlayerJobTest {
    private YouTubeServer youTube;
    private GalleryRig rig;
    private Intent playClip;

    @Before
    public void setUp() throws IOException {
        // A YouTubeServer is started for each test and stopped in tearDown, so none outlives its
        // test.
        youTube = YouTubeServer.start();
        rig = GalleryRig.twoPhotosAndAVideo();
        GalleryActivity gallery = rig.openGallery();
        GridView grid = GalleryRig.grid(gallery);
        // Position 1 of twoPhotosAndAVideo's grid is the video, so the tap opens the player.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The intent is kept and started anew for every play, as the gallery starts it each time.
        playClip = Screens.nextStarted(gallery);
        assertEquals(VideoPlayerActivity.class.getName(), playClip.getComponent().getClassName());
    }

    @After
    public void tearDown() {
        youTube.stop();
    }

    /** What the video view does with the file it is given: a media player for it, prepared. */
    private static MediaPlayer preparedPlayer(File video) throws IOException {
        // ShadowMediaPlayer prepares only sources it has media info for. The clip gets its
        // CLIP_MILLIS length and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(GalleryRig.CLIP_MILLIS, 0));
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(video.getAbsolutePath());
        mediaPlayer.prepare();
        return mediaPlayer;
    }

    private static int backForPlayCount(VideoPlayerActivity player) {
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        // -1 means the result carried no play count.
        return shadowOf(player).getResultIntent().getIntExtra(VideoPlayerActivity.NUM_VIDEO_PLAYS_EXTRA, -1);
    }

    @Test
    public void aVideoPlaysAndBackReturnsThePlayCount() throws IOException {
        VideoPlayerActivity player = Screens.start(playClip);
        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        View spinner = player.findViewById(R.id.progress_spinner);
        assertEquals(rig.clip.getAbsolutePath(), shadowOf(video).getVideoURIString());
        assertEquals(View.VISIBLE, spinner.getVisibility());

        MediaPlayer mediaPlayer = preparedPlayer(rig.clip);
        // The view's prepared listener is called directly, as the view would call it once the file
        // is ready. It must start playback and hide the spinner.
        shadowOf(video).getOnPreparedListener().onPrepared(mediaPlayer);
        assertTrue("playing", mediaPlayer.isPlaying());
        assertEquals(View.GONE, spinner.getVisibility());
        // At the end the player stays, for another play
        shadowOf(video).getOnCompletionListener().onCompletion(mediaPlayer);
        assertFalse(player.isFinishing());

        // The count is how many plays came before and is kept across player screens: 0, then 1, 2
        // and 3, then 0 again on the fifth play.
        assertEquals(0, backForPlayCount(player));
        for (int count : new int[] {1, 2, 3, 0}) {
            assertEquals(count, backForPlayCount((VideoPlayerActivity) Screens.start(playClip)));
        }
    }

    @Test
    public void aVideoThatCannotPlayShowsAnErrorWhoseButtonClosesThePlayer() throws IOException {
        VideoPlayerActivity player = Screens.start(playClip);
        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        // Returning true marks the error as handled.
        assertTrue(shadowOf(video).getOnErrorListener().onError(preparedPlayer(rig.clip), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));

        MaterialDialog error = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(player.getString(R.string.error_video_player_message), error.getContentView().getText().toString());
        assertFalse(player.isFinishing());
        // Only the dialog's positive button closes the player. The error alone leaves it open.
        error.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(player.isFinishing());
    }
}
