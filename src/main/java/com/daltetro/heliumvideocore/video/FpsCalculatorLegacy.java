/*
 * Estimates frame rate by counting frames per second, and separately counts frames and elapsed
 * time between the start and end of recording. Each instance tracks its own recording transition
 * and current-second timing. The running sums, the last average and the recording counters are
 * static, so every instance feeds and reads the same totals. onPreviewFrame() is called once per
 * frame, and the static methods read the results.
 */
package com.daltetro.heliumvideocore.video;

import android.os.SystemClock;

import timber.log.Timber;

@Deprecated
public class FpsCalculatorLegacy {

    private static int fpsAcumCurrentWindow = 0;
    private static int fpsCountCurrentWindow = 0;
    private static int lastAvgFps = 0;

    static int framesWhileRecordingSoFar = 0;
    static long startedRecording = -1;
    static long finishedRecording = -1;

    private long timestamp = 0L;
    private long timestampAcum = 0L;
    private int numFramesCurrentSec = 0;

    boolean wasRecordingBefore = false;

    public void onPreviewFrame(boolean recording) {

        // A false-to-true transition stamps the start time and counts the first frame; a
        // true-to-false transition stamps the end time.
        if (recording){
            if (wasRecordingBefore){
                framesWhileRecordingSoFar++;
                wasRecordingBefore = true;
            } else {
                startedRecording = SystemClock.elapsedRealtime();
                framesWhileRecordingSoFar = 1;
                wasRecordingBefore = true;
            }
        } else {
            if (wasRecordingBefore){
                finishedRecording = SystemClock.elapsedRealtime();
                wasRecordingBefore = false;
            } else {
                wasRecordingBefore = false;
            }
        }

        final long now = System.nanoTime();
        timestampAcum += (now - timestamp);
        timestamp = now;
        numFramesCurrentSec++;
        // Once a second's worth of nanoseconds has accumulated, that second's frame count is
        // folded into the window and the per-second counters restart.
        if (timestampAcum >= 1e9f) {
            if (numFramesCurrentSec >= 3) {
              // Ignore seconds with fewer than 3 frames
                fpsAcumCurrentWindow += numFramesCurrentSec;
                fpsCountCurrentWindow++;
                // After eight counted seconds, the window average is saved as lastAvgFps and the
                // window starts over.
                if (fpsCountCurrentWindow > 7) {
                    lastAvgFps = computeAvgFps();
                    fpsAcumCurrentWindow = 0;
                    fpsCountCurrentWindow = 0;
                }
            }
            // Reset numbers:
            numFramesCurrentSec = 0;
            timestampAcum = 0;
        }
    }

    public static int computeAvgFps() {
        // Integer division happens before the floor, so 118 frames over 8 counted seconds give 14.
        // An empty window falls back to lastAvgFps, and then to 15.
        return fpsCountCurrentWindow > 0 ? (int) Math.floor(fpsAcumCurrentWindow / fpsCountCurrentWindow) :
                lastAvgFps > 0 ? lastAvgFps :
                        15;
    }

    public static float computeAvgFpsWhileRecording() {
        // Overwrites the end stamp with the current time, so the duration runs up to this call
        // rather than to the stop transition.
        finishedRecording = SystemClock.elapsedRealtime();
        float fps;

        // Fewer than five recorded frames fall back to the preview average. Example: 150 frames
        // with 10000 ms between start and now give 15.0.
        if (framesWhileRecordingSoFar < 5){
            fps = computeAvgFps();
            Timber.d("Avg FPS while recording: " + (int) fps + " (fallback to non recording)");
        } else {
            fps = (float) framesWhileRecordingSoFar / (((float) finishedRecording - startedRecording) / 1000f);
            Timber.i("Avg FPS while recording: " + fps + ". " + framesWhileRecordingSoFar + " in "
                    + (finishedRecording - startedRecording) / 1000L + " seconds. " + finishedRecording + " - " + startedRecording );
        }

        return fps;
    }

    public static int computeTotalFramesWhileRecording() {
        finishedRecording = SystemClock.elapsedRealtime();
        return framesWhileRecordingSoFar;
    }

}
