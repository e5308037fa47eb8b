/*
 * Names the asset for an overlay frame, in normal and high quality, and turns them into an
 * OverlayFrameFilter on request.
 */
package com.daltetro.heliumvideocore.model.videoeffect.extras.impl;

import android.content.Context;

import com.daltetro.heliumcore.io.OverlayFfmpegFilter;
import com.daltetro.heliumcore.io.OverlayFrameFilter;
import com.daltetro.heliumvideocore.model.videoeffect.extras.OverlayFrame;

public class SimpleOverlayFrame implements OverlayFrame {

    private String assetName;
    private String assetNameHighQuality;

    /**
     * With one name both qualities use the same asset.
     */
    public SimpleOverlayFrame(String assetName) {
        this.assetName = assetName;
        this.assetNameHighQuality = assetName;
    }

    public SimpleOverlayFrame(String assetName, String assetNameHighQuality) {
        this.assetName = assetName;
        this.assetNameHighQuality = assetNameHighQuality;
    }

    /**
     * Each call builds a new filter from the stored names and the given context.
     */
    @Override
    public OverlayFfmpegFilter getOverlayFfmpegFilter(Context context) {
        return new OverlayFrameFilter(context, assetName, assetNameHighQuality);
    }
}
