/*
 * Opens a new stream on the Uri through the content resolver each time it is called; it logs and
 * returns null when opening fails, for example on a missing file or a denied permission.
 */
package com.daltetro.heliumcore.util;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import timber.log.Timber;

final class UriInputStreamProvider extends InputStreamProvider {

  final Context context;
  final Uri uri;

  UriInputStreamProvider(Context context, Uri uri) {
    this.context = context;
    this.uri = uri;
  }

  @Override
  public InputStream getNewInputStream() {
    InputStream inputStream = null;
    try {
      inputStream = context.getContentResolver().openInputStream(uri);
    } catch (Throwable throwable) {
      Timber.e(throwable, "Failed to create input stream from file");
    }
    return inputStream;
  }
}
