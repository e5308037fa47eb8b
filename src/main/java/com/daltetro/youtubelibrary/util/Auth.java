package com.daltetro.youtubelibrary.util;

import com.google.android.gms.common.Scopes;
import com.google.api.services.youtube.YouTubeScopes;

/**
 * The OAuth2 scopes asked for the signed-in account: reading the channel's playlists and
 * uploading videos into them.
 */
public class Auth {

  /**
   * UploadService passes these to GoogleAccountCredential.usingOAuth2.
   */
  public static final String[] SCOPES = {Scopes.PROFILE, YouTubeScopes.YOUTUBE};
}
