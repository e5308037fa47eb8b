/*
 * Estimates the preview frame rate from the timestamps of frames seen in the last five seconds,
 * kept in one static list shared by all callers and guarded by a static mutex.
 */
package com.daltetro.heliumvideocore.video;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class FpsCalculator {

    private final static long COMPUTE_WINDOW_IN_MILLIS = 5000;

    private static Object mutex = new Object();
    private static List<Long> framesTimestamp = new ArrayList<>();

    public static void reset() {
        synchronized (mutex) {
            framesTimestamp = new ArrayList<>();
        }
    }

    public static void onPreviewFrame() {
        final long systemTimestamp = SystemClock.elapsedRealtime();
        final long systemCurrentWindowStart = systemTimestamp - COMPUTE_WINDOW_IN_MILLIS;

        synchronized (mutex) {
            framesTimestamp.add(systemTimestamp);
            // The list can't run empty here, because the timestamp just added is newer than the
            // window start.
            while (framesTimestamp.get(0) < systemCurrentWindowStart) {
                framesTimestamp.remove(0);
            }
        }
    }

    public static int computeAvgFps() {
        synchronized (mutex) {
            // Intervals over elapsed seconds: 76 timestamps spanning 5000 ms give 75 / 5 = 15.
            // With fewer than two timestamps there is no interval, so it returns -1.
            return (framesTimestamp.isEmpty() || framesTimestamp.size() == 1)
                    ? -1 : (int) ((framesTimestamp.size() - 1) / ((framesTimestamp.get(framesTimestamp.size() - 1) - framesTimestamp.get(0)) / 1000f));
        }
    }
}
