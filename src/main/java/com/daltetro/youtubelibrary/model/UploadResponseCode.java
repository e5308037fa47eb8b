package com.daltetro.youtubelibrary.model;

/**
 * How an upload of the UploadService ended.
 */
public enum UploadResponseCode {
  SUCCESSFUL,
  /**
   * Any failure, including an account that must first grant access.
   */
  ERROR
}
