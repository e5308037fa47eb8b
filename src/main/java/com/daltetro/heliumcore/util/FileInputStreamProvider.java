/*
 * Opens a new stream on the stored file each time it is called; it logs and returns null when the
 * file can't be opened.
 */
package com.daltetro.heliumcore.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import timber.log.Timber;

final class FileInputStreamProvider extends InputStreamProvider {

  final File file;

  FileInputStreamProvider(File file) {
    this.file = file;
  }

  @Override
  public InputStream getNewInputStream() {
    InputStream inputStream = null;
    try {
      inputStream = new FileInputStream(file);
    } catch (Throwable throwable) {
      Timber.e(throwable, "Failed to create input stream from file");
    }
    return inputStream;
  }
}
