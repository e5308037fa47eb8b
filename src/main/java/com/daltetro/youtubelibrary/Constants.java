package com.daltetro.youtubelibrary;

public class Constants {
  /**
   * Upper bound handed to the upload service with each upload, see MAX_KEYWORD_LENGTH_KEY.
   */
  public static final int MAX_KEYWORD_LENGTH = 30;
  // this is the default keyword inserted by upload, it can be pattern for example the name of the
  // app
  public static final String DEFAULT_KEYWORD = "ytdl";
  /**
   * System property with the root url of the YouTube Data API server the clients talk to; when it
   * is not set they use Google's (YouTube.DEFAULT_ROOT_URL).
   */
  public static final String ROOT_URL_PROPERTY = "youtube.root.url";
}
