/*
 * Collects timing and frame statistics for one recording in static fields, reports processing
 * progress to a listener and, in debug mode, shows the results as a report dialog. startRecording
 * clears the previous run and stamps the start; capture code then calls audioReadBytes,
 * newInputFrame, encodeFrame, queueFrame and the repeated-frame counters. stopRecording stores the
 * listener. Later stage calls move it through VIDEO_EFFECT_START, COMPRESSING_THE_VIDEO_START from
 * videoMp4End, AUDIO_EFFECT_START from videoCompressAndWatermark and JOIN_AUDIO_VIDEO_START from
 * audioWavEnd. joinEnd or endRecordingWithErrors ends the run through finish, which sends
 * PROCESSING_FINISHED and releases the listener.
 */
package com.daltetro.heliumcore.util;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.R;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.ProcessingStateListener.ProcessingState;

import timber.log.Timber;

/**
 * Every method reads or writes the same static fields, so one recording is tracked at a time and a
 * new startRecording wipes the previous one.
 */
public class RecordingReportHelper {

    /**
     * When true, log writes to Timber and finish builds the text report and shows it in a dialog;
     * when false only listener notifications and the stored numbers remain.
     */
    public static boolean DEBUG = false;

    //Video properties
    private static int avgFpsBeforeRecording = 1, recordingFps = 1, videoWidth = 0, videoHeight = 0;
    /**
     * Stage stamps come from SystemClock.elapsedRealtime in milliseconds. queuedFirstFrame and
     * queuedLastFrame instead hold the values passed to queueFrame, and audioWavDuration holds the
     * value passed to audioWavEnd. NO_TIME marks a stage not reached since the last clear.
     */
    private static long startRecordingTime, stopRecordingTime, audioReadStartTime,
            audioReadStopTime, audioStopEndTime, audioEffectEndTime, audioWavEndTime, audioWavDuration,
            queuedFirstFrame, queuedLastFrame, videoStopEndTime, videoMp4EndTime, videoCompressAndWatermarkEndTime,
            joinEndTime;
    private static int repeatedFramesBecauseNoNewInputFrame, repeatedFramesBecauseNoFreeSlot, repeatedFramesBecauseQueueThreadSleepToMuch;
    /**
     * The min fields start at 10000 and the max fields at -1, so the first sample replaces both;
     * the totals are divided by a count in logReport to give an average.
     */
    private static long numInputFrames, numEncodeFrames = 1, numQueuedFrames, lastInputFrameTime,
            minTimeInputFrames, maxTimeInputFrames, totalTimeInputFrames,
            minTimeEncodeFrames, maxTimeEncodeFrames, totalTimeEncodeFrames;

    //Report
    static String report = "";
    /**
     * Kept so the close button and clear can dismiss the report dialog after finish has shown it.
     */
    static Dialog reportDialog = null;
    /**
     * Set by stopRecording and used by every later stage call; nulled by finish and clear so stale
     * listeners get no further states.
     */
    private static ProcessingStateListener mlistener;

    private static final long NO_TIME = -1;
    private static final String TAG = "RECORDING_REPORT";





    /**
     * After clear without startRecording, startRecordingTime is -1, so this returns the uptime
     * plus one millisecond.
     */
    public static long getMillisFromStartRecording() {
        return SystemClock.elapsedRealtime() - startRecordingTime;
    }

    public static void startRecording(int avgFpsBeforeRecording, int recordingFps, int videoWidth, int videoHeight) {
        log("startRecording", false);
        // Clearing first drops the previous run's counters, report text, dialog and listener
        // before the new start is stamped.
        clear();
        RecordingReportHelper.startRecordingTime = SystemClock.elapsedRealtime();
        RecordingReportHelper.avgFpsBeforeRecording = avgFpsBeforeRecording;
        RecordingReportHelper.recordingFps = recordingFps;
        RecordingReportHelper.videoWidth = videoWidth;
        RecordingReportHelper.videoHeight = videoHeight;
    }

    public static void stopRecording(ProcessingStateListener listener) {
        log("stopRecording", false);
        RecordingReportHelper.stopRecordingTime = SystemClock.elapsedRealtime();
        mlistener = listener;
        // Notifies at once, so the listener learns about the first processing step the moment
        // recording stops.
        notifyListener(mlistener, ProcessingState.VIDEO_EFFECT_START);
    }

