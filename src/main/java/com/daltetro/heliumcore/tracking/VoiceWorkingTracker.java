/*
 * Reports whether the app's voice and video features worked by sending named analytics events.
 * Both public methods build the event name from a fixed prefix plus the enum constant's name and
 * pass it to the private track method. That method adds the device model and the Android SDK level
 * as event properties. No state is kept between calls.
 */
package com.daltetro.heliumcore.tracking;

import android.content.Context;
import android.os.Build;

import com.daltetro.heliumcore.util.DeviceInfoHelper;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

public class VoiceWorkingTracker {

    /**
     * The event name comes from name(), so renaming a constant changes what is reported; for
     * example, ERROR_SAVING_VIDEO is sent as "Working fail - ERROR_SAVING_VIDEO". A null cause
     * throws NullPointerException before anything is sent.
     */
    public static void trackWorkingFail(Context pContext, WorkingFailCause pWorkingFailCause) {
        track(pContext, "Working fail - " + pWorkingFailCause.name());
    }

    public static void trackWorkingSuccess(Context pContext, WorkingSuccess pWorkingSuccess) {
        track(pContext, "Working success - " + pWorkingSuccess.name());
    }

    /**
     * SDK_INT is joined to an empty string so the property is sent as text, for example "23".
     */
    private static void track(Context pContext, String pEventName) {
        TrackingWrap.get().trackEvent(pContext, new Event.Builder()
                .name(pEventName)
                .property("Device", DeviceInfoHelper.getDeviceModel())
                .property("Android Version", "" + Build.VERSION.SDK_INT)
                .build());
    }

    /**
     * The constants are grouped by stage: capture path, loaded path, recording, launching capture,
     * playback, video effect and voice processing.
     */
    public enum WorkingFailCause {

        EXTERNAL_STORAGE_NOT_READABLE,

        RETRIEVE_CAPTURE_VIDEO_PATH_FROM_INTENT,
        RETRIEVE_CAPTURE_VIDEO_PATH_FROM_LOCAL_AFTER_INTENT,
        RETRIEVE_CAPTURE_VIDEO_PATH_FROM_LOCAL,
        NULL_CAPTURE_VIDEO_PATH,
        NON_EXISTENT_CAPTURE_VIDEO_PATH,
        NON_EXISTENT_CAPTURE_VIDEO_PATH_USING_3GP,
        BAD_CAPTURE_VIDEO_PATH,
        ERROR_SAVING_VIDEO,

        RETRIEVE_LOADED_VIDEO_PATH_FROM_INTENT,
        RETRIEVE_LOADED_VIDEO_PATH_FROM_LOCAL_AFTER_INTENT,
        RETRIEVE_LOADED_VIDEO_PATH_FROM_LOCAL,
        NULL_LOADED_VIDEO_PATH,
        ERROR_LOADING_VIDEO,

        START_RECORD_ERROR_WITH_ANY_CONFIG_WORKS,
        START_RECORD_ERROR_WITHOUT_ANY_CONFIG_WORKS,
        STOP_RECORD_ERROR,
        RECORDING_TO_SHORT,
        RECORDING_MIC_ERROR,

        LAUNCHING_CAPTURE_VIDEO_ERROR,

        PLAY_NULL_RECORDING,
        PLAYING_AUDIO_ERROR,
        PLAYING_VIDEO_ERROR,

        NATIVE_FAIL_APPLYING_EFFECT_TO_VIDEO,
        UNKNOWN_FAIL_APPLYING_EFFECT_TO_VIDEO,

        APPLYING_EFFECT_TO_VOICE,
        NATIVE_FAIL_COMPRESSING_VOICE,
        UNKNOWN_FAIL_COMPRESSING_VOICE,

    }

    /**
     * These are reported as "Working success - VIDEO" or "Working success - VOICE".
     */
    public enum WorkingSuccess {

        VIDEO, VOICE;

    }

}
