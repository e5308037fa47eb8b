package com.daltetro.heliumvideocore.model.videoeffect.extras;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A suggestion that is shown as an overlay view inflated into the given root view.
 */
public interface OverlaySuggestion extends Suggestion {
    /**
     * The holder lets the returned view close its own overlay, for example after a user tap.
     */
    View getOverlayView(final Context context, final ViewGroup rootView, final OverlaySuggestionHolder holder);

    /**
     * Allows the overlay that's been given to us to close itself, for example as a result of users
     * interacting with it.
     */
    interface OverlaySuggestionHolder {
        /**
         * Receives the suggestion to close so the holder knows which overlay to remove.
         */
        void closeOverlay(final OverlaySuggestion overlaySuggestion);
    }
}
