package com.daltetro.heliumcore.io;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Class capable of encoding things using ffmpeg.
 */
public class Mpeg4EncoderFfmpeg extends BaseFfmpegConverter {
    /**
     * Size, in pixels, of the scaled side when scaling to HD.
     */
    public static final int MAX_HD_VALUE = 1280;

    public Mpeg4EncoderFfmpeg(Context context) {
        super(context);
    }

    /**
     * Encodes the original video into a format that is playable by all devices.
     * Note that the video will be encoded using "mpeg4" with some specific parameters,
     * so in some cases this method will actually "encode" an "mpeg4" video into
     * a different "mpeg4" video. But other than that, if the original video did not
     * have the "mpeg4" format, it will definitely convert it to "mpeg4".
     */
    public void encodeToMpeg4(File originalVideo, final File outputFile, boolean isPortrait, boolean scaleToHD, final MediaTransformationCallback call) throws NativeNonFatalException, IOException, InterruptedException {
        // No -y is passed, so the command relies on the output file not existing yet.
        List<String> commandList = new ArrayList<String>();
        commandList.add("-i");
        commandList.add(originalVideo.getAbsolutePath());
        commandList.add("-strict");
        commandList.add("-2"); // Allow the use of experimental encoders
        commandList.add("-c:v");
        commandList.add("mpeg4");
        // Only the side named by MAX_HD_VALUE is fixed; -1 lets ffmpeg keep the aspect ratio, so a
        // 1920x1080 landscape video becomes 1280x720.
        if(scaleToHD) {
            if (isPortrait) {
                commandList.add("-vf");
                commandList.add("scale=-1:" + MAX_HD_VALUE);
            } else {
                commandList.add("-vf");
                commandList.add("scale=" + MAX_HD_VALUE + ":-1");
            }
        }
        // Quality scale 0 asks the mpeg4 encoder for its best quality, trading file size for
        // fidelity.
        commandList.add("-q"); // Quality scale
        commandList.add("0");
        commandList.add(outputFile.getAbsolutePath());

        String[] command = commandList.toArray(new String[commandList.size()]);

        long ffmpegStart = System.currentTimeMillis();
        // Unlike the audio join, failures propagate to the caller as NativeNonFatalException, and
        // the callback runs only on success.
        execute(command, new ShellCommand.CommandExecutedCallback() {
            @Override
            public void onSuccess(String command) {
                Timber.d("Executed the command " + command + " successfully");
                call.onTransformationSuccess(outputFile);
            }

            @Override
            public void onFailure(String command, int returnValue, String errorMessage) throws NativeNonFatalException {
                throw new NativeNonFatalException("Failed to execute ffmpeg. "
                        + "Returned " + returnValue + ". Error message: " + errorMessage.toString() + ". Command " + command);
            }
        });
        long ffmpegEnd = System.currentTimeMillis();
        // Integer division truncates, so 1999 ms is logged as 1s.
        Timber.d("Ffmpeg time: " + (ffmpegEnd - ffmpegStart)/1000 + "s");
    }
}
