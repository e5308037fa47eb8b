package com.daltetro.heliumvideochanger.ui.gallery.youtube;

import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryActivity;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryMediaFilter;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryRig;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.youtubelibrary.services.UploadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import standin.youtube.YouTubeServer;

/**
 * The community tabs of the gallery list YouTube videos; a video of the gallery uploaded to
 * the community (after choosing the Google account) shows in "my profile", and a tap plays it on
 * YouTube. The YouTube server is its stand-in on this machine; the device
 * has a Google account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityJobTest {
    /**
     * Used both for the device's account and for the picker's answer; the two must match.
     */
    static final String ACCOUNT = "me@example.com";

    private YouTubeServer youTube;

    @Before
    public void setUp() throws IOException {
        youTube = YouTubeServer.start();
        // The account type "com.google" is the one the Google account picker offers.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(ACCOUNT, "com.google"));
    }

    @After
    public void tearDown() {
        youTube.stop();
    }

    /** Pages to the tab of this filter: its grid, once it has loaded. */
    static GridView openTab(GalleryActivity gallery, GalleryMediaFilter filter) {
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.view_pager);
        // The tab is found by its title, not its position, so the order of the tabs may change.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (pager.getAdapter().getPageTitle(i).equals(filter.getTitle(gallery))) {
                pager.setCurrentItem(i);
                // For a position already paged to, the adapter hands back the fragment it made
                // rather than a new one.
                GalleryYouTubeFragment tab = (GalleryYouTubeFragment) pager.getAdapter().instantiateItem(pager, i);
                // Until the loading frame hides, the grid can be empty whatever the server holds.
                waitFor(() -> tab.getView().findViewById(R.id.frame_loading).getVisibility() != View.VISIBLE);
                return (GridView) tab.getView().findViewById(R.id.grid_view_youtube);
            }
        }
        // No page title matched this filter's title.
        throw new AssertionError(filter + " has no tab");
    }

    /** A card's author, length and views. */
    static String card(GridView grid, int position) {
        // getChildAt counts only the children on screen, so this matches the adapter position only
        // while the grid is at its top.
        View card = grid.getChildAt(position);
        return ((TextView) card.findViewById(R.id.card_youtube_username)).getText() + " "
                + ((TextView) card.findViewById(R.id.card_youtube_duration)).getText() + " "
                + ((TextView) card.findViewById(R.id.card_youtube_views)).getText();
    }

    @Test
    public void aVideoUploadedFromTheGalleryShowsInMyProfile() {
        Context context = RuntimeEnvironment.getApplication();
        GalleryRig rig = GalleryRig.twoPhotosAndAVideo();
        GalleryActivity gallery = rig.openGallery();
        // Nothing in the community yet; a tip tells a user without an account that uploads go there
        assertEquals(0, openTab(gallery, GalleryMediaFilter.YOUTUBE_TOP).getCount());
        assertTrue(Screens.describe(gallery).contains(gallery.getString(R.string.youtube_tip_for_user_uploads_text)));

        // Card 1 is the video; the upload is offered from its card menu.
        GalleryRig.chooseInCardMenu(GalleryRig.grid(gallery), 1, gallery.getString(R.string.gallery_menu_youtube));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // No account chosen yet: the Google account picker, then the upload
        ShadowActivity.IntentForResult picker = shadowOf(gallery).getNextStartedActivityForResult();
        // The account picker of Google Play services, started because no account was chosen
        // before.
        assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", picker.intent.getAction());
        shadowOf(gallery).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, ACCOUNT));
        // The upload is only asked of the service here; the test then runs that service itself.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Uri.fromFile(rig.clip), upload.getData());
        // Flags 0 and start id 1: a first, plain start.
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only one notification may be shown, and it must no longer be ongoing: the upload has
        // ended.
        waitFor(() -> notifications.getActiveNotifications().length == 1
                && (notifications.getActiveNotifications()[0].getNotification().flags & Notification.FLAG_ONGOING_EVENT) == 0);
        assertEquals(context.getString(R.string.youtube_upload_successful),
                shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentText());

        GridView profile = openTab(gallery, GalleryMediaFilter.YOUTUBE_PROFILE);
        assertEquals(1, profile.getCount());
        // The account's own videos show "You" as author; the clip lasts 2 seconds and has 0 views.
        assertEquals("You 0:02 " + gallery.getString(R.string.gallery_youtube_views, 0), card(profile, 0));

        // A tap plays it on YouTube
        profile.performItemClick(profile.getChildAt(0), 0, 0);
        Intent play = Screens.nextStarted(gallery);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The URL is the failure message, so a mismatch shows what was opened.
        assertTrue(play.getDataString(), play.getDataString().matches("https://www.youtube.com/watch\\?v=.+"));
    }
}
