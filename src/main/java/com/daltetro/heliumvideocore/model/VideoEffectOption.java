package com.daltetro.heliumvideocore.model;

import java.io.Serializable;

/**
 * A class holding the data for one of the options an effect exposes.
 */
public class VideoEffectOption implements Serializable {
    /**
     * Index by which the option is matched on the native side.
     */
    private int optionPositionInNative;
    /**
     * Callers of getTitle must handle null.
     */
    private String title; // optional, null when not given

    /**
     * Builds an option with a null title.
     */
    public VideoEffectOption(int optionPositionInNative) {
        this(optionPositionInNative, null);
    }

    public VideoEffectOption(int optionPositionInNative, String title) {
        this.optionPositionInNative = optionPositionInNative;
        this.title = title;
    }

    public int getOptionPositionInNative() {
        return optionPositionInNative;
    }

    public String getTitle() {
        return title;
    }
}
