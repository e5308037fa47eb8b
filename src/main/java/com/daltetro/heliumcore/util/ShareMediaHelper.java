/*
 * Builds Android ACTION_SEND intents for text, a picture with a caption, audio, or video, and
 * starts them. Each public shareMedia overload either aims the intent at one target app from
 * ShareableApp or falls back to a system chooser through the matching defaultShare overload. Video
 * shares are resolved to a MediaStore content URI when possible, inserting a MediaStore row if the
 * lookup fails and ending at a plain file URI if that also fails. Media captions come from string
 * resources via getCaption, and a TrackingWrap event is recorded after the chooser paths and after
 * the direct media path.
 */
package com.daltetro.heliumcore.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.daltetro.heliumcore.R;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import java.io.File;
import java.util.Random;

import timber.log.Timber;

public class ShareMediaHelper {

    public enum MimeType {

        TEXT("text/plain"),
        AUDIO("audio/*"),
        PICTURE("image/jpeg"),
        VIDEO("video/mp4");

        private final String mimeType;

        MimeType(String theMimeType) {
            mimeType = theMimeType;
        }

        public String getMimeType() {
            return mimeType;
        }
    }

    /**
     * Target apps by package, with an optional activity class; OTHER has an empty package and acts
     * as the "let the user pick" choice in every shareMedia overload.
     */
    public enum ShareableApp {
        OTHER("", null),
        WHATSAPP("com.whatsapp", "com.whatsapp.ContactPicker"),
        @Deprecated FACEBOOK_MESSENGER("com.facebook.orca", null),
        INSTAGRAM("com.instagram.android", null),
        YOUTUBE("com.google.android.youtube", null),
        FACEBOOK("com.facebook.katana", null);

        private final String appPackage;
        private final String appClass;

        ShareableApp(String theAppPackage, String theAppClass) {
            appPackage = theAppPackage;
            appClass = theAppClass;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public String getAppClass() {
            return appClass;
        }

        /**
         * A null class means only the package is pinned, so the system picks the receiving
         * activity inside that package.
         */
        public boolean hasClass() {
            return appClass != null;
        }
    }

    /**
     * Text share: a null app or OTHER opens the chooser via defaultShare, which records
     * eventToTrack; on the direct path shown here no event is recorded.
     */
    public static void shareMedia(final Activity activityToStart, String message, ShareableApp shareableApp, Event eventToTrack) {
        Intent shareIntent = getShareTextIntent(message);
        if (shareableApp != null && !shareableApp.equals(ShareableApp.OTHER)) {
            // With a class the intent names one exact activity, for example the entry whose class
            // is "com.whatsapp.ContactPicker"; otherwise setPackage limits resolution to that
            // package.
            if(shareableApp.hasClass()) {
                shareIntent.setClassName(shareableApp.getAppPackage(), shareableApp.getAppClass());
            } else {
                shareIntent.setPackage(shareableApp.getAppPackage());
            }
            activityToStart.startActivity(shareIntent);
        } else {
            defaultShare(activityToStart, message, eventToTrack);
        }
    }

    public static void shareMedia(final Activity activityToStart, String message, File path, ShareableApp shareableApp, Event eventToTrack) {
        Intent shareIntent = getSharePictureIntent(activityToStart, path);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        if (shareableApp != null && !shareableApp.equals(ShareableApp.OTHER)) {
            if(shareableApp.hasClass()) {
                shareIntent.setClassName(shareableApp.getAppPackage(), shareableApp.getAppClass());
            } else {
                shareIntent.setPackage(shareableApp.getAppPackage());
            }
            activityToStart.startActivity(shareIntent);
        } else {
            defaultShare(activityToStart, message, path, eventToTrack);
        }
    }

    /**
     * Media-only share: PICTURE, VIDEO and AUDIO each pick a builder, while TEXT leaves
     * shareIntent null, so the direct path then starts nothing.
     */
    public static void shareMedia(final Activity activityToStart, File path, MimeType mediaType, ShareableApp shareableApp, Event eventToTrack) {
        Intent shareIntent = null;
        if (mediaType.equals(MimeType.PICTURE)) {
            shareIntent = getSharePictureIntent(activityToStart, path);
        } else if (mediaType.equals(MimeType.VIDEO)) {
            shareIntent = getShareVideoIntent(activityToStart, path);
        } else if (mediaType.equals(MimeType.AUDIO)) {
            shareIntent = getShareAudioIntent(activityToStart, path);
        }

        if (shareableApp != null && !shareableApp.equals(ShareableApp.OTHER)) {
            // For this deprecated target the platform application id from resources is attached as
            // an extra, and a video goes through getStandardShareVideoIntent.
            if (shareableApp.equals(ShareableApp.FACEBOOK_MESSENGER)) {
                // Messenger gets videos through the plain file URI instead of the MediaStore one
                if (mediaType.equals(MimeType.VIDEO)) {
                    shareIntent = getStandardShareVideoIntent(activityToStart, path);
                }
                shareIntent.putExtra("com.facebook.platform.extra.APPLICATION_ID", activityToStart.getString(R.string.facebook_app_id));
            }
            if(shareIntent!= null) {
                if(shareableApp.hasClass()) {
                    shareIntent.setClassName(shareableApp.getAppPackage(), shareableApp.getAppClass());
                } else {
                    shareIntent.setPackage(shareableApp.getAppPackage());
                }
                activityToStart.startActivity(shareIntent);
                if (eventToTrack != null) {
                    TrackingWrap.get().trackEvent(activityToStart, eventToTrack);
                }
            }
        } else {
            // Falls back to a chooser whose title depends on the media type; the event is tracked
            // even if no branch matched.
            defaultShare(activityToStart, path, mediaType, eventToTrack);
        }
    }

