package com.daltetro.heliumcore.io.async;

import android.os.AsyncTask;

import com.daltetro.heliumcore.io.IONonFatalException.PitchApplicationException;
import com.daltetro.heliumcore.io.SonicNotInitializedNonFatalException;
import com.daltetro.heliumcore.model.VoiceEffect;

import java.io.File;

import org.vinuxproject.sonic.SonicUtil;

import timber.log.Timber;

/**
 * An {@link AsyncTask} that applies a voice effect to a processed Raw audio file and generates a new processed Raw audio file (with the voice effect applied).
 *
 * This class is abstract, meaning that the {@link #onSuccess(java.io.File)} and {@link #onFailure(Exception)} methods must be
 * overridden.
 */
public abstract class RawToRawWithVoiceEffectAsyncTask extends AsyncTask<Void, Void, Void> {
    private final File originalFile;
    private File pitchedFile;
    private Exception exception;
    private VoiceEffect voiceEffect;

    public RawToRawWithVoiceEffectAsyncTask(VoiceEffect voiceEffect, File originalFile, File pitchedFile) {
        this.originalFile = originalFile;
        this.pitchedFile = pitchedFile;
        this.voiceEffect = voiceEffect;
    }

    @Override
    protected void onPreExecute() {
        Timber.i("Will process the RAW file " + originalFile + " and apply the voice effect " + voiceEffect + " into the RAW file " + pitchedFile);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Only PitchApplicationException is kept as-is; anything else is wrapped in a
            // RuntimeException.
            SonicUtil.applyPitch(voiceEffect, originalFile, pitchedFile);
        } catch (PitchApplicationException e) {
            exception = e;
        } catch (Throwable e) {
            exception = new RuntimeException("Unknown error applying pitch.", e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (exception == null) {
            // Success needs a missing Sonic binary to be ruled out, because applyPitch may return
            // without error in that case.
            if (!SonicUtil.isInitialized()) {
                onFailure(new SonicNotInitializedNonFatalException("The Sonic binary was probably not found"));
            } else {
                onSuccess(pitchedFile);
            }
        } else {
            onFailure(exception);
        }
    }

    protected abstract void onSuccess(File pitchedFile);
    protected abstract void onFailure(Exception e);
}
