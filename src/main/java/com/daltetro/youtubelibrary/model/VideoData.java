package com.daltetro.youtubelibrary.model;

import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.VideoContentDetails;
import com.google.api.services.youtube.model.VideoSnippet;
import com.google.api.services.youtube.model.VideoStatistics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fields of a YouTube Data API video that the gallery shows; each getter matches a parameter
 * of the {@link Video} constructor, in the same order.
 */
public class VideoData {

  private static final String WATCH_URL = "https://www.youtube.com/watch?v=";
  /** ISO 8601 duration as the API gives it, e.g. PT1M3S. */
  private static final Pattern DURATION =
      Pattern.compile("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?");

  private String title;
  private String watchUri;
  /**
   * Thumbnails accumulate, so a second setVideo call adds to the same list.
   */
  private List<Thumbnail> thumbsUri = new ArrayList<Thumbnail>();
  /**
   * Keeps the time this object was made when the snippet or its publish date is missing.
   */
  private Calendar date = Calendar.getInstance();
  private int duration;
  private String youTubeId;
  private int viewCount;
  private int favouriteCount;

  /**
   * Reads the parts that were asked for (id, snippet, statistics, contentDetails); a missing part
   * leaves its fields at their defaults.
   */
  public void setVideo(com.google.api.services.youtube.model.Video video) {
    youTubeId = video.getId();
    // Set from the id alone, whichever other parts were asked for.
    watchUri = WATCH_URL + youTubeId;

    VideoSnippet snippet = video.getSnippet();
    if (snippet != null) {
      title = snippet.getTitle();
      if (snippet.getPublishedAt() != null) {
        date.setTimeInMillis(snippet.getPublishedAt().getValue());
      }
      ThumbnailDetails thumbnails = snippet.getThumbnails();
      if (thumbnails != null) {
        // The order is default, medium, high. Video takes the first as its default, so a missing
        // size moves the next one up.
        addThumbnail(thumbnails.getDefault());
        addThumbnail(thumbnails.getMedium());
        addThumbnail(thumbnails.getHigh());
      }
    }

    VideoStatistics statistics = video.getStatistics();
    if (statistics != null) {
      // The counts come as BigInteger, and a missing one reads 0.
      viewCount = statistics.getViewCount() == null ? 0 : statistics.getViewCount().intValue();
      favouriteCount = statistics.getFavoriteCount() == null ? 0 : statistics.getFavoriteCount().intValue();
    }

    VideoContentDetails contentDetails = video.getContentDetails();
    if (contentDetails != null && contentDetails.getDuration() != null) {
      duration = parseDuration(contentDetails.getDuration());
    }
  }

  private void addThumbnail(com.google.api.services.youtube.model.Thumbnail thumbnail) {
    if (thumbnail != null && thumbnail.getUrl() != null) {
      thumbsUri.add(new Thumbnail(thumbnail.getUrl()));
    }
  }

  /**
   * @return the duration in seconds, 0 when it cannot be read
   */
  private static int parseDuration(String isoDuration) {
    Matcher matcher = DURATION.matcher(isoDuration);
    // Weeks (P2W), years, months and fractions (PT1.5S) do not match and give 0.
    if (!matcher.matches()) {
      return 0;
    }
    // P1DT1H1M1S gives 86400 + 3600 + 60 + 1 = 90061, and a missing part counts 0, e.g. PT1M3S
    // gives 63.
    return group(matcher, 1) * 86400 + group(matcher, 2) * 3600 + group(matcher, 3) * 60
        + group(matcher, 4);
  }

  private static int group(Matcher matcher, int group) {
    return matcher.group(group) == null ? 0 : Integer.parseInt(matcher.group(group));
  }

  public String getTitle() {
    return title;
  }

  public String getWatchUri() {
    return watchUri;
  }

  public List<Thumbnail> getThumbsUri() {
    return thumbsUri;
  }

  public Calendar getDate() {
    return date;
  }

  /**
   * @return the duration in seconds
   */
  public int getDuration() {
    return duration;
  }

  public String getYouTubeId() {
    return youTubeId;
  }

  public int getViewCount() {
    return viewCount;
  }

  public int getFavouriteCount() {
    return favouriteCount;
  }
}
