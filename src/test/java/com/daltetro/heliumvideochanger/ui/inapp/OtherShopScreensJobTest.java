package com.daltetro.heliumvideochanger.ui.inapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.PlayBillingStandIn;
import com.daltetro.heliumvideochanger.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shop screens besides the grouped one each open and show their products with the prices
 * the billing stand-in reports.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherShopScreensJobTest {

    @Before
    public void setUp() {
        PlayBillingStandIn.resetForTest();
    }

    /** Starts the screen and waits (InAppManager loads prices on a background task) until it shows the prices. */
    private static Activity openShowing(Intent intent, String... prices) throws InterruptedException {
        Activity shop = Screens.start(intent);
        String shown = "";
        // At most 100 rounds of about 20 ms each, so a little over two seconds before the assert
        // fails.
        for (int i = 0; i < 100 && !containsAll(shown, prices); i++) {
            // Results posted from the background task only reach the screen once the main looper
            // runs them.
            shadowOf(Looper.getMainLooper()).idle();
            shown = Screens.describe(shop);
            Thread.sleep(20);
        }
        System.out.println(shown);
        // On failure, the message is the text that was on the screen.
        assertTrue(shown, containsAll(shown, prices));
        return shop;
    }

    private static boolean containsAll(String text, String... parts) {
        for (String part : parts) {
            if (!text.contains(part)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void eachShopScreenOpensWithItsProducts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // all in one, remove watermark, daily surprise
        openShowing(new Intent(app, InAppProductListActivity.class), "€4.99", "€0.99", "€0.49");
        // all only
        openShowing(new Intent(app, InAppProductListActivityVariationAllOnly.class), "€3.99");
        // The legacy screen is opened through its own getIntent with a source label, and shows the
        // same three prices as the grouped screen.
        openShowing(InAppProductListActivityLegacy.getIntent(app, "Settings screen"), "€4.99", "€0.99", "€0.49");
        // heliumcore's shop: all, all voices, video, no ads
        Activity heliumcoreShop = openShowing(new Intent(app, com.daltetro.heliumcore.InAppProductListActivity.class),
                "Buy button  - €4.99", "Buy button  - €0.99", "Buy button  - €1.99");
        heliumcoreShop.onBackPressed();
        // With no survey or video on offer, back finishes the screen at once.
        assertTrue("no survey nor video offered: back leaves", heliumcoreShop.isFinishing());
    }
}
