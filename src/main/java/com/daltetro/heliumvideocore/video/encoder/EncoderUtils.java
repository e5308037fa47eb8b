package com.daltetro.heliumvideocore.video.encoder;

import android.media.MediaCodecInfo;

/**
 * Helpers for the MediaCodec video encoder: the fixed fps a recording runs at, the color formats
 * the frames can be written in, and the presentation time of each frame.
 */
public class EncoderUtils {

    /**
     * Frame rates a recording may be encoded at, highest first.
     */
    private static final int[] FIXED_FPS = { 30, 25, 24, 20, 15, 12, 10, 8, 5 };

    /**
     * Used when the average fps is not known yet.
     */
    private static final int DEFAULT_FIXED_FPS = 15;

    /**
     * Vendor semi-planar format of TI encoders; not in MediaCodecInfo.CodecCapabilities.
     */
    private static final int COLOR_TI_FormatYUV420PackedSemiPlanar = 0x7f000100;

    /**
     * @return the highest fixed fps that is not above the average fps, so the frame buffer repeats
     * as few frames as possible; the lowest fixed fps when the average is below all of them
     */
    public static int getFixedFps(int avgFps) {
        // Zero or a negative average means no measurement yet.
        if (avgFps <= 0) {
            return DEFAULT_FIXED_FPS;
        }

        // The highest-first order is what makes the first match the highest fps not above the
        // average. For example, 27 gives 25 and 30 gives 30.
        for (int fps : FIXED_FPS) {
            if (fps <= avgFps) {
                return fps;
            }
        }

        // Only reached for averages 1 to 4, which give 5, so frames get repeated.
        return FIXED_FPS[FIXED_FPS.length - 1];
    }

    /**
     * @return true for the YUV 4:2:0 planar and semi-planar formats that frames can be written in
     */
    public static boolean isRecognizedFormat(int colorFormat) {
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
            // Treated like the other semi-planar formats.
            case COLOR_TI_FormatYUV420PackedSemiPlanar:
                return true;
            default:
                return false;
        }
    }

    /**
     * @return the layout a frame must be written in for the encoder's color format:
     * COLOR_FormatYUV420Planar (I420) for the planar ones, COLOR_FormatYUV420SemiPlanar (NV12) for
     * the semi-planar ones, and 0 for a format that is not recognized
     */
    public static int getReadMethodColorFormat(int colorFormat) {
        // Must stay in step with isRecognizedFormat. Every format it accepts maps to a non-zero
        // layout here.
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
            case COLOR_TI_FormatYUV420PackedSemiPlanar:
                return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
            default:
                // Callers are expected to check isRecognizedFormat first, since 0 is no layout.
                return 0;
        }
    }

    /**
     * @return when frame number frameIndex is shown at a fixed fps; e.g. frame 30 at 15 fps is at
     * 2000000 us
     */
    public static long computePresentationTimeInMicroseconds(long frameIndex, int fps) {
        // Multiplying before dividing keeps precision. The long avoids overflow. The result
        // truncates, so frame 1 at 30 fps is 33333 us. fps must not be 0, and getFixedFps never
        // returns 0.
        return frameIndex * 1000000L / fps;
    }

    /**
     * @return when frame number frameIndex is shown at a fixed fps; e.g. frame 30 at 15 fps is at
     * 2000 ms
     */
    public static long computePresentationTimeInMilliseconds(long frameIndex, int fps) {
        // Truncates as well, so frame 1 at 30 fps is 33 ms.
        return frameIndex * 1000L / fps;
    }
}
