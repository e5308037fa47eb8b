package com.daltetro.heliumvideocore.model.videoeffect.extras;

import android.content.Context;

/**
 * What a "suggestion" can do (both "suggestion with overlay" and "simple suggestion").
 */
public interface Suggestion {
    /**
     * Identifies the suggestion apart from others.
     */
    String getSuggestionId();

    boolean shouldShowSuggestion(final Context context);

    /**
     * Called once the suggestion has been shown.
     */
    void justShownSuggestion(final Context context);
}
