package com.daltetro.heliumvideocore.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumvideochanger.MainActivity;
import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.inapp.InAppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The photo button of the main camera screen: a JPG of the current frame, upright and
 * watermarked, in the app's folder of the public DCIM folder, published to the media store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoJobTest {

    /** Pure red in BT.601 video range YUV. */
    static final int RED_Y = 81, RED_U = 90, RED_V = 240;

    /**
     * Allows for rounding in the YUV to RGB conversion: red above 240, green and blue below 16.
     */
    static boolean isRed(int rgb) {
        return ((rgb >> 16) & 0xff) > 240 && ((rgb >> 8) & 0xff) < 16 && (rgb & 0xff) < 16;
    }

    /** Pixels of the photo's bottom-right corner, where the watermark goes, that are not the frame's red. */
    static int marksInTheCorner(BufferedImage photo) {
        int marks = 0;
        // Counts a 100 by 40 corner, 4000 pixels, so the photo must be at least 100 wide and 40
        // high.
        for (int y = photo.getHeight() - 40; y < photo.getHeight(); y++) {
            for (int x = photo.getWidth() - 100; x < photo.getWidth(); x++) {
                marks += isRed(photo.getRGB(x, y)) ? 0 : 1;
            }
        }
        return marks;
    }

    /** Feeds a red frame, presses the photo button and reads the picture it saved. */
    static BufferedImage takeRedPhoto(BaseCameraActivity camera) throws IOException {
        Screens.feedPreviewFrame(camera, RED_Y, RED_U, RED_V);
        camera.findViewById(R.id.camera_pic_button).performClick();
        // The save runs on the main looper, so it has to be idled before the file exists.
        shadowOf(Looper.getMainLooper()).idle();
        return ImageIO.read(camera.getLastTakenPhoto());
    }

    @Test
    public void thePhotoButtonSavesTheFrameWatermarkedInTheAppsGalleryFolder() throws IOException {
        Screens.addBackCamera();
        // The intent SplashActivity.goToApp builds
        MainActivity main = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        BufferedImage photo = takeRedPhoto(main);
        File file = main.getLastTakenPhoto();
        File folder = new File(VideoConstants.PUBLIC_FOLDER_DCIM,
                ((MainApplication) main.getApplication()).getPublicFolderName());
        // The photo goes straight into the app's own folder under DCIM, not into a subfolder.
        assertEquals(folder, file.getParentFile());
        assertTrue(file.getName(), file.getName().endsWith(".jpg"));
        assertTrue("published to the media store",
                ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));

        // The back camera is mounted at 90 degrees: the landscape frame becomes a portrait photo
        assertEquals(main.mSettings.getCameraH(), photo.getWidth());
        // Width and height swap: a 1280 by 720 camera frame gives a 720 by 1280 photo.
        assertEquals(main.mSettings.getCameraW(), photo.getHeight());
        assertTrue("the frame's colour", isRed(photo.getRGB(photo.getWidth() / 2, photo.getHeight() / 2)));
        // More than 100 of the 4000 corner pixels must differ from the red.
        assertTrue("watermarked", marksInTheCorner(photo) > 100);
    }

    @Test
    public void onlyOwningRemoveWatermarkOrEverythingTakesTheWatermarkOff() throws IOException {
        Screens.addBackCamera();
        MainActivity main = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        // Set as the shop does when a purchase completes
        InAppHelper.savePurchase(main, Constants.InApp.ALL_EFFECTS);
        // All the effects alone leave the watermark on.
        assertTrue("all the effects keep the watermark", marksInTheCorner(takeRedPhoto(main)) > 100);
        InAppHelper.savePurchase(main, Constants.InApp.REMOVE_WATERMARK);
        assertEquals("no watermark", 0, marksInTheCorner(takeRedPhoto(main)));
        // The refund takes REMOVE_WATERMARK back off, so the next photo loses the watermark
        // through ALL alone.
        InAppManager.refundPurchase(main, Constants.InApp.REMOVE_WATERMARK);
        InAppHelper.savePurchase(main, Constants.InApp.ALL);
        assertEquals("everything owned: no watermark", 0, marksInTheCorner(takeRedPhoto(main)));
    }
}
