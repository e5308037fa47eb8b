package com.daltetro.heliumvideochanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.vending.billing.PlayBillingStandIn;
import com.daltetro.heliumvideochanger.config.VideoEffectGroupProvider;
import com.daltetro.heliumvideochanger.ui.inapp.InAppProductListActivityVariationGroupedEffects;
import com.daltetro.heliumvideochanger.ui.widget.FloatingRecordButton;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.dortevia.sdk.Dortevia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The shop as the main screen opens it for a locked effect: the four products with the billing
 * stand-in's prices, Buy ending unpaid into the cancel survey, and a purchase that only the
 * stand-in's test call makes, restored by the shop and unlocking the effect.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFromLockedEffectJobTest {

    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void setUp() {
        // Purchases are reset before and after each test, so ownership never leaks from one test
        // into another.
        PlayBillingStandIn.resetForTest();
        Screens.addBackCamera();
        // The intent SplashActivity.goToApp builds
        mainController = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main = mainController.get();
    }

    @After
    public void tearDown() {
        PlayBillingStandIn.resetForTest();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the Polaroid group from the effects list, as a tap on its icon does. */
    private void pickLockedPolaroidEffect() {
        ListView groups = (ListView) main.findViewById(R.id.effects_list);
        int position = VideoEffectGroupProvider.getVisibleVideoGroups().indexOf(VideoEffectGroup.RETRO_COLOR_WITH_POLAROID);
        View row = groups.getAdapter().getView(position, null, groups);
        row.findViewById(R.id.effect_icon).performClick();
        idle();
        assertEquals(VideoEffectGroup.RETRO_COLOR_WITH_POLAROID, main.getCurrentVideoEffectGroup());
    }

    /** Opens the shop through the shop entry at the head of the locked effect's options. */
    private InAppProductListActivityVariationGroupedEffects openShop() {
        ListView options = (ListView) main.findViewById(R.id.options_list);
        // Position 0 of the options list's adapter, the entry that opens the shop.
        options.getAdapter().getView(0, null, options).performClick();
        Intent intent = Screens.nextStarted(main);
        assertNotNull("the shop entry opens a screen", intent);
        // Pauses and stops the main screen as the system does when the shop covers it. restart()
        // in backToMain needs it stopped.
        mainController.pause().stop();
        InAppProductListActivityVariationGroupedEffects shop = Screens.start(intent);
        idle();
        System.out.println(Screens.describe(shop));
        return shop;
    }

    private void backToMain(InAppProductListActivityVariationGroupedEffects shop) {
        shop.finish();
        // The lock is checked after resume, so whatever the main screen does on its return runs
        // here.
        mainController.restart().resume();
        idle();
    }

    private static Button button(InAppProductListActivityVariationGroupedEffects shop, int rowId, int buttonId) {
        // Several rows share button ids, so each lookup is scoped to its row.
        return (Button) shop.findViewById(rowId).findViewById(buttonId);
    }

    private boolean isLocked() {
        return ((FloatingRecordButton) main.findViewById(R.id.camera_video_button)).isLockMode();
    }

    @Test
    public void lockedEffectLeadsToTheShopWhereOnlyAStandInPurchaseUnlocksIt() {
        pickLockedPolaroidEffect();
        assertTrue("the Polaroid effect is locked", isLocked());

        InAppProductListActivityVariationGroupedEffects shop = openShop();
        // Each price is the one PlayBillingStandIn returns for that product.
        assertEquals("€4.99", button(shop, R.id.layout_all_in_one, R.id.list_inapp_btn_all_in_one).getText().toString());
        assertEquals("€2.99", button(shop, R.id.layout_all_effects, R.id.list_inapp_btn_all).getText().toString());
        assertEquals("€0.49", button(shop, R.id.layout_surprise, R.id.list_inapp_btn_all).getText().toString());
        assertEquals("€0.99", button(shop, R.id.layout_watermark_ads, R.id.list_inapp_btn_all).getText().toString());

        // Only the events logged after this point are compared, so earlier tracking does not
        // matter.
        int logged = Dortevia.getEvents().size();
        button(shop, R.id.layout_all_effects, R.id.list_inapp_btn_all).performClick();
        idle();
        Dialog survey = ShadowDialog.getLatestDialog();
        // Checked for null first so a missing dialog fails the assertion and not with an
        // exception.
        assertTrue("the cancel survey shows", survey != null && survey.isShowing()
                && survey.findViewById(R.id.dialog_survey_cancel_purchase_question_1) != null);
        assertEquals("logged through SafeDortevia", List.of("Buy", "Purchase Canceled"),
                Dortevia.getEvents().subList(logged, Dortevia.getEvents().size()));
        assertEquals(View.VISIBLE, button(shop, R.id.layout_all_effects, R.id.list_inapp_btn_all).getVisibility());
        // All effects cannot be unlocked for free: an answer closes the survey
        survey.findViewById(R.id.dialog_survey_cancel_purchase_button_2).performClick();
        idle();
        assertFalse(survey.isShowing());

        backToMain(shop);
        assertTrue("still locked after an unpaid Buy", isLocked());
        assertTrue("the watermark is applied", main.shouldApplyWatermark());

        // The purchase is set only here, then found when the shop opens again.
        PlayBillingStandIn.setPurchasedForTest("feature.all_effects");
        shop = openShop();
        // An owned product hides its Buy button and shows the purchased label in its place.
        assertEquals(View.GONE, button(shop, R.id.layout_all_effects, R.id.list_inapp_btn_all).getVisibility());
        Button owned = button(shop, R.id.layout_all_effects, R.id.list_inapp_textview_free);
        assertEquals(View.VISIBLE, owned.getVisibility());
        assertEquals(shop.getString(R.string.inapp_product_purchased), owned.getText().toString());

        backToMain(shop);
        assertFalse("the Polaroid effect is unlocked", isLocked());
        // The watermark is sold in its own row, so all effects leaves it on.
        assertTrue("all effects does not remove the watermark", main.shouldApplyWatermark());
    }
}
