package com.daltetro.youtubelibrary.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * A YouTube video as the gallery shows it. Serializable because a Library of them travels in a
 * Message's Bundle.
 */
public class Video implements Serializable {

  private final String title;
  private final String url;
  private final List<Thumbnail> thumbnails;
  /**
   * The date and thumbnail list are kept as given, not copied, so the caller's objects are shared.
   */
  private final Calendar date;
  private final int duration;
  private final String id;
  private final int viewCount;
  private final int favouriteCount;
  /**
   * GetYouTubeVideosTask passes the channel title as both username and display name.
   */
  private final String username;
  private final String displayName;

  /**
   * @param url the video's watch page
   * @param thumbnails the video's thumbnails, the default one first
   * @param duration in seconds
   */
  public Video(String title, String url, List<Thumbnail> thumbnails, Calendar date, int duration,
      String id, int viewCount, int favouriteCount, String username, String displayName) {
    this.title = title;
    this.url = url;
    this.thumbnails = thumbnails;
    this.date = date;
    this.duration = duration;
    this.id = id;
    this.viewCount = viewCount;
    this.favouriteCount = favouriteCount;
    this.username = username;
    this.displayName = displayName;
  }

  public String getId() {
    return id;
  }

  public String getUrl() {
    return url;
  }

  public List<Thumbnail> getPreviewThumbnails() {
    return thumbnails;
  }

  /**
   * @return the first thumbnail's url, or null when the video has none
   */
  public String getDefaultThumbnailUrl() {
    // The list must not be null. From VideoData the first entry is the smallest size present:
    // default, else medium, else high.
    return thumbnails.isEmpty() ? null : thumbnails.get(0).getUrl();
  }

  public Calendar getDate() {
    return date;
  }

  public int getDuration() {
    return duration;
  }

  public int getViewCount() {
    return viewCount;
  }

  public int getFavouriteCount() {
    return favouriteCount;
  }

  public String getUsername() {
    return username;
  }

  public String getDisplayName() {
    return displayName;
  }
}
