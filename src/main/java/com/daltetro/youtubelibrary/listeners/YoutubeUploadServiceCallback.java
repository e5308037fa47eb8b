package com.daltetro.youtubelibrary.listeners;

import com.daltetro.youtubelibrary.model.UploadResponseCode;

/**
 * Told by the UploadService, on the main thread, how an upload ended.
 */
public interface YoutubeUploadServiceCallback {

  /**
   * Called once per upload, after the outcome notification is shown.
   */
  void uploadServiceResponse(UploadResponseCode uploadResponseCode);
}
