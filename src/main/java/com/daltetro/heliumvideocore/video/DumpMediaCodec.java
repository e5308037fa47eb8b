/*
 * Logs the device's media codec capabilities through Timber at info level, for either encoders or
 * decoders. dump walks the platform codec list and, for each matching codec, logs its name, then
 * for each supported type its color formats and profile/level pairs. The private helpers turn
 * those raw integers into readable labels, and the chosen helper depends on a substring of the
 * type string. The class keeps no state between calls, so dump can be called any number of times
 * in any order.
 */
package com.daltetro.heliumvideocore.video;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import timber.log.Timber;

/**
 * The class dump available codecs in the device.
 */
public class DumpMediaCodec {

    /**
     * Dumps all the available MediaCodec info.
     * It iterates over all the codecs available for the device and log all available info.
     *
     * @param isEncoder true to dump information about available encoders or false for available decoders.
     */
    public static void dump(boolean isEncoder) {
        // Reused for every index of the loop below; nothing reads it after the loop ends.
        MediaCodecInfo codecInfo = null;

        // Codecs are addressed by index from zero up to the platform's codec count, which the loop
        // condition re-reads on each pass.
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            codecInfo = MediaCodecList.getCodecInfoAt(i);
            // Only codecs whose encoder flag equals the argument are logged; with false, every
            // decoder is listed and every encoder is skipped.
            if (isEncoder == codecInfo.isEncoder()) {
                Timber.i("-----------------------MediaCodec-------------------------");
                Timber.i("NAME: " + codecInfo.getName());

                // One codec can report several type strings, and each one gets its own capability
                // block in the log.
                for (String codecType : codecInfo.getSupportedTypes()) {
                    MediaCodecInfo.CodecCapabilities capabilities = null;
                    // A failure to read capabilities for one type only skips that type, not the
                    // codec. Its "TYPE:" line is then never written, so the log holds no trace of
                    // it.
                    try {
                        capabilities = codecInfo.getCapabilitiesForType(codecType);
                    } catch (Exception e) {
                        continue;
                    }

                    Timber.i("TYPE: " + codecType);
                    // Every reported color format is logged on its own line, including values that
                    // colorFormatToString does not know.
                    for (int color : capabilities.colorFormats) {
                        Timber.i("Color Format: " + colorFormatToString(color));
                    }

                    // Each entry pairs a profile with a level, so a codec with five entries writes
                    // five "Profile:" lines for this type.
                    for (MediaCodecInfo.CodecProfileLevel profile : capabilities.profileLevels) {
                        // The branches are tested in order and the first substring match wins, so
                        // a type string is routed by the earliest of "3gpp", "avc", "mp4" and
                        // "aac" that it contains.
                        if (codecType.contains("3gpp")) {
                            Timber.i("Profile: " + h263ProfileToString(profile.profile)
                                    + ", Level: " + h263LevelToString(profile.level));
                        } else if (codecType.contains("avc")) {
                            Timber.i("Profile: " + avcProfileToString(profile.profile)
                                    + ", Level: " + avcLevelToString(profile.level));
                        } else if (codecType.contains("mp4")) {
                            Timber.i("Profile: " + mpeg4ProfileToString(profile.profile)
                                    + ", Level: " + mpeg4LevelToString(profile.level));
                        } else if (codecType.contains("aac")) {
                            // Only the profile is written for this branch; the level field of the
                            // entry is not logged.
                            Timber.i("Profile: " + aacProfileToString(profile.profile));
                        } else {
                            // Written once per profile/level entry, without the raw numbers, so
                            // such types show only a count of entries.
                            Timber.i("unknown type");
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a raw color format integer to a label by comparing it against literal values one at a
     * time. For example, 19 returns "COLOR_FormatYUV420Planar", and 99 matches no branch, so it
     * returns "unknown(99)".
     */
    private static String colorFormatToString(int color) {
        if (color == 39) {
            return "COLOR_FormatYUV420PackedSemiPlanar";
        } else if (color == 21) {
            return "COLOR_FormatYUV420SemiPlanar";
        } else if (color == 6) {
            return "COLOR_Format16bitRGB565";
        } else if (color == 7) {
            return "COLOR_Format16bitBGR565";
        } else if (color == 5) {
            return "COLOR_Format16bitARGB1555";
        } else if (color == 4) {
            return "COLOR_Format16bitARGB4444";
        } else if (color == 41) {
            return "COLOR_Format18BitBGR666";
        } else if (color == 9) {
            return "COLOR_Format18bitARGB1665";
        } else if (color == 8) {
            return "COLOR_Format18bitRGB666";
        } else if (color == 11) {
            return "COLOR_Format24bitRGB888";
        } else if (color == 12) {
            return "COLOR_Format24bitBGR888";
        } else if (color == 16) {
            return "COLOR_Format32bitARGB8888";
        } else if (color == 15) {
            return "COLOR_Format32bitBGRA8888";
        } else if (color == 2) {
            return "COLOR_Format8bitRGB332";
        } else if (color == 19) {
            return "COLOR_FormatYUV420Planar";
        } else if (color == 20) {
            return "COLOR_FormatYUV420PackedPlanar";
        } else if (color == 17) {
            return "COLOR_FormatYUV411Planar";
        } else if (color == 18) {
            return "COLOR_FormatYUV411PackedPlanar";
        } else if (color == 22) {
            return "COLOR_FormatYUV422Planar";
        } else if (color == 23) {
            return "COLOR_FormatYUV422PackedPlanar";
        } else if (color == 26) {
            return "COLOR_FormatYCrYCb";
        } else if (color == 25) {
            return "COLOR_FormatYCbYCr";
        } else if (color == 28) {
            return "COLOR_FormatCrYCbY";
        } else if (color == 27) {
            return "COLOR_FormatCbYCrY";
        } else if (color == 2141391872) {
            return "COLOR_QCOM_FormatYUV420SemiPlanar";
        } else if (color == 2130706688) {
            return "COLOR_TI_FormatYUV420PackedSemiPlanar";
        } else if (color == 24) {
            return "COLOR_FormatYUV422SemiPlanar";
        } else if (color == 40) {
            return "COLOR_FormatYUV422PackedSemiPlanar";
        } else if (color == 13) {
            return "COLOR_Format24bitARGB1887";
        } else if (color == 10) {
            return "COLOR_Format19bitARGB1666";
        } else if (color == 14) {
            return "COLOR_Format25bitARGB1888";
        } else if (color == 42) {
            return "COLOR_Format24BitARGB6666";
        } else if (color == 43) {
            return "COLOR_Format24BitABGR6666";
        } else if (color == 1) {
            return "COLOR_FormatMonochrome";
        } else if (color == 35) {
            return "COLOR_FormatL8";
        } else if (color == 33) {
            return "COLOR_FormatL2";
        } else if (color == 34) {
            return "COLOR_FormatL4";
        } else if (color == 38) {
            return "COLOR_FormatL32";
        } else if (color == 36) {
            return "COLOR_FormatL16";
        } else if (color == 37) {
            return "COLOR_FormatL24";
        } else if (color == 30) {
            return "COLOR_FormatRawBayer8bit";
        } else if (color == 31) {
            return "COLOR_FormatRawBayer10bit";
        } else if (color == 32) {
            return "COLOR_FormatRawBayer8bitcompressed";
        } else if (color == 3) {
            return "COLOR_Format12bitRGB444";
        } else if (color == 29) {
            return "COLOR_FormatYUV444Interleaved";
        } else {
            return "unknown(" + color + ")";
        }
    }

    /**
     * The listed profile values are single powers of two from 1 to 32768. A value with several
     * bits set, such as 3, matches none of them and returns "unknown(mpeg4:3)".
     */
    private static String mpeg4ProfileToString(int profile) {
        if (profile == 1) {
            return "MPEG4ProfileSimple";
        } else if (profile == 2) {
            return "MPEG4ProfileSimpleScalable";
        } else if (profile == 4) {
            return "MPEG4ProfileCore";
        } else if (profile == 8) {
            return "MPEG4ProfileMain";
        } else if (profile == 16) {
            return "MPEG4ProfileNbit";
        } else if (profile == 32) {
            return "MPEG4ProfileScalableTexture";
        } else if (profile == 64) {
            return "MPEG4ProfileSimpleFace";
        } else if (profile == 128) {
            return "MPEG4ProfileSimpleFBA";
        } else if (profile == 256) {
            return "MPEG4ProfileBasicAnimated";
        } else if (profile == 512) {
            return "MPEG4ProfileHybrid";
        } else if (profile == 1024) {
            return "MPEG4ProfileAdvancedRealTime";
        } else if (profile == 2048) {
            return "MPEG4ProfileCoreScalable";
        } else if (profile == 4096) {
            return "MPEG4ProfileAdvancedCoding";
        } else if (profile == 8192) {
            return "MPEG4ProfileAdvancedCore";
        } else if (profile == 16384) {
            return "MPEG4ProfileAdvancedScalable";
        } else if (profile == 32768) {
            return "MPEG4ProfileAdvancedSimple";
        } else {
            // The "mpeg4:" prefix keeps an unknown profile distinguishable from an unknown level
            // or a value from another codec family in the log.
            return "unknown(mpeg4:" + profile + ")";
        }
    }

    /**
     * Same single-bit matching as the MPEG-4 profile helper, covering 1 through 256. For example,
     * 32 returns "H263ProfileHighCompression", and 512 returns "unknown(h263:512)".
     */
    private static String h263ProfileToString(int profile) {
        if (profile == 1) {
            return "H263ProfileBaseline";
        } else if (profile == 2) {
            return "H263ProfileH320Coding";
        } else if (profile == 4) {
            return "H263ProfileBackwardCompatible";
        } else if (profile == 8) {
            return "H263ProfileISWV2";
        } else if (profile == 16) {
            return "H263ProfileISWV3";
        } else if (profile == 32) {
            return "H263ProfileHighCompression";
        } else if (profile == 64) {
            return "H263ProfileInternet";
        } else if (profile == 128) {
            return "H263ProfileInterlace";
        } else if (profile == 256) {
            return "H263ProfileHighLatency";
        } else {
            return "unknown(h263:" + profile + ")";
        }
    }

    /**
     * Handles seven profile values, each a power of two from 1 to 64. For example, 8 returns
     * "AVCProfileHigh", and 128 returns "unknown(avc:128)".
     */
    private static String avcProfileToString(int profile) {
        if (profile == 1) {
            return "AVCProfileBaseline";
        } else if (profile == 2) {
            return "AVCProfileMain";
        } else if (profile == 4) {
            return "AVCProfileExtended";
        } else if (profile == 8) {
            return "AVCProfileHigh";
        } else if (profile == 16) {
            return "AVCProfileHigh10";
        } else if (profile == 32) {
            return "AVCProfileHigh422";
        } else if (profile == 64) {
            return "AVCProfileHigh444";
        } else {
            return "unknown(avc:" + profile + ")";
        }
    }

    /**
     * Unlike the other profile helpers, these values are not powers of two: 1 to 6 and then 17,
     * 23, 39 and 29. The chain does not follow numeric order, but each value appears only once, so
     * the order does not change any result.
     */
    private static String aacProfileToString(int profile) {
        if (profile == 1) {
            return "AACObjectMain";
        } else if (profile == 2) {
            return "AACObjectLC";
        } else if (profile == 3) {
            return "AACObjectSSR";
        } else if (profile == 4) {
            return "AACObjectLTP";
        } else if (profile == 5) {
            return "AACObjectHE";
        } else if (profile == 6) {
            return "AACObjectScalable";
        } else if (profile == 17) {
            return "AACObjectERLC";
        } else if (profile == 23) {
            return "AACObjectLD";
        } else if (profile == 39) {
            return "AACObjectELD";
        } else if (profile == 29) {
            return "AACObjectHE_PS";
        } else {
            return "unknown(aac:" + profile + ")";
        }
    }

    /**
     * The numeric value and the level name are not the same number. For example, 1 returns
     * "MPEG4Level0" and 4 returns "MPEG4Level1", so a raw level must not be read as its level
     * number.
     */
    private static String mpeg4LevelToString(int level) {
        if (level == 1) {
            return "MPEG4Level0";
        } else if (level == 2) {
            return "MPEG4Level0b";
        } else if (level == 4) {
            return "MPEG4Level1";
        } else if (level == 8) {
            return "MPEG4Level2";
        } else if (level == 16) {
            return "MPEG4Level3";
        } else if (level == 32) {
            return "MPEG4Level4";
        } else if (level == 64) {
            return "MPEG4Level4a";
        } else if (level == 128) {
            return "MPEG4Level5";
        } else {
            // The fallback text uses the same "mpeg4:" prefix as the profile helper, and only its
            // position after "Level:" in the log line tells the two apart.
            return "unknown(mpeg4:" + level + ")";
        }
    }

    /**
     * Maps the doubling values 1 through 128 to eight level names. For example, 16 returns
     * "H263Level45", while 256 returns "unknown(h263:256)".
     */
    private static String h263LevelToString(int level) {
        if (level == 1) {
            return "H263Level10";
        } else if (level == 2) {
            return "H263Level20";
        } else if (level == 4) {
            return "H263Level30";
        } else if (level == 8) {
            return "H263Level40";
        } else if (level == 16) {
            return "H263Level45";
        } else if (level == 32) {
            return "H263Level50";
        } else if (level == 64) {
            return "H263Level60";
        } else if (level == 128) {
            return "H263Level70";
        } else {
            return "unknown(h263:" + level + ")";
        }
    }

    /**
     * Covers sixteen levels whose values double from 1 to 32768. For example, 512 returns
     * "AVCLevel31" and 65536 returns "unknown(avc:65536)".
     */
    private static String avcLevelToString(int level) {
        if (level == 1) {
            return "AVCLevel1";
        } else if (level == 2) {
            return "AVCLevel1b";
        } else if (level == 4) {
            return "AVCLevel11";
        } else if (level == 8) {
            return "AVCLevel12";
        } else if (level == 16) {
            return "AVCLevel13";
        } else if (level == 32) {
            return "AVCLevel2";
        } else if (level == 64) {
            return "AVCLevel21";
        } else if (level == 128) {
            return "AVCLevel22";
        } else if (level == 256) {
            return "AVCLevel3";
        } else if (level == 512) {
            return "AVCLevel31";
        } else if (level == 1024) {
            return "AVCLevel32";
        } else if (level == 2048) {
            return "AVCLevel4";
        } else if (level == 4096) {
            return "AVCLevel41";
        } else if (level == 8192) {
            return "AVCLevel42";
        } else if (level == 16384) {
            return "AVCLevel5";
        } else if (level == 32768) {
            // This is the highest value in the chain, so any larger level, however valid on a
            // given device, is logged as unknown with its raw number.
            return "AVCLevel51";
        } else {
            return "unknown(avc:" + level + ")";
        }
    }
}