    public static void clear() {
        RecordingReportHelper.avgFpsBeforeRecording = 1;
        RecordingReportHelper.recordingFps = 1;
        RecordingReportHelper.videoWidth = 0;
        RecordingReportHelper.videoHeight = 0;
        RecordingReportHelper.startRecordingTime = NO_TIME;
        RecordingReportHelper.stopRecordingTime = NO_TIME;
        RecordingReportHelper.audioReadStartTime = NO_TIME;
        RecordingReportHelper.audioReadStopTime = NO_TIME;
        RecordingReportHelper.audioStopEndTime = NO_TIME;
        RecordingReportHelper.audioEffectEndTime = NO_TIME;
        RecordingReportHelper.audioWavEndTime = NO_TIME;
        RecordingReportHelper.audioWavDuration = NO_TIME;
        RecordingReportHelper.queuedFirstFrame = NO_TIME;
        RecordingReportHelper.queuedLastFrame = NO_TIME;
        RecordingReportHelper.videoStopEndTime = NO_TIME;
        RecordingReportHelper.videoMp4EndTime = NO_TIME;
        RecordingReportHelper.videoCompressAndWatermarkEndTime = NO_TIME;
        RecordingReportHelper.repeatedFramesBecauseNoNewInputFrame = 0;
        RecordingReportHelper.repeatedFramesBecauseNoFreeSlot = 0;
        RecordingReportHelper.repeatedFramesBecauseQueueThreadSleepToMuch = 0;
        RecordingReportHelper.numQueuedFrames = 0;
        RecordingReportHelper.lastInputFrameTime = NO_TIME;
        RecordingReportHelper.numInputFrames = 0;
        // Seeding min high and max at -1 means the first real interval becomes both; with no
        // samples, max stays -1 and millisToFps turns it into 0 fps.
        RecordingReportHelper.minTimeInputFrames = 10000;
        RecordingReportHelper.maxTimeInputFrames = -1;
        RecordingReportHelper.totalTimeInputFrames = 0;
        RecordingReportHelper.numEncodeFrames = 1;
        RecordingReportHelper.minTimeEncodeFrames = 10000;
        RecordingReportHelper.maxTimeEncodeFrames = -1;
        RecordingReportHelper.totalTimeEncodeFrames = 0;
        RecordingReportHelper.report = "";
        // Dismisses a report dialog left open from the last run before the reference is dropped.
        if (reportDialog != null) {
            reportDialog.dismiss();
            reportDialog = null;
        }
        mlistener = null;
    }

    /**
     * The first call after clear stamps the read start; every later call overwrites the stop
     * stamp, which ends up as the time of the last read.
     */
    public static void audioReadBytes() {
        if (audioReadStartTime == NO_TIME) {
            log("audioFirstReadBytes", false);
            RecordingReportHelper.audioReadStartTime = SystemClock.elapsedRealtime();
        } else {
            RecordingReportHelper.audioReadStopTime = SystemClock.elapsedRealtime();
        }
    }

    public static void audioStopEnd() {
        log("audioStopEnd", false);
        RecordingReportHelper.audioStopEndTime = SystemClock.elapsedRealtime();
    }

    public static void audioEffectEnd() {
        log("audioEffectEnd", false);
        RecordingReportHelper.audioEffectEndTime = SystemClock.elapsedRealtime();
    }

    public static void audioWavEnd(int duration) {
        log("audioWavEnd", false);
        RecordingReportHelper.audioWavEndTime = SystemClock.elapsedRealtime();
        // The int duration is widened to long and shown unchanged in the report.
        RecordingReportHelper.audioWavDuration = duration;
        notifyListener(mlistener, ProcessingState.JOIN_AUDIO_VIDEO_START);
    }

    /**
     * Measures the gap between consecutive calls. The first call only records its time, so N calls
     * give N-1 intervals; calls at 0, 40 and 70 ms give intervals 40 and 30, so min 30, max 40,
     * total 70.
     */
    public static void newInputFrame() {
        if (lastInputFrameTime != NO_TIME) {
            long timeFrame = SystemClock.elapsedRealtime() - lastInputFrameTime;
            minTimeInputFrames = Math.min(timeFrame, minTimeInputFrames);
            maxTimeInputFrames = Math.max(timeFrame, maxTimeInputFrames);
            totalTimeInputFrames += timeFrame;
        }
        numInputFrames++;
        lastInputFrameTime = SystemClock.elapsedRealtime();
    }

    /**
     * The caller measures the encode time; this only folds it into min, max and total.
     */
    public static void encodeFrame(long millisTookToEncodeThisFrame) {
        numEncodeFrames++;
        minTimeEncodeFrames = Math.min(millisTookToEncodeThisFrame, minTimeEncodeFrames);
        maxTimeEncodeFrames = Math.max(millisTookToEncodeThisFrame, maxTimeEncodeFrames);
        totalTimeEncodeFrames += millisTookToEncodeThisFrame;
    }

