package com.daltetro.heliumvideochanger.ui.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.inapp.InAppHelper;
import com.daltetro.heliumvideocore.video.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Unlock free, opened as the main screen opens it for a locked effect: the store link shared or
 * copied and the survey offered (the survey stand-in has none), none of which unlocks at once.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockFreeJobTest {

    @Test
    public void sharesOrCopiesTheStoreLinkWithoutUnlockingAtOnce() {
        Context app = RuntimeEnvironment.getApplication();
        // The intent the main screen builds for a locked effect, here POLAROID.
        Intent intent = ((MainApplication) app).getUnlockFreeIntent(Constants.InApp.POLAROID);
        UnlockFreeActivity unlock = Screens.start(intent);
        System.out.println(Screens.describe(unlock));
        String link = app.getString(R.string.unlock_free_market_url);

        unlock.findViewById(R.id.copy_link_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text only has to contain the store link, not equal it.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(link));

        unlock.findViewById(R.id.share_link_button).performClick();
        Intent share = Screens.nextStarted(unlock);
        // The share can go out directly or wrapped in a chooser. In the chooser case, the SEND
        // intent is its EXTRA_INTENT.
        Intent sent = Intent.ACTION_CHOOSER.equals(share.getAction())
                ? (Intent) share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(link));

        // takeSurvey is called directly with null, as a tap would call it.
        unlock.takeSurvey(null);
        assertFalse("neither a share nor the survey unlocks at once",
                InAppHelper.isFeaturePurchased(app, Constants.InApp.POLAROID));
    }
}
