/*
 * Robolectric tests that run the app's ffmpeg converters against a real ffmpeg, which setUp
 * installs before each test. A converter reports success by passing its output file to the
 * callback the test hands it, usually told::add. So the list stays empty when a run fails and
 * holds the output file when it succeeds. The tests cover: a failed run surfacing ffmpeg's own
 * error text as an exception; prepareBinary failing again on a second run while chmod fails; a
 * join with a 180 turn; and an async join with the NERVOUS voice, whose video must be sped up to
 * match its faster sound.
 */
package com.daltetro.heliumcore.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.daltetro.heliumcore.io.async.JoinAudioToVideoAsyncTask;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideocore.video.RecordingRig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules the recording's ffmpeg steps rest on: how a failed run is reported, and the speed
 * sync of a voice that changes the speed of the sound.
 */
@RunWith(RobolectricTestRunner.class)
public class FfmpegConvertersTest {
    /**
     * Shared by every test and set anew in setUp.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Must run before any converter: it leaves the copied ffmpeg executable and its version
        // saved.
        RecordingRig.installFfmpeg(context);
    }

    @Test
    public void aFailedFfmpegRunIsReportedToTheCaller() throws Exception {
        // One second of a 440 Hz sine, as 16-bit mono pcm at 44.1 kHz.
        File raw = RecordingRig.sineRaw(new File(context.getCacheDir(), "mic.raw"), 440);
        // This folder is never created, so any output path under it makes ffmpeg fail when it
        // opens the file.
        File gone = new File(context.getCacheDir(), "removed-folder");
        List<File> told = new ArrayList<>();

        try {
            // A failed run must throw NativeNonFatalException and must never reach the callback.
            new RawToWavConverter(context).rawToWav(raw, new File(gone, "mic.wav"), told::add);
            fail("ffmpeg cannot write there");
        } catch (NativeNonFatalException e) {
            assertTrue("ffmpeg's own words: " + e.getMessage(), e.getMessage().contains("No such file or directory"));
        }
        assertTrue("no success is told", told.isEmpty());

        // Puts video_test.mp4 in ffmpeg's home folder for the join.
        BaseFfmpegConverterHelper.prepareTestFiles(context);
        File video = new File(BaseFfmpegConverterHelper.getPathOnFfmpegHome(context, "video_test.mp4"));
        File joined = new File(gone, "joined.mp4");
        File wav = new File(context.getCacheDir(), "mic.wav");
        // The WAV is made in a folder that exists, so the join's only cause of failure is its
        // output folder.
        new RawToWavConverter(context).rawToWav(raw, wav, file -> { });
        try {
            new JoinAudioToVideoConverter(context).joinAudioToVideo(video, wav, joined, told::add);
            fail("ffmpeg cannot write the join there either");
        } catch (RuntimeException e) {
            assertTrue("ffmpeg's own words: " + e.getMessage(), e.getMessage().contains("No such file or directory"));
        }
        assertTrue(told.isEmpty());
        assertFalse(joined.exists());
    }

    @Test
    public void aBinaryThatCouldNotBeMadeRunnableIsSetUpAgainOnTheNextRun() {
        // A first run on a device whose chmod fails, as this host's missing /system/bin/chmod does
        SharedPreferencesHelper.saveStringValue(context, "ffmpeg_version", "");
        // Each of the two passes must throw. If the first failed run counted as a finished setup,
        // the second would return quietly and fail() would trip.
        for (int run = 1; run <= 2; run++) {
            try {
                BaseFfmpegConverterHelper.prepareBinary(context);
                fail("run " + run + " copies the binary and runs chmod");
            } catch (RuntimeException chmodFailed) {
                assertTrue(chmodFailed.getMessage().contains("Failed to move the binary ffmpeg"));
            }
        }
    }

    @Test
    public void aVideoJoinedWithHalfATurnKeepsItsShapeAndTurnsUpsideDown() throws Exception {
        // 64x32, white above and black below, with a second of sound
        File clip = new File(context.getCacheDir(), "clip.mp4");
        // The host's ffmpeg builds the clip. -shortest ends it with the shorter of the two
        // one-second streams, and waitFor makes sure the file is complete before it is used.
        new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "color=c=black:s=64x32:d=1,drawbox=x=0:y=0:w=64:h=16:color=white:t=fill",
                "-f", "lavfi", "-i", "sine=d=1", "-shortest", clip.getAbsolutePath())
                .inheritIO().start().waitFor();
        File out = new File(context.getCacheDir(), "turned.mp4");
        List<File> told = new ArrayList<>();

        new JoinAudioFromOriginalVideoConverter(context).joinAudioToVideo(clip, 1, clip, 0, out, true, 180, told::add);

        // The callback is called exactly once, with the output file.
        assertEquals(Collections.singletonList(out), told);
        // Width and height are unchanged, so the turn is not a quarter turn, which would swap
        // them.
        assertEquals(Arrays.asList(64, 32), RecordingRig.sizeOf(out));
        // lumaAt reads the first frame at column (int)(0.5*63)=31 and row (int)(0.1*31)=3, which
        // after a half turn lies in the black half. The limits of 64 and 192 leave room for
        // compression.
        assertTrue("black on top", RecordingRig.lumaAt(out, 0.5, 0.1) < 64);
        assertTrue("white below", RecordingRig.lumaAt(out, 0.5, 0.9) > 192);
    }

    @Test
    public void aSpeedChangingVoiceSpeedsTheVideoUpToItsSound() throws Exception {
        // A second of video, and a second of sound with the nervous voice, which plays it 1.5 times faster
        BaseFfmpegConverterHelper.prepareTestFiles(context);
        File video = new File(BaseFfmpegConverterHelper.getPathOnFfmpegHome(context, "video_test.mp4"));
        File raw = RecordingRig.sineRaw(new File(context.getCacheDir(), "mic.raw"), 440);
        File nervous = RawToRawWithVoiceEffectConverter.rawToRawWithVoiceEffect(VoiceEffect.NERVOUS, raw,
                new File(context.getCacheDir(), "nervous.raw"));
        File wav = new File(context.getCacheDir(), "nervous.wav");
        new RawToWavConverter(context).rawToWav(nervous, wav, file -> { });
        // The sync of video speed happens only for a voice that reports this, so the test first
        // checks the precondition.
        assertTrue(VoiceEffect.NERVOUS.hasDifferentSpeedSyncAudioVideo());

        File out = new File(context.getExternalCacheDir(), "synced.mp4");
        // One-element arrays let the anonymous task's callbacks write results that the test thread
        // then reads.
        final Exception[] failure = { null };
        final boolean[] done = { false };
        new JoinAudioToVideoAsyncTask(context, wav, video, out, 0f, VoiceEffect.NERVOUS) {
            @Override
            protected void onSuccess() {
                done[0] = true;
            }

            @Override
            protected void onFailure(Exception e) {
                failure[0] = e;
                done[0] = true;
            }
        }.execute();
        // Polls for up to 20 s. Each 20 ms it idles the main looper, so that onSuccess or
        // onFailure, delivered there, can run.
        long end = System.currentTimeMillis() + 20000;
        while (!done[0] && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // If done is still false here, the wait timed out.
        assertTrue(done[0]);
        assertNull(failure[0]);
        double videoSeconds = RecordingRig.durationOf(out, "video");
        double audioSeconds = RecordingRig.durationOf(out, "audio");
        System.out.println("synced: video " + videoSeconds + " s, sound " + audioSeconds + " s");
        // A second of sound played 1.5 times faster lasts 1/1.5 ≈ 0.667 s, checked to within 0.05
        // s.
        assertEquals("the sound is 1.5 times faster", 1 / 1.5, audioSeconds, 0.05);
        // setpts makes it 0.7 s; at the clip's 15 fps the last frames round it up to 0.8 s
        assertEquals("the video is sped up to keep pace with it", 0.7, videoSeconds, 0.15);
    }
}
