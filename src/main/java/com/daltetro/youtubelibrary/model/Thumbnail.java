package com.daltetro.youtubelibrary.model;

import java.io.Serializable;

/**
 * One thumbnail image of a video.
 */
public class Thumbnail implements Serializable {

  /**
   * Never null when built by VideoData, which skips thumbnails without a url.
   */
  private final String url;

  public Thumbnail(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }
}
