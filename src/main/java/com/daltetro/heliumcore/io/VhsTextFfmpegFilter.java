package com.daltetro.heliumcore.io;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;
import java.util.List;

/**
 * Burns two text lines plus a "PLAY" label into the video with ffmpeg drawtext filters, and draws
 * the same two lines on a Canvas for preview.
 */
public class VhsTextFfmpegFilter extends BaseFfmpegFilter {
    public static final String FONT_ASSET_FOLDER = "fonts";
    private static final String FONT_FILE = "VCR_OSD_MONO_1.001.ttf";

    /**
     * Pixel sizes passed as-is to ffmpeg and Paint, with no density scaling, so they match the
     * rendered video.
     */
    private static final int FONT_SIZE = 30;//Not Scaling Density
    private static final int FONT_SIZE_HQ = 50;//Not Scaling Density

    /**
     * Shared by ffmpeg and Color.parseColor; both read this #AARRGGBB form, so the text is
     * slightly translucent.
     */
    private static final String FONT_COLOR = "#ccfafafa";
    private static final int MARGIN = 50;
    private static final int MARGIN_BETWEEN_LINES = 30;//smallest
    private static final int MARGIN_BETWEEN_LINES_HQ = 50;//highest
    private static final String SHADOW_COLOR = "black";
    private static final int SHADOW_X = 0;
    private static final int SHADOW_Y = 0;
    private static final String X_POSITION_1 = String.valueOf(MARGIN);
    private static final String X_POSITION_2 = String.valueOf(MARGIN);
    /**
     * Raises the first line above the second by the line gap, e.g. 50+30 gives "main_h-text_h-80";
     * the HQ version gives "main_h-text_h-100".
     */
    private static final String Y_POSITION_1 = "main_h-text_h-" + (MARGIN + MARGIN_BETWEEN_LINES);
    private static final String Y_POSITION_1_HQ = "main_h-text_h-" + (MARGIN + MARGIN_BETWEEN_LINES_HQ);
    private static final String Y_POSITION_2 = "main_h-text_h-" + MARGIN;
    private static final String PLAY_TEXT = "PLAY";
    private static final String PLAY_TEXT_X_POSITION = X_POSITION_1;
    private static final String PLAY_TEXT_Y_POSITION = MARGIN + "";
    /**
     * Shows PLAY from second 1 to 4; shown always, it stays from second 1 to the end.
     */
    private static final String PLAY_COMMAND = "'between(t,1,4)'";
    private static final String PLAY_ALL_TIME_COMMAND = "'gte(t,1)'";

    private String playCommand;
    private String firstLine = "";
    private String secondLine = "";

    public VhsTextFfmpegFilter(Context context) {
        super(context);
    }

    /**
     * Colons are escaped because ffmpeg filter options use ':' as a separator, and apostrophes
     * are escaped because the text is wrapped in single quotes. Null arguments
     * throw here.
     */
    public void setTextLines(String firstLine, String secondLine, boolean showPlayAlways) {
        this.firstLine = firstLine.replace(":", "\\:").replace("'", "'\\\\\\''");
        this.secondLine = secondLine.replace(":", "\\:").replace("'", "'\\\\\\''");

        // playCommand stays null until this runs, so call it before getComplexFilters.
        playCommand = showPlayAlways ? PLAY_ALL_TIME_COMMAND : PLAY_COMMAND;
    }

