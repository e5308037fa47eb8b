package com.daltetro.heliumcore.io;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Class capable of converting from a "raw" pcm audio file to a "wav" file.
 */
public class RawToWavConverter extends BaseFfmpegConverter {
    /**
     * Format of the raw input: signed 16-bit little-endian samples, 44.1 kHz, mono.
     */
    private static final String COMMAND_ARGS_RAW_TO_WAV = "-f s16le -ar 44100 -ac 1 -i";

    public RawToWavConverter(Context context) {
        super(context);
    }

    /**
     * Converts from raw (the pcm file that we actually want to encode, but with no extra audio headers)
     * to wav (an audio descriptor plus the raw pcm data).
     */
    public void rawToWav(File rawPcmFile, final File outputFile, final MediaTransformationCallback callback) throws NativeNonFatalException, IOException, InterruptedException {
        // Failure to exist throws immediately, before any process is started.
        if(!rawPcmFile.exists()) {
            // Just to make sure that we get all the stuff right about where the media file is located
            throw new RuntimeException("The raw file that we wanted to convert into .wav does not exist: " + rawPcmFile.getAbsolutePath());
        }

        // The command is one string split on whitespace, so paths containing spaces break the
        // arguments.
        final String command = COMMAND_ARGS_RAW_TO_WAV + " " + rawPcmFile.getAbsolutePath() + " " + outputFile.getAbsolutePath();

        execute(command, new ShellCommand.CommandExecutedCallback() {
            @Override
            public void onSuccess(String command) {
                Timber.d("Executed the command " + command + " successfully");
                callback.onTransformationSuccess(outputFile);
            }

            @Override
            public void onFailure(String command, int returnValue, String errorMessage) throws NativeNonFatalException {
                throw new NativeNonFatalException("Failed to execute ffmpeg. Returned " + returnValue
                        + ". Error message: " + errorMessage.toString()
                        + ". Command " + command);
            }
        });
    }
}
