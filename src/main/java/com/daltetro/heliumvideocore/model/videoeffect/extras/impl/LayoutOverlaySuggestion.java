/*
 * Inflates a layout resource as an overlay suggestion that may be shown any number of times, with
 * the display duration kept by the time-limited base. getOverlayView keeps the holder it is given,
 * which getOverlaySuggestionHolder later returns, so that method gives null until a view has been
 * requested.
 */
package com.daltetro.heliumvideocore.model.videoeffect.extras.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltetro.heliumvideocore.model.videoeffect.extras.OverlaySuggestion;
import com.daltetro.heliumvideocore.model.videoeffect.extras.OverlaySuggestion.OverlaySuggestionHolder;

/**
 * Use a layout resourceId to show a given view as an overlay
 */
@SuppressWarnings("WeakerAccess")
public class LayoutOverlaySuggestion extends TimeLimitedOverlaySuggestion implements OverlaySuggestion {
    private int layoutResourceId;
    private OverlaySuggestionHolder holder;

    public LayoutOverlaySuggestion(String identifier, int layoutResourceId, int durationInMillis) {
        super(identifier, durationInMillis);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getOverlayView(Context context, ViewGroup parent, OverlaySuggestionHolder holder) {
        this.holder = holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false applies the parent's layout parameters
        // without adding the view, so the caller must add it.
        return inflater.inflate(layoutResourceId, parent, false);
    }

    @Override
    public boolean shouldShowSuggestion(Context context) {
        // Unlimited suggestions
        return true;
    }

    @Override
    protected OverlaySuggestionHolder getOverlaySuggestionHolder() {
        return holder;
    }
}
