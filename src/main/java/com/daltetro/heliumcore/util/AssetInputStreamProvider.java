/*
 * Opens a fresh stream on an app asset each time it is called, so a caller can read the same asset
 * twice; it logs and returns null when the asset can't be opened.
 */
package com.daltetro.heliumcore.util;

import android.content.Context;

import java.io.InputStream;

import timber.log.Timber;

final class AssetInputStreamProvider extends InputStreamProvider {

  final Context context;
  final String assetPath;

  AssetInputStreamProvider(Context context, String assetPath) {
    this.context = context;
    this.assetPath = assetPath;
  }

  @Override
  public InputStream getNewInputStream() {
    InputStream inputStream = null;
    try {
      inputStream = context.getAssets().open(assetPath);
    } catch (Throwable throwable) {
      Timber.e(throwable, "Failed to create input stream from assetPath");
    }
    return inputStream;
  }
}
