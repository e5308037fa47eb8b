/*
 * Builds a full-frame overlay image sized to the input video and caches it as a PNG in the ffmpeg
 * home, where the overlay input and "overlay=0:0" filter added by OverlayFfmpegFilter pick it up
 * by name. execute measures the video through VideoSize, writes the sized PNG if no file of that
 * name exists yet, then hands off to the base filter's execute. The cached file name joins width,
 * height and asset name, so each size and quality gets its own image. drawOverlay goes through the
 * same cache to paint the frame onto a canvas.
 */
package com.daltetro.heliumcore.io;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;

import com.daltetro.heliumcore.util.BitmapHelper;
import com.daltetro.heliumcore.util.BitmapHelper.BitmapSizeRoundType;
import com.daltetro.heliumcore.util.FileHelper;

import java.io.File;
import java.io.FileOutputStream;

import timber.log.Timber;

/**
 * A filter that adds a bitmap frame around the video.
 */
public class OverlayFrameFilter extends OverlayFfmpegFilter {
    /**
     * Fallback sizes, used only when VideoSize cannot read the video's dimensions.
     */
    private static final int DEFAULT_VIDEO_WIDTH = 640;
    private static final int DEFAULT_VIDEO_WIDTH_HQ = 1280;
    private static final int DEFAULT_VIDEO_HEIGHT = 480;
    private static final int DEFAULT_VIDEO_HEIGHT_HQ = 720;

    /**
     * Asset names are looked up under OVERLAY_ASSET_FOLDER and also form the suffix of the cached
     * file name.
     */
    private String assetName;
    private String assetNameHighQuality;

    public OverlayFrameFilter(Context context, String assetName, String assetNameHighQuality) {
        super(context);

        this.assetName = assetName;
        // A null high-quality name falls back to the standard asset, so both quality levels always
        // resolve to a name.
        this.assetNameHighQuality = assetNameHighQuality == null ? assetName : assetNameHighQuality;
    }

    @Override
    public void drawOverlay(Canvas canvas, boolean highQuality) {
        // Sized to the canvas, and writes the PNG cache for that size as a side effect if it is
        // missing.
        final Bitmap scaledFrameBitmap = getBitmapFrame(canvas.getWidth(), canvas.getHeight(), highQuality);
        if (scaledFrameBitmap != null) {
            Matrix previousMatrix = canvas.getMatrix();

            // Clearing the matrix draws at device pixel 0,0 regardless of any transform the caller
            // set; restoring it afterwards hands the canvas back unchanged.
            canvas.setMatrix(null);
            canvas.drawBitmap(scaledFrameBitmap, 0, 0, new Paint());
            canvas.setMatrix(previousMatrix);
            // The bitmap was freshly loaded or decoded for this call and is not used after
            // drawing.
            scaledFrameBitmap.recycle();
        }
    }

    @Override
    public String getOverlayAssetPath(boolean highQuality) {
        return OVERLAY_ASSET_FOLDER + File.separator + getAssetName(highQuality);
    }

    @Override
    protected String getInputImageName(File inputVideo, int orientation, boolean highQuality) {
        // Measured the same way as in execute, so the name matches the file written there.
        VideoSize size = new VideoSize(inputVideo, orientation, highQuality);
        return getSizedName(size.getWidth(), size.getHeight(), highQuality);
    }

    @Override
    protected String getOverlayPosition(File inputVideo, int orientation) {
        return 0 + ":" + 0; // The frame covers the whole video
    }

