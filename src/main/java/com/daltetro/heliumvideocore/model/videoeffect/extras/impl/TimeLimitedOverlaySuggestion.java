/*
 * Base for overlay suggestions that stores an identifier and a duration; showing one records no
 * count, and subclasses must supply the holder through getOverlaySuggestionHolder.
 */
package com.daltetro.heliumvideocore.model.videoeffect.extras.impl;

import android.content.Context;

import com.daltetro.heliumvideocore.model.videoeffect.extras.OverlaySuggestion;
import com.daltetro.heliumvideocore.model.videoeffect.extras.OverlaySuggestion.OverlaySuggestionHolder;

public abstract class TimeLimitedOverlaySuggestion extends BaseSuggestion implements OverlaySuggestion {
    private int duration;

    public TimeLimitedOverlaySuggestion(String identifier, int duration) {
        super(identifier);
        this.duration = duration;
    }

    /**
     * Left empty, so repeated showings leave no stored state.
     */
    @Override
    public void justShownSuggestion(Context context) {
        // Nothing to do
    }

    protected abstract OverlaySuggestionHolder getOverlaySuggestionHolder();
}
