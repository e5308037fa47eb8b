package com.daltetro.heliumvideochanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumvideochanger.config.VideoEffectGroupProvider;
import com.daltetro.heliumvideochanger.ui.inapp.UnlockFreeActivity;
import com.daltetro.heliumvideochanger.ui.widget.FloatingRecordButton;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.inapp.InAppHelper;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.daltetro.heliumvideocore.video.RecordingRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A locked effect can be tried on the camera, but its photo and record buttons lead to its
 * unlock screen and capture nothing until its feature is owned.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectLockRuleTest {

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call checks one
     * start and a second call sees only a later one.
     */
    private static void assertLeadsToTheUnlockOfPolaroid(MainActivity main) {
        Intent next = Screens.nextStarted(main);
        assertEquals(UnlockFreeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Constants.InApp.POLAROID.getProductId(),
                ((InAppFeature) next.getSerializableExtra("Unlockfree:inapp")).getProductId());
    }

    @Test
    public void aLockedEffectLeadsToItsUnlockAndCapturesNothingUntilItIsOwned() {
        Screens.addBackCamera();
        // The intent SplashActivity.goToApp builds
        MainActivity main = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Only the icon in a row opens its group, so the test clicks that icon and not the row.
        ListView groups = (ListView) main.findViewById(R.id.effects_list);
        // The adapter lists the visible groups in this order, so the index in the list is the row
        // position.
        int polaroid = VideoEffectGroupProvider.getVisibleVideoGroups().indexOf(VideoEffectGroup.RETRO_COLOR_WITH_POLAROID);
        // A null convertView builds a fresh row, whose icon carries the same click handler a real
        // tap would reach.
        groups.getAdapter().getView(polaroid, null, groups).findViewById(R.id.effect_icon).performClick();
        // Runs the main-thread work the click posted, so the group is applied before a frame
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // One uniform frame, so the preview has content under the locked effect before any capture
        // is tried.
        Screens.feedPreviewFrame(main, 81, 90, 240);

        main.findViewById(R.id.camera_pic_button).performClick();
        assertLeadsToTheUnlockOfPolaroid(main);
        // Null means no capture started. A photo taken behind the unlock screen would make this
        // fail.
        assertNull("no photo", main.getLastTakenPhoto());
        FloatingRecordButton record = (FloatingRecordButton) main.findViewById(R.id.camera_video_button);
        record.performClick();
        assertLeadsToTheUnlockOfPolaroid(main);
        assertFalse("no recording", record.isRecording());

        // Set as the shop does when a purchase completes
        InAppHelper.savePurchase(main, Constants.InApp.POLAROID);
        // The same button now captures, because ownership is read at click time.
        main.findViewById(R.id.camera_pic_button).performClick();
        // Lets the capture finish on the main looper before the file is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing new was started, so the unlock screen no longer intercepts.
        assertNull(Screens.nextStarted(main));
        assertTrue("the photo is taken", main.getLastTakenPhoto().exists());
    }

    @Test
    public void switchingToALockedEffectWhileRecordingStopsTheRecording() throws InterruptedException {
        Screens.addBackCamera();
        // Encoder, microphone and ffmpeg let a real clip be recorded and then processed.
        RecordingRig.addPassThroughAvcEncoder();
        RecordingRig.feedMicrophone(440);
        RecordingRig.installFfmpeg(RuntimeEnvironment.getApplication());
        MainActivity main = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FloatingRecordButton record = (FloatingRecordButton) main.findViewById(R.id.camera_video_button);

        record.performClick();
        assertTrue(record.isRecording());
        // Ten frames about 33 ms apart, roughly 330 ms of clip. idleFor moves the paused looper
        // clock, and sleep gives the encoder threads real time.
        for (int i = 0; i < 10; i++) {
            Screens.feedPreviewFrame(main, 81, 90, 240);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
            Thread.sleep(33);
        }
        // No idle before the assertion: the switch must stop the recording at once.
        main.setVideoEffectGroup(VideoEffectGroup.RETRO_COLOR_WITH_POLAROID);
        assertFalse("no frame of a locked effect is recorded", record.isRecording());

        // Waits at most 3000 × 20 ms = 60 s and leaves as soon as loading ends. On timeout the
        // lock assertion still runs and fails.
        for (int i = 0; i < 3000 && record.isLoading(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the record button is locked once the clip is processed", record.isLockMode());
    }
}
