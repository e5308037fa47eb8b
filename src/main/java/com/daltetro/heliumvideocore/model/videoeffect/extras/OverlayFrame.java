package com.daltetro.heliumvideocore.model.videoeffect.extras;

import android.content.Context;

import com.daltetro.heliumcore.io.OverlayFfmpegFilter;

/**
 * Effects that support an overlay graphic, provided as an FFmpeg filter.
 */
public interface OverlayFrame {

    /**
     * Supplies the overlay for this effect as an FFmpeg filter.
     */
    OverlayFfmpegFilter getOverlayFfmpegFilter(Context context);
}
