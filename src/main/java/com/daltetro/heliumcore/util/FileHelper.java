package com.daltetro.heliumcore.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public class FileHelper {

  /**
   * Extract file name from a absolute file path. The name starts with the path separator and
   * won't contain the file extension
   *
   * @param file
   */
  public static String getFileName(File file) {
    // The result keeps the leading separator, e.g. /a/b/clip.mp4 gives "/clip". If the last dot
    // comes before the last separator, the whole name is kept.
    int separatorIndex = file.getAbsolutePath().lastIndexOf(File.separator);
    int dotIndex = file.getAbsolutePath().lastIndexOf(".");
    return file.getAbsolutePath().substring(
        separatorIndex,
        dotIndex > separatorIndex ? dotIndex : file.getAbsolutePath().length());
  }

  /**
   * Get a file path from the {@link Uri}.
   *
   * @param context the context to use.
   * @param contentUri the content uri.
   * @return the file path or null.
   */
  @SuppressLint("NewApi")
  public static String getRealPathFromURI(Context context, Uri contentUri) {
    String result = "";

    boolean kitkat = Build.VERSION.SDK_INT >= 19;

    try {
      // For document Uris, the id after the colon is looked up in the external video table, so
      // only video documents resolve here.
      if (kitkat && DocumentsContract.isDocumentUri(context, contentUri)) {

        String wholeID = DocumentsContract.getDocumentId(contentUri);

        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        String[] column = {MediaStore.Video.Media.DATA};

        // where id is equal to
        String sel = MediaStore.Video.Media._ID + "=?";

        Cursor cursor =
            context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, column, sel, new String[] {id}, null);

        int columnIndex = cursor.getColumnIndex(column[0]);

        if (cursor.moveToFirst()) {
          result = cursor.getString(columnIndex);
        }

        cursor.close();

        // If no row matched, result stays "" and the lookups below are tried.
        if (result != null && !result.isEmpty()) {
          return result;
        }
      }

      if ("file".equalsIgnoreCase(contentUri.getScheme()) && contentUri.getPath() != null) {
        return contentUri.getPath();
      }
    } catch (Throwable throwable) {
      Timber.e(throwable, "Something is going on while getting the path of the URI");
    }

    // This fallback queries the Uri directly for its DATA column. Any failure returns null.
    Cursor cursor = null;
    try {
      String[] projection = {MediaStore.Video.Media.DATA};
      cursor = context.getContentResolver().query(contentUri, projection, null, null, null);

      int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

      cursor.moveToFirst();

      result = cursor.getString(columnIndex);
    } catch (Throwable e) {
      Timber.e(e, "Something wrong getting collumn index.");
      result = null;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return result;
  }

  /**
   * Checks if external storage is available for read
   */
  public static boolean isExternalStorageReadable() {
    String state = Environment.getExternalStorageState();
    if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
        return true;
    }
    return false;
  }

  /**
   * Copies assets from a given path into the private files directory.
   * @param context for the assets.
   * @param dataDirectory name of the directory within the assets directory.
   * @return true if the last file of the directory has been copied. Files that already exist in
   * the destination directory are overwritten.
   */
  public static boolean copyAssetsToInternalDirectory(Context context, String dataDirectory) {
    boolean success = false;
    AssetManager assets = context.getAssets();
    try {
      String[] files = assets.list(dataDirectory);
      File destDirectory = new File(context.getFilesDir(), dataDirectory);
      destDirectory.mkdirs();
      // success reflects only the last file, and a failure on an earlier file is overwritten by
      // later successes. With an empty list it stays false.
      for (String filename : files) {
        try {
          InputStream assetFileInputStream = assets.open(dataDirectory + "/" + filename);
          File internalFile = new File(destDirectory, filename);
          OutputStream internalFileOutputStream = new FileOutputStream(internalFile);
          copyFile(assetFileInputStream, internalFileOutputStream);
          assetFileInputStream.close();
          internalFileOutputStream.flush();
          internalFileOutputStream.close();
          success = true;
        } catch (Throwable throwable) {
          Timber.e(throwable, "Failed to copy asset file: " + filename);
          success = false;
        }
      }
    } catch (Throwable throwable) {
      Timber.e(throwable, "Failed to copy assets directory: " + dataDirectory);
    }
    return success;
  }

  public static boolean copyAssetFile(Context context, String assetPath, String destinationPath) {
    boolean success = true;
    InputStream inputStream = null;
    OutputStream outputStream = null;
    try {
      inputStream = context.getAssets().open(assetPath);
      outputStream = new FileOutputStream(destinationPath);
      copyFile(inputStream, outputStream);
      Timber.d("Asset " + assetPath + "copied into " + destinationPath);
    } catch (Throwable throwable) {
      Timber.e(throwable, "Failed to copy asset " + assetPath + " into " + destinationPath);
      success = false;
    } finally {
      FileHelper.closeSilently(inputStream);
      // This flushes and closes even when the copy failed partway.
      FileHelper.flushAndCloseSilently(outputStream);
    }
    return success;
  }

  public static void copyFile(InputStream in, OutputStream out) throws IOException {
    // Copies in 1 KB chunks until end of stream. Neither stream is closed.
    byte[] buffer = new byte[1024];
    int read;
    while ((read = in.read(buffer)) != -1) {
      out.write(buffer, 0, read);
    }
  }

  public static void closeSilently(InputStream closable) {
    if (closable != null) {
      try {
        closable.close();
      } catch (Throwable ignored) {
      }
    }
  }

  public static void flushAndCloseSilently(OutputStream closable) {
    if (closable != null) {
      try {
        closable.flush();
      } catch (Throwable ignored) {
      }

      try {
        closable.close();
      } catch (Throwable ignored) {
      }
    }
  }
}
