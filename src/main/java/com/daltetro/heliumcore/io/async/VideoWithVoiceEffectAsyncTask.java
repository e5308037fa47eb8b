/*
 * Applies a voice effect to the soundtrack of a recorded video and writes a new video, then
 * reports to subclass callbacks on the UI thread. The audio is split from the video to WAV,
 * converted to raw, transformed with the effect, converted back to WAV and joined to the original
 * video. Each step starts the next one from its success callback, and one RecordingBuilder names
 * every file. When the effect's sync speed is not 1.0, the joined video goes to an intermediate
 * file and is then synced into the output, falling back to the unsynced video if the sync fails.
 * Failures are stored in exception and errorMessage instead of thrown, and onPostExecute chooses
 * onSuccess or onFailure from them.
 */
package com.daltetro.heliumcore.io.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.daltetro.heliumcore.R;
import com.daltetro.heliumcore.io.AudioFromVideoSplitter;
import com.daltetro.heliumcore.io.AudioWithVoiceEffectAndVideoSyncer;
import com.daltetro.heliumcore.io.IONonFatalException;
import com.daltetro.heliumcore.io.JoinAudioToVideoConverter;
import com.daltetro.heliumcore.io.MediaTransformationCallback;
import com.daltetro.heliumcore.io.RawToRawWithVoiceEffectConverter;
import com.daltetro.heliumcore.io.RawToWavConverter;
import com.daltetro.heliumcore.io.WavToRawConverter;
import com.daltetro.heliumcore.model.Recording;
import com.daltetro.heliumcore.model.VoiceEffect;

import java.io.File;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

public abstract class VideoWithVoiceEffectAsyncTask extends AsyncTask<Void, Void, Void> {

    VoiceEffect mVoice;
    String originalVideoPath;
    Context mContext;
    File outputVideoFile;

    /**
     * Written by whichever step fails, including inside the callbacks, and a later assignment
     * overwrites an earlier one. onPostExecute calls onFailure whenever this is non-null.
     */
    Exception exception;
    String errorMessage;

    /**
     * Marks the fallback where the unsynced joined video became the result. The task still
     * succeeds, but the user sees a toast first.
     */
    boolean errorWhileSyncAudioVideo;

