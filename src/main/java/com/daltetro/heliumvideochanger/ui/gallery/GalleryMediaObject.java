package com.daltetro.heliumvideochanger.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.daltetro.heliumcore.BaseApplication;
import com.daltetro.heliumcore.util.FolderHelper;
import com.daltetro.heliumcore.util.ShareMediaHelper;
import com.daltetro.heliumvideochanger.ui.imageviewer.FullScreenImageViewerActivity;
import com.daltetro.heliumvideochanger.ui.videoplayer.VideoPlayerActivity;
import com.daltetro.heliumvideochanger.vintage.R;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * A class to represent a whatever it is that the user has in the gallery corresponding to this
 * app.
 */
public abstract class GalleryMediaObject {

    /**
     * Matching is case-sensitive and exact, so "photo.JPG" or "clip.MP4" matches neither list and
     * createFromFile throws for it.
     */
    private static final List<String> PHOTO_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png");
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mpg", "mpeg", "mpe", "avi");
    
    /**
     * Instantiates an appropriate {@link GalleryMediaObject} subtype (e.g. {@link GalleryMediaPhoto}
     * or {@link GalleryMediaVideo} depending on the given file's extension. Throws a
     * {@link IllegalArgumentException} for unsupported types of files.
     *
     * @param file the file of the media object you want to represent.
     * @return an appropriate implementation of a {@link GalleryMediaObject}.
     */
    public static GalleryMediaObject createFromFile(File file) {
        // Photo extensions are checked first; the two lists share no entry, so the order only
        // matters if one is added to both.
        if (hasExtension(file, PHOTO_EXTENSIONS)) {
            return new GalleryMediaPhoto(file);
        } else if (hasExtension(file, VIDEO_EXTENSIONS)) {
            return new GalleryMediaVideo(file);
        }
        // The exception is built before logging so the warning carries the same stack trace that
        // the caller receives.
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Unsupported file type: " + file.getName());
        // files whose name starts with '.' are not logged
        if (!file.getName().startsWith(".")) {
            Timber.w(illegalArgumentException, "GalleryMediaObject, Unsupported file type: " + file.getName());
        }
        throw illegalArgumentException;
    }

    private File file;

    public GalleryMediaObject(File file) {
        this.file = file;
    }

    /**
     * Deletes this media object, removing at least the file from the storage.
     */
    public void delete() {
        // The result of delete() is ignored; the gallery entry is unpublished even if the file
        // could not be removed.
        file.delete();
        FolderHelper.unPublishFromGallery(BaseApplication.getApplication().getApplicationContext(), file);
    }

    /**
     * @return the file that represents this {@link GalleryMediaObject} in the file system.
     */
    public File getFile() {
        return file;
    }

    /**
     * Opens the image viewer or the video player to show the media.
     *
     * @param context the context to be use in startActivity()
     * @param viewName the view name reported in the tracking event
     */
    public void play(Context context, String viewName) {
        String mediaMode;

        // Unlike share(), anything that is not a photo goes to the video player, so no exception
        // is thrown here for other extensions.
        if (hasExtension(file, PHOTO_EXTENSIONS)) {
            FullScreenImageViewerActivity.startActivity(context, file);
            mediaMode = "PICTURE";
        } else { //go by default to VideoPlayerActivity always (if not image)
            VideoPlayerActivity.startActivity(context, file, false);
            mediaMode = "VIDEO";
        }
        TrackingWrap.get().trackEvent(context, new Event.Builder()
                .name("Play")
                .property("View", viewName)
                .property("Media mode", mediaMode)
                .build());
    }
    
    /**
     * Shares the media.
     *
     * @param context the activity to take as a base to start the implicit intent.
     */
    public void share(Context context) {
        if (hasExtension(getFile(), PHOTO_EXTENSIONS)) {
            // The cast requires the context to be an Activity; any other Context throws
            // ClassCastException.
            ShareMediaHelper.shareMedia((Activity) context, getFile(), ShareMediaHelper.MimeType.PICTURE, null,
                    new Event.Builder()
                            .name("Share picture")
                            .property("View", "Gallery")
                            .property("Share channel", "Others")
                            .build());
        } else if (hasExtension(getFile(), VIDEO_EXTENSIONS)) {
            ShareMediaHelper.shareMedia((Activity) context, getFile(), ShareMediaHelper.MimeType.VIDEO, null,
                    new Event.Builder()
                            .name("Share video")
                            .property("View", "Gallery")
                            .property("Share channel", "Others")
                            .build());
        } else {
            // Only reachable for an instance not built through createFromFile, since that factory
            // rejects every other extension.
            throw new IllegalArgumentException("Unsupported file type: " + getFile().getName());
        }
    }
    
    /**
     * Loads the image that will be used as thumbnail for this media into the given view, cancelling
     * any previous loading task associated with the view.
     *
     * @param context the context to be use in startActivity()
     * @param imageView the view that should contain the thumbnail.
     */
    public void setThumbnailImage(Context context, ImageView imageView) {
        // Cancel before starting the new load so a recycled view never receives a thumbnail
        // finished for its previous media.
        cancelLoadingThumbnailTask(imageView);
        AsyncTask task = loadThumbnailImage(context, imageView);
        // The task may be null (photos load through Picasso), which clears the tag so nothing
        // stale is cancelled later.
        setLoadingThumbnailTask(imageView, task);
    }
    
    protected abstract AsyncTask loadThumbnailImage(Context context, ImageView imageView);

    /**
     * Associates the task with the view. This is used so the task can later be cancelled (for
     * instance if the view is recycled).
     */
    private void setLoadingThumbnailTask(ImageView imageView, AsyncTask task) {
        imageView.setTag(R.id.gallery_media_thumbnail, task);
    }

    private void cancelLoadingThumbnailTask(ImageView imageView) {
        // The tag holds only what setLoadingThumbnailTask stored, so it is either null or an
        // AsyncTask.
        AsyncTask existingTask = (AsyncTask) imageView.getTag(R.id.gallery_media_thumbnail);
        if (existingTask != null) {
            existingTask.cancel(true);
        }
    }
    
    /**
     * @return whether the given media has an extension that is one of the given extensions.
     */
    private static boolean hasExtension(File file, List<String> desiredExtensions) {
        // With no dot, lastIndexOf returns -1 and the whole name becomes the extension; a trailing
        // dot gives "" and is rejected. For "a.tar.mp4" the extension is "mp4".
        String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        return !extension.isEmpty() && desiredExtensions.contains(extension);
    }
}