    /**
     * The first value after clear goes to queuedFirstFrame and each later one overwrites
     * queuedLastFrame; after a single call queuedLastFrame is still NO_TIME.
     */
    public static void queueFrame(long presentationTimeUs) {
        if (queuedFirstFrame == NO_TIME) {
            log("queuedFirstFrame", false);
            queuedFirstFrame = presentationTimeUs;
        } else {
            queuedLastFrame = presentationTimeUs;
        }
        numQueuedFrames++;
    }

    public static void addRepeatedFrameBecauseNoNewInputFrame() {
        repeatedFramesBecauseNoNewInputFrame++;
    }

    public static void addRepeatedFrameBecauseNoFreeSlot() {
        repeatedFramesBecauseNoFreeSlot++;
    }

    public static void addRepeatedFrameBecauseQueueThreadSleepToMuch() {
        repeatedFramesBecauseQueueThreadSleepToMuch++;
    }

    public static void videoStopEnd() {
        log("videoStopEnd", false);
        RecordingReportHelper.videoStopEndTime = SystemClock.elapsedRealtime();
    }

    public static void videoMp4End() {
        log("videoMp4End", false);
        RecordingReportHelper.videoMp4EndTime = SystemClock.elapsedRealtime();
        notifyListener(mlistener, ProcessingState.COMPRESSING_THE_VIDEO_START);
    }

    public static void videoCompressAndWatermark() {
        log("videoCompressAndWatermark", false);
        RecordingReportHelper.videoCompressAndWatermarkEndTime = SystemClock.elapsedRealtime();
        notifyListener(mlistener, ProcessingState.AUDIO_EFFECT_START);
    }

    public static long getDuration() {
        return RecordingReportHelper.stopRecordingTime - RecordingReportHelper.startRecordingTime;
    }

    /**
     * Meaningful only after joinEnd has stamped joinEndTime for this run.
     */
    public static long getProcessingTime() {
        return RecordingReportHelper.joinEndTime - RecordingReportHelper.stopRecordingTime;
    }

    public static int getFixedFps() {
        return RecordingReportHelper.recordingFps;
    }

    public static void joinEnd(Context context) {
        log("joinEnd", false);
        RecordingReportHelper.joinEndTime = SystemClock.elapsedRealtime();

        // joinEndTime is stamped before finish, so the report's join time and getProcessingTime
        // see it.
        finish(context);
    }

    public static void endRecordingWithErrors(Context context) {
        log("endRecordingWithErrors", false);
        // Skips the join stamp but still finishes, so the listener gets PROCESSING_FINISHED and is
        // released even on failure.
        finish(context);
    }

    private static void finish(final Context context) {
        // Finishing is sent before the listener is nulled; any stage call that arrives later
        // notifies no one.
        notifyListener(mlistener, ProcessingState.PROCESSING_FINISHED);
        mlistener = null;

        if (RecordingReportHelper.DEBUG) {

            // The report text must be built before the dialog, because content(report) copies the
            // string at this point.
            logReport();
            reportDialog = new SafeMaterialDialog.Builder(context).title("RECORDING REPORT")
                    .titleGravity(GravityEnum.CENTER)
                    .titleColorRes(R.color.primary_app_color)
                    .content(report)
                    .positiveText("close")
                    .positiveColorRes(R.color.primary_app_color)
                    .negativeText("copy")
                    .negativeColorRes(R.color.primary_app_color)
                    .autoDismiss(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            if (reportDialog != null) {
                                reportDialog.dismiss();
                            }
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            ClipboardManager clipboard = (ClipboardManager)
                                    context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the whole report as plain text under the label
                            // "RecordingReport".
                            ClipData clip = ClipData.newPlainText("RecordingReport", report);
                            clipboard.setPrimaryClip(clip);
                            ToastHelper.buildToast(context, "Copied successfully").show();
                        }
                    })
                    .build();

