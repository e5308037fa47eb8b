package com.daltetro.heliumvideochanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumvideochanger.config.VideoEffectGroupProvider;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryActivity;
import com.daltetro.heliumvideochanger.ui.inapp.InAppProductListActivityVariationGroupedEffects;
import com.daltetro.heliumvideochanger.ui.main.VideoEffectGroupListAdapter;
import com.daltetro.heliumvideochanger.ui.notification.NotificationHelper;
import com.daltetro.heliumvideochanger.ui.settings.SettingsActivity;
import com.daltetro.heliumvideochanger.ui.splash.SplashActivity;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.daltetro.heliumvideocore.ui.error.ErrorActivity;
import com.daltetro.heliumvideocore.video.ShadowMainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The main camera screen: a notification's landing extras open it on their effect with their
 * suggestion, its effect lists show the catalogue, and its camera controls work the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Every test gets camera 0. The no-camera test clears it before building the screen.
        Screens.addBackCamera();
    }

    /**
     * Advances the clock by 1 s so the splash's delayed hand-off fires. Returns the started intent
     * without starting it, or null if none was started.
     */
    private static Intent afterSplash(Intent intent) {
        Activity splash = Screens.start(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Screens.nextStarted(splash);
    }

    private static int cameraId(MainActivity main) {
        // Reads a private field by reflection, so renaming mCameraId breaks this only at run time.
        return ReflectionHelpers.getField(main.findViewById(R.id.cameraview), "mCameraId");
    }

    @Test
    public void aNotificationsLandingOpensTheMainScreenOnItsEffectWithItsSuggestion() {
        // The first run goes to the tutorial. Spending it here lets the landing below reach the
        // main screen.
        afterSplash(Screens.launcherIntent()); // the first run's tutorial

        // As SweetMoment builds it
        Intent landing = new Intent(context, SplashActivity.class)
                .putExtra("notificationType", NotificationHelper.NotificationType.SWEET_MOMENT)
                .putExtra("extraLandingVideoEffectGroup", VideoEffectGroup.RETRO_COLOR_WITH_8MM)
                .putExtra("extraLandingVideoEffect", VideoEffect.AGING_SEPIA_WITH_8MM)
                .putExtra("extraLandingSuggestionText", "Film it on sepia 8mm");
        // The landing passes through the splash, which must carry the extras on to MainActivity.
        MainActivity main = Screens.start(afterSplash(landing));
        System.out.println(Screens.describe(main));

        assertEquals(VideoEffectGroup.RETRO_COLOR_WITH_8MM, main.getCurrentVideoEffectGroup());
        assertEquals(VideoEffect.AGING_SEPIA_WITH_8MM, main.getCurrentVideoEffect());
        // The static field the shadow fills when the effect is handed to native code. Its position
        // must match the effect's.
        assertEquals(VideoEffect.AGING_SEPIA_WITH_8MM.getPositionInNative(),
                (int) ReflectionHelpers.getStaticField(ShadowMainApplication.class, "sEffectPosition"));

        ListView groups = (ListView) main.findViewById(R.id.effects_list);
        VideoEffectGroupListAdapter groupAdapter = (VideoEffectGroupListAdapter) groups.getAdapter();
        assertEquals(VideoEffectGroupProvider.getVisibleVideoGroups().size(), groupAdapter.getCount());
        assertEquals(VideoEffectGroupProvider.getVisibleVideoGroups().indexOf(VideoEffectGroup.RETRO_COLOR_WITH_8MM),
                groupAdapter.getPositionSelected());
        ListView options = (ListView) main.findViewById(R.id.options_list);
        // The options list has a header view, so its adapter comes wrapped and must be unwrapped
        // to reach the effects adapter.
        VideoEffectGroupListAdapter.VideoEffectsListAdapter optionAdapter = (VideoEffectGroupListAdapter.VideoEffectsListAdapter)
                ((HeaderViewListAdapter) options.getAdapter()).getWrappedAdapter();
        assertEquals(VideoEffectGroup.RETRO_COLOR_WITH_8MM.getVideoEffects().size(), optionAdapter.getCount());
        // The count starts at the shop entry, so 3 is the third effect.
        assertEquals("the third effect, after the shop entry", 3, optionAdapter.getSelectedOption());

        assertEquals(View.VISIBLE, main.findViewById(R.id.arrowSuggestionContainer).getVisibility());
        assertEquals("Film it on sepia 8mm",
                ((TextView) main.findViewById(R.id.text_view_message_suggestion_action)).getText().toString());
    }

    @Test
    public void theCameraControlsWorkTheCameraAndLeadToTheGallerySettingsAndShop() {
        // Camera 1 gives the switch button a second camera to move to.
        Screens.addFrontCamera();
        // The intent SplashActivity.goToApp builds
        MainActivity main = Screens.start(new Intent(context, MainActivity.class));
        assertEquals(0, cameraId(main));

        main.findViewById(R.id.switch_camera_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the front camera films", 1, cameraId(main));
        // The static flag the shadow keeps for front-facing frames.
        assertTrue("and its frames are mirrored",
                (boolean) ReflectionHelpers.getStaticField(ShadowMainApplication.class, "sFacingFront"));

        ToggleButton quality = (ToggleButton) main.findViewById(R.id.change_quality_toggle);
        assertFalse(quality.isChecked());
        quality.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("HD", ((ToggleButton) main.findViewById(R.id.change_quality_toggle)).isChecked());

        // Robolectric's camera has no torch and no zoom
        main.findViewById(R.id.change_flash_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no torch on the camera, the flash mode must stay "off" after the click.
        assertEquals("off", Screens.openCamera(main).getParameters().getFlashMode());
        assertEquals(View.GONE, main.findViewById(R.id.camera_zoom_container).getVisibility());

        main.findViewById(R.id.go_to_gallery_button).performClick();
        // Each nextStarted consumes one intent, so each button's start is checked on its own.
        assertEquals(GalleryActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.go_to_settings_button).performClick();
        assertEquals(SettingsActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
        // Set directly, not through the effects list, to reach the daily surprise panel.
        main.setVideoEffectGroup(VideoEffectGroup.DAILY_SURPRISE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.daily_surprise_container).getVisibility());
        main.findViewById(R.id.buy_daily_surprise).performClick();
        assertEquals("keeping today's surprise is sold in the shop", InAppProductListActivityVariationGroupedEffects.class.getName(),
                Screens.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void withoutACameraTheScreenGivesWayToTheErrorScreen() {
        // Must come before create, which is where the screen looks for a camera.
        ShadowCamera.clearCameraInfo();
        // Only create: the screen finishes there, so the rest of the lifecycle is not driven.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class)).create();
        assertTrue(controller.get().isFinishing());
        Intent error = Screens.nextStarted(controller.get());
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        // The error screen's message is shown in a MaterialDialog, read back as its content text.
        Screens.start(error);
        MaterialDialog shown = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.error_no_camera_on_device), shown.getContentView().getText().toString());
    }
}
