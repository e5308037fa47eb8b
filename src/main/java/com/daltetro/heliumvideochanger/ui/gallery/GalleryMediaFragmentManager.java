package com.daltetro.heliumvideochanger.ui.gallery;

import android.support.v4.app.Fragment;

import com.daltetro.heliumvideochanger.ui.gallery.youtube.GalleryYouTubeFragment;

/**
 * Handling of fragments for {@link GalleryMediaFilterGroup}
 */
public class GalleryMediaFragmentManager {

    /**
     * Create a new instance of the fragment needed for this filter
     *
     * @return {@link GalleryYouTubeFragment} for Community filters, {@link GalleryPagerAdapter.GalleryFragment} otherwise
     */
    public static Fragment getFragment(GalleryMediaFilter filter) {
        // These three filters get the YouTube fragment; any new community filter must be added
        // here too.
        boolean isYoutubeTab = filter.equals(GalleryMediaFilter.YOUTUBE_LATEST)
                || filter.equals(GalleryMediaFilter.YOUTUBE_TOP)
                || filter.equals(GalleryMediaFilter.YOUTUBE_PROFILE);

        if (isYoutubeTab) {
            return GalleryYouTubeFragment.newInstance(filter);
        } else {
            return GalleryPagerAdapter.GalleryFragment.newInstance(filter);
        }
    }
}
