package com.daltetro.heliumvideochanger.ui.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.daltetro.heliumvideochanger.MainActivity;
import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.config.VideoEffectGroupProvider;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.daltetro.heliumvideocore.video.RecordingRig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The tutorial of the first run: four pages over the live camera (the effect list, the camera
 * buttons, the samples, the community), each with its effect; finishing opens the main screen. On
 * the first use it runs the device tests of ffmpeg and sonic.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialJobTest {

    private TutorialActivity tutorial;

    @Before
    public void setUp() {
        // Both cameras are added because the tutorial films with the front one, whose id the test
        // expects to be 1.
        Screens.addBackCamera();
        Screens.addFrontCamera();
        // The device tests that the first run starts need ffmpeg installed.
        RecordingRig.installFfmpeg(RuntimeEnvironment.getApplication());

        // On a first run, the splash starts the tutorial rather than the main screen.
        Intent first = Screens.nextStarted(startSplash());
        assertEquals(TutorialActivity.class.getName(), first.getComponent().getClassName());
        tutorial = Screens.start(first);
    }

    private static Activity startSplash() {
        Activity splash = Screens.start(Screens.launcherIntent());
        // The splash moves on after a delay. One second of looper time is enough for it to start
        // its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    /**
     * Idles first so the page change has landed. Only the last page shows finish instead of next.
     */
    private void assertPage(VideoEffectGroup group, VideoEffect effect, boolean last) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(group, tutorial.getCurrentVideoEffectGroup());
        assertEquals(effect, tutorial.getCurrentVideoEffect());
        assertEquals(last ? View.GONE : View.VISIBLE, tutorial.findViewById(R.id.tutorial_next).getVisibility());
        assertEquals(last ? View.VISIBLE : View.GONE, tutorial.findViewById(R.id.tutorial_finish).getVisibility());
    }

    private String deviceTestReport() {
        // The device tests take real time and report in the log. The loop waits up to 60 s of wall
        // time, checking every 50 ms and idling the looper each round so posted results land.
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // The report is the log message with the "**** TESTS ****" header. Messages
                // without text are skipped.
                if (item.msg != null && item.msg.contains("**** TESTS ****")) {
                    return item.msg;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the device tests never reported");
    }

    @Test
    public void fourPagesOverTheFrontCameraThenTheMainScreenAndTheDeviceTestsRun() {
        assertEquals("the tutorial films the user", 1,
                (int) ReflectionHelpers.getField(tutorial.findViewById(R.id.cameraview), "mCameraId"));

        assertPage(VideoEffectGroup.NOOPERATION, VideoEffect.NOOPERATION, false);
        ListView groups = (ListView) tutorial.findViewById(R.id.effects_list);
        // The first page lists every visible group.
        assertEquals(VideoEffectGroupProvider.getVisibleVideoGroups().size(), groups.getAdapter().getCount());
        tutorial.findViewById(R.id.tutorial_next).performClick();

        assertPage(VideoEffectGroup.CUSTOMCOLORS, VideoEffect.AGING, false);
        // On the camera page, the picture button only moves to the next page and takes no photo.
        tutorial.findViewById(R.id.camera_pic_button).performClick();
        assertNull("the camera page's buttons only move on", tutorial.getLastTakenPhoto());

        assertPage(VideoEffectGroup.CUSTOMCOLORS, VideoEffect.AGING, false);
        tutorial.findViewById(R.id.play_button_sample).performClick();
        // The sample button starts a player whose URI holds the sample video's id.
        assertTrue("the sample video plays", Screens.nextStarted(tutorial).toUri(0).contains("BwjgfH2FvZc"));
        tutorial.findViewById(R.id.tutorial_next).performClick();

        assertPage(VideoEffectGroup.CUSTOMCOLORS, VideoEffect.AGING, true);
        System.out.println(Screens.describe(tutorial));
        tutorial.findViewById(R.id.tutorial_finish).performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(tutorial).getComponent().getClassName());
        assertTrue(tutorial.isFinishing());

        String report = deviceTestReport();
        // Both tests must report Ok, and the whole report becomes the failure message.
        assertTrue(report, report.contains("Test: SONIC - Ok") && report.contains("Test: FFMPEG - Ok"));
    }
}
