/*
 * Records microphone audio for a video and coordinates it with the video side. stop() detaches the
 * activity's Encoder and starts EncodeVideoTask before stopping the audio, so mp4 encoding and
 * audio finalization run in parallel. Whichever of onSuccess and EncodeVideoTask.onPostExecute
 * finishes second triggers the join through startJoinIfReady, which starts it at most once.
 * fatalErrorHappennedAndWasHandled, set by EncodeVideoTask, makes later audio callbacks only close
 * the report. onFailure maps exception types to dialogs or toasts and cleans up, and
 * onFirstReadExecuted lets onPreviewFrame begin feeding the encoder.
 */
package com.daltetro.heliumvideocore.video;

import android.content.Context;
import android.widget.Toast;

import com.daltetro.heliumcore.io.IONonFatalException.StartRecordException;
import com.daltetro.heliumcore.io.IONonFatalException.StopRecordException;
import com.daltetro.heliumcore.io.RecordingTooShortException;
import com.daltetro.heliumcore.io.async.RecordAudioAsyncTask;
import com.daltetro.heliumcore.model.Recording.RecordingBuilder;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumcore.tracking.VideoWorkingTracker;
import com.daltetro.heliumcore.util.RecordingReportHelper;
import com.daltetro.heliumcore.util.ToastHelper;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

class RecordAudioTask extends RecordAudioAsyncTask {
    /**
     * The reference to the outer activity.
     */
    final BaseCameraActivity activity;

    /**
     * Recording builder to clean folders when we end the recording process
     */
    final RecordingBuilder builder;

    /**
     * Current voice effect
     */
    final VoiceEffect voiceEffect;

    /**
     * The join starts only once both the mp4 video and the raw microphone audio are ready
     */
    File videoMp4File = null;
    private File micRawFile = null;
    private boolean joinStarted = false;
    /**
     * Set by EncodeVideoTask after it has already shown the fatal dialog and cleaned the folders.
     */
    boolean fatalErrorHappennedAndWasHandled = false;

    RecordAudioTask(BaseCameraActivity activity, Context context, File micRawFile, VoiceEffect videoVoiceEffect, RecordingBuilder newRecordingBuilder, VoiceEffect voiceEffect) {
        super(context, micRawFile, videoVoiceEffect);

        this.activity = activity;
        this.builder = newRecordingBuilder;
        this.voiceEffect = voiceEffect;
    }

    @Override
    public void stop() {
        // Stops recording video here
        if (activity.mEncoder != null) {
            final Encoder encoder = activity.mEncoder;
            // Clearing the field first switches onPreviewFrame to non-recording drawing, and a
            // second stop finds no encoder to hand off.
            activity.mEncoder = null;

            new EncodeVideoTask(RecordAudioTask.this, encoder).execute();
        }

        super.stop();
    }

    final void startJoinIfReady() {
        // Both completion paths call this. joinStarted, checked under the lock, ensures only the
        // caller that finds both files starts the join.
        synchronized (this) {
            if (videoMp4File != null && micRawFile != null && !joinStarted) {
                joinStarted = true;
                activity.tryToJoinAudioToVideo(voiceEffect, micRawFile, videoMp4File);
            }
        }
    }

    @Override
    protected void onSuccess(File micRawFile) {
        if (!fatalErrorHappennedAndWasHandled) {
            RecordingReportHelper.audioStopEnd();
            // The raw file is stored only when no fatal error was handled, so a failed video never
            // triggers a join.
            this.micRawFile = micRawFile;
            startJoinIfReady();
        } else {
            RecordingReportHelper.endRecordingWithErrors(activity);
        }
    }

    @Override
    protected void onFailure(Exception e) {
        VideoWorkingTracker.trackWorkingFail(activity,
                VideoWorkingTracker.WorkingFailCause.RECORDING_AUDIO_STOP);

        if (fatalErrorHappennedAndWasHandled) {
            RecordingReportHelper.endRecordingWithErrors(activity);
        } else {
            if (e instanceof StartRecordException) {
                StringBuilder report = new StringBuilder();
                // The supported audio configurations are written into the report, and whether any
                // works selects which dialog text is shown.
                final boolean hasSomeOtherConfigThatWorks = reportAudioRecordSupportedConfigs(report);
                int errorMessageId;
                StartRecordException wrappedException;

                Timber.i(report.toString());

                if (hasSomeOtherConfigThatWorks) {
                    errorMessageId = R.string.error_dialog_some_config_supported;
                    wrappedException = new StartRecordException("", e);
                    Timber.d("There is at least one config that works");
                } else {
                    errorMessageId = R.string.error_dialog_no_configs_supported;
                    wrappedException = new StartRecordException("", e);
                    Timber.e("Oh shit, no configurations are possible on this device. We just showed them the dialog");
                }

                activity.showNativeErrorDialog(activity.getString(errorMessageId));

                Timber.e(wrappedException, "Couldn't start recording. " + errorMessageId);

            } else if (e instanceof StopRecordException) {
                activity.showNativeErrorDialog(activity
                        .getString(R.string.error_cannot_stop_recording));

                Timber.e(e, "Couldn't stop recording. "
                        + activity.getString(R.string.error_cannot_stop_recording));
            } else if (e instanceof RecordingTooShortException) {
                ToastHelper.buildToast(activity, activity
                        .getString(R.string.error_recording_too_short)).show();

                Timber.w("This recording was too short, we didn't fill up the minimum buffer size");
            } else if (e instanceof IOException
                    && e.getMessage() != null
                    && e.getMessage().contains("space left")) {
                activity.showNativeErrorDialog(activity.getString(R.string.error_no_space_left_device));

                Timber.w("The device does not have enough space left in the device");
            } else {
                // Show error message on random Exception
                ToastHelper.buildToast(activity, activity.getString(R.string.error_cannot_start_recording)).show();

                Timber.e(e,
                        "Couldn't record: unknown error. "
                                + activity.getString(R.string.error_cannot_start_recording));
            }

            // Every failure that was not already handled resets the UI and removes the recording's
            // intermediate files.
            activity.updateUIonFinishRecordingVideoWithErrors();
            builder.cleanFolders();
        }
    }

    @Override
    protected void onFirstReadExecuted() {
        // Lets onPreviewFrame begin passing frames to the encoder, so video starts only once audio
        // data is flowing.
        activity.audioHasReadBytes = true;
    }

    @Override
    protected void onCancelled() {
        // A cancelled recording ends the report with errors, tells the user, and cleans up like a
        // failure.
        RecordingReportHelper.endRecordingWithErrors(activity);

        Toast.makeText(activity, R.string.cancelled_recording, Toast.LENGTH_LONG).show();

        super.onCancelled();

        activity.updateUIonFinishRecordingVideoWithErrors();
        builder.cleanFolders();
    }
}
