/*
 * Applies the voice effect to the raw microphone audio, producing a processed raw file, then
 * passes it to rawToWavAsync. On success the processed file goes on with state OK. On failure the
 * original raw audio goes on with NO_EFFECT_AUDIO, so the video is still joined with unmodified
 * sound.
 */
package com.daltetro.heliumvideocore.video;

import com.daltetro.heliumcore.io.async.RawToRawWithVoiceEffectAsyncTask;
import com.daltetro.heliumcore.model.Recording.RecordingBuilder;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumcore.tracking.VideoWorkingTracker;
import com.daltetro.heliumcore.util.RecordingReportHelper;
import com.daltetro.heliumvideocore.model.MediaFileState;

import java.io.File;

import timber.log.Timber;

class VoiceEffectTask extends RawToRawWithVoiceEffectAsyncTask {
    /**
     * The reference to the outer activity.
     */
    final BaseCameraActivity activity;

    /**
     * Recording builder to clean folders when we end the recording process
     */
    final RecordingBuilder builder;

    final File videoFile;
    /**
     * The original raw recording, kept as the fallback input and passed to RawToWavTask as its raw
     * audio file.
     */
    final File audioFile;

    VoiceEffectTask(BaseCameraActivity activity, VoiceEffect videoVoiceEffect, File recordingRawFile, File outputRawFile, RecordingBuilder newRecordingBuilder, File videoMp4File, File audioRaw) {
        super(videoVoiceEffect, recordingRawFile, outputRawFile);

        this.activity = activity;
        this.builder = newRecordingBuilder;
        videoFile = videoMp4File;
        audioFile = audioRaw;
    }

    @Override
    protected void onSuccess(File file) {
        RecordingReportHelper.audioEffectEnd();
        activity.rawToWavAsync(builder, file, videoFile, MediaFileState.OK);
    }

    @Override
    protected void onFailure(Exception e) {
        VideoWorkingTracker.trackWorkingFail(activity,
                VideoWorkingTracker.WorkingFailCause.APPLYING_VOICE_EFFECT);

        // The effect stage is closed in the report even on failure, so the timing sequence
        // continues.
        RecordingReportHelper.audioEffectEnd();

        Timber.e(e, e.getMessage());
        activity.rawToWavAsync(builder, audioFile, videoFile, MediaFileState.NO_EFFECT_AUDIO);
    }
}
