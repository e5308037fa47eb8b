/*
 * Moves recordings from private storage into a public gallery folder and adds them to or removes
 * them from the media store. getPublicGalleryFilePath makes the target path and
 * moveFileToPublicGallery renames the file there. publishToGallery then asks the media scanner to
 * index it, and only MP4 and JPG files are scanned.
 */
package com.daltetro.heliumcore.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.daltetro.heliumcore.model.Recording.FileExtension;

import java.io.File;

import timber.log.Timber;

/**
 * Helper to manage folders.
 */
public class FolderHelper {

  public static File moveFileToPublicGallery(File publicGalleryFilePath, File privateFilePath) {
    File newFile;
    // renameTo fails across file systems, for example; the original path is then returned, so
    // callers always get the file's real location.
    if (privateFilePath.renameTo(publicGalleryFilePath)) {
      newFile = publicGalleryFilePath;
    } else {
      Timber.w("Something happen when copying the file to the gallery.");
      newFile = privateFilePath;
    }
    return newFile;
  }

  /**
   * Publish a newly added file to the Android gallery.
   * 
   * @param context The context to use.
   * @param file The file to be published.
   */
  public static void publishToGallery(Context context, final File file, FileExtension extension) {
    try {
      // Only MP4 and JPG map to a type; any other extension is logged and not scanned.
      String mimeType = getMimeType(extension);
      if (mimeType != null) {
        MediaScannerConnection.scanFile(context, new String[] {file.getAbsolutePath()},
            new String[] {mimeType}, null);
      } else {
        Timber.e(new IllegalArgumentException(),
            "Invalid file type to publish: " + extension.getFileExtension());
      }
    } catch (Throwable e) {
      Timber.e(e, "Could not publish to gallery");
    }
  }

  public static void unPublishFromGallery(Context context, final File file) {
    String canonicalPath;
    try {
      // Media store rows may hold the resolved path, so the canonical path is tried first, with
      // the absolute path used when resolving fails.
      canonicalPath = file.getCanonicalPath();
    } catch (Throwable caught) {
      canonicalPath = file.getAbsolutePath();
    }
    Uri uri = MediaStore.Files.getContentUri("external");
    int result = context.getContentResolver().delete(uri, MediaStore.Files.FileColumns.DATA + "=?",
        new String[] {canonicalPath});

    // When no row was deleted, the absolute path is tried, but only if it differs, since the same
    // query would match nothing again.
    if (result == 0) {
      final String absolutePath = file.getAbsolutePath();
      if (!absolutePath.equals(canonicalPath)) {
        context.getContentResolver().delete(uri, MediaStore.Files.FileColumns.DATA + "=?",
            new String[] {absolutePath});
      }
    }
  }

  private static String getMimeType(FileExtension extension) {
    String mimeType = null;
    if (extension.equals(FileExtension.MP4)) {
      mimeType = "video/mp4";
    } else if (extension.equals(FileExtension.JPG)) {
      mimeType = "image/jpeg";
    }
    return mimeType;
  }

  public static File getPublicGalleryFilePath(File saveFilePath, File privateFilePath) {
    String privateFilePathString = privateFilePath.getAbsolutePath();
    // The substring keeps the leading separator: folder /sdcard/DCIM and private file
    // /data/x/rec.mp4 give /sdcard/DCIM/rec.mp4.
    return new File(saveFilePath.getAbsolutePath()
        + privateFilePathString.substring(privateFilePathString.lastIndexOf(File.separator),
            privateFilePathString.length()));
  }

}
