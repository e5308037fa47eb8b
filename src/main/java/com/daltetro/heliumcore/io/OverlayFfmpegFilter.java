package com.daltetro.heliumcore.io;

import android.content.Context;
import android.graphics.Canvas;

import java.io.File;
import java.util.List;

/**
 * An OverlayFfmpegFilter is an {@link BaseFfmpegFilter} that adds an overlay over the input
 * video.
 */
public abstract class OverlayFfmpegFilter extends BaseFfmpegFilter {
    public static final String OVERLAY_ASSET_FOLDER = "overlay";

    public OverlayFfmpegFilter(Context context) {
        super(context);
    }

    /**
     * Draws the overlay on the given canvas.
     *
     * @param canvas the Canvas where the overlay is going to be drawn.
     */
    public abstract void drawOverlay(Canvas canvas, boolean highQuality);
    /**
     * Returns the asset path of the overlay to be applied to the video.
     */
    public abstract String getOverlayAssetPath(boolean highQuality);
    /**
     * Returns the name, in the ffmpeg home, of the image to overlay on the video.
     */
    protected abstract String getInputImageName(File inputVideo, int orientation, boolean highQuality);
    /**
     * Returns the position, as "x:y" for ffmpeg's overlay filter, where the overlay should be
     * placed on top of the video.
     */
    protected abstract String getOverlayPosition(File inputVideo, int orientation);

    /**
     * Final so that subclasses cannot drop the image input that the overlay filter below depends
     * on.
     */
    @Override
    protected final List<String> getInput(File inputVideo, int orientation, boolean highQuality) {
        final List<String> input = super.getInput(inputVideo, orientation, highQuality);

        // The overlay image is appended after the inputs of the base class, so it must already
        // exist in the ffmpeg home before the command runs.
        input.add(BaseFfmpegConverterHelper.getPathOnFfmpegHome(
                getContext(), getInputImageName(inputVideo, orientation, highQuality)));

        return input;
    }

    @Override
    protected final List<String> getComplexFilters(File inputVideo, int orientation, boolean highQuality) {
        final List<String> filters = super.getComplexFilters(inputVideo, orientation, highQuality);
        // Added last so the overlay is applied on top of whatever the earlier filters produce.
        filters.add("overlay=" + getOverlayPosition(inputVideo, orientation));
        return filters;
    }
}
