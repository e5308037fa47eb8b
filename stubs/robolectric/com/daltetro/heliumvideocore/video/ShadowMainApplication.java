/*
 * Stand-in for the native effect renderer behind MainApplication's native_* methods (a native
 * library that is not here). A Robolectric shadow that does plain work on its input: a preview
 * frame in, its pixels out without an effect; the recorded stream is put into an mp4 by ffmpeg.
 */
package com.daltetro.heliumvideocore.video;

import android.content.Context;
import android.media.MediaCodecInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@Implements(MainApplication.class)
public class ShadowMainApplication extends ShadowApplication {

    private static final String[] OPTION_NAMES = { "Option 1" };

    private static int sWidth = 0;
    private static int sHeight = 0;
    private static int sEffectPosition = 0;
    private static boolean sFacingFront = false;
    /** Layout of the last frame written for the encoder (the colorFormat that native_draw got). */
    private static int sColorFormat = 0;

    /** Chroma planes of the frame being written, a quarter of the frame each. */
    private static byte[] sU = new byte[0];
    private static byte[] sV = new byte[0];

    @Implementation
    public static int native_init(String filesDirPath, Context context) {
        return 0;
    }

    @Implementation
    public static synchronized int native_start(boolean facingFront, int width, int height, int effectPosition) {
        sFacingFront = facingFront;
        sWidth = width;
        sHeight = height;
        sEffectPosition = effectPosition;
        return 0;
    }

    @Implementation
    public static int native_stop() {
        return 0;
    }

    /**
     * NV21 in; ARGB out with the overlay drawn over it where the overlay is not transparent; when
     * yuvOut is given, the frame in colorFormat: I420 for COLOR_FormatYUV420Planar, NV12 for
     * COLOR_FormatYUV420SemiPlanar, NV21 otherwise.
     */
    @Implementation
    public static synchronized int native_draw(byte[] yuvIn, int[] rgbOut, char[] msgOut, int colorFormat,
                                               byte[] yuvOut, int[] overlayArgb, boolean fromDecoder) {
        int w = sWidth, h = sHeight;
        int frameSize = w * h;
        int yuvSize = frameSize * 3 / 2;
        if (frameSize == 0 || yuvIn == null || yuvIn.length < yuvSize || rgbOut == null || rgbOut.length < frameSize
                || (yuvOut != null && yuvOut.length < yuvSize)
                || (overlayArgb != null && overlayArgb.length < frameSize)) {
            return -1;
        }

        // The frame passes through without an effect: native_start stores sEffectPosition and
        // sFacingFront, but they are never read.
        for (int row = 0; row < h; row++) {
            int uvRow = frameSize + (row >> 1) * w;
            for (int col = 0; col < w; col++) {
                int i = row * w + col;
                int uvIndex = uvRow + (col & ~1);
                int argb = yuvToArgb(yuvIn[i] & 0xff, yuvIn[uvIndex + 1] & 0xff, yuvIn[uvIndex] & 0xff);
                if (overlayArgb != null) {
                    argb = blend(argb, overlayArgb[i]);
                }
                rgbOut[i] = argb;
            }
        }

        if (msgOut != null && msgOut.length > 0) {
            msgOut[0] = 0;
        }

        if (yuvOut != null) {
            sColorFormat = colorFormat;
            writeYuv(yuvIn, rgbOut, overlayArgb != null, colorFormat, yuvOut, w, h);
        }
        return 0;
    }

    @Implementation
    public static String[] native_funcs(int effectPosition) {
        return OPTION_NAMES.clone();
    }

    @Implementation
    public static String native_event(int optionIndex) {
        return null;
    }

    @Implementation
    public static String native_touch(int action, int x, int y) {
        return null;
    }

