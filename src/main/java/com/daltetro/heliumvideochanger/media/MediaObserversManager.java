package com.daltetro.heliumvideochanger.media;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.daltetro.heliumvideochanger.ui.notification.NotificationHelper;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.video.MainApplication;
import com.daltetro.heliumvideocore.video.VideoConstants;

import java.io.File;
import java.util.Random;

import timber.log.Timber;

/**
 * Watches the media store for photos and videos taken by other apps and invites the user to give
 * them a vintage look. Media saved in this app's own public folder is ignored.
 */
public class MediaObserversManager {
    private final Context context;
    private final String appFolderPath;
    private final MediaObserver imagesObserver;
    private final MediaObserver videosObserver;
    /** Only media added after onStart counts, in seconds like MediaStore's DATE_ADDED. */
    private long startSeconds;

    public MediaObserversManager(Context context) {
        this.context = context;
        // The trailing separator keeps the prefix test in onChange from matching a sibling folder
        // whose name starts with the same letters.
        this.appFolderPath = new File(VideoConstants.PUBLIC_FOLDER_DCIM,
                ((MainApplication) context.getApplicationContext()).getPublicFolderName()).getAbsolutePath() + File.separator;
        // Changes are delivered on the main thread, so onChange and its query run there.
        Handler handler = new Handler(Looper.getMainLooper());
        this.imagesObserver = new MediaObserver(handler, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.videosObserver = new MediaObserver(handler, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    public void onStart() {
        // Seconds, to match DATE_ADDED. The division truncates and the query uses >=, so media
        // added in the same second as onStart still counts.
        startSeconds = System.currentTimeMillis() / 1000;
        // With notifyForDescendants true, changes on single item URIs under the collection also
        // trigger onChange.
        context.getContentResolver().registerContentObserver(imagesObserver.contentUri, true, imagesObserver);
        context.getContentResolver().registerContentObserver(videosObserver.contentUri, true, videosObserver);
    }

    /**
     * Must pair with onStart. Unregistering an observer that was never registered makes the system
     * throw an IllegalStateException.
     */
    public void onDestroy() {
        context.getContentResolver().unregisterContentObserver(imagesObserver);
        context.getContentResolver().unregisterContentObserver(videosObserver);
    }

    private void notifyNewMedia() {
        int[] messages = {R.string.notification_new_media_message_1, R.string.notification_new_media_message_2,
                R.string.notification_new_media_message_3, R.string.notification_new_media_message_4};
        String title = context.getString(R.string.notification_new_media_title);
        // Picks one of the four messages at random for each notification.
        String message = context.getString(messages[new Random().nextInt(messages.length)]);

        NotificationHelper.launchNotification(context, NotificationHelper.NotificationType.NEW_MEDIA, -1,
                NotificationHelper.getOpenAppIntent(context, NotificationHelper.NotificationType.NEW_MEDIA),
                title, message, title, message);
    }

    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;
        /** Newest media id already looked at, so one item is notified once. */
        private long lastMediaId = 0;

        MediaObserver(Handler handler, Uri contentUri) {
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(contentUri,
                        new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA},
                        MediaStore.MediaColumns.DATE_ADDED + " >= ? AND " + MediaStore.MediaColumns._ID + " > ?",
                        new String[]{String.valueOf(startSeconds), String.valueOf(lastMediaId)},
                        MediaStore.MediaColumns._ID + " DESC");

                // Ordered by id descending, so only the newest row is read. When several items
                // arrive between calls, only one notification is shown and the older items are
                // never looked at.
                if (cursor != null && cursor.moveToFirst()) {
                    // Advanced even when the path is null or inside the app folder, so skipped
                    // media is never looked at again.
                    lastMediaId = cursor.getLong(0);
                    String path = cursor.getString(1);
                    if (path != null && !path.startsWith(appFolderPath)) {
                        notifyNewMedia();
                    }
                }
            } catch (Throwable t) {
                // Any failure of the query, such as a SecurityException when storage permission is
                // missing, is only logged and the change is ignored.
                Timber.e(t, "Error looking for new media in %s", contentUri);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
