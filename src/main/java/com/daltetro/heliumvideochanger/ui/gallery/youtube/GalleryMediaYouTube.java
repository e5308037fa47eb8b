/*
 * Wraps a YouTube `Video` model as a gallery item. Playing it opens the video through the YouTube
 * player intents, and sharing sends the video URL as plain text through a chooser. Thumbnails are
 * either handed to a rotating view or loaded with Picasso. Playing and sharing each record a
 * tracking event, while the getters pass the video's metadata through, with `getDate` formatting
 * the upload date into a string resource.
 */
package com.daltetro.heliumvideochanger.ui.gallery.youtube;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.daltetro.heliumvideochanger.ui.gallery.GalleryMediaObject;
import com.daltetro.heliumvideochanger.ui.widget.RotatingThumbnailImageView;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.youtubelibrary.model.Video;
import com.google.android.youtube.player.YouTubeIntents;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;
import com.squareup.picasso.Picasso;

import java.util.Calendar;

public class GalleryMediaYouTube extends GalleryMediaObject {
    private Video video;

    public GalleryMediaYouTube(Video video) {
        super(null);
        this.video = video;
    }


    @Override
    public void play(Context context, String viewName) {
        // Asks the player for fullscreen playback that does not finish the activity when the video
        // ends.
        Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(context, video.getId(), true, false);
        // If launching the player intent throws, for example when no activity can handle it, a
        // generic VIEW intent on the video URL is used instead.
        try {
            context.startActivity(intent);

        } catch (Throwable t) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(video.getUrl())));
        }

        // Runs after either launch path and is tagged with the caller's view name and a fixed
        // VIDEO media mode.
        TrackingWrap.get().trackEvent(
                context,
                new Event.Builder()
                        .name("Play")
                        .property("View", viewName)
                        .property("Media mode", "VIDEO")
                        .build());
    }

    /**
     * Both branches return null because no AsyncTask is started here; the rotating view or Picasso
     * does the loading.
     */
    @Override
    protected AsyncTask loadThumbnailImage(Context context, ImageView imageView) {
        //Rotating views animate the preview thumbnails; other views get the default thumbnail
        if (imageView instanceof RotatingThumbnailImageView ) {
            ((RotatingThumbnailImageView) imageView).setThumbnails(video.getPreviewThumbnails());
        } else {
            // The transparent drawable is both placeholder and error image, so a failed load
            // leaves the cell blank; `fit` with `centerInside` scales the image into the view's
            // bounds and keeps its aspect ratio.
            Picasso.with(context)
                    .load(video.getDefaultThumbnailUrl())
                    .placeholder(R.drawable.fill_transparent)
                    .error(R.drawable.fill_transparent)
                    .fit()
                    .centerInside()
                    .into(imageView);
        }

        return null;
    }

    @Override
    public void share(Context context) {
            TrackingWrap.get().trackEvent(context, new Event.Builder()
                    .name("Share video url")
                    .property("View", "Gallery")
                    .property("Share channel", "Others").build());

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The chosen share activity is cleared from the task when the task is reset, so
            // returning to the app does not land in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra(Intent.EXTRA_TEXT, video.getUrl());
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_youtube_video)));
    }

    /**
     * Passes day, month and year as ints in that order to the format resource; a Calendar with
     * MONTH 2 and DATE 5 gives 5 and 3.
     */
    public String getDate(Context context){
        // Calendar.MONTH is zero-based
        return String.format(context.getResources().getString(R.string.youtube_video_upload_date), video.getDate().get(Calendar.DATE), video.getDate().get(Calendar.MONTH) + 1, video.getDate().get(Calendar.YEAR));
    }

    public int getDuration(){
        return video.getDuration();
    }

    public int getViewsCount(){
        return video.getViewCount();
    }

    public int getFavouriteCount(){
        return video.getFavouriteCount();
    }

    public String getUsername(){
        return video.getUsername();
    }

    public String getDisplayName(){
        return video.getDisplayName();
    }
}
