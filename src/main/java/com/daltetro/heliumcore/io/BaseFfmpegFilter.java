/*
 * Runs a single ffmpeg pass that re-encodes a video at one of two quality levels and, when needed,
 * rotates it. getCommand assembles the argument list and asks the protected hooks getInput and
 * getComplexFilters for the input files and filters. Subclasses can therefore add inputs or
 * filters, while the base supplies only the rotation filter. execute throws nothing: any error is
 * logged and the output file is deleted.
 */
package com.daltetro.heliumcore.io;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Base class to execute some ffmpeg filter for a short video.
 */
public class BaseFfmpegFilter extends BaseFfmpegConverter {

    /**
     * Values for ffmpeg's -q:v, where a lower number means better quality and a larger file.
     */
    private static final int VIDEO_COMPRESSION_HIGH_QUALITY = 1;
    private static final int VIDEO_COMPRESSION_LOW_QUALITY = 8;

    public BaseFfmpegFilter(Context context) {
        super(context);
    }

    /**
     * Success is only logged, so the caller learns the result by checking whether outVideo exists
     * afterwards.
     */
    public void execute(File inputVideo, File outVideo, int rotationInfo, boolean highQuality) {
        Timber.i("Compress and rotate video starts!");
        try {
            execute(getCommand(inputVideo, outVideo, rotationInfo, highQuality), new ShellCommand.CommandExecutedCallback() {
                @Override
                public void onSuccess(String command) {
                    Timber.d("Executed the command " + command + " successfully");

                }

                @Override
                public void onFailure(String command, int exitCode, String errorMessage) throws NativeNonFatalException {
                    throw new NativeNonFatalException("Failed to execute ffmpeg. Returned " + exitCode
                            + ". Error message: " + errorMessage.toString() + ". Command " + command);
                }
            });
        } catch (Throwable throwable) {
            Timber.e(throwable, "Ffmpeg fails on BaseFfmpegFilter");
            // A partial output is removed, so the caller sees that the filtered video is missing
            outVideo.delete();
        }
    }

    /**
     * Each returned path becomes its own "-i" argument, in list order, so ffmpeg numbers the
     * inputs 0, 1, ... in that same order.
     */
    protected List<String> getInput(File inputVideo, int rotationInfo, boolean highQuality) {
        return new ArrayList<String>(Arrays.asList(inputVideo.getAbsolutePath()));
    }

    protected List<String> getComplexFilters(File inputVideo, int rotationInfo, boolean highQuality) {
        return getRotationFilter(rotationInfo);
    }

    private String[] getCommand(File inputVideo, File outVideo, int rotationInfo, boolean highQuality) {
        List<String> command = new ArrayList<String>();
        command.add("-y"); // overwrite the output file without asking

        for (String input : getInput(inputVideo, rotationInfo, highQuality)) {
            command.add("-i");
            command.add(input);
        }

        command.add("-strict");
        command.add("-2"); // enable experimental codecs

        // -q:v 1 gives the best quality available, but the output is a huge file.
        // There is a linear scale between 1 and 31, so -q:v 8 gives much smaller
        // file with quality maybe too small.
        command.add("-q:v");
        command.add(highQuality
                ? "" + VIDEO_COMPRESSION_HIGH_QUALITY
                : "" + VIDEO_COMPRESSION_LOW_QUALITY);

        List<String> complexFilters = getComplexFilters(inputVideo, rotationInfo, highQuality);

        // With no filters, both the -filter_complex flag and its value are left out. Otherwise the
        // filters are joined by commas into one chain applied in order, so ["vflip", "hflip"]
        // becomes "vflip,hflip".
        if (!complexFilters.isEmpty()) {
            command.add("-filter_complex");
            String complexFilter = "";
            for (String filter : complexFilters) {
                if (!complexFilter.isEmpty()){
                    complexFilter += ",";
                }
                complexFilter += filter;
            }
            command.add(complexFilter);
        }

        command.add(outVideo.getAbsolutePath());

        return command.toArray(new String[command.size()]);
    }

    /**
     * Only exactly 90, 180 and 270 produce a filter. transpose=1 turns the video 90 degrees
     * clockwise, transpose=2 turns it 90 degrees counter-clockwise, and 180 flips it both ways. An
     * angle of 0, -90 or any other value yields an empty list and so no rotation.
     */
    private List<String> getRotationFilter(int rotationInfo) {
        List<String> complexFilters;

        switch (rotationInfo) {
            case 90:
                complexFilters = new ArrayList<String>(Arrays.asList("transpose=1"));
                break;
            case 180:
                complexFilters = new ArrayList<String>(Arrays.asList("vflip", "hflip"));
                break;
            case 270:
                complexFilters = new ArrayList<String>(Arrays.asList("transpose=2"));
                break;
            default:
                complexFilters = new ArrayList<String>();
                break;
        }
        return complexFilters;
    }
}
