/*
 * Keeps the identifier given at construction as the suggestion id, which NumTimesCapableSuggestion
 * appends to its preference key.
 */
package com.daltetro.heliumvideocore.model.videoeffect.extras.impl;

import com.daltetro.heliumvideocore.model.videoeffect.extras.Suggestion;

public abstract class BaseSuggestion implements Suggestion {
    private String suggestionId;

    public BaseSuggestion(String identifier) {
        this.suggestionId = identifier;
    }

    @Override
    public String getSuggestionId() {
        return suggestionId;
    }
}
