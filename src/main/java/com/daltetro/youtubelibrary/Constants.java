package com.daltetro.youtubelibrary;

public class Constants {
  /**
   * Upper bound handed to the upload service with each upload, see MAX_KEYWORD_LENGTH_KEY.
   */
  public static final int MAX_KEYWORD_LENGTH = 30;
  // this is the default keyword inserted by upload, it can be pattern for example the name of the
  // app
  public static final String DEFAULT_KEYWORD = "ytdl";
}
