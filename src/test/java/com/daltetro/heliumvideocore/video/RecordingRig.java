package com.daltetro.heliumvideocore.video;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;

import com.daltetro.heliumcore.io.BaseFfmpegConverterHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideochanger.Screens;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: what a device gives a recording (a video encoder, a microphone, the camera's
 * frames, an executable ffmpeg) and the measures taken on what it made.
 */
public final class RecordingRig {
    private static final int SAMPLE_RATE = 44100;
    private static final long FRAME_MILLIS = 33;
    /** The brightness of the filmed scene, a plain light grey (Y of YUV). */
    public static final int FRAME_LUMA = 200;
    /** The same brightness as a full range grey value, the range lumaAt reads in. */
    public static final int FRAME_LUMA_FULL_RANGE = (FRAME_LUMA - 16) * 255 / 219;
    private static final String ENCODER_NAME = "rig.avc.encoder";
    private static final int LARGEST_FRAME = 1280 * 720 * 3 / 2;

    private RecordingRig() { }

    /**
     * A video/avc encoder that takes NV12 frames. Robolectric's codec passes each input buffer
     * through, so the stream written is the raw frames.
     */
    public static void addPassThroughAvcEncoder() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName(ENCODER_NAME)
                .setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format)
                        .setIsEncoder(true)
                        .setColorFormats(new int[] { MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar })
                        .build())
                .build());
        // Robolectric finds the codec's behaviour under the name the app creates it by
        ShadowMediaCodec.addEncoder(ENCODER_NAME,
                new ShadowMediaCodec.CodecConfig(LARGEST_FRAME, LARGEST_FRAME, (in, out) -> out.put(in)));
    }

    /** A microphone that hears a sine of the given frequency, delivered at the pace of real time. */
    public static void feedMicrophone(final double hz) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long sample = 0;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int samples = size / 2;
                for (int i = 0; i < samples; i++, sample++) {
                    putSine(data, offset + 2 * i, hz, sample);
                }
                try {
                    Thread.sleep(samples * 1000L / SAMPLE_RATE);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return samples * 2;
            }
        });
    }

    /**
     * The app copies its ffmpeg into its files folder and makes it executable with the device's
     * /system/bin/chmod, which this host does not have: the app copies it, the rig does the chmod.
     */
    public static void installFfmpeg(Context context) {
        try {
            BaseFfmpegConverterHelper.prepareBinary(context);
        } catch (RuntimeException noSystemChmodOnThisHost) {
            // the copy is done; only the chmod failed, so the rig does it and saves the version
        }
        new File(BaseFfmpegConverterHelper.getPathOnFfmpegHome(context, "ffmpeg")).setExecutable(true);
        SharedPreferencesHelper.saveStringValue(context, "ffmpeg_version", "2.3.3-pie");
    }

    /**
     * Robolectric moves the device clock with the screen's animations; the clock paces the
     * encoder's frames, so here it moves with the real time only, as the microphone does.
     */
    public static void clockFollowsRealTime() {
        ShadowChoreographer.setPaused(true);
    }

    /** The camera delivers a frame about every 33 ms for the given time. */
    public static void film(BaseCameraActivity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Screens.feedPreviewFrame(activity, FRAME_LUMA, 128, 128);
            passRealTime(FRAME_MILLIS);
        }
    }

    /** Lets the real time and the device clock pass until done holds, for at most 30 s. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            passRealTime(FRAME_MILLIS);
        }
    }

    /** Sleeps, then moves the device clock by the time that passed; the main looper runs what is due. */
    private static void passRealTime(long millis) {
        long start = System.nanoTime();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(System.nanoTime() - start));
    }

    /** The kinds of the streams of a media file ("video", "audio"), in order, as ffprobe reads them. */
    public static List<String> streamTypes(File media) {
        String out = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0",
                media.getAbsolutePath());
        List<String> types = new ArrayList<>();
        for (String line : out.split("\n")) {
            if (!line.trim().isEmpty()) {
                types.add(line.trim());
            }
        }
        return types;
    }

    /** The length in seconds of the first stream of a kind ("video", "audio") of a media file. */
    public static double durationOf(File media, String type) {
        String out = run("ffprobe", "-v", "error", "-select_streams", type.substring(0, 1) + ":0",
                "-show_entries", "stream=duration", "-of", "csv=p=0", media.getAbsolutePath()).trim();
        return out.isEmpty() ? 0 : Double.parseDouble(out);
    }

    /** Writes a second of the sine a microphone hears, as raw 16-bit mono pcm at 44.1 kHz. */
    public static File sineRaw(File file, double hz) throws IOException {
        byte[] pcm = new byte[SAMPLE_RATE * 2];
        for (int i = 0; i < SAMPLE_RATE; i++) {
            putSine(pcm, 2 * i, hz, i);
        }
        Files.write(file.toPath(), pcm);
        return file;
    }

    /** Sample number n of a sine, as 16-bit little-endian pcm. */
    private static void putSine(byte[] pcm, int at, double hz, long n) {
        short value = (short) (8000 * Math.sin(2 * Math.PI * hz * n / SAMPLE_RATE));
        pcm[at] = (byte) value;
        pcm[at + 1] = (byte) (value >> 8);
    }

    /** The frequency of the sound of a media file, from the zero crossings of its decoded samples. */
    public static double frequencyOf(File media) {
        byte[] pcm = runForBytes("ffmpeg", "-v", "error", "-i", media.getAbsolutePath(), "-vn",
                "-f", "s16le", "-ac", "1", "-ar", String.valueOf(SAMPLE_RATE), "-");
        int samples = pcm.length / 2;
        int crossings = 0;
        short previous = 0;
        for (int i = 0; i < samples; i++) {
            short value = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            if (i > 0 && (previous < 0) != (value < 0)) {
                crossings++;
            }
            previous = value;
        }
        return samples == 0 ? 0 : crossings / 2.0 / ((double) samples / SAMPLE_RATE);
    }

    /**
     * The luma of the first frame of a video at a point given as fractions of its width and height.
     */
    public static int lumaAt(File video, double x, double y) {
        List<Integer> size = sizeOf(video);
        int width = size.get(0);
        int height = size.get(1);
        byte[] gray = runForBytes("ffmpeg", "-v", "error", "-i", video.getAbsolutePath(), "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "gray", "-");
        return gray[(int) (y * (height - 1)) * width + (int) (x * (width - 1))] & 0xff;
    }

    /** The width and height of the first video stream of a media file. */
    public static List<Integer> sizeOf(File video) {
        String[] size = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
                "-of", "csv=p=0", video.getAbsolutePath()).trim().split(",");
        return Arrays.asList(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
    }

    private static String run(String... command) {
        return new String(runForBytes(command));
    }

    private static byte[] runForBytes(String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(out);
            }
            process.waitFor();
            return out.toByteArray();
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
