/*
 * Runs on a background thread: it checks that both input files exist and are readable, then uses
 * JoinAudioToVideoConverter to join the audio into the video. When the voice effect reports a
 * different audio/video speed, the join first writes to an intermediate MP4 from
 * Recording.RecordingBuilder. AudioWithVoiceEffectAndVideoSyncer then turns that file into
 * outputVideoFile. If the sync throws or gives a zero-byte file, the unsynced file is copied
 * instead. Each failure path stores an exception in the shared exception field, which
 * onPostExecute reads on the UI thread to call either onSuccess or onFailure.
 */
package com.daltetro.heliumcore.io.async;

import android.content.Context;
import android.os.AsyncTask;

import com.daltetro.heliumcore.io.AudioWithVoiceEffectAndVideoSyncer;
import com.daltetro.heliumcore.io.JoinAudioToVideoConverter;
import com.daltetro.heliumcore.io.MediaTransformationCallback;
import com.daltetro.heliumcore.model.Recording;
import com.daltetro.heliumcore.model.VoiceEffect;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

/**
 * An {@link AsyncTask} that processes an audio file and joins it to a video.
 *
 * This class is abstract, meaning that the {@link #onSuccess()} and {@link #onFailure(Exception)} methods must be
 * overridden.
 */
public abstract class JoinAudioToVideoAsyncTask extends AsyncTask<Void, Void, Void> {

    /**
     * Null means success; doInBackground and the nested callbacks assign it, and onPostExecute
     * reads it.
     */
    protected Exception exception = null;
    final File outputVideoFile;
    Context context;
    /**
     * Must be non-null, because doInBackground calls hasDifferentSpeedSyncAudioVideo on it before
     * any try/catch branch can choose a path.
     */
    VoiceEffect voiceEffect;

    private final File audioFile;
    private final File videoFile;
    /**
     * Passed unchanged to joinAudioToVideo on both paths.
     */
    private float delay;

    public JoinAudioToVideoAsyncTask(Context context, File audioTempFile, File videoTempFile, File outputVideoFile,
                                     float delay, VoiceEffect voiceEffect) {
        this.context=context;
        this.audioFile = audioTempFile;
        this.videoFile = videoTempFile;
        this.outputVideoFile = outputVideoFile;
        this.delay=delay;
        this.voiceEffect=voiceEffect;
    }

    @Override
    protected void onPreExecute() {
        Timber.i("Will join the processed Audio file " + audioFile + " into the Video file " + videoFile + ", creating " + outputVideoFile);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // If either file is missing or unreadable, no conversion is attempted and a generic
        // IOException is recorded.
        if (audioFile.exists() && audioFile.canRead() && videoFile.exists() && videoFile.canRead()) {
            final JoinAudioToVideoConverter converter = new JoinAudioToVideoConverter(context);
            try {
                // On this path the join writes straight to outputVideoFile, and its callback only
                // logs.
                if(!voiceEffect.hasDifferentSpeedSyncAudioVideo()){
                    converter.joinAudioToVideo(videoFile, audioFile, outputVideoFile,delay, new MediaTransformationCallback() {
                        @Override
                        public void onTransformationSuccess(File file) {
                            Timber.i("Join video audio finished", file.getPath());
                        }
                    });
                }else{
                    // The builder supplies a fresh intermediate MP4 path, so the unsynced join
                    // does not overwrite outputVideoFile before the sync step.
                    final Recording.RecordingBuilder builder = new Recording.RecordingBuilder();
                    converter.joinAudioToVideo(videoFile, audioFile,
                                               builder.newSyncAudioVideoFile(Recording.FileExtension.MP4), delay, new MediaTransformationCallback() {
                        @Override
                        public void onTransformationSuccess(final File file) {
                            Timber.i("Join video audio finished", file.getPath());
                            try {
                                final AudioWithVoiceEffectAndVideoSyncer audioWithVoiceEffectAndVideoSyncer=new AudioWithVoiceEffectAndVideoSyncer(context);
                                // The sync reads the intermediate joined file and writes the
                                // speed-adjusted result to outputVideoFile.
                                audioWithVoiceEffectAndVideoSyncer.syncVoiceVideo(voiceEffect, file, outputVideoFile,
                                                                                  new MediaTransformationCallback() {
                                                                                      @Override
                                                                                      public void onTransformationSuccess(
                                                                                              File syncedFile) {
                                                                                          try {
                                                                                              // A zero-length synced result is overwritten with
                                                                                              // the unsynced intermediate file, so the output
                                                                                              // still has content; if that copy throws, the copy
                                                                                              // error becomes the task's exception.
                                                                                              if(syncedFile.length()==0){
                                                                                                  Timber.w(
                                                                                                          "The video is 0 bytes! Let's take the unsynced one");
                                                                                                  FileUtils.copyFile(
                                                                                                          file,
                                                                                                          syncedFile);
                                                                                              }
                                                                                          }catch (Exception e) {
                                                                                              exception=e;
                                                                                          }
                                                                                      }
                                                                                  });
                            }
                            catch (Exception e) {
                                // When the sync throws, a non-empty intermediate file is copied to
                                // outputVideoFile as the result, and no exception is recorded.
                                try{
                                    // Fall back to the unsynced video if it is not empty
                                    if(file.length()!=0){
                                        FileUtils.copyFile(file, outputVideoFile);
                                    }else{
                                        exception=e;
                                    }

                                }catch (Exception e2){
                                    // If the fallback copy itself fails, the original sync
                                    // exception e is recorded, not e2.
                                    exception=e;
                                }
                            }
                        }
                    });
                }
            }catch (Exception e) {
                // Exceptions are stored as they are; the next catch wraps other Throwables, such
                // as Errors, so onFailure always receives an Exception.
                exception = e;
            } catch (Throwable e) {
                exception = new RuntimeException("Unknown error joining audio to video.", e);
            }
        } else {
            exception = new IOException("Error joining audio to video.");
        }

        // Returns null because the result type is Void; the outcome travels through the exception
        // field.
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Only checks exception; a failed join or sync throws, so the step sets it.
        if (exception == null) {
            onSuccess();
        } else {
            onFailure(exception);
        }
    }

    /**
     * Called from onPostExecute on the UI thread when no exception was recorded.
     */
    protected abstract void onSuccess();
    protected abstract void onFailure(Exception e);
}
