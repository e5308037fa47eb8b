package com.daltetro.heliumvideocore.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumvideochanger.MainActivity;
import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.ui.widget.FloatingRecordButton;
import com.daltetro.heliumvideochanger.vintage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.Arrays;

/**
 * Recording from the main camera screen: the record button records the camera's frames and the
 * microphone, and stopping puts an MP4 with both, the voice effect and the watermark applied, in
 * the app's gallery folder and the media store.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoJobTest {
    private static final double MIC_HZ = 440;

    @Before
    public void setUp() {
        Screens.addBackCamera();
        // The clock setup has to come before the screen starts, since the device clock paces the
        // encoder's frames.
        RecordingRig.clockFollowsRealTime();
        RecordingRig.addPassThroughAvcEncoder();
        RecordingRig.feedMicrophone(MIC_HZ);
        RecordingRig.installFfmpeg(RuntimeEnvironment.getApplication());
    }

    @Test
    public void recordsAClipWithTheHeliumVoiceIntoTheGallery() {
        // The intent SplashActivity.goToApp builds
        MainActivity main = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FloatingRecordButton recordButton = (FloatingRecordButton) main.findViewById(R.id.camera_video_button);
        // The recording is checked for the pitch of this default voice.
        assertEquals("the voice the camera records with", "HELIUM", main.getCurrentVoiceEffect().name());
        // Frames reach the preview before recording starts.
        RecordingRig.film(main, 300);

        recordButton.performClick();
        assertTrue(recordButton.isRecording());
        RecordingRig.film(main, 1500);
        recordButton.performClick();
        RecordingRig.waitUntil(() -> !recordButton.isRecording() && !recordButton.isLoading());
        // Asserted again because waitUntil returns without failing when it times out.
        assertTrue("the recording is processed", !recordButton.isRecording() && !recordButton.isLoading());

        File galleryFolder = new File(VideoConstants.PUBLIC_FOLDER_DCIM,
                ((MainApplication) main.getApplication()).getPublicFolderName());
        // listFiles gives null when the folder does not exist, hence the guard below.
        File[] videos = galleryFolder.listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals("videos in " + galleryFolder, 1, videos == null ? 0 : videos.length);
        File video = videos[0];
        assertEquals(video, main.getLastRecordedVideo());
        assertTrue("published to the media store",
                ShadowMediaScannerConnection.getSavedPaths().contains(video.getAbsolutePath()));
        assertEquals(Arrays.asList("video", "audio"), RecordingRig.streamTypes(video));

        int scene = RecordingRig.lumaAt(video, 0.5, 0.5);
        int corner = RecordingRig.lumaAt(video, 0.98, 0.98);
        double hz = RecordingRig.frequencyOf(video);
        System.out.println("recorded " + video.getName() + ": luma " + scene + " with " + corner
                + " in the corner, sound at " + Math.round(hz) + " Hz from a " + Math.round(MIC_HZ) + " Hz microphone");
        // FRAME_LUMA_FULL_RANGE is 214, so the centre must read 205 to 223.
        assertTrue("the filmed scene", Math.abs(scene - RecordingRig.FRAME_LUMA_FULL_RANGE) < 10);
        // The corner must differ from the scene by more than 40.
        assertTrue("the watermark, not bought, in the bottom right corner", Math.abs(corner - scene) > 40);
        // For 440 Hz the sound must be between 704 and 968 Hz.
        assertTrue("the helium voice raises the pitch (" + hz + " Hz)", hz > MIC_HZ * 1.6 && hz < MIC_HZ * 2.2);
    }

    @Test
    public void aRecordingStoppedAtOnceSaysItCouldNotRecord() {
        MainActivity main = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FloatingRecordButton recordButton = (FloatingRecordButton) main.findViewById(R.id.camera_video_button);
        recordButton.performClick();
        // No frames are filmed between start and stop, so there is nothing to save.
        recordButton.performClick();
        RecordingRig.waitUntil(() -> !recordButton.isRecording() && !recordButton.isLoading());

        assertEquals(main.getString(R.string.error_not_possible_to_record_video),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // A failed recording leaves no last recorded video.
        assertEquals(null, main.getLastRecordedVideo());
    }
}
