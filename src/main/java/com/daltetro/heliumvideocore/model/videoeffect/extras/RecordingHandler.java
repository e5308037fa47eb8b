package com.daltetro.heliumvideocore.model.videoeffect.extras;

/**
 * Marker interface.
 */
public interface RecordingHandler {
}
