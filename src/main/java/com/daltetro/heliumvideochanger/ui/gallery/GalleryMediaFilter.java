/*
 * Defines the gallery tabs, each pairing a title string resource with a fixed analytics view name,
 * and decides through matchFilter which loaded media belong in each tab's list.
 */
package com.daltetro.heliumvideochanger.ui.gallery;

import android.content.Context;

import com.daltetro.heliumvideochanger.ui.gallery.youtube.GalleryMediaYouTube;
import com.daltetro.heliumvideochanger.vintage.R;

/**
 * Tab filter for everything that will be inside the MyVideos feature.
 **/

public enum GalleryMediaFilter {
    ALL(R.string.title_gallery_tab_all, "My gallery"),
    PHOTOS(R.string.title_gallery_tab_photos, "My Photos"),
    VIDEO(R.string.title_gallery_tab_videos, "My Videos"),
    YOUTUBE_LATEST(R.string.title_gallery_tab_youtube_latest, "Community Latest"),
    YOUTUBE_TOP(R.string.title_gallery_tab_youtube_top, "Community Top"),
    YOUTUBE_PROFILE(R.string.title_gallery_tab_youtube_profile, "My Profile");

    /**
     * String resource id, resolved only in getTitle so the title comes from the given context's
     * resources.
     */
    private int titleRes;
    private final String trackingViewName;

    GalleryMediaFilter(int titleRes, String trackingViewName) {
        this.titleRes = titleRes;
        this.trackingViewName = trackingViewName;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    /**
     * Get the name of the view that this filter represents to be used by Analytics.
     *
     * @return the name of the view.
     */
    public String getTrackingViewName() {
        return trackingViewName;
    }

    /**
     * Decides by the media's runtime type: VIDEO, PHOTOS and the two community tabs accept only
     * their own type, while ALL and YOUTUBE_PROFILE accept everything. For example, a
     * GalleryMediaPhoto matches PHOTOS, ALL and YOUTUBE_PROFILE but not VIDEO.
     */
    public boolean matchFilter(GalleryMediaObject media) {
        switch (this) {
            case VIDEO:
                return media instanceof GalleryMediaVideo;
            case PHOTOS:
                return media instanceof GalleryMediaPhoto;
            case YOUTUBE_TOP:
            case YOUTUBE_LATEST:
                return media instanceof GalleryMediaYouTube;
            case YOUTUBE_PROFILE:
            case ALL:
            default:
                return true;
        }
    }
}
