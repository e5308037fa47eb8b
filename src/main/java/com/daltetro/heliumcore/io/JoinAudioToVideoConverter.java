package com.daltetro.heliumcore.io;

import android.content.Context;

import java.io.File;

import timber.log.Timber;

/**
 * Class capable of joining an audio track to a video track.
 */
public class JoinAudioToVideoConverter extends BaseFfmpegConverter {
    private static final float NO_DELAY = 0;

    public JoinAudioToVideoConverter(Context context) {
        super(context);
    }

    /**
     * Takes the video and the audio file as input, and writes the output to the outputFile passed by parameter.
     */
    public void joinAudioToVideo(File videoFile, File audioFile, final File outputFile, final MediaTransformationCallback callback) {
        joinAudioToVideo(videoFile, audioFile, outputFile, NO_DELAY, callback);
    }

    /**
     * Takes the video and the audio file as input, and writes the output to the outputFile passed by parameter.
     */
    public void joinAudioToVideo(File videoFile, File audioFile, final File outputFile, float delaySeconds, final MediaTransformationCallback callback) {
        // Only the video file is checked here; a missing audio file shows up as an ffmpeg failure,
        // which is logged and rethrown below.
        if(!videoFile.exists()) {
            // Just to make sure that we get all the stuff right about where the video file is located
            throw new RuntimeException("The video file does not exist: " + videoFile.getAbsolutePath());
        }

        final String[] command;
        // The offset comparison is an exact float match, so only a delay of exactly zero takes the
        // simpler command without -itsoffset and -shortest.
        if(delaySeconds == NO_DELAY) {
            command = new String[]{
                    "-y", // overwrite output files without asking
                    "-i", videoFile.getAbsolutePath(), // input file (video)
                    "-i", audioFile.getAbsolutePath(), // input file (audio)
                    "-strict", "-2", // Allow experimental codecs
                    "-map", "0:0", // Take the first stream of the video file
                    "-map", "1:0", // Take the first stream of the audio file
                    "-ar", "44100", // Set the sample rate to 44.1 kHz
                    "-c:v", "copy", // Copy the video
                    outputFile.getAbsolutePath()};
        } else {
            command = new String[]{
                    "-y", // overwrite output files without asking
                    "-itsoffset", "" + delaySeconds, // Time offset applied to the following input
                    "-i", videoFile.getAbsolutePath(), // input file (video)
                    "-i", audioFile.getAbsolutePath(), // input file (audio)
                    "-strict", "-2", // Allow experimental codecs
                    "-map", "0:0", // Take the first stream of the video file
                    "-map", "1:0", // Take the first stream of the audio file
                    "-ar", "44100", // Set the sample rate to 44.1 kHz
                    "-c:v", "copy", // Copy the video
                    "-shortest", // Finish encoding when the shortest input ends
                    outputFile.getAbsolutePath()};
        }

        // Every failure, including the exception thrown from onFailure, is logged and rethrown, so
        // the caller is told about it.
        try {
            execute(command, new ShellCommand.CommandExecutedCallback() {
                @Override
                public void onSuccess(String command) {
                    Timber.d("Executed the command " + command + " successfully");
                    callback.onTransformationSuccess(outputFile);
                }

                @Override
                public void onFailure(String command, int returnValue, String errorMessage) throws NativeNonFatalException {
                    throw new NativeNonFatalException("Failed to execute ffmpeg. "
                            + "Returned " + returnValue + ". Error message: " + errorMessage.toString() + ". Command " + command);
                }
            });
        } catch (Throwable t) {
            // A full disk is told apart only by this fragment of the message text, which comes
            // from ffmpeg's error output carried in the exception.
            if(t.getMessage() != null && t.getMessage().contains("No space left on")) {
                Timber.e(t, "No space left on device");
            } else {
                Timber.e(t, "Error joining audio to video");
            }
            throw new RuntimeException(t);
        }
    }
}
