package com.daltetro.heliumvideocore.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.ui.widget.FloatingRecordButton;
import com.daltetro.heliumvideochanger.vintage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Another app asks for a video (VIDEO_CAPTURE with an output Uri): the camera screen records one
 * and hands it back into that Uri.
 */
@RunWith(RobolectricTestRunner.class)
public class PickVideoJobTest {

    @Test
    public void anotherAppsVideoCaptureGetsTheRecordedVideo() {
        Screens.addBackCamera();
        RecordingRig.clockFollowsRealTime();
        RecordingRig.addPassThroughAvcEncoder();
        RecordingRig.feedMicrophone(440);
        RecordingRig.installFfmpeg(RuntimeEnvironment.getApplication());

        File output = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "asked-for.mp4");
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(capture, 0);
        // Exactly one activity must answer, so the class set next is the app's own.
        assertEquals("the app answers VIDEO_CAPTURE", 1, handlers.size());
        // Makes the intent explicit, as Screens.start needs.
        capture.setClassName(handlers.get(0).activityInfo.packageName, handlers.get(0).activityInfo.name);

        BaseCameraActivity camera = Screens.start(capture);
        FloatingRecordButton recordButton = (FloatingRecordButton) camera.findViewById(R.id.camera_video_button);
        assertEquals("videos only", View.GONE, camera.findViewById(R.id.camera_pic_button).getVisibility());

        // Frames flow to the preview before the record button is pressed.
        RecordingRig.film(camera, 300);
        recordButton.performClick();
        RecordingRig.film(camera, 1000);
        recordButton.performClick();
        // waitUntil gives up silently after 30 s, so the next assertion is what fails a hang.
        RecordingRig.waitUntil(camera::isFinishing);

        assertTrue("the camera goes back to the asking app", camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The file the caller named holds both a video and an audio stream, as read by the host's
        // ffprobe.
        assertEquals(Arrays.asList("video", "audio"), RecordingRig.streamTypes(output));
    }
}
