package com.daltetro.heliumvideochanger.ui.gallery;

import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.cards;
import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.chooseInCardMenu;
import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.chooseInSelectionBar;
import static com.daltetro.heliumvideochanger.ui.gallery.GalleryRig.undoBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.daltetro.heliumvideochanger.vintage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.Collections;

import standin.youtube.YouTubeServer;

/**
 * The rule the gallery's deletions rest on: a deletion can be undone until the undo time passes or
 * the next deletion.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryRulesTest {
    private YouTubeServer youTube;
    private GalleryRig rig;

    @Before
    public void setUp() throws IOException {
        // Started before the rig and stopped in tearDown, so each test runs against a server of
        // its own.
        youTube = YouTubeServer.start();
        rig = GalleryRig.twoPhotosAndAVideo();
    }

    @After
    public void tearDown() {
        youTube.stop();
    }

    @Test
    public void aDeletionCanBeUndoneUntilTheUndoTimeOrTheNextDeletion() {
        GalleryActivity gallery = rig.openGallery();
        GridView grid = GalleryRig.grid(gallery);

        // Two photos selected and deleted: gone from the grid, still on disk
        chooseInCardMenu(grid, 0, gallery.getString(R.string.gallery_menu_delete));
        // Position 2 is the other photo: the video sits at 1, as the card left after this deletion
        // shows.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        chooseInSelectionBar(gallery, R.id.menu_contextual_delete);
        assertEquals(Collections.singletonList("clip.mp4 (video)"), cards(grid));
        assertEquals(gallery.getString(R.string.gallery_delete_undo_title_plural, 2), undoBar(gallery));
        // Deleted cards leave the grid at once, but the files and their MediaStore entries stay
        // until the deletion is final.
        assertTrue(rig.bluePhoto.isFile() && rig.redPhoto.isFile() && rig.inMediaStore(rig.bluePhoto));

        // The next deletion makes the first one final: only the last one can be undone
        chooseInCardMenu(grid, 0, gallery.getString(R.string.gallery_menu_delete));
        chooseInSelectionBar(gallery, R.id.menu_contextual_delete);
        // This second deletion has made the first one final, so only now do the photos leave the
        // disk.
        assertFalse(rig.bluePhoto.exists() || rig.redPhoto.exists());
        assertFalse("other apps no longer show them", rig.inMediaStore(rig.bluePhoto) || rig.inMediaStore(rig.redPhoto));
        assertEquals(Collections.emptyList(), cards(grid));
        assertEquals(gallery.getString(R.string.gallery_delete_undo_title_singular), undoBar(gallery));
        // Undo brings back only the clip; the two photos stay gone.
        GalleryRig.undo(gallery);
        assertEquals(Collections.singletonList("clip.mp4 (video)"), cards(grid));
        assertNull(undoBar(gallery));

        // Without undo, the deletion is made final when the undo time is over
        chooseInCardMenu(grid, 0, gallery.getString(R.string.gallery_menu_delete));
        chooseInSelectionBar(gallery, R.id.menu_contextual_delete);
        assertTrue(rig.clip.isFile() && rig.inMediaStore(rig.clip));
        // 5000 ms must be no shorter than the undo time, or the clip would still be pending here.
        GalleryRig.idleFor(5000);
        assertFalse(rig.clip.exists() || rig.inMediaStore(rig.clip));
        assertNull(undoBar(gallery));
        assertEquals(Collections.emptyList(), cards(grid));
    }
}
