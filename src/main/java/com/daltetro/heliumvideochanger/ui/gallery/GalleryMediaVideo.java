/*
 * Builds grid thumbnails for video files. If a JPG for the video is already in a GeneralCache
 * folder under the recording base folder, Picasso loads it into the view. Otherwise a
 * CreateThumbnailTask is started and returned, so the base class can tag the view with it and
 * cancel it when the view is reused.
 */
package com.daltetro.heliumvideochanger.ui.gallery;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.daltetro.heliumcore.config.Constants;
import com.daltetro.heliumcore.model.Recording;
import com.daltetro.heliumcore.util.FileHelper;
import com.daltetro.heliumvideochanger.vintage.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public class GalleryMediaVideo extends GalleryMediaObject {
    public GalleryMediaVideo(File file) {
        super(file);
    }

    @Override
    protected AsyncTask loadThumbnailImage(Context context, ImageView imageView) {
        AsyncTask task = null;
        // Each call to getThumbnailCacheFile also makes sure the cache folder exists, so this
        // check and the load below both get a path whose folder is present.
        if (getThumbnailCacheFile(getFile()).exists()) {
            Picasso.with(context).load(getThumbnailCacheFile(getFile()))
                    .placeholder(R.drawable.fill_transparent)
                    .error(R.drawable.fill_transparent)
                    .fit().centerInside()
                    .into(imageView);
        } else {
            // Executed through its own type: a raw AsyncTask passes Object[] where Void[] is meant
            task = new CreateThumbnailTask(getFile(), imageView).execute();
        }
        // This is null when the cached image was used, so the base class stores null on the view
        // tag and a later cancel finds nothing to stop.
        return task;
    }

    private File getThumbnailCacheFile(File file) {
        return new File(getThumbnailCachePath(file));
    }

    private String getThumbnailCachePath(File file) {
        // The cache lives under Constants.RECORDING_BASE_FOLDER, not the app cache directory.
        File myCacheFolder = new File(Constants.RECORDING_BASE_FOLDER, "GeneralCache");

        // Create cache dir if it doesn't exist
        if (!myCacheFolder.exists()) {
            // The folder is created on each path lookup, so code that writes to the returned path
            // finds its directory already in place.
            myCacheFolder.mkdirs();
        }

        // Inside the cache folder, where CreateThumbnailTask writes the thumbnail.
        return myCacheFolder.getAbsolutePath() + File.separator + FileHelper.getFileName(file) + "." + Recording.FileExtension.JPG.getFileExtension();
    }
}
