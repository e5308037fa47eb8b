/*
 * Runs two capability checks against test files in the ffmpeg home folder. testFfmpeg passes the
 * test video through ImageWatermarkFfmpegFilter and counts as passed when the output file exists.
 * testSonic converts the test WAV to raw and applies the HELIUM voice effect to it. Only testSonic
 * keeps its outcome, as a shared preference that isSonicUnavailable reads back. Conversion errors
 * are caught and logged, so the sonic test returns FAIL rather than throwing.
 */
package com.daltetro.heliumcore.io.test;

import android.content.Context;

import com.daltetro.heliumcore.io.BaseFfmpegConverterHelper;
import com.daltetro.heliumcore.io.ImageWatermarkFfmpegFilter;
import com.daltetro.heliumcore.io.RawToRawWithVoiceEffectConverter;
import com.daltetro.heliumcore.io.WavToRawConverter;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;

import java.io.File;

import timber.log.Timber;

public class DeviceTests {
    /**
     * Shared preference key; true means the last testSonic run failed.
     */
    private static final String HELIUM_UNAVAILABLE = "Helium unavailable";
    public static final String AUDIO_TEST_FILE = "audio_test.wav";
    private static final String RAW_AUDIO_TEST_FILE = "audio_test.raw";
    private static final String FFMPEG_VIDEO_TEST_FILE = "ffmpegVideoTest.mp4";
    public static final String VIDEO_TEST_FILE = "video_test.mp4";
    private static final String TEST_ASSET_FOLDER = "test";
    /**
     * Paths of the test files inside the test folder, for example test/video_test.mp4 where
     * File.separator is '/'.
     */
    public static final String VIDEO_TEST_ASSET = TEST_ASSET_FOLDER + File.separator + VIDEO_TEST_FILE;
    public static final String AUDIO_TEST_PATH = TEST_ASSET_FOLDER + File.separator + AUDIO_TEST_FILE;

    private DeviceTests() {

    }

    public static TestResult testSonic(Context context) {
        File wavFile = new File(BaseFfmpegConverterHelper.getPathOnFfmpegHome(context, AUDIO_TEST_FILE));
        File pitchedFile = null;
        File output = null;

        // wavFile now holds the raw output, or null if the conversion failed; null skips the voice
        // effect and leaves pitchedFile null.
        wavFile = wavToRaw(context, wavFile);
        if (wavFile != null) {
            try {
                output = new File(BaseFfmpegConverterHelper.getPathOnFfmpegHome(context, "temp.raw"));
                pitchedFile = RawToRawWithVoiceEffectConverter.rawToRawWithVoiceEffect(VoiceEffect.HELIUM,
                        wavFile, output);
            } catch (Throwable e) {
                Timber.e(e, "Error applying pitch to audio test.");
            }
        }

        // Written on every run, so the preference reflects the latest attempt; a null result from
        // either step stores true.
        SharedPreferencesHelper.saveBooleanValue(context, HELIUM_UNAVAILABLE, pitchedFile == null);

        return pitchedFile != null ? TestResult.OK : TestResult.FAIL;
    }

    public static TestResult testFfmpeg(Context context) {
        File input = new File(BaseFfmpegConverterHelper.getPathOnFfmpegHome(context, VIDEO_TEST_FILE));
        File output = new File(BaseFfmpegConverterHelper.getPathOnFfmpegHome(context, FFMPEG_VIDEO_TEST_FILE));

        ImageWatermarkFfmpegFilter processor = new ImageWatermarkFfmpegFilter(context);
        // The filter's own result is not read; success is judged only by the output file existing
        // below.
        processor.execute(input, output, 0, false);

        TestResult result;
        if (output.exists()) {
            result = TestResult.OK;
        } else {
            Timber.e("Error executing ffmpeg video test.");
            result = TestResult.FAIL;
        }

        return result;
    }

    public static boolean isSonicUnavailable(Context context) {
        return SharedPreferencesHelper.getBooleanValue(context, HELIUM_UNAVAILABLE);
    }

    /**
     * Returns the converted raw file, or null when the converter throws anything.
     */
    private static File wavToRaw(Context context, File targetWavFile) {
        File rawFile = null;
        File outputRaw = null;
        try {
            outputRaw = new File(BaseFfmpegConverterHelper.getPathOnFfmpegHome(context, RAW_AUDIO_TEST_FILE));
            rawFile = WavToRawConverter.wavToRaw(targetWavFile, outputRaw);
        } catch (Throwable e) {
            Timber.e(e, "Error converting wav to raw audio test.");
        }

        return rawFile;
    }
}