    public void drawTextLines(Canvas canvas, boolean isFfmpegHighQuality) {
        // Draws nothing when both lines are empty.
        if (!firstLine.equals("") || !secondLine.equals("")) {
            int fontSize = isFfmpegHighQuality?FONT_SIZE_HQ:FONT_SIZE;
            int margin = isFfmpegHighQuality?MARGIN_BETWEEN_LINES_HQ:MARGIN_BETWEEN_LINES;

            Paint paintImage = new Paint();
            // Loaded from the assets on every call; execute copies the same font for ffmpeg.
            Typeface face = Typeface.createFromAsset(getContext().getAssets(),
                    FONT_ASSET_FOLDER + File.separator + FONT_FILE);
            paintImage.setTypeface(face);
            paintImage.setTextSize(fontSize);
            paintImage.setColor(Color.parseColor(FONT_COLOR));
            paintImage.setMaskFilter(new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.NORMAL));
            // The view is transformed to fit the parent layout.  It will affect the coordinates
            // system of the canvas so we have to reset it to get its dimensions properly.
            Matrix realMatrix = canvas.getMatrix();
            canvas.setMatrix(null);
            // Ffmpeg needs the ':' char escaped but here we don't need and also we need to undo
            // the changes we did on setTextLines method
            String safeFirstLine = firstLine.replace("'\\\\\\''", "'").replace("\\:", ":");
            // The y values mirror the ffmpeg expressions, except that Canvas y is the text
            // baseline, not its top.
            canvas.drawText(safeFirstLine, MARGIN, canvas.getHeight() - margin - MARGIN, paintImage);
            String safeSecondLine = secondLine.replace("'\\\\\\''", "'").replace("\\:", ":");
            canvas.drawText(safeSecondLine, MARGIN, canvas.getHeight() - MARGIN, paintImage);
            // Reset the matrix to finish drawing.
            canvas.setMatrix(realMatrix);
        }
    }

    @Override
    protected List<String> getComplexFilters(File inputVideo, int rotationInfo, boolean isFfmpegHighQuality) {
        // Appends to the base filter list so that earlier filters run first.
        List<String> complexFilters = super.getComplexFilters(inputVideo, rotationInfo, isFfmpegHighQuality);

        int fontSize = isFfmpegHighQuality?FONT_SIZE_HQ:FONT_SIZE;
        String y1 = isFfmpegHighQuality?Y_POSITION_1_HQ:Y_POSITION_1;

        // The three drawtext filters are joined with commas into one chain. The text values are
        // escaped for ':' and '\'' and are wrapped in single quotes.
        complexFilters.add("drawtext=fontfile=" + BaseFfmpegConverterHelper.getPathOnFfmpegHome(getContext(),
                FONT_FILE) + ":text='" + firstLine + "':fontsize=" + fontSize + ":fontcolor=" + FONT_COLOR
                + ":shadowcolor=" + SHADOW_COLOR + ":shadowx=" + SHADOW_X + ":shadowy=" + SHADOW_Y + ":x="
                + X_POSITION_1 + ":y=" + y1 + "," + "drawtext=fontfile="
                + BaseFfmpegConverterHelper.getPathOnFfmpegHome(getContext(), FONT_FILE)
                + ":text='" + secondLine + "':fontsize=" + fontSize + ":fontcolor=" + FONT_COLOR
                + ":shadowcolor=" + SHADOW_COLOR + ":shadowx=" + SHADOW_X + ":shadowy=" + SHADOW_Y + ":x="
                + X_POSITION_2 + ":y=" + Y_POSITION_2 + ","
                + "drawtext=:fontfile=" + BaseFfmpegConverterHelper.getPathOnFfmpegHome(getContext(),
                FONT_FILE) + ":enable="
                + playCommand + ":text='" + PLAY_TEXT + "':fontsize=" + fontSize + ":fontcolor=" + FONT_COLOR
                + ":shadowcolor=" + SHADOW_COLOR + ":shadowx=" + SHADOW_X + ":shadowy=" + SHADOW_Y + ":x="
                + PLAY_TEXT_X_POSITION + ":y=" + PLAY_TEXT_Y_POSITION + "");
        return complexFilters;
    }

    @Override
    public void execute(File inputFile, File outputFile, int rotationInfo, boolean isFfmpegHighQuality) {
            // The font must be in the ffmpeg home before super.execute runs the filters that point
            // at it.
            BaseFfmpegConverterHelper.copyAssetFileOnFfmpegHome(getContext(),
                    FONT_ASSET_FOLDER + File.separator + FONT_FILE, FONT_FILE, false);

            super.execute(inputFile, outputFile, rotationInfo, isFfmpegHighQuality);
    }


}
