/*
 * Re-times a video by a voice effect's speed factor so it stays in step with audio altered by that
 * effect, running ffmpeg through the base converter. The output file goes to the callback on
 * success, and the failure callback raises NativeNonFatalException with the exit code, error text
 * and command.
 */
package com.daltetro.heliumcore.io;

import android.content.Context;

import com.daltetro.heliumcore.model.VoiceEffect;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Operations from video using the command line of ffmpeg.
 */
public class AudioWithVoiceEffectAndVideoSyncer extends BaseFfmpegConverter {

    public AudioWithVoiceEffectAndVideoSyncer(Context context) {
        super(context);
    }

    public void syncVoiceVideo(VoiceEffect voiceEffect, File unsyncedVideoFile, final File outputVideoFile, final MediaTransformationCallback transformationCallback)
            throws NativeNonFatalException, IOException, InterruptedException {
        // Only the input video is checked; the output video path is overwritten or created by
        // ffmpeg.
        if (!unsyncedVideoFile.exists()) {
            throw new RuntimeException("The video file does not exist: " + unsyncedVideoFile.getAbsolutePath());
        }

        // setpts multiplies every frame timestamp by the effect's factor: with 2.0 a frame at 1 s
        // is shown at 2 s and the video plays at half speed, while 0.5 doubles the speed; -qscale
        // 1 asks for the best video quality.
        String[] command = new String[]{"-i", unsyncedVideoFile.getAbsolutePath(), "-strict", "-2",
                "-vf", "setpts=" + voiceEffect.getSpeedSyncAudioVideo() + "*PTS",
                "-qscale", "1",
                outputVideoFile.getAbsolutePath()};
        execute(command, new ShellCommand.CommandExecutedCallback() {
            @Override
            public void onSuccess(String command) {
                Timber.d("Executed the command " + command + " successfully");
                transformationCallback.onTransformationSuccess(outputVideoFile);
            }

            @Override
            public void onFailure(String command, int exitCode, String errorMessage) throws NativeNonFatalException {
                throw new NativeNonFatalException("Failed to execute ffmpeg. Returned " + exitCode
                        + ". Error message: " + errorMessage.toString() + ". Command " + command);
            }
        });
    }
}
