/*
 * Generates a video's thumbnail off the main thread and shows it in an ImageView, keeping recent
 * results in a small in-memory cache shared by every task. onPreExecute runs first on the main
 * thread: it answers from the cache when it can and cancels the task, or otherwise puts a
 * transparent placeholder in the view. doInBackground then builds the thumbnail, caches it and
 * writes a JPEG copy to a cache folder on disk. The result reaches the view through
 * onThumbnailLoaded, which subclasses may override.
 */
package com.daltetro.heliumvideochanger.ui.gallery;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.daltetro.heliumcore.config.Constants;
import com.daltetro.heliumcore.model.Recording;
import com.daltetro.heliumcore.util.FileHelper;
import com.daltetro.heliumvideochanger.vintage.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CreateThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * When the cache already holds 15 paths, adding a 16th removes the entry at index 0, the
     * oldest one added.
     */
    private static final int MAX_CACHE_SIZE = 15;

    /**
     * The path list and the bitmap list are parallel, so index i in one matches index i in the
     * other; both change only under the lock on cachePaths.
     */
    private static List<String> cachePaths = new ArrayList<>();
    private static List<Bitmap> cacheBitmaps = new ArrayList<>();

    private File file;
    private ImageView imageView;


    /**
     * Runs on the background thread while getFromCache runs on the main thread, so both lock the
     * same list. A path already cached is not added again. A cache hit does not move an entry, so
     * eviction goes by insertion order.
     */
    private static void addToCache(File file, Bitmap bitmap) {
        synchronized (cachePaths) {

            if (!cachePaths.contains(file.getAbsolutePath())) {
                cachePaths.add(file.getAbsolutePath());
                cacheBitmaps.add(bitmap);

                if (cachePaths.size() > MAX_CACHE_SIZE) {
                    cachePaths.remove(0);
                    cacheBitmaps.remove(0);
                }
            }
        }
    }

    private Bitmap getFromCache(File file) {
        synchronized (cachePaths) {
            int i = cachePaths.indexOf(file.getAbsolutePath());
            if (i < 0) {
                return null;
            } else {
                return cacheBitmaps.get(i);
            }
        }
    }

    public CreateThumbnailTask(File file, ImageView imageView) {
        this.file = file;
        this.imageView = imageView;
    }

    @Override
    protected void onPreExecute() {
        if (file == null) {
            if (imageView != null) {
                imageView.setImageResource(R.drawable.fill_transparent);
            }
            // Cancelling before the work starts means onPostExecute is never called for this task.
            cancel(true);
        } else {
            Bitmap bitmap = getFromCache(file);

            if (bitmap == null) {
                imageView.setImageResource(R.drawable.fill_transparent);
            } else {
                // On a cache hit the bitmap is shown straight away, and cancelling prevents a
                // second, redundant delivery through onPostExecute.
                cancel(true);
                onThumbnailLoaded(bitmap);
            }
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bitmap = null;

        try {
            bitmap = ThumbnailUtils.createVideoThumbnail(
                    file.getAbsolutePath(),
                    MediaStore.Video.Thumbnails.MINI_KIND);

            if (bitmap != null) {
                // The bitmap is cached before the disk write. A failure during saving is caught
                // below, but the generated bitmap is still returned and displayed.
                addToCache(file, bitmap);

                File cacheFolderFile = new File(Constants.RECORDING_BASE_FOLDER, "GeneralCache");
                if (!cacheFolderFile.exists()) {
                    cacheFolderFile.mkdirs();
                }
                File thumbnail_file = new File(cacheFolderFile, FileHelper.getFileName(file) + "." + Recording.FileExtension.JPG.getFileExtension());
                File nomedia_file = new File(cacheFolderFile, ".nomedia");
                // An empty .nomedia file keeps the media scanner from indexing the cached JPEGs.
                if (!nomedia_file.exists()) nomedia_file.createNewFile();

                FileOutputStream out = new FileOutputStream(thumbnail_file);
                // The disk copy is named after the video's file name, with the JPG extension, and
                // saved at quality 90.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            Timber.e(e, "File not found while generating the video thumbnail");

        } catch (IOException e) {
            Timber.e(e, "Error saving video thumbnail");

        } catch (Throwable e) {
            Timber.e(e, "Other error while generating the video thumbnail");
        }

        return bitmap;
    }

    @Override
    protected final void onPostExecute(Bitmap result) {
        onThumbnailLoaded(result);
    }

    protected void onThumbnailLoaded(Bitmap result) {
        // A null result leaves the transparent placeholder from onPreExecute in place.
        if (result != null) {
            imageView.setImageBitmap(result);
        }
    }
}
