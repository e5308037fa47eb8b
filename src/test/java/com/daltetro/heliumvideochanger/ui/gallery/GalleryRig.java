package com.daltetro.heliumvideochanger.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltetro.heliumvideochanger.MainActivity;
import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.video.MainApplication;
import com.daltetro.heliumvideocore.video.VideoConstants;
import com.github.johnpersano.supertoasts.SuperToast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the app's gallery folder with two photos taken with the main camera screen (red,
 * then blue) and, between them, a video: a copy of src/test/resources/gallery/clip.mp4, a 64x48,
 * 2 s MP4 made with ffmpeg (recording one through the camera takes too long for these tests).
 * Then the gallery opened with the main screen's gallery button, and what its cards show.
 */
public final class GalleryRig {
    /** The clip as ffprobe reads it, and the colour of its frames as the device's decoder gives them. */
    public static final int CLIP_WIDTH = 64, CLIP_HEIGHT = 48, CLIP_MILLIS = 2000, CLIP_COLOR = Color.GREEN;

    public final MainActivity main;
    public final File folder;
    public final File redPhoto;
    public final File clip;
    public final File bluePhoto;

    private GalleryRig(MainActivity main, File folder, File redPhoto, File clip, File bluePhoto) {
        this.main = main;
        this.folder = folder;
        this.redPhoto = redPhoto;
        this.clip = clip;
        this.bluePhoto = bluePhoto;
    }

