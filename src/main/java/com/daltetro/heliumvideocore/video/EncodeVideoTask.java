/*
 * Finishes the video half of a recording off the UI thread. It stops the Encoder, converts its
 * output to mp4, then runs one FFmpeg pass chosen by the current effect (overlay frame, effect
 * filter such as VHS text, plain filter or watermark) into a new unprocessed mp4, falling back to
 * the encoder's mp4 if that pass leaves no file. onPostExecute either reports a fatal error,
 * marking the owning RecordAudioTask so its later audio callbacks only close the report, or stores
 * the mp4 there and calls startJoinIfReady. The join itself starts only once the audio file is
 * ready too.
 */
package com.daltetro.heliumvideocore.video;

import android.os.AsyncTask;

import com.daltetro.heliumcore.HeliumApplication;
import com.daltetro.heliumcore.io.BaseFfmpegFilter;
import com.daltetro.heliumcore.io.ImageWatermarkFfmpegFilter;
import com.daltetro.heliumcore.io.VhsTextFfmpegFilter;
import com.daltetro.heliumcore.model.Recording.FileExtension;
import com.daltetro.heliumcore.model.Recording.RecordingBuilder;
import com.daltetro.heliumcore.tracking.VideoWorkingTracker;
import com.daltetro.heliumcore.util.RecordingReportHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.ui.vhsdata.VhsEffect;

import java.io.File;

import timber.log.Timber;

class EncodeVideoTask extends AsyncTask<Void, Void, File> {
    final RecordAudioTask recordTask;
    final Encoder encoder;

    EncodeVideoTask(RecordAudioTask recordTask, Encoder encoder) {
        this.recordTask = recordTask;
        this.encoder = encoder;
    }

    @Override
    protected File doInBackground(Void... params) {
        File outputMP4VideoFile = null;
        // Recording must stop before encodeToMp4, which converts what the encoder has written.
        encoder.stopVideoRecording();
        RecordingReportHelper.videoStopEnd();

        // A zero return means success; any other value leaves the result null, and onPostExecute
        // takes the fatal path.
        if (encoder.encodeToMp4(recordTask.activity) == 0) {
            if (encoder.getOutputVideoFile() == null) {
                Timber.e("The encoder to mp4, but the output file does not exist :S");
            } else {
                RecordingReportHelper.videoMp4End();

                outputMP4VideoFile = new RecordingBuilder().newUnprocessedFile(FileExtension.MP4);

                // The watermark flag is used only if the effect has neither an overlay frame nor
                // an FFmpeg filter, but it is also logged on compression failure.
                final boolean shouldApplyWatermark = recordTask.activity.shouldApplyWatermark();
                if (recordTask.activity.getCurrentVideoEffect().hasVideoEffectExtras()
                        && recordTask.activity.getCurrentVideoEffect().getVideoEffectExtras().hasOverlayFrame()) {
                    // Some video effects have an overlay that we should draw with FFMPEG
                    recordTask.activity.getCurrentVideoEffect().getVideoEffectExtras().getOverlayFrame()
                            .getOverlayFfmpegFilter(recordTask.activity)
                            .execute(encoder.getOutputVideoFile(),
                                    outputMP4VideoFile,
                                    recordTask.activity.mEffectView.getCanvasRotation(),
                                    recordTask.activity.mSettings.isVideoHQ());
                } else if (recordTask.activity.getCurrentVideoEffect().hasVideoEffectExtras()
                        && recordTask.activity.getCurrentVideoEffect().getVideoEffectExtras().hasFfmpegFilter()) {
                    // Some video effects have other type of FFMPEG filter we should execute
                    BaseFfmpegFilter ffmpegFilter = recordTask.activity.getCurrentVideoEffect().getVideoEffectExtras()
                            .getFfmpegFilter();

                    // If it is a VHS filter we setup the data before processing
                    if (ffmpegFilter instanceof VhsTextFfmpegFilter
                            && !VhsEffect.NO_DATE.equals(recordTask.activity.getCurrentVhsEffect())) {
                        // VHS text uses the activity's formatted time and date and the play-icon
                        // preference, the same inputs takePhoto draws on photos.
                        boolean showPlayAlways = SharedPreferencesHelper.getBooleanValue(HeliumApplication.getApplication()
                                        .getApplicationContext(),
                                Constants.SCREEN_TIME_PLAY_ICON_KEY);
                        ((VhsTextFfmpegFilter) ffmpegFilter)
                                .setTextLines(recordTask.activity.timeVhsFormated,
                                        recordTask.activity.dateVhsFormated,
                                        showPlayAlways);
                    } else if (ffmpegFilter instanceof VhsTextFfmpegFilter) {
                        // Without a date no text is burnt in, as on photos, so the plain filter runs
                        ffmpegFilter = new BaseFfmpegFilter(recordTask.activity);
                    }
                    // The filter runs with the current canvas rotation and quality, so the video
                    // is oriented like the preview.
                    ffmpegFilter.execute(encoder.getOutputVideoFile(),
                            outputMP4VideoFile,
                            recordTask.activity.mEffectView.getCanvasRotation(),
                            recordTask.activity.mSettings.isVideoHQ());
                } else if (!shouldApplyWatermark) {
                    // Without watermark the plain filter is run
                    new BaseFfmpegFilter(recordTask.activity)
                            .execute(encoder.getOutputVideoFile(),
                                    outputMP4VideoFile,
                                    recordTask.activity.mEffectView.getCanvasRotation(),
                                    recordTask.activity.mSettings.isVideoHQ());
                } else {
                    // Watermark only: the effect has no extras to apply and shouldApplyWatermark
                    // returned true.
                    new ImageWatermarkFfmpegFilter(recordTask.activity)
                            .execute(encoder.getOutputVideoFile(),
                                    outputMP4VideoFile,
                                    recordTask.activity.mEffectView.getCanvasRotation(),
                                    recordTask.activity.mSettings.isVideoHQ());
                }

                RecordingReportHelper.videoCompressAndWatermark();

                // If the compression failed, fall back to the not compressed video
                if (!outputMP4VideoFile.exists()) {
                    // The failure is tracked, but the recording continues with the encoder's
                    // unfiltered mp4 instead of stopping.
                    VideoWorkingTracker
                            .trackWorkingFail(recordTask.activity,
                                    VideoWorkingTracker.WorkingFailCause.FFMPEG_COMPRESSION);

                    Timber.e("Fail to compress video (watermark = " + shouldApplyWatermark + ")");
                    outputMP4VideoFile = encoder.getOutputVideoFile();
                }
            }
        }

        // Null only when encodeToMp4 failed or produced no output file.
        return outputMP4VideoFile;
    }

    @Override
    protected void onPostExecute(File result) {
        if (result == null) {
            VideoWorkingTracker.trackWorkingFail(recordTask.activity,
                    VideoWorkingTracker.WorkingFailCause.RECORDING_VIDEO_STOP);

            // Set before the dialog, so RecordAudioTask's later onSuccess or onFailure only ends
            // the report instead of joining or showing a second error.
            recordTask.fatalErrorHappennedAndWasHandled = true;
            recordTask.activity.showFatalNativeErrorDialog(recordTask.activity.getString(
                    R.string.error_not_possible_to_record_video));
            recordTask.activity.updateUIonFinishRecordingVideoWithErrors();
            recordTask.builder.cleanFolders();
        } else {
            // Whichever of this and the audio onSuccess runs second starts the join.
            recordTask.videoMp4File = result;
            recordTask.startJoinIfReady();
        }
    }
}
