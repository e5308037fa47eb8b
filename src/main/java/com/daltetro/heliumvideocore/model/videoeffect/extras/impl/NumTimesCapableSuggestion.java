package com.daltetro.heliumvideocore.model.videoeffect.extras.impl;

import android.content.Context;

import com.daltetro.heliumcore.util.SharedPreferencesHelper;

/**
 * Base suggestions that includes capabilities for showing in the range of maximum number of times provided.
 */
public class NumTimesCapableSuggestion extends BaseSuggestion {
    public static final int INFINITE_TIMES = -1;
    public static final String NUM_TIMES_PREFFIX_PREFS_KEY = "numTimesPreffixKey";
    private int maxNumTimesShown;

    public NumTimesCapableSuggestion(String identifier, int maxNumTimesShown) {
        super(identifier);
        this.maxNumTimesShown = maxNumTimesShown;
    }

    /**
     * Suggestion should be shown again when we shouldn't limit the number of times or when the number of times it has
     * been shown is below the limit.
     */
    @Override
    public boolean shouldShowSuggestion(Context context) {
        // The stored count defaults to whatever getIntValue returns for a missing key; with max 3,
        // counts 0, 1 and 2 allow showing and 3 stops it.
        return (maxNumTimesShown == INFINITE_TIMES)
                || (SharedPreferencesHelper.getIntValue(context, NUM_TIMES_PREFFIX_PREFS_KEY + getSuggestionId()) < maxNumTimesShown);
    }

    /**
     * Saves in the {@link android.content.SharedPreferences} the number of times it has been shown unless we choose to
     * unlimited so no way max can be reached.
     */
    @Override
    public void justShownSuggestion(Context context) {
        // With INFINITE_TIMES nothing is written, so the preferences never gain a key for
        // unlimited suggestions.
        if (maxNumTimesShown != INFINITE_TIMES) {
            // Read-then-write increment; the key combines the fixed prefix with the suggestion id,
            // so ids must differ per suggestion.
            SharedPreferencesHelper.saveIntValue(context,
                    NUM_TIMES_PREFFIX_PREFS_KEY + getSuggestionId(),
                    SharedPreferencesHelper.getIntValue(context, NUM_TIMES_PREFFIX_PREFS_KEY + getSuggestionId()) + 1);
        }
    }
}