    /**
     * Puts the recorded stream into an mp4 with ffmpeg: an H.264 stream (it starts with a start
     * code) is copied as it is; anything else is taken as the raw frames that a pass-through
     * encoder wrote, in the size that native_start saw and the layout that native_draw wrote. A
     * stream without a frame fails.
     */
    @Implementation
    public static int native_cnvavc(String etvPath, String mp4Path, int fps) {
        // This needs an ffmpeg executable on the PATH; without one, start throws IOException and
        // this returns -1.
        ProcessBuilder builder;
        if (startsWithStartCode(etvPath)) {
            builder = new ProcessBuilder("ffmpeg", "-y", "-f", "h264", "-r", String.valueOf(fps),
                    "-i", etvPath, "-c:v", "copy", mp4Path);
        } else if (new File(etvPath).length() < (long) sWidth * sHeight * 3 / 2) {
            // Not one frame in the stream: the converter fails, as the native one does
            return -1;
        } else {
            builder = new ProcessBuilder("ffmpeg", "-y", "-f", "rawvideo", "-pix_fmt", pixelFormat(sColorFormat),
                    "-s", sWidth + "x" + sHeight, "-r", String.valueOf(fps), "-i", etvPath,
                    "-pix_fmt", "yuv420p", mp4Path);
        }
        builder.redirectErrorStream(true);
        builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
        try {
            return builder.start().waitFor() == 0 ? 0 : -1;
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    private static boolean startsWithStartCode(String path) {
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(path)) {
            int n = in.read(head);
            return (n >= 3 && head[0] == 0 && head[1] == 0 && head[2] == 1)
                    || (n == 4 && head[0] == 0 && head[1] == 0 && head[2] == 0 && head[3] == 1);
        } catch (IOException e) {
            return false;
        }
    }

    /** ffmpeg's name for the layout that writeYuv uses for a colorFormat. */
    private static String pixelFormat(int colorFormat) {
        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            return "yuv420p";
        }
        return colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar ? "nv12" : "nv21";
    }

    /** BT.601 video range YUV to opaque ARGB. */
    private static int yuvToArgb(int y, int u, int v) {
        int c = Math.max(0, y - 16) * 1192 + 512;
        int d = u - 128;
        int e = v - 128;
        int r = clamp((c + 1634 * e) >> 10);
        int g = clamp((c - 833 * e - 400 * d) >> 10);
        int b = clamp((c + 2066 * d) >> 10);
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    private static int blend(int argb, int overlay) {
        int a = overlay >>> 24;
        if (a == 0) {
            return argb;
        }
        if (a == 255) {
            return overlay;
        }
        int r = (((overlay >> 16) & 0xff) * a + ((argb >> 16) & 0xff) * (255 - a)) / 255;
        int g = (((overlay >> 8) & 0xff) * a + ((argb >> 8) & 0xff) * (255 - a)) / 255;
        int b = ((overlay & 0xff) * a + (argb & 0xff) * (255 - a)) / 255;
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * Writes the frame in the encoder's layout. Without an overlay the planes of the input are
     * moved as they are; with one, the drawn ARGB pixels are turned back into YUV.
     */
    private static void writeYuv(byte[] nv21, int[] argb, boolean fromArgb, int colorFormat, byte[] yuvOut,
                                 int w, int h) {
        int frameSize = w * h;
        int quarter = frameSize / 4;
        if (sU.length != quarter) {
            sU = new byte[quarter];
            sV = new byte[quarter];
        }

        if (fromArgb) {
            for (int i = 0; i < frameSize; i++) {
                int p = argb[i];
                int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                yuvOut[i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
            }
            int k = 0;
            for (int row = 0; row < h; row += 2) {
                for (int col = 0; col < w; col += 2) {
                    int p = argb[row * w + col];
                    int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                    sU[k] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    sV[k] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    k++;
                }
            }
        } else {
            System.arraycopy(nv21, 0, yuvOut, 0, frameSize);
            for (int k = 0; k < quarter; k++) {
                sV[k] = nv21[frameSize + 2 * k];
                sU[k] = nv21[frameSize + 2 * k + 1];
            }
        }

        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            System.arraycopy(sU, 0, yuvOut, frameSize, quarter);
            System.arraycopy(sV, 0, yuvOut, frameSize + quarter, quarter);
        } else {
            boolean nv12 = colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
            for (int k = 0; k < quarter; k++) {
                yuvOut[frameSize + 2 * k] = nv12 ? sU[k] : sV[k];
                yuvOut[frameSize + 2 * k + 1] = nv12 ? sV[k] : sU[k];
            }
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
