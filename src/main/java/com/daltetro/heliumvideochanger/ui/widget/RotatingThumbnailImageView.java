package com.daltetro.heliumvideochanger.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.youtubelibrary.model.Thumbnail;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

/**
 * A ImageView with Thumbnails that rotate every 800ms
 *
 */
public class RotatingThumbnailImageView extends ImageView {
    private static final String TAG = RotatingThumbnailImageView.class.getSimpleName();
    private static final int THUMBNAIL_INTERVAL_MILLIS = 800;
    /**
     * Sets the max amount of milliseconds the thread will wait on the first sleep.
     * The main objective of this is that all the created threads won't have aligned the thumbnail change.
     */
    private static final int INIT_SLEEP_INTERVAL_MAX_MILLIS = 1000;

    int thumbnailPosition;
    List<Thumbnail> thumbnails = new ArrayList<>();
    boolean isRunning = false;
    final Context context;

    private volatile ThumbnailChangerThread thumbnailChangerThread;

    public RotatingThumbnailImageView(Context context) {
        super(context);
        this.context = context;
        thumbnailChangerThread = new ThumbnailChangerThread(this);
    }

    public RotatingThumbnailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        thumbnailChangerThread = new ThumbnailChangerThread(this);
    }

    public RotatingThumbnailImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        thumbnailChangerThread = new ThumbnailChangerThread(this);
    }

    /**
     * Updates the thumbnail images and renders the first one.
     */
    public void setThumbnails(List<Thumbnail> photoList) {
        this.thumbnails = photoList;
        // Starting the counter at the list size makes the modulo yield 0, so index 0 is shown
        // first and the counter only ever grows from there.
        this.thumbnailPosition = photoList.size();

        if(photoList.size() > 0) {
            Thumbnail firstThumbnail = photoList.get(nextThumbnailPosition());
            setThumbnail(firstThumbnail.getUrl());
        }
    }

    /**
     * Transparent placeholder and error images keep a failed or pending load from showing a stale
     * or broken image.
     */
    final void setThumbnail(String url) {
        Picasso.with(context)
                .load(url)
                .placeholder(R.drawable.fill_transparent)
                .error(R.drawable.fill_transparent)
                .into(this);
    }

    /**
     * Just loads the image request without rendering it on the view
     * so the image is downloaded and caches and ready to use.
     */
    final void warmupThumbnail(String nextUrl) {
        Picasso.with(context)
                .load(nextUrl)
                .fetch();
    }

    @Override
    protected void onAttachedToWindow() {
        // A Thread can be started only once, and starting it again throws
        // IllegalThreadStateException. A thread that was already started is replaced by a new one
        // when the view is reattached.
        isRunning = true;
        if(!thumbnailChangerThread.getState().equals(Thread.State.NEW)) {
            thumbnailChangerThread = new ThumbnailChangerThread(this);
        }
        thumbnailChangerThread.start();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        isRunning = false;
        super.onDetachedFromWindow();
    }

    /**
     * Returns the current position wrapped around the thumbnail list.
     *
     */
    final int nextThumbnailPosition() {
        // An empty list returns 0 instead of dividing by zero. Callers still check the size before
        // calling get.
        return thumbnails.size() > 0 ? thumbnailPosition % thumbnails.size() : 0;
    }

    /**
     * Thread created to manage the time between thumbnails changes of {@link RotatingThumbnailImageView} View.
     */
    private static class ThumbnailChangerThread extends Thread {

        final RotatingThumbnailImageView view;

        private Random randomSleep;

        ThumbnailChangerThread(RotatingThumbnailImageView thumbnailImageView) {
            view = thumbnailImageView;
        }

        @Override
        public void run() {
            // randomize the sleep time of the thread in case there are many
            // rotating thumbnails on the screen so that they don't change all
            // at the same time
            randomSleep = new Random();
            try {
                // The first delay is between 0 and 999 ms, which spreads out the ticks of several
                // views.
                sleep(randomSleep.nextInt(INIT_SLEEP_INTERVAL_MAX_MILLIS));
            } catch (Throwable e) {
                Timber.w(e, "Error sleeping thread: " + getId());
            }

            // The flag is read once per pass, so after detach the loop ends at most one interval
            // later.
            while (view.isRunning && view.thumbnailChangerThread == this) {
                ((Activity) view.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the UI thread, where the view is updated. The list can be
                        // replaced or empty by the time it runs, so the size is checked here
                        // rather than in the background thread.
                        if (view.thumbnails.size() > 0) {
                            view.setThumbnail(view.thumbnails.get(view.nextThumbnailPosition()).getUrl());
                            // The increment sits between showing and warming up, so the prefetch
                            // targets the thumbnail that the next tick will show. For example,
                            // with 3 thumbnails and a counter of 4, index 1 is shown and index 2
                            // is prefetched.
                            view.thumbnailPosition++;
                            view.warmupThumbnail(view.thumbnails.get(view.nextThumbnailPosition()).getUrl());
                        }
                    }
                });

                try {
                    sleep(THUMBNAIL_INTERVAL_MILLIS);
                } catch (Throwable e) {
                    Timber.w(e, "Error sleeping thread: " + getId());
                }
            }
        }
    }

}
