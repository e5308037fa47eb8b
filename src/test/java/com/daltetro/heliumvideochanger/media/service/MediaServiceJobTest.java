package com.daltetro.heliumvideochanger.media.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.video.MainApplication;
import com.daltetro.heliumvideocore.video.VideoConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The splash screen starts MediaListenerService, which tells the user when a photo or a
 * video taken with another app reaches the media store, and not for the app's own.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaServiceJobTest {

    /** The device's media store: one table for images and videos, queried as the platform does. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes an in-memory database, new for each provider created.
            db = SQLiteDatabase.create(null);
            // One table serves both collections. kind holds the URI segment that tells images from
            // video.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER, kind TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // kind takes the first argument, so the caller's arguments shift one place along with
            // the "kind = ?" prefix.
            String[] kindAndArgs = new String[(args == null ? 0 : args.length) + 1];
            kindAndArgs[0] = uri.getPathSegments().get(1);
            if (args != null) {
                System.arraycopy(args, 0, kindAndArgs, 1, args.length);
            }
            return db.query("files", projection, "kind = ?" + (selection == null ? "" : " AND " + selection),
                    kindAndArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Tagging each row with its collection keeps queries on one collection from seeing the
            // other's.
            values.put("kind", uri.getPathSegments().get(1));
            // The new row id is appended to the collection URI, as the media store returns it.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Another app, or this one, saves a file: the media store adds it and tells its observers. */
    private static void saved(Uri collection, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        // The media store counts DATE_ADDED in seconds, not milliseconds.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        Context context = RuntimeEnvironment.getApplication();
        context.getContentResolver().insert(collection, values);
        // The provider does not notify on insert, so the change is sent here to reach the
        // service's observers.
        context.getContentResolver().notifyChange(collection, null);
        // Delivers the observer callbacks and the notification they post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhotoOrVideoFromAnotherAppIsNotifiedAndTheAppsOwnIsNot() {
        Screens.addBackCamera();
        Context context = RuntimeEnvironment.getApplication();
        // Registered under the media store authority before the service starts, so the service's
        // queries and observers reach this provider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Activity splash = Screens.start(Screens.launcherIntent());
        Intent started = shadowOf(splash).getNextStartedService();
        assertEquals(MediaListenerService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a service just because it was started, so it is created and
        // given start id 1 by hand.
        Robolectric.buildService(MediaListenerService.class, started).create().startCommand(0, 1);

        saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/Camera/IMG_0001.jpg");
        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.notification_new_media_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Clears the first notification so the counts below come only from the saves that follow.
        notifications.cancelAll();
        // The app's own files are those under DCIM in its public folder.
        String ownFolder = new File(VideoConstants.PUBLIC_FOLDER_DCIM, ((MainApplication) context).getPublicFolderName()).getAbsolutePath();
        saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ownFolder + "/IMG_0002.jpg");
        saved(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ownFolder + "/VID_0003.mp4");
        // Neither the app's photo nor its video may notify.
        assertEquals(0, shadowOf(notifications).size());

        saved(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/Camera/VID_0004.mp4");
        assertEquals(1, shadowOf(notifications).size());
    }
}
