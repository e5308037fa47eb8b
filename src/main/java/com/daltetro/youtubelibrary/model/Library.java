package com.daltetro.youtubelibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * The videos read by GetYouTubeVideosTask; Serializable because it travels in a Message's Bundle.
 */
public class Library implements Serializable {

  /**
   * Not copied: the list given to the constructor is the one returned. It must be Serializable for
   * the Bundle.
   */
  private final List<Video> videos;

  public Library(List<Video> videos) {
    this.videos = videos;
  }

  public List<Video> getVideos() {
    return videos;
  }
}
