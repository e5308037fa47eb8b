package com.daltetro.youtubelibrary.listeners;

/**
 * Receives the user-facing messages of the library (account requests, load and upload results).
 */
public interface YoutubeMessageListener {

  /**
   * The text is meant to be shown to the user as it is.
   */
  void onYoutubeMessage(String message);
}
