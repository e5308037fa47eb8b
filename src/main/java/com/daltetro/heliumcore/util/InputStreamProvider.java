package com.daltetro.heliumcore.util;

import java.io.InputStream;

/**
 * Decoding reads the image twice, which requires a fresh stream each time.
 */
abstract class InputStreamProvider {

  /** 
   * returns a new InputStream based on the provider.
   * NOTE: implementations must create new stream each time.
   */
  public abstract InputStream getNewInputStream();
}
