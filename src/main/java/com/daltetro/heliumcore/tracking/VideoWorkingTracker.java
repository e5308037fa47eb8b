package com.daltetro.heliumcore.tracking;

import android.content.Context;
import android.os.Build;

import com.daltetro.heliumcore.util.DeviceInfoHelper;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import java.util.EnumSet;
import java.util.Set;

/**
 * Sends named events that show whether capture, processing and encoding worked on the device.
 */
public class VideoWorkingTracker {

    /**
     * Native calls whose failure was already tracked in this run.
     */
    private static final Set<NativeCall> trackedNativeFails = EnumSet.noneOf(NativeCall.class);

    /**
     * Event names are built from the enum constant name, so renaming a constant changes the
     * tracked event name.
     */
    public static void trackWorkingFail(Context pContext, WorkingFailCause pWorkingFailCause) {
        track(pContext, "Working fail - " + pWorkingFailCause.name());
    }

    public static void trackWorkingSuccess(Context pContext, WorkingSuccess pWorkingSuccess) {
        track(pContext, "Working success - " + pWorkingSuccess.name());
    }

    /**
     * The native calls return 0 when they work. Only a failing call is tracked, and only its first
     * failure in a run, because native_draw runs on every preview frame.
     */
    public static void trackNativeReturnValue(Context pContext, NativeCall pNativeCall, int pReturnValue) {
        // A zero return is success and is never tracked.
        if (pReturnValue != 0) {
            // EnumSet is not thread-safe, so the check-and-add runs under its lock. The event
            // itself is sent outside the lock.
            synchronized (trackedNativeFails) {
                // add returns false for a call already in the set, so each call is tracked once
                // for the life of the process.
                if (!trackedNativeFails.add(pNativeCall)) {
                    return;
                }
            }
            // The first failing value goes into the name, e.g. "Native fail - NATIVE_CNVAVC - -1".
            // Later values of the same call are never sent.
            track(pContext, "Native fail - " + pNativeCall.name() + " - " + pReturnValue);
        }
    }

    /**
     * Every event carries the device model and the SDK level as a decimal string, e.g. "23".
     */
    private static void track(Context pContext, String pEventName) {
        TrackingWrap.get().trackEvent(pContext, new Event.Builder()
                .name(pEventName)
                .property("Device", DeviceInfoHelper.getDeviceModel())
                .property("Android Version", "" + Build.VERSION.SDK_INT)
                .build());
    }

    /**
     * The native calls of the effect renderer, by where they are made.
     */
    public enum NativeCall {

        /**
         * Constant names become event names, so renaming one changes what is tracked.
         */
        NATIVE_DRAW_NOT_RECORDING,
        NATIVE_DRAW_RECORDING,

        NATIVE_START_ON_SETUP,
        NATIVE_STOP_ON_SETUP,
        NATIVE_STOP_ON_PAUSE,
        NATIVE_STOP_ON_SET_VIDEO_EFFECT,
        NATIVE_START_ON_SET_VIDEO_EFFECT,

        NATIVE_CNVAVC,

    }

    /**
     * Failure causes grouped by stage: camera settings, picture, recording, voice processing,
     * join, compression and encoder.
     */
    public enum WorkingFailCause {

        SETTINGS_NO_CAMERA,
        SETTINGS_BAD_IMAGE_FORMAT,

        TAKE_PICTURE,

        RECORDING_AUDIO_STOP,
        RECORDING_VIDEO_STOP,

        APPLYING_VOICE_EFFECT,
        RAW_TO_WAV_NON_FATAL,
        RAW_TO_WAV_FATAL,

        JOIN_NON_FATAL,
        JOIN_NO_SPACE_LEFT,
        JOIN_UNKNOWN,

        FFMPEG_COMPRESSION,

        ENCODER_START_OUTPUT_BUFFER,
        ENCODER_START_NO_CODEC,
        ENCODER_OFFER_ENCODE_EXCEPTION,

    }

    /**
     * Reported as "Working success - VIDEO" or "Working success - PICTURE".
     */
    public enum WorkingSuccess {

        VIDEO, PICTURE;

    }

}
