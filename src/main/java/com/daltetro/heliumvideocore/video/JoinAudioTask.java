/*
 * Last stage of a video recording: joins the wav (or the raw audio, after a failed conversion)
 * with the mp4 into the public output file through the base join task, then reports the result.
 * Success ends the recording report, tracks a "Record" event with the incoming MediaFileState,
 * builds the recording and tells the user about any audio problem. Failure tracks the event as
 * ONLY_VIDEO, picks a message from the exception type or its "No space left on" text, and cleans
 * the builder's folders. Both paths end with the activity's finish-recording UI hook.
 */
package com.daltetro.heliumvideocore.video;

import android.content.Context;

import com.daltetro.heliumcore.io.NativeNonFatalException;
import com.daltetro.heliumcore.io.async.SpecialJoinAudioToVideoAsyncTask;
import com.daltetro.heliumcore.model.Recording.RecordingBuilder;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumcore.tracking.Tracking;
import com.daltetro.heliumcore.tracking.VideoWorkingTracker;
import com.daltetro.heliumcore.util.RecordingReportHelper;
import com.daltetro.heliumvideocore.model.MediaFileState;
import com.elrenia.trackingwrap.TrackingWrap;

import java.io.File;

import timber.log.Timber;

class JoinAudioTask extends SpecialJoinAudioToVideoAsyncTask {
    /**
     * The reference to the outer activity.
     */
    final BaseCameraActivity activity;

    /**
     * The file join state before start the joining process
     */
    final MediaFileState mediaFileState;

    /**
     * Recording builder to clean folders when we end the recording process
     */
    final RecordingBuilder builder;

    JoinAudioTask(BaseCameraActivity activity, Context context, File audioWav
            , File videoMp4
            , File outputMp4
            , float timeRawToWav
            , boolean processedAudio
            , boolean hasAudio
            , VoiceEffect videoVoiceEffect, MediaFileState mediaFileState, RecordingBuilder newRecordingBuilder) {
        super(context, audioWav, videoMp4, outputMp4, timeRawToWav, processedAudio, hasAudio, videoVoiceEffect);

        this.activity = activity;
        this.mediaFileState = mediaFileState;
        this.builder = newRecordingBuilder;
    }


    @Override
    protected void onSuccess() {
        RecordingReportHelper.joinEnd(activity);
        trackRecordEvent(mediaFileState, null);
        // Success builds the recording from the builder, while failure only cleans its folders.
        builder.build();
        activity.notifyToUserSpecificError(mediaFileState);
        activity.updateUIonFinishRecordingVideo();
    }

    @Override
    protected void onFailure(Exception e) {
        RecordingReportHelper.joinEnd(activity);

        trackRecordEvent(MediaFileState.ONLY_VIDEO, e);

        // A native non-fatal error is checked before the message text, so it wins even when its
        // message mentions missing space.
        if (e instanceof NativeNonFatalException) {
            VideoWorkingTracker.trackWorkingFail(activity,
                    VideoWorkingTracker.WorkingFailCause.JOIN_NON_FATAL);
            activity.showNativeErrorDialog(activity.getString(R.string.error_native_binary_failed));

            Timber.e(e, "The native binary execution failed. %s",
                    activity.getString(R.string.error_native_binary_failed));
        } else if (e.getMessage() != null && e.getMessage().contains("No space left on")) {
            VideoWorkingTracker.trackWorkingFail(activity,
                    VideoWorkingTracker.WorkingFailCause.JOIN_NO_SPACE_LEFT);

            activity.showNativeErrorDialog(activity.getString(R.string.error_joining_video_no_space_left));

            Timber.e(e, "No space left on device");
        } else {
            VideoWorkingTracker.trackWorkingFail(activity, VideoWorkingTracker.WorkingFailCause.JOIN_UNKNOWN);

            // Any other error is shown to the user the same way as a recording without audio.
            activity.notifyToUserSpecificError(MediaFileState.ONLY_VIDEO);

            Timber.e(e, "The raw to wav conversion failed. %s", e.getMessage());
        }

        activity.updateUIonFinishRecordingVideo();
        builder.cleanFolders();
    }


    /**
     * Duration and processing time are converted from milliseconds to whole seconds before
     * bucketing; for example, a 7500 ms duration becomes 7. The error property is "No" without an
     * exception, otherwise its message, or its class name when the message is null.
     */
    private void trackRecordEvent(MediaFileState mediaFileState, Exception exception) {
        String error = null;
        if (exception != null) {
            // getMessage is guarded so an exception thrown while reading it cannot stop the event
            // from being tracked.
            try {
                error = exception.getMessage();
            } catch (Throwable t) {
            }
        }

        TrackingWrap.get().trackEvent(activity,
                activity.new BaseCameraActivityEventBuilder()
                        .addCurrentState()
                        .name("Record")
                        .property("HD", activity.isVideoHighQuality() ? "Yes" : "No")
                        .property("State", String.valueOf(mediaFileState))
                        .property("Error", exception == null ? "No" : (error != null ? error : exception.getClass().getSimpleName()))
                        .property("Duration", Tracking.computeReadableCount((int) RecordingReportHelper.getDuration() / 1000, Tracking.RangeGranularity.TWOS))
                        .property("Processing time", Tracking.computeReadableCount((int) RecordingReportHelper.getProcessingTime() / 1000, Tracking.RangeGranularity.TWOS))
                        .build());
    }
}
