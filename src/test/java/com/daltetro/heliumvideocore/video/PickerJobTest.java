package com.daltetro.heliumvideocore.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.daltetro.heliumvideochanger.MainActivity;
import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.vintage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Another app asks for a picture (IMAGE_CAPTURE): the main camera screen answers it, takes one
 * photo and hands it back, into the file the caller named or as a small "data" picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerJobTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Screens.addBackCamera();
    }

    /** Starts the screen the manifest names for an IMAGE_CAPTURE and takes a photo there. */
    private MainActivity photoFor(Intent capture) throws InterruptedException {
        // setPackage limits the lookup to this app, so another handler of IMAGE_CAPTURE cannot
        // answer.
        ResolveInfo answering = context.getPackageManager().resolveActivity(capture.setPackage(context.getPackageName()), 0);
        assertEquals(MainActivity.class.getName(), answering.activityInfo.name);
        MainActivity main = Screens.start(capture.setClassName(context, answering.activityInfo.name));
        assertEquals("a picture picker records no video", View.GONE,
                main.findViewById(R.id.camera_video_button).getVisibility());

        // The same red frame as PhotoJobTest's RED_Y, RED_U and RED_V.
        Screens.feedPreviewFrame(main, 81, 90, 240);
        main.findViewById(R.id.camera_pic_button).performClick();
        // The attach runs in the background behind a dialog
        Dialog attaching = ShadowDialog.getLatestDialog();
        // Polls for at most 3000 times 10 ms, 30 s, and idles the main looper each turn so the
        // dialog's dismissal can run.
        for (int i = 0; i < 3000 && attaching.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    private MainActivity captureFor(Intent capture) throws InterruptedException {
        // photoFor does not check the result; the caller that expects the picker to finish uses
        // this.
        MainActivity main = photoFor(capture);
        assertTrue("the picker finishes", main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        return main;
    }

    @Test
    public void anImageCaptureGetsThePhotoInItsOutputFileOrAsASmallPictureAndAFailedCopyKeepsTheCameraOpen() throws Exception {
        File output = new File(context.getCacheDir(), "picked.jpg");
        MainActivity main = captureFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output)));
        assertArrayEquals("the photo, in the caller's file", Files.readAllBytes(main.getLastTakenPhoto().toPath()),
                Files.readAllBytes(output.toPath()));

        main = captureFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        Bitmap data = shadowOf(main).getResultIntent().getParcelableExtra("data");
        // The longer side, the height of the portrait photo, is scaled to exactly the limit, and
        // the width fits within it.
        assertTrue("a picture of at most 256 pixels: " + data.getWidth() + "x" + data.getHeight(),
                data.getWidth() <= BaseCameraActivity.MAX_ATTACH_THUMBNAIL_SIZE
                        && data.getHeight() == BaseCameraActivity.MAX_ATTACH_THUMBNAIL_SIZE);

        // An output the caller's app cannot take leaves the camera open to try again
        main = photoFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("content://no.such.provider/picked.jpg")));
        // photoFor, not captureFor: on a failed copy no result is set and the screen stays open.
        assertFalse(main.isFinishing());
    }
}
