package com.daltetro.heliumvideochanger.ui.imageviewer;

import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.idle;
import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.isBlue;
import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.isGreen;
import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.isRed;
import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.middleColor;
import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryActivity;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryRig;
import com.daltetro.heliumvideochanger.ui.videoplayer.VideoPlayerActivity;
import com.daltetro.heliumvideochanger.vintage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

import standin.youtube.YouTubeServer;

/**
 * A photo tapped in the gallery opens full screen; a swipe pages through the folder's
 * photos and videos, two fingers zoom a photo, and a zoomed photo is dragged instead of paged.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerJobTest {
    private YouTubeServer youTube;

    @Before
    public void setUp() throws IOException {
        youTube = YouTubeServer.start();
    }

    @After
    public void tearDown() {
        youTube.stop();
    }

    /** The page on screen. */
    private static FullScreenImageViewerActivity.FullScreenFragment page(FullScreenImageViewerActivity viewer) {
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager);
        // The adapter hands back the page it made for that position
        return (FullScreenImageViewerActivity.FullScreenFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private static File fileOnScreen(FullScreenImageViewerActivity viewer) {
        return page(viewer).mediaObject.getFile();
    }

    /** The colour in the middle of the picture on screen, once it has loaded. */
    private static int pictureOnScreen(FullScreenImageViewerActivity viewer, int viewId) {
        ImageView image = (ImageView) page(viewer).getView().findViewById(viewId);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The picture loads in the background; middleColor stays null until it is set.
        waitFor(() -> middleColor(image) != null);
        return middleColor(image);
    }

    /** One finger across the screen, from and to these fractions of its width. */
    private static void swipe(View pager, float fromFraction, float toFraction) {
        // All events share one down time, as a single gesture needs.
        long start = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float from = pager.getWidth() * fromFraction;
        float to = pager.getWidth() * toFraction;
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves 10 ms apart; from 0.9 to 0.1 of a 1000 px width, each move goes 80 px left.
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * i, MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 10, y, 0));
        }
        // The finger lifts 110 ms after the down, 10 ms after the last move.
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, to, y, 0));
        // Frames are drawn so the pager's settling scroll ends and its current item is updated.
        GalleryRig.drawFrames((android.app.Activity) pager.getContext(), 1000);
    }

    /** Two fingers moving apart, one up and one down, from the middle of the screen. */
    private static void spreadFingers(View pager) {
        long start = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        float y = pager.getHeight() / 2f;
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[0].id = 0;
        fingers[1].id = 1;
        // The first finger goes down where step 0 places pointer 0.
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y - 40, 0));
        for (int step = 0; step <= 10; step++) {
            // The gap grows from 40 to 140 px on each side: fingers 80 px apart at first, 280 px
            // at the end.
            float apart = 40 + 10 * step;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = x;
            at[0].y = y - apart;
            at[1].x = x;
            at[1].y = y + apart;
            // Step 0 puts the second finger down, with pointer index 1 encoded in the action bits;
            // the later steps are moves.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            // Two pointers; meta and button state 0, x and y precision 1, device, edge flags,
            // source and flags 0.
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * (step + 1), action, 2, fingers, at,
                    0, 0, 1, 1, 0, 0, 0, 0));
        }
        idle();
    }

    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // Only the horizontal scale is read; the zoom is taken to be the same on both axes.
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void aPhotoOpensFullScreenPagesThroughTheFolderAndZooms() {
        GalleryRig rig = GalleryRig.twoPhotosAndAVideo();
        GalleryActivity gallery = rig.openGallery();
        GridView grid = GalleryRig.grid(gallery);
        // Card 0 is the blue photo.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = Screens.nextStarted(gallery);
        assertEquals(FullScreenImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        FullScreenImageViewerActivity viewer = Screens.start(intent);
        View pager = viewer.findViewById(R.id.view_pager);

        // The viewer pages in the grid's order: blue photo, clip, red photo.
        assertEquals(rig.bluePhoto, fileOnScreen(viewer));
        assertTrue(isBlue(pictureOnScreen(viewer, R.id.touchImgDisplay)));

        // The video: its picture with the play icon, which opens the player
        swipe(pager, 0.9f, 0.1f);
        assertEquals(rig.clip, fileOnScreen(viewer));
        assertTrue(isGreen(pictureOnScreen(viewer, R.id.imgDisplay)));
        assertEquals(View.VISIBLE, page(viewer).getView().findViewById(R.id.video_icon).getVisibility());
        // The click has to be handled, or no player would start.
        assertTrue(page(viewer).getView().findViewById(R.id.imgDisplay).performClick());
        assertEquals(VideoPlayerActivity.class.getName(), Screens.nextStarted(viewer).getComponent().getClassName());

        swipe(pager, 0.9f, 0.1f);
        assertEquals(rig.redPhoto, fileOnScreen(viewer));
        assertTrue(isRed(pictureOnScreen(viewer, R.id.touchImgDisplay)));
        ImageView photo = (ImageView) page(viewer).getView().findViewById(R.id.touchImgDisplay);
        float fitted = scale(photo);
        spreadFingers(pager);
        // A 1.2 margin keeps small gesture rounding from counting as a zoom.
        assertTrue("zoomed in", scale(photo) > fitted * 1.2f);
        // Zoomed, a swipe drags the photo and stays on it
        swipe(pager, 0.1f, 0.9f);
        assertEquals(rig.redPhoto, fileOnScreen(viewer));
    }
}
