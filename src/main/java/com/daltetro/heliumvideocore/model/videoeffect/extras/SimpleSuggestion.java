package com.daltetro.heliumvideocore.model.videoeffect.extras;

import android.content.Context;

/**
 * A suggestion that shows and dismisses itself, without providing an overlay view.
 */
public interface SimpleSuggestion extends Suggestion {

    /**
     * Unlike OverlaySuggestion, returns no view; the suggestion shows itself.
     */
    void showSuggestion(final Context context);

    void dismissSuggestion(final Context context);
}
