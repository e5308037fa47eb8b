/*
 * Image button that shows an extra "playing" drawable state while its bound Recording reports that
 * it is playing. The button listens to the recording while attached to a window, and again each
 * time syncWithRecording binds a new one. PLAY and STOP events call refreshDrawableState, which
 * calls onCreateDrawableState to check isPlaying again.
 */
package com.daltetro.heliumcore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.daltetro.heliumcore.R;
import com.daltetro.heliumcore.model.Recording;
import com.daltetro.heliumcore.model.Recording.RecordingPlayerEvent;
import com.daltetro.heliumcore.model.Recording.RecordingPlayerListener;

/**
 * A button that has a play-state and a not-playing-state.
 */
public class PlayButton extends ImageButton implements RecordingPlayerListener {

    private static final int[] STATE_PLAYING = { R.attr.playing };
    /**
     * Must match the number of entries in STATE_PLAYING so onCreateDrawableState leaves room to
     * merge them.
     */
    private static final int NUM_ADDITIONAL_STATES = 1;

    /**
     * Null until syncWithRecording is called; a null recording means no listener and never the
     * playing state.
     */
    private Recording recording;

    public PlayButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPlayerEvent(final Recording recording, final RecordingPlayerEvent event) {
        // Other event types leave the drawable state alone, since only these two change it.
        if (event.equals(RecordingPlayerEvent.PLAY) || event.equals(RecordingPlayerEvent.STOP)) {
            refreshDrawableState();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerRecordingPlayerListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detaches so a recording does not keep calling a view
        // that has left the window.
        unregisterRecordingPlayerListener();
        super.onDetachedFromWindow();
    }

    public void syncWithRecording(final Recording recording) {
        // The listener is taken off the old recording before the field is replaced, as afterwards
        // it could no longer be reached.
        unregisterRecordingPlayerListener();
        this.recording = recording;
        registerRecordingPlayerListener();
        refreshDrawableState();
    }

    private void registerRecordingPlayerListener() {
        if (recording != null) {
            recording.addRecordingPlayerListener(this);
        }
    }

    private void unregisterRecordingPlayerListener() {
        if (recording != null) {
            recording.removeRecordingPlayerListener(this);
        }
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // Asks for the extra slot first; merging into a state array with no spare room would not
        // fit.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + NUM_ADDITIONAL_STATES);
        if (recording != null && recording.isPlaying()) {
            mergeDrawableStates(drawableState, STATE_PLAYING);
        }
        return drawableState;
    }

}
