/*
 * Image button that adds "recording" and "loading" drawable states from two boolean flags. Each
 * setter stores its flag and calls refreshDrawableState, which leads to onCreateDrawableState
 * building the state array from both flags.
 */
package com.daltetro.heliumcore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.daltetro.heliumcore.R;

/**
 * A button that has a recording-state and a not-recording-state.
 */
public class RecordButton extends ImageButton {

    /**
     * One slot for each of STATE_RECORDING and STATE_LOADING, since both can be set at once.
     */
    private static final int NUM_ADDITIONAL_STATES = 2;
    private static final int[] STATE_RECORDING = { R.attr.recording };
    private static final int[] STATE_LOADING = { R.attr.loading };

    private boolean recording = false;
    private boolean loading = false;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * The refresh makes the new flag show in the drawable state at once.
     */
    public void setRecording(boolean recording) {
        this.recording = recording;
        refreshDrawableState();
    }

    public Boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // Both extra slots are reserved even when neither flag is set.
        int[] drawableState = super.onCreateDrawableState(extraSpace + NUM_ADDITIONAL_STATES);

        if (recording) {
            mergeDrawableStates(drawableState, STATE_RECORDING);
        }

        // Checked apart from recording, so with both flags true both states are merged.
        if (loading) {
            mergeDrawableStates(drawableState, STATE_LOADING);
        }

        return drawableState;
    }

}
