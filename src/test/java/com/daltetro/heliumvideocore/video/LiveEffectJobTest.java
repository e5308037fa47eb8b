package com.daltetro.heliumvideocore.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.daltetro.heliumvideochanger.MainActivity;
import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.config.VideoEffectGroupProvider;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The live effect on the main camera screen: a preview frame from the camera goes through the
 * renderer into the effect view's frames, and choosing a group and one of its effects starts the
 * renderer on that effect.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveEffectJobTest {

    /** Pure red in BT.601 video range YUV. */
    private static final int RED_Y = 81, RED_U = 90, RED_V = 240;

    /**
     * Colors match within 8 per channel because the YUV to RGB conversion rounds. For example,
     * (250, 4, 3) counts as pure red.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8;
    }

    /** The last pixel the effect view draws, once its draw thread has copied a frame that the camera keeps sending. */
    private static int drawnPixel(MainActivity main) throws InterruptedException {
        Bitmap frame = ReflectionHelpers.getField(main.mEffectView, "mFrame");
        // Retries up to 250 frames 20 ms apart, about 5 s, since the draw thread copies frames at
        // its own pace. The pixel is returned whether or not it turned red.
        for (int i = 0; i < 250 && !near(Color.RED, frame.getPixel(frame.getWidth() - 1, frame.getHeight() - 1)); i++) {
            Screens.feedPreviewFrame(main, RED_Y, RED_U, RED_V);
            Thread.sleep(20);
        }
        return frame.getPixel(frame.getWidth() - 1, frame.getHeight() - 1);
    }

    @Test
    public void aPreviewFrameReachesTheEffectViewAndAChosenEffectStartsTheRenderer() throws Exception {
        Screens.addBackCamera();
        // The intent SplashActivity.goToApp builds
        MainActivity main = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        Screens.feedPreviewFrame(main, RED_Y, RED_U, RED_V);
        // mIdx[0] picks which of the mRgb buffers is read as the renderer's picture.
        int[][] rgb = ReflectionHelpers.getField(main.mEffectView, "mRgb");
        int[] idx = ReflectionHelpers.getField(main.mEffectView, "mIdx");
        int[] shown = rgb[idx[0]];
        // The buffer holds one int per camera pixel, for example 640 x 480 gives 307200.
        assertEquals(main.mSettings.getCameraW() * main.mSettings.getCameraH(), shown.length);
        assertTrue("the renderer's picture is the frame's", near(Color.RED, shown[shown.length / 2]));
        assertTrue("the effect view draws it", near(Color.RED, drawnPixel(main)));

        ListView groups = (ListView) main.findViewById(R.id.effects_list);
        // The row is looked up among the visible groups, so it still matches if the list order
        // changes.
        int position = VideoEffectGroupProvider.getVisibleVideoGroups().indexOf(VideoEffectGroup.RETRO_COLOR_WITH_8MM);
        groups.getAdapter().getView(position, null, groups).findViewById(R.id.effect_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView options = (ListView) main.findViewById(R.id.options_list);
        assertEquals(View.VISIBLE, options.getVisibility());
        assertEquals("the shop entry and the group's three effects", 4, options.getAdapter().getCount());

        // The third effect, after the shop entry
        options.getAdapter().getView(3, null, options).findViewById(R.id.option_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoEffectGroup.RETRO_COLOR_WITH_8MM, main.getCurrentVideoEffectGroup());
        assertEquals(VideoEffect.AGING_SEPIA_WITH_8MM, main.getCurrentVideoEffect());
        // ShadowMainApplication records the effect position passed to the renderer, which must
        // equal the effect's getPositionInNative.
        assertEquals("the renderer runs the chosen effect", VideoEffect.AGING_SEPIA_WITH_8MM.getPositionInNative(),
                (int) ReflectionHelpers.getStaticField(ShadowMainApplication.class, "sEffectPosition"));
    }
}