    /** The main screen started as the app starts it, and the three media in its gallery folder, the blue photo newest. */
    public static GalleryRig twoPhotosAndAVideo() {
        Screens.addBackCamera();
        // Clears toasts left by earlier tests, so toasts() reads only this test's.
        SuperToast.cancelAllSuperToasts();
        // Emptied first, so the folder holds only the three media made here.
        File folder = emptyGalleryFolder();
        // The intent SplashActivity.goToApp builds
        MainActivity main = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The colour values must stay as they are for the red and blue checks to pass.
        File red = takePhoto(main, 81, 90, 240);
        File clip = copyClip(folder, "clip.mp4");
        File blue = takePhoto(main, 41, 240, 110);
        long now = System.currentTimeMillis();
        // Fixed times 10 s apart make the newest-first order blue, clip, red, whatever the real
        // write times were. setLastModified returns false when it fails.
        assertTrue(red.setLastModified(now - 20000) && clip.setLastModified(now - 10000) && blue.setLastModified(now));
        // Registered under the media store's authority, so the resolver's media store calls reach
        // this table.
        Robolectric.buildContentProvider(MediaStoreFiles.class).create(MediaStore.AUTHORITY);
        for (File media : new File[] {red, clip, blue}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, media.getAbsolutePath());
            // Each file is indexed by its absolute path, as inMediaStore() looks it up.
            main.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        }
        return new GalleryRig(main, folder, red, clip, blue);
    }

    /** The device's media store, with the files its scanner has indexed (it has no tables of kinds here). */
    public static class MediaStoreFiles extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // An in-memory database, so each rig's table starts empty.
            db = SQLiteDatabase.create(null);
            // Only _id and _data: a projection or selection must name no other column, and a null
            // projection returns both.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("files", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row's id is appended to the URI; a failed insert gives -1.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("files", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("files", values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** Whether the media store lists the file (as the other apps' galleries show it). */
    public boolean inMediaStore(File file) {
        // The match is on the exact absolute path, and the cursor is closed on return.
        try (Cursor cursor = main.getContentResolver().query(MediaStore.Files.getContentUri("external"), null,
                MediaStore.MediaColumns.DATA + "=?", new String[] {file.getAbsolutePath()}, null)) {
            return cursor.getCount() > 0;
        }
    }

    /** The app's folder in the public DCIM folder, without what earlier tests left there. */
    public static File emptyGalleryFolder() {
        File folder = new File(VideoConstants.PUBLIC_FOLDER_DCIM,
                ((MainApplication) RuntimeEnvironment.getApplication()).getPublicFolderName());
        // listFiles() returns null when the folder does not exist, which the loop allows for. Only
        // entries directly in the folder are deleted.
        File[] old = folder.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        folder.mkdirs();
        return folder;
    }

    /** A preview frame of one colour (Y, U, V) and the photo button: the photo it saved. */
    static File takePhoto(MainActivity main, int y, int u, int v) {
        // Compared after the tap, so an old photo cannot pass as the new one.
        File before = main.getLastTakenPhoto();
        Screens.feedPreviewFrame(main, y, u, v);
        main.findViewById(R.id.camera_pic_button).performClick();
        // The saving work runs on the main looper, so it must run before the photo is checked.
        idle();
        assertTrue("a new photo", main.getLastTakenPhoto() != null && !main.getLastTakenPhoto().equals(before)
                && main.getLastTakenPhoto().isFile());
        return main.getLastTakenPhoto();
    }

    /** Copies the test clip into the folder; the device's decoder can read it (its size, length and frames). */
    public static File copyClip(File folder, String name) {
        File clip = new File(folder, name);
        try (InputStream in = GalleryRig.class.getResourceAsStream("/gallery/clip.mp4")) {
            Files.copy(in, clip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        String path = clip.getAbsolutePath();
        // The metadata is keyed by absolute path, so the file must be read by that same path.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + CLIP_WIDTH);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + CLIP_HEIGHT);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + CLIP_MILLIS);
        Bitmap frame = Bitmap.createBitmap(CLIP_WIDTH, CLIP_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(CLIP_COLOR);
        // ThumbnailUtils asks for the frame in the middle of the video
        ShadowMediaMetadataRetriever.addFrame(path, CLIP_MILLIS * 1000L / 2, frame);
        return clip;
    }

    /** The main screen's gallery button: the gallery, once it has read the folder. */
    public GalleryActivity openGallery() {
        // performClick() returns true only when a click listener handled the tap.
        assertTrue(main.findViewById(R.id.go_to_gallery_button).performClick());
        Intent intent = Screens.nextStarted(main);
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        GalleryActivity gallery = Screens.start(intent);
        waitFor("the folder is read", () -> GalleryMediaManager.getState() == GalleryMediaManager.GalleryContentState.DONE);
        waitFor("each card shows its picture", () -> {
            GridView grid = grid(gallery);
            for (int i = 0; i < grid.getChildCount(); i++) {
                // A grid with no cards laid out yet passes this check at once.
                if (thumbnailColor(grid.getChildAt(i)) == null) {
                    return false;
                }
            }
            return true;
        });
        return gallery;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run: the main thread's delayed work comes due. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The screen's frames for this long: drawing them moves what animates by drawing, such as a
     * pager settling on a page (a run's window has no surface, so nothing draws on its own).
     */
    public static void drawFrames(Activity activity, long millis) {
        View screen = activity.getWindow().getDecorView();
        // The screen must be laid out, since createBitmap throws on a zero width or height.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Frames are drawn in 100 ms steps; for example, 250 ms draws three frames, and any
        // positive value draws at least one.
        for (long t = 0; t < millis; t += 100) {
            idleFor(100);
            screen.draw(canvas);
        }
    }

    /** Lets background work (loading, thumbnails, the network) finish, idling the main thread meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor("the screen settles", condition);
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // Ten seconds of real time, since the background threads run on the real clock and not the
        // looper's.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting until " + what);
            }
            try {
                // Sleeping gives the background threads time, and idleFor then runs what they
                // posted to the main thread.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idleFor(20);
        }
        // Runs what the last change posted before the caller reads the screen.
        idle();
    }

    /** The local grid of the first tab. */
    public static GridView grid(Activity gallery) {
        return (GridView) gallery.findViewById(R.id.grid_view);
    }

    /** The names of the files on the grid's cards, in order; videos end with " (video)". */
    public static List<String> cards(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The card's tag must be the adapter's holder, which gives the media shown.
            GalleryMediaObject media = ((GalleryMediaAdapter.GalleryMediaHolder) grid.getChildAt(i).getTag()).media;
            // A card counts as a video only by its visible video icon.
            boolean videoIcon = grid.getChildAt(i).findViewById(R.id.video_icon).getVisibility() == View.VISIBLE;
            names.add(media.getFile().getName() + (videoIcon ? " (video)" : ""));
        }
        return names;
    }

    /** The colour in the middle of a card's thumbnail, or null while it shows none. */
    public static Integer thumbnailColor(View card) {
        return middleColor((ImageView) card.findViewById(R.id.card_image_thumbnail));
    }

    /** The colour in the middle of the picture an image view shows, or null while it shows the placeholder or none. */
    public static Integer middleColor(ImageView image) {
        Drawable drawable = image.getDrawable();
        Drawable placeholder = image.getResources().getDrawable(R.drawable.fill_transparent, null);
        // Drawables from the same resource share one constant state, so the placeholder is
        // recognised even as a different instance.
        if (!(drawable instanceof BitmapDrawable) || drawable.getConstantState() == placeholder.getConstantState()) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The middle pixel; on a 64x48 bitmap that is (32, 24).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    public static boolean isRed(int color) {
        // One channel above 200 and the others below 60, which leaves room for the colour shifts
        // of conversion and scaling.
        return Color.red(color) > 200 && Color.green(color) < 60 && Color.blue(color) < 60;
    }

    public static boolean isBlue(int color) {
        return Color.blue(color) > 200 && Color.red(color) < 60 && Color.green(color) < 60;
    }

    public static boolean isGreen(int color) {
        return Color.green(color) > 200 && Color.red(color) < 60 && Color.blue(color) < 60;
    }

    /** Taps a card's menu button: the titles of the menu it pops up. */
    public static List<String> openCardMenu(GridView grid, int position) {
        assertTrue(grid.getChildAt(position).findViewById(R.id.menu_button).performClick());
        idle();
        List<String> titles = new ArrayList<>();
        ListAdapter items = popupList().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            titles.add(items.getItem(i).toString());
        }
        return titles;
    }

    /** Taps a card's menu button and then the item with this title. */
    public static void chooseInCardMenu(GridView grid, int position, String title) {
        int index = openCardMenu(grid, position).indexOf(title);
        assertTrue(title + " is in the menu", index >= 0);
        ListView list = popupList();
        // The row is built fresh for the click, and its id comes from the adapter, as a real tap
        // would give.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, list.getAdapter().getItemId(index));
        idle();
    }

    /**
     * The app's latest popup window, which must be showing.
     */
    private static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a menu pops up", popup);
        assertTrue(popup.isShowing());
        return find(popup.getContentView(), ListView.class);
    }

    /** Taps the item of the selection's action bar (the contextual menu). */
    public static void chooseInSelectionBar(Activity gallery, int itemId) {
        // The toolbar has a print item too: the selection bar is where its delete item is
        View bar = (View) gallery.findViewById(R.id.menu_contextual_delete).getParent();
        // Only valid while a selection is active; otherwise the delete item is not found and the
        // bar cannot be read.
        assertTrue(bar.findViewById(itemId).performClick());
        idle();
    }

    /** The undo bar: its title while it is up, null while it is down. */
    public static String undoBar(Activity gallery) {
        // Half a second lets the bar's slide finish; a translation of 0 means it is fully up.
        idleFor(500);
        View bar = gallery.findViewById(R.id.frame_undo);
        return bar.getTranslationY() == 0 ? ((TextView) gallery.findViewById(R.id.undo_title)).getText().toString() : null;
    }

    /** The undo bar's button. */
    public static void undo(Activity gallery) {
        ViewGroup bar = (ViewGroup) gallery.findViewById(R.id.frame_undo);
        // The first button in the bar is the undo button.
        assertTrue(find(bar, android.widget.Button.class).performClick());
        idle();
    }

    /** The texts of the toasts on screen. */
    public static List<String> toasts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            // Every window view other than the activity's own is read as a toast, and its first
            // TextView gives the text.
            if (view != activity.getWindow().getDecorView()) {
                TextView text = find(view, TextView.class);
                if (text != null) {
                    texts.add(text.getText().toString());
                }
            }
        }
        return texts;
    }

    /**
     * Depth first, the view itself first; returns the first view of the type, or null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
