package com.daltetro.youtubelibrary.listeners;

import com.daltetro.youtubelibrary.model.VideoData;

import java.util.List;

/**
 * Receives the videos of a playlist loaded by YoutubeManager.loadPlayList.
 */
public interface YoutubeLoadListener {

  /**
   * Called with the videos read from the requested playlist.
   */
  void onLoadedVideos(List<VideoData> videoDatas);
}
