/*
 * Adds a PNG watermark at the bottom-right corner of a video, either through ffmpeg's overlay
 * position or by drawing it onto a Canvas. The image file names come from the application, with
 * fallbacks, and highQuality picks between the two names. Before running ffmpeg, execute copies
 * the chosen image from the assets into the ffmpeg home and then leaves the run to the superclass.
 */
package com.daltetro.heliumcore.io;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.daltetro.heliumcore.BaseApplication;
import com.daltetro.heliumcore.util.FileHelper;

import java.io.File;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Ffmpeg filter for add watermark image to bottom right position of video.
 */
public class ImageWatermarkFfmpegFilter extends OverlayFfmpegFilter {

    private static final int MARGIN = 2;
    private static final String X_OVERLAY = "main_w-overlay_w" + "-" + MARGIN;
    private static final String Y_OVERLAY = "main_h-overlay_h" + "-" + MARGIN;

    private String watermarkImageFile;
    private String watermarkImageFileHighQuality;

    /**
     * Each name lookup falls back to its default on any Exception, for instance a
     * ClassCastException when the application object is not a BaseApplication.
     */
    public ImageWatermarkFfmpegFilter(Context context) {
        super(context);
        try {
            watermarkImageFile = ((BaseApplication) context.getApplicationContext()).getWatermarkFileName();
        } catch (Exception e) {
            watermarkImageFile = "watermark.png";
        }

        try {
            watermarkImageFileHighQuality = ((BaseApplication) context.getApplicationContext()).getWatermarkFileNameHighQuality();
        } catch (Exception e) {
            watermarkImageFileHighQuality = "watermark_hq.png";
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, boolean highQuality) {
        Bitmap bmp = null;
        InputStream is = null;
        try {
            is = getContext().getAssets().open(getOverlayAssetPath(highQuality));
            bmp = BitmapFactory.decodeStream(is);
        } catch (final Throwable e) {
            Timber.e(e, "Failed to load watermark bitmap");
        } finally {
            FileHelper.closeSilently(is);
        }

        // A bitmap that failed to load is skipped, and the canvas is left without a watermark.
        if (bmp != null) {
            Matrix prevMatrix = canvas.getMatrix();
            // The canvas matrix is cleared so the position is in raw canvas pixels, then restored
            // for later drawing. On a 640x480 canvas, a 100x40 bitmap lands at x = 640-100-2 =
            // 538, y = 480-40-2 = 438.
            canvas.setMatrix(null);
            //draw at bottom right
            canvas.drawBitmap(bmp, canvas.getWidth() - bmp.getWidth() - MARGIN, canvas.getHeight() - bmp.getHeight() - MARGIN, new Paint());
            canvas.setMatrix(prevMatrix);
            bmp.recycle();
        }
    }

    @Override
    public String getOverlayAssetPath(boolean highQuality) {
        // The null and 0 arguments have no effect because this class's getInputImageName reads
        // only highQuality.
        return OVERLAY_ASSET_FOLDER + File.separator + getInputImageName(null, 0, highQuality);
    }

    @Override
    protected String getInputImageName(File inputVideo, int rotationAngle, boolean highQuality) {
        return highQuality ? watermarkImageFileHighQuality : watermarkImageFile;
    }

    @Override
    protected String getOverlayPosition(File inputVideo, int rotationAngle) {
        // Bottom right corner, MARGIN pixels away from the edges.
        return X_OVERLAY + ":" + Y_OVERLAY;
    }

    @Override
    public void execute(File inputVideo, File outVideo, int rotationAngle, boolean highQuality) {
        // The copy is skipped when a file of that name already exists, so a changed asset with the
        // same name is not refreshed.
        BaseFfmpegConverterHelper.copyAssetFileOnFfmpegHome(getContext(),
                OVERLAY_ASSET_FOLDER + File.separator + getInputImageName(inputVideo, rotationAngle, highQuality),
                getInputImageName(inputVideo, rotationAngle, highQuality),
                false);
        super.execute(inputVideo, outVideo, rotationAngle, highQuality);
    }
}