    public VideoWithVoiceEffectAsyncTask(Context context, VoiceEffect voiceEffect, String recordedVideo, File outputVideo) {
        this.mContext = context;
        this.mVoice = voiceEffect;
        this.originalVideoPath = recordedVideo;
        this.outputVideoFile = outputVideo;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Supplies every intermediate and final file name in the chain. It is final so the
        // anonymous callbacks can use it.
        final Recording.RecordingBuilder recordingBuilder = new Recording.RecordingBuilder();
        try {
            AudioFromVideoSplitter audioFromVideoSplitter = new AudioFromVideoSplitter(mContext);
            // Only onTransformationSuccess is overridden, so the effect chain continues from a
            // successful split.
            audioFromVideoSplitter.splitAudioFromVideo(originalVideoPath, recordingBuilder.newAudioFromVideoFile(Recording.FileExtension.WAV), new MediaTransformationCallback() {
                @Override
                public void onTransformationSuccess(File audioFromVideoFile) {

                    //TODO mirar k si hay erroes engk este proceso salte la excepcion pero k se guarde un vid sin efecto, ya sea sincro o no

                    try {
                        // Each converter takes its input plus a fresh builder file and returns the
                        // file it wrote, which feeds the next step: WAV to raw, raw through the
                        // effect, then raw back to WAV.
                        File audioRawFile = WavToRawConverter.wavToRaw(audioFromVideoFile, recordingBuilder.newUnprocessedAudioFile(Recording.FileExtension.RAW));
                        File effectRawFile = RawToRawWithVoiceEffectConverter.rawToRawWithVoiceEffect(mVoice, audioRawFile, recordingBuilder.newProcessedFile(Recording.FileExtension.RAW));
                        RawToWavConverter rawToWavConverter = new RawToWavConverter(mContext);
                        rawToWavConverter.rawToWav(effectRawFile, recordingBuilder.newProcessedFile(Recording.FileExtension.WAV), new MediaTransformationCallback() {
                            @Override
                            public void onTransformationSuccess(final File wavAudioWithEffect) {
                                JoinAudioToVideoConverter joinAudioToVideoConverter = new JoinAudioToVideoConverter(mContext);
                                // A speed factor other than 1.0 sends the join to an intermediate
                                // file and then through the syncer into outputVideoFile. At
                                // exactly 1.0, the else branch joins straight into
                                // outputVideoFile.
                                if (mVoice.getSpeedSyncAudioVideo() != 1.0f) {
                                    try {
                                        joinAudioToVideoConverter.joinAudioToVideo(new File(originalVideoPath), wavAudioWithEffect, recordingBuilder.newSyncAudioVideoFile(Recording.FileExtension.MP4), new MediaTransformationCallback() {
                                            @Override
                                            public void onTransformationSuccess(final File unsyncedVideoWithAudioVoice) {
                                                try {
                                                    // if joined without issue, check speed
                                                    AudioWithVoiceEffectAndVideoSyncer audioWithVoiceEffectAndVideoSyncer = new AudioWithVoiceEffectAndVideoSyncer(mContext);
                                                    audioWithVoiceEffectAndVideoSyncer.syncVoiceVideo(mVoice, unsyncedVideoWithAudioVoice, outputVideoFile, new MediaTransformationCallback() {
                                                        @Override
                                                        public void onTransformationSuccess(File syncedVideoAudioVoice) {
                                                            try {
                                                                // if joined and medyasync works
                                                                if (syncedVideoAudioVoice.length() == 0) {
                                                                    Timber.w("The video is 0 bytes! Let's take the unsynced one");
                                                                    FileUtils.copyFile(unsyncedVideoWithAudioVoice, syncedVideoAudioVoice);
                                                                    errorWhileSyncAudioVideo = true;
                                                                }
                                                            } catch (Exception e1) {
                                                                exception = e1;
                                                                errorMessage = "Error copying unsynced video " + mVoice.name() + " to the final path, as the sync was OK but with 0 bytes: " + e1.getMessage();
                                                            }
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    try {
                                                        // if joined without issue and medyasync fails
                                                        if (unsyncedVideoWithAudioVoice.length() != 0) {
                                                            FileUtils.copyFile(unsyncedVideoWithAudioVoice, outputVideoFile);
                                                            errorWhileSyncAudioVideo = true;
                                                        } else {
                                                            exception = e;
                                                            errorMessage = "After error with sync video, we realized the joined video was 0 bytes: " + e.getMessage();
                                                        }

                                                    } catch (Exception e1) {
                                                        // When the fallback copy fails, the stored exception
                                                        // is still the sync one, and errorMessage carries
                                                        // both messages.
                                                        exception = e;
                                                        errorMessage = "After error with sync video: " + e.getMessage() + " , error copying unsynced video " + mVoice.name() + " to the final path: " + e1.getMessage();
                                                    }
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        exception = e;
                                        errorMessage = "Error joining audio to video: " + e.getMessage();
                                    }

                                } else {  //  Even if joined without any issue, there's no need to check speed
                                    try {
                                        joinAudioToVideoConverter.joinAudioToVideo(new File(originalVideoPath), wavAudioWithEffect, outputVideoFile, new MediaTransformationCallback() {
                                            @Override
                                            public void onTransformationSuccess(File joinedVideoWithAudioVoice) {
                                                // At speed 1.0 the join has already written
                                                // outputVideoFile, so this callback only logs.
                                                Timber.i("Join video audio finished", joinedVideoWithAudioVoice.getPath());
                                            }
                                        });
                                    } catch (Exception e) {
                                        exception = e;
                                        errorMessage = "Error joining audio to video: " + e.getMessage();
                                    }
                                }
                            }
                        });

                    } catch (Exception e) {
                        // The WAV-to-raw, effect and raw-to-WAV steps share this catch.
                        // PitchApplicationException gets its own message and every other exception
                        // gets the conversion message.
                        if (e instanceof IONonFatalException.PitchApplicationException) {
                            errorMessage = "Error applying pitch to raw audio file: " + e.getMessage();
                        } else {
                            errorMessage = "Error converting raw helio audio to wav: %s" + e.getMessage();
                        }
                        exception = e;
                    }


                }
            });
        } catch (Exception e) {
            exception = e;
            errorMessage = "Error splitting audio from video: " + e.getMessage();
        } catch (Throwable t) {
            // Throwables that are not Exceptions, such as Errors, are wrapped so that onFailure
            // always receives an Exception.
            exception = new RuntimeException("Unknown error splitting audio from video", t);
            errorMessage = "Unknown error splitting audio from video: " + t.getMessage();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the UI thread, which the Toast needs. A sync fallback still counts as success
        // but is announced to the user first.
        if (exception == null) {
            if (errorWhileSyncAudioVideo) {
                Toast.makeText(mContext, R.string.toast_sync_video_failed, Toast.LENGTH_LONG).show();
                Timber.e("The sync process failed, and we gave the user the unsynced video :(");
            }
            onSuccess();
        } else {
            onFailure(exception, errorMessage);
        }
    }

    public abstract void onSuccess();

    /**
     * Every path that stores an exception also sets errorMessage, so both arguments are non-null
     * here.
     */
    public abstract void onFailure(Exception e, String errorMessage);

}