    /**
     * Chooser version of the text share; the event is recorded right after the chooser starts, not
     * after the user picks an app.
     */
    private static void defaultShare(final Activity activityToStart, String message, Event eventToTrack) {
        Intent shareIntent = getShareTextIntent(message);
        activityToStart.startActivity(Intent.createChooser(shareIntent, "Share app link!"));
        if (eventToTrack != null) {
            TrackingWrap.get().trackEvent(activityToStart, eventToTrack);
        }
    }

    private static void defaultShare(final Activity activityToStart, String message, File path, Event eventToTrack) {
        Intent shareIntent = getSharePictureIntent(activityToStart, path);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        activityToStart.startActivity(Intent.createChooser(shareIntent, "Share app link!"));
        if (eventToTrack != null) {
            TrackingWrap.get().trackEvent(activityToStart, eventToTrack);
        }
    }

    private static void defaultShare(final Activity activityToStart, File path, MimeType mediaType, Event eventToTrack) {
        if (mediaType.equals(MimeType.PICTURE)) {
            activityToStart.startActivity(Intent.createChooser(getSharePictureIntent(activityToStart, path), "Share picture"));
        } else if (mediaType.equals(MimeType.VIDEO)) {
            activityToStart.startActivity(Intent.createChooser(getShareVideoIntent(activityToStart, path), "Share video"));
        } else if (mediaType.equals(MimeType.AUDIO)) {
            activityToStart.startActivity(Intent.createChooser(getShareAudioIntent(activityToStart, path), "Share audio"));
        }

        if (eventToTrack != null) {
            TrackingWrap.get().trackEvent(activityToStart, eventToTrack);
        }
    }

    /**
     * Fills the share_media_message format with the app name as the first argument and the store
     * URL as the second.
     */
    private static String getCaption(Context context) {
        return String.format(context.getString(R.string.share_media_message),
                context.getString(R.string.app_name),
                context.getString(R.string.share_market_url));
    }

    public static Intent getShareTextIntent(String message) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(MimeType.TEXT.getMimeType());
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        return shareIntent;
    }

    public static Intent getShareAudioIntent(Activity activity, File path)  {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(MimeType.AUDIO.getMimeType());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(path));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getCaption(activity));
        return shareIntent;
    }

    public static Intent getSharePictureIntent(final Activity activityToStart, File path)  {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(MimeType.PICTURE.getMimeType());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(path));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getCaption(activityToStart));
        return shareIntent;
    }

    public static Intent getStandardShareVideoIntent(final Activity activityToStart, File path)  {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(MimeType.VIDEO.getMimeType());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(path));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getCaption(activityToStart));
        return shareIntent;
    }

    public static Intent getShareVideoIntent(final Context context, File path)  {
        Uri uriToShare = getExternalVideoUriToShare(context, path);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(MimeType.VIDEO.getMimeType());
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriToShare);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getCaption(context));
        return shareIntent;
    }

    // Looks the video up in the MediaStore; if that fails, the video is inserted there instead
    public static Uri getExternalVideoUriToShare(final Context context, File path) {
        Uri mediaUri;
        try{
            ContentResolver contentResolver = context.getContentResolver();
            // The "external" volume gives the video collection URI that the found row id is
            // appended to.
            Uri uri =  MediaStore.Video.Media.getContentUri("external");
            String[] projection = { MediaStore.Video.Media._ID };
            // The absolute path is bound as the LIKE argument, so the DATA column is matched
            // against that path.
            Cursor cursor = contentResolver.query(uri, projection, MediaStore.Video.Media.DATA + " LIKE ?", new String[]{path.getAbsolutePath()}, null);
            cursor.moveToFirst();
            // An empty result leaves the cursor before any row, so this read throws and control
            // reaches the fallback in the catch block.
            long videoId = cursor.getLong(cursor.getColumnIndex(projection[0]));
            cursor.close();
            // A found id such as 42 gives the collection URI followed by "/42".
            mediaUri = Uri.parse((videoId != -1 ? uri.toString() + "/" + videoId : null));
            if (mediaUri == null) {
                mediaUri = getFallbackExternalVideoUriToShare(context, path);
            }
        } catch (Throwable t) {
            mediaUri = getFallbackExternalVideoUriToShare(context, path);
        }

        return mediaUri;
    }

    /**
     * Registers the file as a new MediaStore video row and returns the URI of that row.
     */
    private static Uri getFallbackExternalVideoUriToShare(final Context context, File path) {
        Uri mediaUri;
        ContentValues content = null;
        try {
            content = new ContentValues(5);
            // The title is the app name followed by a random int, which may be negative, for
            // example the name plus "-1234".
            content.put(MediaStore.Video.VideoColumns.TITLE, context.getString(R.string.app_name) + new Random().nextInt());
            // DATE_ADDED is stored in seconds, hence the division of the millisecond clock by
            // 1000.
            content.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            content.put(MediaStore.Video.VideoColumns.MIME_TYPE, MimeType.VIDEO.getMimeType());
            content.put(MediaStore.Video.Media.SIZE, path.length());
            content.put(MediaStore.Video.Media.DATA, path.getAbsolutePath());

            ContentResolver resolver =  context.getContentResolver();
            mediaUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, content);
            if (mediaUri == null) {
                Timber.e("Could not create the correct uri to share");
                mediaUri =  Uri.fromFile(path);
            }
        } catch (Throwable t) {
            Timber.e(t, "Could not create the correct uri to share");
            mediaUri =  Uri.fromFile(path);
        }

        return mediaUri;
    }
}
