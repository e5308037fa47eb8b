package com.daltetro.heliumcore.io;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * A TextWatermarkFfmpegFilter filter is a {@link BaseFfmpegFilter} that puts a fixed watermark text on a given
 * position on top of a video.
 */
public class TextWatermarkFfmpegFilter extends BaseFfmpegFilter {

    public static final String FONT_ASSET_FOLDER = "fonts";

    /**
     * Must match the name used when copying from assets in execute, since ffmpeg loads the font
     * from the ffmpeg home.
     */
    private static final String FONT_FILE = "nudgewink_regular.otf";
    private static final String WATERMARK_TEXT = "HELIUM VIDEO BOOTH!";

    // Margin from the edges of the video
    private static final int MARGIN = 10;

    private static final int FONT_SIZE = 30;
    private static final String FONT_COLOR = "white";

    private static final String SHADOW_COLOR = "black";
    private static final int SHADOW_X = 1;
    private static final int SHADOW_Y = 1;

    // Expresses the position on the bottom right corner of the video along with the requested margin
    private static final String X_POSITION = "main_w-text_w-" + MARGIN;
    private static final String Y_POSITION = "main_h-text_h-" + MARGIN;

    public TextWatermarkFfmpegFilter(Context context) {
        super(context);
    }

    @Override
    protected List<String> getComplexFilters(File inputVideo, int orientation, boolean highQuality) {
        // The quality flag is forced to false here; the base filters only use the rotation.
        final List<String> filters = super.getComplexFilters(inputVideo, orientation, false);

        filters.add("drawtext"
                + "=fontfile=" + BaseFfmpegConverterHelper.getPathOnFfmpegHome(getContext(), FONT_FILE)
                + ":text='" + WATERMARK_TEXT + "'"
                + ":fontsize=" + FONT_SIZE
                + ":fontcolor=" + FONT_COLOR
                + ":shadowcolor=" + SHADOW_COLOR
                + ":shadowx=" + SHADOW_X
                + ":shadowy=" + SHADOW_Y
                + ":x=" + X_POSITION
                + ":y=" + Y_POSITION);
        return filters;
    }

    @Override
    public void execute(File inputVideo, File outputVideo, int orientation, boolean highQuality) {
        // Copy the font file to the ffmpeg home so that ffmpeg can use it
        BaseFfmpegConverterHelper.copyAssetFileOnFfmpegHome(getContext(),
                FONT_ASSET_FOLDER + File.separator + FONT_FILE,
                FONT_FILE,
                false);

        super.execute(inputVideo, outputVideo, orientation, highQuality);
    }
}
