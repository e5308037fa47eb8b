/*
 * Converts raw microphone audio to wav and always continues to the join. On success the wav is
 * joined with the incoming MediaFileState. On failure the original raw recording is joined
 * instead, with processedAudio false and state ONLY_VIDEO. Failures are tracked as non-fatal,
 * which also shows a dialog, or fatal, which is logged.
 */
package com.daltetro.heliumvideocore.video;

import android.content.Context;

import com.daltetro.heliumcore.io.NativeNonFatalException;
import com.daltetro.heliumcore.io.async.RawToWavAsyncTask;
import com.daltetro.heliumcore.model.Recording.RecordingBuilder;
import com.daltetro.heliumcore.tracking.VideoWorkingTracker;
import com.daltetro.heliumcore.util.RecordingReportHelper;
import com.daltetro.heliumvideocore.model.MediaFileState;

import java.io.File;

import timber.log.Timber;

class RawToWavTask extends RawToWavAsyncTask {
    /**
     * The reference to the outer activity.
     */
    final BaseCameraActivity activity;

    /**
     * Recording builder to clean folders when we end the recording process
     */
    final RecordingBuilder builder;

    final File videoFile;
    final MediaFileState mediaFileState;
    /**
     * The unprocessed microphone file used as the fallback; it differs from the input file when a
     * voice effect produced that input.
     */
    final File rawAudioFile;

    RawToWavTask(BaseCameraActivity activity, Context context, File inputRawFile, File wavFile, RecordingBuilder newRecordingBuilder, File videoMp4File, MediaFileState mediaFileState, File audioRaw) {
        super(context, inputRawFile, wavFile);

        this.activity = activity;
        this.builder = newRecordingBuilder;
        this.videoFile = videoMp4File;
        this.mediaFileState = mediaFileState;
        this.rawAudioFile = audioRaw;
    }

    @Override
    protected void onSuccess(File wavFile, int timeRawToWav) {
        RecordingReportHelper.audioWavEnd(timeRawToWav);
        activity.joinAudioToVideoAsync(builder, wavFile, videoFile, true, true, mediaFileState);
    }

    @Override
    protected void onFailure(Exception e) {
        // -1 is recorded as the conversion time to mark that no wav was produced.
        int timeToTranscode = -1;
        RecordingReportHelper.audioWavEnd(timeToTranscode);

        if (e instanceof NativeNonFatalException) {
            VideoWorkingTracker.trackWorkingFail(activity,
                    VideoWorkingTracker.WorkingFailCause.RAW_TO_WAV_NON_FATAL);
            activity.showNativeErrorDialog(activity.getString(R.string.error_native_binary_failed));
        } else {
            VideoWorkingTracker.trackWorkingFail(activity,
                    VideoWorkingTracker.WorkingFailCause.RAW_TO_WAV_FATAL);
            Timber.e(e, e.getMessage());
        }
        // hasAudio stays true, so the join is still attempted with the raw audio.
        activity.joinAudioToVideoAsync(builder, rawAudioFile, videoFile, false, true, MediaFileState.ONLY_VIDEO);
    }
}
