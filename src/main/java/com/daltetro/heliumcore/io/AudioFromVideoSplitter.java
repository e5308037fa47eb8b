/*
 * Extracts the audio track of a video into a WAV file by running the bundled ffmpeg with a fixed
 * argument list through the base converter's execute. On success the WAV file goes to the caller's
 * callback; on failure the callback raises NativeNonFatalException with the exit code, error text
 * and command.
 */
package com.daltetro.heliumcore.io;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Operations from video using the command line of ffmpeg.
 */
public class AudioFromVideoSplitter extends BaseFfmpegConverter {

    private static final String COMMAND_ARGS_SPLIT_AUDIO_VIDEO = "-i";

    public AudioFromVideoSplitter(Context context) {
        super(context);
    }

    public void splitAudioFromVideo(String videoUrl, final File wavAudioFile, final MediaTransformationCallback transformationCallback)
            throws NativeNonFatalException, IOException, InterruptedException {
        // A missing input stops the method with an unchecked RuntimeException before the ffmpeg
        // binary is prepared or run.
        if (!new File(videoUrl).exists()) {
            throw new RuntimeException("The video file does not exist: " + videoUrl);
        }

        // The output is 16-bit little-endian PCM, sampled at 44100 Hz, in a single (mono) channel.
        String[] command = new String[]{COMMAND_ARGS_SPLIT_AUDIO_VIDEO, videoUrl,
                "-acodec", "pcm_s16le", "-ar", "44100", "-ac", "1", wavAudioFile.getAbsolutePath()};
        execute(command, new ShellCommand.CommandExecutedCallback() {
            @Override
            public void onSuccess(String command) {
                Timber.d("Executed the command " + command + " successfully");
                transformationCallback.onTransformationSuccess(wavAudioFile);
            }

            @Override
            public void onFailure(String command, int exitCode, String errorMessage) throws NativeNonFatalException {
                throw new NativeNonFatalException("Failed to execute ffmpeg. Returned " + exitCode
                        + ". Error message: " + errorMessage.toString() + ". Command " + command);
            }
        });
    }
}
