/*
 * Names the three states a media file can be in: OK, ONLY_VIDEO or NO_EFFECT_AUDIO.
 */
package com.daltetro.heliumvideocore.model;

public enum MediaFileState {
    OK, ONLY_VIDEO, NO_EFFECT_AUDIO
}
