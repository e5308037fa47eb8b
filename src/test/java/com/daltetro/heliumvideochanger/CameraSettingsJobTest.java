package com.daltetro.heliumvideochanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.daltetro.heliumvideochanger.ui.settings.SettingsFragment;
import com.daltetro.heliumvideochanger.ui.widget.FloatingRecordButton;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.daltetro.heliumvideocore.model.videoeffect.extras.impl.VHSInEffectOverlay;
import com.daltetro.heliumvideocore.video.RecordingRig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/**
 * The camera screen applies what Settings stores: HD, zoom only in the VHS effects and the play
 * icon always on the VHS overlay; an 8mm effect shows its frame over the picture, and the voice
 * toggle records without helium.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsJobTest {
    /**
     * 440 Hz goes into the microphone; with the voice toggle on, the video must keep it within
     * 10%.
     */
    private static final double MIC_HZ = 440;

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Screens.addBackCamera();
        // Set before any screen starts, so the camera screen finds them when it opens.
        RecordingRig.clockFollowsRealTime();
        RecordingRig.addPassThroughAvcEncoder();
        RecordingRig.feedMicrophone(MIC_HZ);
        RecordingRig.installFfmpeg(context);
    }

    private static Intent afterSplash() {
        Activity splash = Screens.start(Screens.launcherIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Screens.nextStarted(splash);
    }

    private static Bitmap frameOf(ImageView overlay) {
        return overlay.getDrawable() == null ? null : ((BitmapDrawable) overlay.getDrawable()).getBitmap();
    }

    @Test
    public void theCameraScreenAppliesSettingsOverlaysAndTheVoiceToggle() {
        // As the settings screen stores them
        context.getSharedPreferences("Helium", Context.MODE_PRIVATE).edit()
                .putBoolean(SettingsFragment.HD_PREFS, true)
                .putString(SettingsFragment.ZOOM_PREFS, "only_vhs")
                .putString(SettingsFragment.PLAY_ICON_PREFS, "always")
                .commit();
        afterSplash(); // the first run's tutorial
        MainActivity main = Screens.start(afterSplash());

        ToggleButton quality = (ToggleButton) main.findViewById(R.id.change_quality_toggle);
        assertTrue("HD from Settings", quality.isChecked());
        quality.performClick();
        // The toggle writes straight back to the same preference; the default of true makes a
        // missed write fail.
        assertFalse(context.getSharedPreferences("Helium", Context.MODE_PRIVATE).getBoolean(SettingsFragment.HD_PREFS, true));

        // Robolectric's camera has no zoom until its parameters say so
        Camera.Parameters[] cameras = ReflectionHelpers.getField(ReflectionHelpers.getField(main, "mSettings"), "mParameters");
        // Zoom is switched on before the effect changes, so the GONE below comes from the setting,
        // not from a camera without zoom.
        cameras[0].set("zoom-supported", "true");
        main.setVideoEffectGroup(VideoEffectGroup.RETRO_COLOR_WITH_8MM);
        assertEquals("no zoom outside the VHS effects", View.GONE, main.findViewById(R.id.camera_zoom_container).getVisibility());
        ImageView overlay = (ImageView) main.findViewById(R.id.overlay_frame_view);
        // The 8mm frame arrives later, so the test waits until the overlay has a bitmap.
        RecordingRig.waitUntil(() -> frameOf(overlay) != null);
        assertNotNull("the 8mm frame over the picture", frameOf(overlay));

        main.setVideoEffectGroup(VideoEffectGroup.VHS_CAM);
        assertEquals(View.VISIBLE, main.findViewById(R.id.camera_zoom_container).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.change_vhs_date_container).getVisibility());
        assertTrue("the play icon always, as Settings says", VHSInEffectOverlay.getInstance().getShowPlayAlways());
        // A minute of slack covers the time between setting the date and reading it.
        assertTrue("today's date", Math.abs(VHSInEffectOverlay.getInstance().getCurrentDate().getTime()
                - System.currentTimeMillis()) < 60000);
        // VHS has no frame overlay; the 8mm frame is cleared on switching.
        assertNull(frameOf(overlay));

        main.setVideoEffectGroup(VideoEffectGroup.NOOPERATION);
        main.findViewById(R.id.choose_voice_music_toggle_button).performClick();
        FloatingRecordButton recordButton = (FloatingRecordButton) main.findViewById(R.id.camera_video_button);
        // 300 ms of preview before the record press, then 1.5 s of recording.
        RecordingRig.film(main, 300);
        recordButton.performClick();
        RecordingRig.film(main, 1500);
        recordButton.performClick();
        // Waits through both the recording and the loading after it, so the file is complete.
        RecordingRig.waitUntil(() -> !recordButton.isRecording() && !recordButton.isLoading());
        File video = main.getLastRecordedVideo();
        double hz = RecordingRig.frequencyOf(video);
        // Without helium the pitch stays the microphone's: 440 Hz within 44 Hz.
        assertTrue("the microphone's own pitch (" + hz + " Hz)", Math.abs(hz - MIC_HZ) < MIC_HZ * 0.1);
    }
}
