package com.daltetro.heliumvideochanger.ui.gallery.youtube;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetro.heliumvideochanger.vintage.R;

import java.util.List;

/**
 * Adapter displaying the YouTube videos of a community or profile tab; the list is the
 * fragment's, which fills it and calls notifyDataSetChanged.
 */
public class GalleryYouTubeAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<GalleryMediaYouTube> videos;

    public GalleryYouTubeAdapter(Activity activity, List<GalleryMediaYouTube> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public GalleryMediaYouTube getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids move whenever the fragment changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            // The activity's inflater gives the rotating thumbnail the Activity context it needs
            rowView = activity.getLayoutInflater().inflate(R.layout.gallery_youtube_card, parent, false);
            // The views are looked up once per inflated row and reused when the row is recycled.
            rowView.setTag(new GalleryYouTubeHolder(rowView));
        }

        ((GalleryYouTubeHolder) rowView.getTag()).update(getItem(position));
        return rowView;
    }

    /**
     * Holder for the YouTube card
     */
    final class GalleryYouTubeHolder {
        private final ImageView thumbnailImage;
        private final TextView duration;
        private final TextView username;
        private final TextView views;
        private final TextView date;

        GalleryYouTubeHolder(View rowView) {
            thumbnailImage = (ImageView) rowView.findViewById(R.id.card_image_thumbnail);
            duration = (TextView) rowView.findViewById(R.id.card_youtube_duration);
            username = (TextView) rowView.findViewById(R.id.card_youtube_username);
            views = (TextView) rowView.findViewById(R.id.card_youtube_views);
            date = (TextView) rowView.findViewById(R.id.timeAgo);
        }

        void update(GalleryMediaYouTube video) {
            // Every field is set on each call, because a recycled row still shows the previous
            // video.
            video.setThumbnailImage(activity, thumbnailImage);
            duration.setText(activity.getString(R.string.gallery_youtube_duration,
                    video.getDuration() / 60, video.getDuration() % 60));
            username.setText(video.getDisplayName());
            views.setText(activity.getString(R.string.gallery_youtube_views, video.getViewsCount()));
            date.setText(video.getDate(activity));
        }
    }
}