    @Override
    public void execute(File inputVideo, File outputFile, int orientation, boolean highQuality) {
        VideoSize size = new VideoSize(inputVideo, orientation, highQuality);

        // The PNG must exist before ffmpeg runs; the bitmap is only needed for its side effect of
        // writing the cache, so it is recycled at once.
        if (!hasSizedImageVersionOnHome(size.getWidth(), size.getHeight(), highQuality)) {
            Bitmap bitmap = getBitmapFrame(size.getWidth(), size.getHeight(), highQuality);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        super.execute(inputVideo, outputFile, orientation, highQuality);
    }

    /**
     * On a cache miss, loads the asset scaled to exactly width by height and saves it; on a hit,
     * decodes the saved PNG, which yields null if decoding fails.
     */
    private Bitmap getBitmapFrame(int width, int height, boolean highQuality) {
        if (!hasSizedImageVersionOnHome(width, height, highQuality)) {
            Bitmap originalFrameBitmap = BitmapHelper.getBitmap(getContext(),
                    OVERLAY_ASSET_FOLDER + File.separator + getAssetName(highQuality),
                    width, height, BitmapSizeRoundType.EXACT);

            // Save the scaled frame in the ffmpeg home so that ffmpeg can overlay it
            FileOutputStream out = null;
            // Stays false when compress returns false or throws, which triggers deletion of the
            // partial file so hasSizedImageVersionOnHome won't mistake it for a valid cache entry.
            boolean saved = false;
            try {
                out = new FileOutputStream(
                        BaseFfmpegConverterHelper.getPathOnFfmpegHome(getContext(), getSizedName(width, height, highQuality)));
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                saved = originalFrameBitmap.compress(Bitmap.CompressFormat.PNG, 100, out); // Saves the compressed png version in ffmpeg home
            } catch (Throwable t) {
                Timber.e(t, "Failed to save png file");
            } finally {
                FileHelper.flushAndCloseSilently(out);
                if (!saved) {
                    new File(BaseFfmpegConverterHelper.getPathOnFfmpegHome(getContext(), getSizedName(width, height, highQuality))).delete();
                }
            }

            // Returned even when saving failed, so drawing can still use it; the caller owns and
            // recycles it.
            return originalFrameBitmap;
        } else {
            return BitmapFactory.decodeFile(
                    BaseFfmpegConverterHelper.getPathOnFfmpegHome(getContext(), getSizedName(width, height, highQuality)));
        }
    }

    private boolean hasSizedImageVersionOnHome(int width, int height, boolean highQuality) {
        // Only checks that the file exists, not whether it is complete or decodable.
        return new File(BaseFfmpegConverterHelper.getPathOnFfmpegHome(getContext(), getSizedName(width, height, highQuality))).exists();
    }

    private String getSizedName(int width, int height, boolean highQuality) {
        // For example, 1280 by 720 with asset "border.png" gives "1280x720border.png".
        return "" + width + "x" + height + getAssetName(highQuality);
    }

    /**
     * The high-quality flag selects the high-quality asset.
     */
    private String getAssetName(boolean highQuality) {
        return highQuality ? assetNameHighQuality : assetName;
    }

    /**
     * Size of the video, falling back to default values when it can't be read.
     */
    class VideoSize {
        private int width;
        private int height;

        /**
         * Reads metadata first, then the size of a representative frame, then falls back to
         * 640x480, or 1280x720 in high quality.
         */
        public VideoSize(File video, int orientation, boolean highQuality) {
            // Set only when retriever setup fails, or when both the metadata read and the frame
            // read fail.
            boolean failed = false;

            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(video.getAbsolutePath());

                // Try to read the size from the video metadata first
                try {
                    // parseInt throws on missing or non-numeric metadata, which sends control to
                    // the frame-based fallback below.
                    width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (Throwable t) {
                    Timber.e(t, "Error extracting size metadata with MediaMetadataRetriever");

                    // Extract a frame representative of the video and take its size
                    try {
                        // With no timestamp, the retriever picks a representative frame on its
                        // own.
                        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
                        width = bitmap.getWidth();
                        height = bitmap.getHeight();
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    } catch (Throwable innerT) {
                        Timber.e(innerT, "Error extracting video size from a representative frame");

                        failed = true;
                    }
                }
            } catch (Throwable t) {
                Timber.e(t, "Error with MediaMetadataRetriever setup");

                failed = true;
            }

            // For example, a high-quality request for an unreadable video gives 1280x720,
            // otherwise 640x480.
            if (failed) {
                // Fall back to default sizes
                width = highQuality ? DEFAULT_VIDEO_WIDTH_HQ : DEFAULT_VIDEO_WIDTH;
                height = highQuality ? DEFAULT_VIDEO_HEIGHT_HQ : DEFAULT_VIDEO_HEIGHT;
            }


            /*
             * Swap width and height when the video was recorded rotated by 90 or 270 degrees.
             */
            if (orientation == 90 || orientation == 270) {
                // The swap also applies to fallback sizes: a 1920x1080 reading at orientation 90
                // becomes 1080x1920, and the 640x480 default becomes 480x640.
                int intermediate = width;
                width = height;
                height = intermediate;
            }
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
