package com.daltetro.heliumvideochanger.ui.gallery.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltetro.heliumvideochanger.ui.gallery.GalleryActivity;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryMediaFilter;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryRig;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.youtubelibrary.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import standin.youtube.YouTubeServer;

/**
 * The community tabs' error panel: a tab that could not load, or "my profile" without an account,
 * offers a retry that loads it again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityRulesTest {
    /**
     * There is no setUp: the test starts the server itself, because it first needs one that does
     * not answer.
     */
    private YouTubeServer youTube;

    @After
    public void tearDown() {
        youTube.stop();
    }

    /** The tab's error panel, or null while the tab shows its grid. */
    private static View errorPanel(GalleryActivity gallery, GalleryMediaFilter filter) {
        // Opening the tab waits until loading has ended, so the panel's visibility is final.
        CommunityJobTest.openTab(gallery, filter);
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.view_pager);
        View tab = ((GalleryYouTubeFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        // With the error panel hidden, the grid must be showing instead.
        if (tab.findViewById(R.id.frame_error).getVisibility() != View.VISIBLE) {
            assertEquals(View.VISIBLE, tab.findViewById(R.id.grid_view_youtube).getVisibility());
            return null;
        }
        assertEquals(gallery.getString(R.string.gallery_youtube_error),
                ((TextView) tab.findViewById(R.id.gallery_error_text)).getText().toString());
        assertEquals(gallery.getString(R.string.youtube_video_button_error),
                ((Button) tab.findViewById(R.id.error_close_button)).getText().toString());
        return tab.findViewById(R.id.frame_error);
    }

    private static void retry(View errorPanel) {
        // performClick is true only if a click listener handled the tap.
        assertTrue(errorPanel.findViewById(R.id.error_close_button).performClick());
    }

    @Test
    public void aTabThatCouldNotLoadOrHadNoAccountOffersARetry() throws IOException {
        // The YouTube server does not answer
        youTube = YouTubeServer.start();
        // A server is started and stopped only to get a URL at which nothing answers.
        String unanswered = youTube.getRootUrl();
        youTube.stop();
        // Set before the gallery opens, so the first load of the tabs goes to that URL.
        System.setProperty(Constants.ROOT_URL_PROPERTY, unanswered);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("me@example.com", "com.google"));
        GalleryActivity gallery = GalleryRig.twoPhotosAndAVideo().openGallery();
        View error = errorPanel(gallery, GalleryMediaFilter.YOUTUBE_TOP);
        assertTrue(error != null);

        // It answers again
        youTube = YouTubeServer.start();
        retry(error);
        assertNull(errorPanel(gallery, GalleryMediaFilter.YOUTUBE_TOP));

        // My profile without an account: the account picker, and the retry once one is chosen
        error = errorPanel(gallery, GalleryMediaFilter.YOUTUBE_PROFILE);
        assertTrue(error != null);
        // Opening "my profile" without an account has started the account picker.
        ShadowActivity.IntentForResult picker = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", picker.intent.getAction());
        shadowOf(gallery).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.com"));
        retry(error);
        // Loaded with the account: nothing uploaded yet, and no picker again
        assertTrue(errorPanel(gallery, GalleryMediaFilter.YOUTUBE_PROFILE) != null);
        // Every activity started since then is drained; none of them may be the picker.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(gallery).getNextStartedActivityForResult()) != null; ) {
            assertTrue(!"com.google.android.gms.common.account.CHOOSE_ACCOUNT".equals(started.intent.getAction()));
        }
    }
}
