package com.daltetro.youtubelibrary.model;

/**
 * What kind of list GetYouTubeVideosTask reads.
 */
public enum YouTubeListType {
  PLAYLIST
}
