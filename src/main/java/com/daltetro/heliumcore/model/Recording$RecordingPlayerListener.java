package com.daltetro.heliumcore.model;

/**
 * Called in the order listeners were added, on the thread that raised the event.
 */
public interface Recording$RecordingPlayerListener {
	public void onPlayerEvent(Recording recording, Recording$RecordingPlayerEvent event);
}
