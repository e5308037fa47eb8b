package com.daltetro.heliumvideocore.media;

import android.content.Context;
import android.util.AttributeSet;

import com.daltetro.heliumvideocore.model.InputMode;
import com.daltetro.heliumvideocore.video.EffectView;

/**
 * Shows the frames of a loaded video while the effect is applied to them: an EffectView with no
 * camera and no overlay frame, so the frames are drawn unrotated and scaled to fit the view.
 */
public class DecoderPreview extends EffectView {

    public DecoderPreview(Context context) {
        super(context);
    }

    public DecoderPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecoderPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param width  width of the frames
     * @param height height of the frames
     * @param rgb    two ARGB frame slots of width*height pixels
     * @param msg    a message per slot, ended by a 0 char; empty for none
     * @param idx    idx[0] is the slot last published; the producer notifies on it
     */
    public void setup(int width, int height, int[][] rgb, char[][] msg, int[] idx) {
        // No camera view and no overlay view are passed. With PICTURE input the canvas rotation is
        // always 0, so frames are drawn as decoded, only scaled to fit and centred.
        setup(width, height, null, null, rgb, msg, idx, InputMode.PICTURE);
    }
}
