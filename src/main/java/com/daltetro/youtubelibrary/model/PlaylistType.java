package com.daltetro.youtubelibrary.model;

/**
 * Which playlist YoutubeManager.loadPlayList reads: one of the signed-in channel's related
 * playlists, or the SPECIFIC playlist id that the caller gives.
 */
public enum PlaylistType {
  WATCH_LATER,
  WATCH_HISTORY,
  FAVOURITES,
  LIKES,
  /**
   * Only this type uses the playlist id that the caller passes.
   */
  SPECIFIC,
  UPLOADS
}
