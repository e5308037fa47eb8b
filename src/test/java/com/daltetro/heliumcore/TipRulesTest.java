package com.daltetro.heliumcore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.daltetro.heliumcore.util.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TipRulesTest {

    @Test
    public void aTipShowsOnceOrItsNumberOfTimesOrAgainAfterItsTime() {
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(TipManager.shouldShowTip(context, TipManager.Tip.DELETE));
        TipManager.justShowedTip(context, TipManager.Tip.DELETE);
        // DELETE shows once only.
        assertFalse(TipManager.shouldShowTip(context, TipManager.Tip.DELETE));

        // LISTEN_TO_THE_TEAM shows three times, then stops.
        for (int i = 0; i < 3; i++) {
            assertTrue(TipManager.shouldShowTip(context, TipManager.Tip.LISTEN_TO_THE_TEAM));
            TipManager.justShowedTip(context, TipManager.Tip.LISTEN_TO_THE_TEAM);
        }
        assertFalse(TipManager.shouldShowTip(context, TipManager.Tip.LISTEN_TO_THE_TEAM));

        // UPLOAD_TO_YOUTUBE comes back a minute after it was shown
        TipManager.justShowedTip(context, TipManager.Tip.UPLOAD_TO_YOUTUBE);
        // Right after showing, it is held back until its stored expiry.
        assertFalse(TipManager.shouldShowTip(context, TipManager.Tip.UPLOAD_TO_YOUTUBE));
        long secondsNow = System.currentTimeMillis() / 1000;
        // Moves the stored expiry, in seconds, to 61 seconds ago, so it has passed without
        // waiting.
        SharedPreferencesHelper.saveLongValue(context,
                "expiration_time_" + TipManager.Tip.UPLOAD_TO_YOUTUBE.getId(), secondsNow - 61);
        assertTrue(TipManager.shouldShowTip(context, TipManager.Tip.UPLOAD_TO_YOUTUBE));
    }
}
