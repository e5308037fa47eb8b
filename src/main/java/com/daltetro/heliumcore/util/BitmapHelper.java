package com.daltetro.heliumcore.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Provider of Bitmap utilities functions.
 */
public class BitmapHelper {

  /**
   * How a decoded bitmap is fitted to the requested size.
   */
  public enum BitmapSizeRoundType {
    UP, DOWN, EXACT
  }

  /**
   * Returns the decoded bitmap from the given file, subsampled and then scaled to the
   * requested width & height according to the given round type.
   *
   * @param file the path to the image
   * @param maxWidth the maximum width
   * @param maxHeight the maximum height
   * @return the bitmap, or null if it could not be loaded
   */
  public static Bitmap getBitmap(File file, int maxWidth, int maxHeight, BitmapSizeRoundType type) {
    return BitmapHelper.getBitmap(new FileInputStreamProvider(file), maxWidth, maxHeight, type);
  }

  public static Bitmap getBitmap(Context context, String assetPath, int maxWidth, int maxHeight,
      BitmapSizeRoundType type) {
    return BitmapHelper.getBitmap(new AssetInputStreamProvider(context, assetPath), maxWidth,
        maxHeight, type);
  }

  public static Bitmap getBitmap(Context context, Uri uri, int maxWidth, int maxHeight,
      BitmapSizeRoundType type) {
    return BitmapHelper.getBitmap(new UriInputStreamProvider(context, uri), maxWidth, maxHeight,
        type);
  }

  private static Bitmap getBitmap(InputStreamProvider inputStreamProvider, int maxWidth,
      int maxHeight, BitmapSizeRoundType type) {
    Bitmap scaled = null;
    InputStream is = null;
    InputStream is2 = null;
    try {
      BitmapFactory.Options bitopt1 = new BitmapFactory.Options();
      bitopt1.inJustDecodeBounds = true;
      is = inputStreamProvider.getNewInputStream();
      BitmapFactory.decodeStream(is, null, bitopt1);

      // Integer division per axis, e.g. 4000x3000 into 1000x1000 gives min(4,3)=3. The decoder
      // rounds inSampleSize down to a power of two, so 3 acts as 2. A result of 0 is treated as 1.
      // maxWidth and maxHeight must not be 0.
      int scale = Math.min(bitopt1.outWidth / maxWidth, bitopt1.outHeight / maxHeight);
      BitmapFactory.Options bitopt2 = new BitmapFactory.Options();
      bitopt2.inSampleSize = scale;
      // Bounds decoding consumed the first stream, so a fresh one is opened for the real decode.
      is2 = inputStreamProvider.getNewInputStream();
      scaled = BitmapFactory.decodeStream(is2, null, bitopt2);

      // EXACT stretches to the requested size regardless of aspect ratio.
      if (type.equals(BitmapSizeRoundType.EXACT)) {
        scaled = Bitmap.createScaledBitmap(scaled, maxWidth, maxHeight, true);
      } else if (type.equals(BitmapSizeRoundType.DOWN)) {
        float currentWidth = scaled.getWidth();
        float currentHeight = scaled.getHeight();
        float ratioWidth = maxWidth / currentWidth;
        float ratioHeight = maxHeight / currentHeight;
        float scaleFactor = Math.min(ratioWidth, ratioHeight);
        if (scaleFactor < 1) {
          scaled =
              Bitmap.createScaledBitmap(scaled, (int) (currentWidth * scaleFactor),
                  (int) (currentHeight * scaleFactor), true);
        }
      }
    } catch (Throwable t) {
      Timber.e(t, "Failed to scale and load bitmap");
      // Any failure, including a null stream or an undecodable image, yields null.
      scaled = null;
    } finally {
      FileHelper.closeSilently(is);
      FileHelper.closeSilently(is2);
    }
    return scaled;
  }

  /**
   * Converts the bitmap into raw NV21 bytes.
   * 
   * @param width width of the image to be transform into raw
   * @param height height of the image to be transform into raw
   * @param lbitmap bitmap of the image to be transform into raw
   * @return NV21 representation of lbitmap
   */
  public static byte[] getNV21(int width, int height, Bitmap lbitmap) {

    // width and height must not exceed the bitmap's size, or getPixels throws.
    int[] argb = new int[width * height];

    lbitmap.getPixels(argb, 0, width, 0, 0, width, height);

    // NV21 uses one Y byte per pixel plus one V and one U byte per 2x2 block, e.g. 4x2 gives
    // 8+4=12 bytes.
    byte[] yuv = new byte[width * height * 3 / 2];

    try {
      encodeYUV420SP(yuv, argb, width, height);
    } catch (ArrayIndexOutOfBoundsException e) {
      Timber.e(e, "Error encoding YUV");
    }

    return yuv;
  }

  private static void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {

    int R, G, B, Y, U, V;

    int index = 0;

    int uvIndex = width * height;

    for (int j = 0; j < height; j++) {

      for (int i = 0; i < width; i++) {

        // a is not used obviously
        int pixelARGB = argb[index];
        int a = (pixelARGB & 0xff000000) >> 24;
        R = (argb[index] & 0xff0000) >> 16;
        G = (argb[index] & 0xff00) >> 8;
        B = (argb[index] & 0xff) >> 0;

        // well known RGB to YUV algorithm

        Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;

        U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;

        V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

        int Yi = index++;

        // NV21 has a plane of Y and interleaved planes of VU each sampled by a factor of 2

        // meaning for every 4 Y pixels there are 1 V and 1 U. Note the sampling is every other
        // pixel AND every other scanline.

        yuv420sp[Yi] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));

        // Yi is the overall pixel index, so Yi % 2 selects even columns only when the width is
        // even.
        if (j % 2 == 0 && Yi % 2 == 0) {

          yuv420sp[uvIndex++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));

          yuv420sp[uvIndex++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));

        }
      }
    }
  }

  /**
   * Returns the closest power of two that is not lower than the number, i.e. 15 -> 16,
   * 142 -> 256.
   * 
   * @param number
   * @return 2^x where x is the rounded up value of log of number in base 2
   */
  @Deprecated
  private static int computeNextPowerOfTwo(int number) {
    // Gives wrong powers for 0 or negative numbers, since log is undefined there.
    return (int) Math.pow(2, Math.ceil(Math.log(number) / Math.log(2)));
  }


}
