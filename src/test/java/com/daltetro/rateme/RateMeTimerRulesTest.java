package com.daltetro.rateme;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateMeTimerRulesTest {

    private static void installedDaysAgo(Context context, int days) {
        context.getSharedPreferences("rateme_dialog_timer", Context.MODE_PRIVATE).edit()
                .putLong("install_date", System.currentTimeMillis() - days * 24L * 60 * 60 * 1000).commit();
    }

    /** The main screen's rule: due after 10 days and 10 launches, both. */
    @Test
    public void theRateDialogIsDueOnlyAfterBothTheDaysAndTheLaunches() {
        Context context = RuntimeEnvironment.getApplication();
        // Nine launches, one short of the ten required.
        for (int i = 0; i < 9; i++) {
            RateMeDialogTimer.onStart(context);
        }
        // Written after the launches, so the install date checked is this one.
        installedDaysAgo(context, 11);
        assertFalse("9 launches", RateMeDialogTimer.shouldShowRateDialog(context, 10, 10));

        RateMeDialogTimer.onStart(context);
        // The tenth launch, with 11 days, makes it due.
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(context, 10, 10));

        // Ten launches but only 9 days: not due.
        installedDaysAgo(context, 9);
        assertFalse("9 days", RateMeDialogTimer.shouldShowRateDialog(context, 10, 10));
    }
}