            reportDialog.show();
        }
    }

    private static void log(String message, boolean add) {
        if (DEBUG) {
            Timber.d("[RECORDING_REPORT] " + message);
        }

        // Only logReport passes add as true, so stage messages go to Timber alone while report
        // lines are also appended with a newline.
        if (add) {
            RecordingReportHelper.report += message + "\n";
        }

    }

    /**
     * Each millisecond figure is paired with its rate; 40 ms reads as 25 fps, and the slowest
     * frame (max time) is shown as worst.
     */
    private static String getReadableFps(long milliMinTime, long milliMaxTime, long milliAvgTime) {
        return "worst = " + milliMaxTime + " ms (" + millisToFps(milliMaxTime) + " fps) "
                + "best = " + milliMinTime + " ms (" + millisToFps(milliMinTime) + " fps) "
                + "avg = " + milliAvgTime + " ms (" + millisToFps(milliAvgTime) + " fps)";
    }

    private static long millisToFps(long millis) {
        if (millis > 0) {
            // Integer division truncates: 33 ms gives 30 fps. Zero or negative times, such as the
            // untouched max of -1, give 0 instead of dividing by zero.
            return 1000 / millis;
        } else {
            return 0;
        }
    }

    private static void notifyListener(ProcessingStateListener listener, ProcessingState state) {
        if (listener != null) {
            listener.onProcessingStateListener(state);
        }
    }

    private static void logReport() {
        // Any Throwable is caught, so a failure leaves a partial report without stopping finish.
        // An example is long division by zero when only one input frame arrived (numInputFrames -
        // 1 is 0) or recordingFps is 0.
        try {
            log("Video avg fps before recording: " + avgFpsBeforeRecording, true);
            log("Video fixed fps: " + recordingFps, true);
            log("Video size: " + videoWidth + "x" + videoHeight, true);
            // The divisor is numInputFrames - 1 because newInputFrame records one interval fewer
            // than its call count.
            log("Input works at: " + getReadableFps(minTimeInputFrames, maxTimeInputFrames, totalTimeInputFrames / (numInputFrames - 1)), true);
            log("Encode works at: " + getReadableFps(minTimeEncodeFrames, maxTimeEncodeFrames, totalTimeEncodeFrames / numEncodeFrames), true);
            log("Video total frames: " + numQueuedFrames, true);
            log("Repeated frames because no new input frame: " + repeatedFramesBecauseNoNewInputFrame, true);
            log("Repeated frames because no free slot: " + repeatedFramesBecauseNoFreeSlot, true);
            log("Repeated frames because queue thread sleep to much: " + repeatedFramesBecauseQueueThreadSleepToMuch, true);
            log("User start-stop button duration: " + (stopRecordingTime - startRecordingTime), true);
            log("Audio read duration: " + (audioReadStopTime - audioReadStartTime), true);
            log("Audio wav duration according to mediaPlayer: " + audioWavDuration, true);
            log("Video rendered duration: " + (queuedLastFrame - queuedFirstFrame), true);
            // Uses integer frame time: 300 frames at 30 fps give 300 * (1000 / 30) = 300 * 33 =
            // 9900 ms, not 10000.
            log("Video duration according to frames number: " + (numQueuedFrames * (1000 / recordingFps)), true);

            // Both delays are measured from the start stamp, and their difference shows how far
            // the first video frame trails the first audio read.
            long readAudioDelay = audioReadStartTime - startRecordingTime;
            log("Read audio delay: " + readAudioDelay, true);
            long firstFrameQueuedDelay = queuedFirstFrame - startRecordingTime;
            log("First frame queued delay: " + firstFrameQueuedDelay, true);
            log("Audio-Video delay difference: " + (firstFrameQueuedDelay - readAudioDelay), true);
            log("Audio stop time: " + (audioStopEndTime - stopRecordingTime), true);
            // Joining can start only once both the compressed video and the stopped audio exist,
            // so the later of the two stamps is the baseline for the audio step times.
            long startJoiningTime = Math.max(videoCompressAndWatermarkEndTime, audioStopEndTime);
            log("Audio effect processing time: "
                    + ((audioEffectEndTime == NO_TIME)
                    ? "No effect applied"
                    : (audioEffectEndTime - startJoiningTime)), true);
            // The WAV conversion is timed from the end of the audio effect when one ran, otherwise
            // from the joining baseline.
            log("Audio RawToWav time: " + (audioWavEndTime - (audioEffectEndTime != NO_TIME ? audioEffectEndTime : startJoiningTime)), true);
            log("Video stop time: " + (videoStopEndTime - stopRecordingTime), true);
            log("Video mp4 processing time: " + (videoMp4EndTime - audioStopEndTime), true);
            log("Video compress+watermark processing time: " + (videoCompressAndWatermarkEndTime - videoMp4EndTime), true);
            // The join is timed from the WAV end, the last audio stage before joinEnd.
            log("Join audio and video time: " + (joinEndTime - audioWavEndTime), true);

        } catch (Throwable crash) {
            Timber.e(crash, "Error while logging recording report");
        }
    }
}
