package com.daltetro.heliumvideochanger.ui.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.PlayBillingStandIn;
import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.inapp.InAppHelper;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.video.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shop's purchase rules, as InAppProductListActivity.savePurchase and the grouped shop's
 * restore apply them to what the billing stand-in owns, and the shop's error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPurchaseRulesTest {

    private Context app;

    @Before
    public void setUp() {
        // Owned products are static state in PlayBillingStandIn, so each test starts with none
        // owned. tearDown clears them again so that no later test inherits a purchase.
        PlayBillingStandIn.resetForTest();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        PlayBillingStandIn.resetForTest();
    }

    /**
     * Runs the main looper's queued work, such as the shop's billing setup and restore, before the
     * test reads the screen.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shop as Settings opens it; billing set up and the owned products restored. */
    private InAppProductListActivityVariationGroupedEffects openShop() {
        InAppProductListActivityVariationGroupedEffects shop =
                Screens.start(((MainApplication) app).getInAppProductListIntent("Settings screen"));
        idle();
        return shop;
    }

    /**
     * A row shows as purchased when its "free" label is visible. rowId names the row's layout, and
     * the label is looked up inside that row.
     */
    private static boolean showsPurchased(InAppProductListActivityVariationGroupedEffects shop, int rowId) {
        return shop.findViewById(rowId).findViewById(R.id.list_inapp_textview_free).getVisibility() == View.VISIBLE;
    }

    @Test
    public void restoredBundlesGrantTheirFeatures() {
        PlayBillingStandIn.setPurchasedForTest("feature.watermark");
        InAppProductListActivityVariationGroupedEffects shop = openShop();
        assertTrue(InAppManager.isFeaturePurchased(app, Constants.InApp.REMOVE_WATERMARK));
        assertTrue("remove watermark brings no ads", InAppManager.isFeaturePurchased(app, Constants.InApp.NO_ADS));
        assertTrue(InAppHelper.isVideoEffectLocked(app, VideoEffect.AGING_WITH_POLAROID));
        assertTrue(showsPurchased(shop, R.id.layout_watermark_ads));
        assertFalse(showsPurchased(shop, R.id.layout_all_in_one));
        assertFalse(showsPurchased(shop, R.id.layout_all_effects));

        // The shop is opened again so that its restore sees the newly owned product.
        PlayBillingStandIn.setPurchasedForTest("feature.all");
        shop = openShop();
        assertFalse(InAppHelper.isVideoEffectLocked(app, VideoEffect.AGING_WITH_POLAROID));
        assertFalse(InAppHelper.isVideoEffectLocked(app, VideoEffect.VHS_CAM));
        assertTrue(showsPurchased(shop, R.id.layout_all_in_one));
        assertTrue(showsPurchased(shop, R.id.layout_all_effects));
        // The all bundle marks even the surprise row purchased, though the surprise is not kept as
        // a feature.
        assertTrue("all includes the surprise", showsPurchased(shop, R.id.layout_surprise));
    }

    @Test
    public void anOwnedDailySurpriseIsConsumedAndKeepsTodaysEffect() {
        PlayBillingStandIn.setPurchasedForTest("feature.daily_surprise");
        InAppProductListActivityVariationGroupedEffects shop = openShop();
        // A daily surprise is consumable. The restore consumes it at the store, so nothing stays
        // owned, and only today's effect is saved on the device.
        assertTrue("consumed at the store", PlayBillingStandIn.getPurchasedProductIds().isEmpty());
        assertTrue(DailySurpriseEffectManager.isCurrentSurpriseSaved(app));
        assertFalse("not kept as a feature", InAppManager.isFeaturePurchased(app, Constants.InApp.DAILY_SURPRISE));
        assertTrue(showsPurchased(shop, R.id.layout_surprise));
        // The loading overlay must be gone once the consume has finished.
        assertEquals(View.GONE, shop.findViewById(R.id.frame_inapp_loading).getVisibility());
    }

    @Test
    public void aCancelledBuyOfAFreeUnlockableProductOffersTheFreeUnlock() {
        InAppProductListActivityVariationGroupedEffects shop = openShop();
        shop.findViewById(R.id.layout_watermark_ads).findViewById(R.id.list_inapp_btn_all).performClick();
        idle();
        // Cancelling the buy opens the cancel survey, which is the latest dialog shown.
        Dialog survey = ShadowDialog.getLatestDialog();
        survey.findViewById(R.id.dialog_survey_cancel_purchase_button_1).performClick();
        assertEquals("remove watermark can be unlocked for free: the second question", View.VISIBLE,
                survey.findViewById(R.id.dialog_survey_cancel_purchase_question_2).getVisibility());
        // The third answer opens unlock free. The feature stays unpurchased until that unlock is
        // earned.
        survey.findViewById(R.id.dialog_survey_cancel_purchase_button_3).performClick();
        Intent unlockFree = Screens.nextStarted(shop);
        assertEquals(UnlockFreeActivity.class.getName(), unlockFree.getComponent().getClassName());
        assertFalse(InAppManager.isFeaturePurchased(app, Constants.InApp.REMOVE_WATERMARK));
    }
}
