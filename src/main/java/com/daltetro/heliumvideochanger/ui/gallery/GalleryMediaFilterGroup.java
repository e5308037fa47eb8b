/*
 * Names fixed, ordered sets of gallery filters; the sets differ in which of the photo, video and
 * community filters they include.
 */
package com.daltetro.heliumvideochanger.ui.gallery;

import java.util.Arrays;
import java.util.List;

/**
 * Groups the MyVideos filters.
 **/
public enum GalleryMediaFilterGroup {

    PHOTOS_AND_VIDEOS(GalleryMediaFilter.ALL, GalleryMediaFilter.YOUTUBE_TOP, GalleryMediaFilter.YOUTUBE_LATEST, GalleryMediaFilter.YOUTUBE_PROFILE),
    PHOTOS_AND_VIDEOS_NOT_LOGGED(GalleryMediaFilter.ALL, GalleryMediaFilter.YOUTUBE_TOP, GalleryMediaFilter.YOUTUBE_LATEST),
    PHOTOS_AND_VIDEOS_WITHOUT_COMMUNITY(GalleryMediaFilter.VIDEO, GalleryMediaFilter.PHOTOS),
    VIDEOS_WITHOUT_COMMUNITY(GalleryMediaFilter.VIDEO);

    private List<GalleryMediaFilter> galleryMediaFilters;

    private GalleryMediaFilterGroup(GalleryMediaFilter... galleryMediaFilters) {
        // Arrays.asList gives a fixed-size list, so adding to or removing from the list returned
        // by getGalleryMediaFilters throws UnsupportedOperationException.
        this.galleryMediaFilters = Arrays.asList(galleryMediaFilters);
    }

    public List<GalleryMediaFilter> getGalleryMediaFilters() {
        return galleryMediaFilters;
    }
}
