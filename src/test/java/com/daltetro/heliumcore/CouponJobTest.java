package com.daltetro.heliumcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideocore.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import standin.coupon.CouponServerStandIn;

/**
 * Coupons, on the screen Settings opens: a code goes to the coupon server (its stand-in here),
 * which refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    /** One server for the run: the activity reads its address once, when its class loads. */
    private static CouponServerStandIn server;

    /**
     * Started lazily and kept for the whole run; stopping it would leave the activity class
     * holding an address nothing answers.
     */
    private static synchronized CouponServerStandIn server() throws IOException {
        if (server == null) {
            server = CouponServerStandIn.start();
        }
        return server;
    }

    private static void redeem(CouponValidationActivity screen, String code) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.etcode)).setText(code);
        Button validate = (Button) screen.findViewById(R.id.btValidate);
        validate.performClick();
        // The button stays disabled until the answer comes; at most 100 polls of 20 ms, two
        // seconds.
        for (int i = 0; i < 100 && !validate.isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the answer came", validate.isEnabled());
    }

    private static boolean ownsAnything(Context context) {
        for (InAppFeature feature : Constants.InApp.ALL_FEATURES) {
            if (InAppManager.isFeaturePurchased(context, feature)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aCodeGoesToTheServerWhichRefusesItAndNothingIsOwned() throws Exception {
        // Codes sent by earlier tests stay on the shared server, so the check reads the first code
        // after this count.
        int asked = server().getReceivedCodes().size();
        Context app = RuntimeEnvironment.getApplication();
        // The intent SettingsFragment builds
        CouponValidationActivity screen = Screens.start(new Intent(app, CouponValidationActivity.class));

        redeem(screen, "summer2020");
        // The code reaches the server upper-cased.
        assertEquals("SUMMER2020", server.getReceivedCodes().get(asked));
        assertEquals("This coupon is not valid", ShadowToast.getTextOfLatestToast());
        // A refused code unlocks none of Constants.InApp.ALL_FEATURES.
        assertFalse(ownsAnything(app));
    }
}
