package com.daltetro.heliumvideochanger.ui.gallery;

import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.cards;
import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.chooseInCardMenu;
import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.chooseInSelectionBar;
import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.isBlue;
import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.isGreen;
import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.isRed;
import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.thumbnailColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.vintage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

import standin.youtube.YouTubeServer;

/**
 * The main screen's gallery button opens the gallery, whose first tab lists the photos and
 * videos of the app's folder newest first, with thumbnails; each card's menu shares, deletes (with
 * an undo bar) and uploads; selected photos go to print.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryJobTest {
    /**
     * Started before each test and stopped after it, so every test has its own server.
     */
    private YouTubeServer youTube;

    @Before
    public void setUp() throws IOException {
        // The community tabs load as the gallery opens
        youTube = YouTubeServer.start();
    }

    @After
    public void tearDown() {
        youTube.stop();
    }

    /** What the last tap sent to another app through the system's chooser: the file it shares. */
    private static Uri sharedThroughChooser(GalleryActivity gallery, String type) {
        Intent chooser = Screens.nextStarted(gallery);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void theGalleryListsTheFolderNewestFirstAndItsCardsShareDeleteUploadAndPrint() {
        GalleryRig rig = GalleryRig.twoPhotosAndAVideo();
        GalleryActivity gallery = rig.openGallery();
        System.out.println(Screens.describe(gallery));
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.view_pager);
        // Four tabs, the first being the local list of all media.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(gallery.getString(R.string.title_gallery_tab_all), pager.getAdapter().getPageTitle(0));

        GridView grid = GalleryRig.grid(gallery);
        // Newest first follows the modification times the rig sets: blue now, the clip 10 s
        // earlier, red 20 s earlier.
        assertEquals(Arrays.asList(rig.bluePhoto.getName(), "clip.mp4 (video)", rig.redPhoto.getName()), cards(grid));
        // Each thumbnail shows its own media: the photos' colours and the clip's green frame.
        assertTrue("the photos' and the video's pictures", isBlue(thumbnailColor(grid.getChildAt(0)))
                && isGreen(thumbnailColor(grid.getChildAt(1))) && isRed(thumbnailColor(grid.getChildAt(2))));

        // Card menus: sharing to other apps; without the Facebook apps, Facebook and Messenger go there too
        assertFalse(GalleryRig.openCardMenu(grid, 0).contains(gallery.getString(R.string.gallery_menu_youtube)));
        chooseInCardMenu(grid, 0, gallery.getString(R.string.gallery_menu_share));
        assertEquals(Uri.fromFile(rig.bluePhoto), sharedThroughChooser(gallery, "image/jpeg"));
        chooseInCardMenu(grid, 1, gallery.getString(R.string.gallery_menu_facebook));
        assertEquals(Uri.fromFile(rig.clip), sharedThroughChooser(gallery, "video/mp4"));
        chooseInCardMenu(grid, 2, gallery.getString(R.string.gallery_menu_facebook_messenger));
        assertEquals(Uri.fromFile(rig.redPhoto), sharedThroughChooser(gallery, "image/jpeg"));
        // The upload item is offered on the video card; the photo card's menu had none.
        chooseInCardMenu(grid, 1, gallery.getString(R.string.gallery_menu_youtube));
        MaterialDialog upload = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(upload.isShowing());
        assertEquals(gallery.getString(R.string.dialog_youtube_content), upload.getContentView().getText().toString());
        upload.dismiss();

        // Delete one card, then undo
        chooseInCardMenu(grid, 0, gallery.getString(R.string.gallery_menu_delete));
        // A card menu's delete only selects the card; the selection bar's delete removes it.
        assertEquals(1, grid.getCheckedItemCount());
        chooseInSelectionBar(gallery, R.id.menu_contextual_delete);
        assertEquals(Arrays.asList("clip.mp4 (video)", rig.redPhoto.getName()), cards(grid));
        assertEquals(gallery.getString(R.string.gallery_delete_undo_title_singular), GalleryRig.undoBar(gallery));
        GalleryRig.undo(gallery);
        assertNull(GalleryRig.undoBar(gallery));
        assertEquals(3, cards(grid).size());
        // Six seconds lets any delayed deletion come due; after an undo, the file must still be
        // there.
        GalleryRig.idleFor(6000);
        assertTrue("an undone deletion keeps the file", rig.bluePhoto.isFile());
        assertEquals(3, cards(grid).size());

        // Print the two photos (a card menu's delete starts the selection): the print service's
        // stand-in takes them and the gallery says so
        chooseInCardMenu(grid, 0, gallery.getString(R.string.gallery_menu_delete));
        // Cards 0 and 2 are the two photos; the clip at 1 is left out.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(2, grid.getCheckedItemCount());
        chooseInSelectionBar(gallery, R.id.print_photos_menu_item);
        // Printing ends the selection.
        assertEquals(0, grid.getCheckedItemCount());
        assertTrue(GalleryRig.toasts(gallery).contains(gallery.getString(R.string.print_photos_toast)));
        // The toolbar's print item, with nothing selected, tells to select photos first
        shadowOf(gallery).clickMenuItem(R.id.print_photos_menu_item);
        // Nothing is selected now, since printing cleared the selection.
        assertEquals(gallery.getString(R.string.gallery_dialog_print_photos_unselected),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }
}
