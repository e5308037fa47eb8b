package com.daltetro.heliumcore.io;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Recreate video adding the audio from other video using ffmpeg command.
 */
public class JoinAudioFromOriginalVideoConverter extends BaseFfmpegConverter {

    public JoinAudioFromOriginalVideoConverter(Context context) {
        super(context);
    }

    /**
     * Execute a command to add audio effect video on the original video
     *
     * @param inputVideoWithoutAudio video without audio recorded
     * @param videoIndex             index of video stream in the original video
     * @param inputVideoWithAudio    video with audio to be inserted in new one
     * @param audioIndex             index of audio stream in the audio video
     * @param outputVideo            new video file with audio
     * @param rotate                 flag that indicates if the video need to be rotated
     * @param rotationInfo           the angle of rotation
     * @param transformationCallback callback to be invoked at the end of the process
     */
    public void joinAudioToVideo(File inputVideoWithoutAudio, int videoIndex,
                                 final File inputVideoWithAudio, int audioIndex,
                                 final File outputVideo, boolean rotate, int rotationInfo,
                                 final MediaTransformationCallback transformationCallback)
            throws NativeNonFatalException, IOException, InterruptedException {

        // If only the video with audio exists, it is handed to the callback as the result before
        // the exception is thrown.
        if (!inputVideoWithoutAudio.exists() || !inputVideoWithAudio.exists()) {
            if (inputVideoWithAudio.exists()) {
                transformationCallback.onTransformationSuccess(inputVideoWithAudio);
            }
            throw new RuntimeException("The video file does not exist: " + inputVideoWithoutAudio.getAbsolutePath());
        }

        List<String> commandslist = new ArrayList<String>();
        commandslist.add("-y");

        commandslist.add("-i");
        commandslist.add(inputVideoWithoutAudio.getAbsolutePath());

        commandslist.add("-i");
        commandslist.add(inputVideoWithAudio.getAbsolutePath());

        commandslist.add("-strict");
        commandslist.add("-2"); // enable experimental codecs

        // Audio stream comes from the second input and video from the first; indexes are stream
        // numbers within each file, and a first input's index of -1 (no such stream) maps nothing.
        commandslist.add("-map");
        commandslist.add("1:" + audioIndex);

        if (videoIndex >= 0) {
            commandslist.add("-map");
            commandslist.add("0:" + videoIndex);
        }

        if (rotate) {
            commandslist.add("-q");
            commandslist.add("10");
            commandslist.add("-vf");
            String rotationCommand;
            // Any angle other than 90 and 180 uses transpose=2, a 90-degree
            // counter-clockwise turn.
            if (rotationInfo == 90) {
                rotationCommand = "transpose=1";
            } else if (rotationInfo == 180) {
                rotationCommand = "hflip,vflip";
            } else {
                rotationCommand = "transpose=2";
            }
            commandslist.add(rotationCommand);
            commandslist.add("-c:a");
            commandslist.add("copy");
        } else {
            commandslist.add("-c");
            commandslist.add("copy");
        }

        commandslist.add(outputVideo.getAbsolutePath());

        String[] commands = new String[commandslist.size()];
        commandslist.toArray(commands);

        try {
            execute(commands, new ShellCommand.CommandExecutedCallback() {
                @Override
                public void onSuccess(String command) {
                    Timber.d("Executed the command " + command + " successfully");
                    transformationCallback.onTransformationSuccess(outputVideo);
                }

                @Override
                public void onFailure(String command, int exitCode, String errorMessage) throws NativeNonFatalException {
                    // On failure the caller still gets the video with audio as a result before the
                    // exception.
                    transformationCallback.onTransformationSuccess(inputVideoWithAudio);
                    throw new NativeNonFatalException("Failed to execute ffmpeg. Returned " + exitCode
                            + ". Error message: " + errorMessage.toString() + ". Command " + command);
                }
            });
        } catch (Throwable t) {
            // A full disk is only logged and not rethrown, so the caller continues with no further
            // signal.
            if (t.getMessage() != null && t.getMessage().contains("No space left on")) {
                Timber.e(t, "No space left on device");
            } else {
                Timber.e(t, "Error joining audio to video");
                throw t;
            }
        }
    }
}
