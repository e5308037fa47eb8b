/*
 * Lists the possible outcomes of media processing. There is OK plus one constant for each stage
 * that can fail: intent, path, read, input creation, decode, effect, encode and audio. Each
 * constant holds a string resource, which getErrorMessage turns into text through the Context it
 * is given.
 */
package com.daltetro.heliumvideocore.media;

import android.content.Context;

import com.daltetro.heliumvideocore.video.R;

enum ProcessStatus {

    OK(R.string.status_error_ok),
    INTENT_ERROR(R.string.status_error_intent),
    PATH_ERROR(R.string.status_error_wrong_path),
    READ_ERROR(R.string.status_error_read),
    CREATING_VIDEO_INPUT_ERROR(R.string.status_error_create_input),
    DECODE_ERROR(R.string.status_error_decode),
    APPLY_EFFECT_ERROR(R.string.status_error_apply_effect),
    ENCODE_ERROR(R.string.status_error_encode),
    AUDIO_ERROR(R.string.status_error_audio);


    private final int errorMessageResource;

    ProcessStatus(int errorMessageResource) {
        this.errorMessageResource = errorMessageResource;
    }

    public String getErrorMessage(Context context) {
        return context.getString(errorMessageResource);
    }
}
