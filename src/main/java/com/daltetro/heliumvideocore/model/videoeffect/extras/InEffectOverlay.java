package com.daltetro.heliumvideocore.model.videoeffect.extras;

/**
 * The capability of providing overlay information to be drawn on the camera screen both in its
 * idle state and when we're recording a video.
 */
public interface InEffectOverlay {
    /**
     * Overlay data for the camera screen while not recording.
     */
    int[] getIdleOverlay();

    /**
     * @param currentRecordingTimeInMillis the length of the recording we've been making so far,
     *                                     in milliseconds
     */
    int[] getRecordingOverlay(long currentRecordingTimeInMillis);
}
