/*
 * Converts a raw audio file into a wav file off the UI thread with RawToWavConverter, then opens
 * the wav in a MediaPlayer to measure its length. The measured duration goes to onSuccess together
 * with the wav file. Any conversion error goes to onFailure instead. A failure to measure is only
 * logged and does not count as a task failure.
 */
package com.daltetro.heliumcore.io.async;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.daltetro.heliumcore.io.MediaTransformationCallback;
import com.daltetro.heliumcore.io.RawToWavConverter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import timber.log.Timber;

public abstract class RawToWavAsyncTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private final File rawFile;
    private final File wavFile;

    private Exception exception = null;
    /**
     * Stays -1 if conversion failed or measuring threw, so onSuccess can receive -1 with a valid
     * wav file.
     */
    private int duration = -1;

    public RawToWavAsyncTask(Context context, File originalFile, File wavOutputFile) {
        this.context = context;
        this.rawFile = originalFile;
        this.wavFile = wavOutputFile;
    }

    @Override
    protected void onPreExecute() {
        Timber.i("Will encode the processed RAW file " + rawFile + " into the wav file " + wavFile);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (rawFile.exists() && rawFile.canRead()) {
            final RawToWavConverter converter = new RawToWavConverter(context);
            try {
                // The callback is empty, so a conversion counts as successful only when no
                // exception is thrown.
                converter.rawToWav(rawFile, wavFile, new MediaTransformationCallback() {

                    @Override
                    public void onTransformationSuccess(File audioFile) {
                    }
                });
            } catch (Exception e) {
                exception = e;
            } catch (Throwable e) {
                exception = new RuntimeException("Unknown error converting from raw to wav.", e);
            }
        } else {
            exception = new IOException("The RAW file, " + rawFile.getAbsolutePath() + ", does not exist or is not readable");
        }

        // The duration is measured only after a successful conversion, so a missing wav is never
        // opened.
        if (exception == null) {
            // Compute the duration of the generated wav file
            final MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(new FileInputStream(wavFile).getFD());
                player.prepare();
                // MediaPlayer reports the duration in milliseconds.
                duration = player.getDuration();
            } catch (Throwable e) {
                Timber.e(e, "Failed to compute wav duration. %s", e.getMessage());
            } finally {
                // Releasing in finally frees the player's native resources whether or not prepare
                // succeeded.
                player.release();

            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // A failed measurement still reaches onSuccess, because only conversion errors set
        // exception.
        if (exception == null) {
            onSuccess(wavFile, duration);
        } else {
            onFailure(exception);
        }
    }

    protected abstract void onSuccess(File wavFile, int duration);
    protected abstract void onFailure(Exception e);
}
