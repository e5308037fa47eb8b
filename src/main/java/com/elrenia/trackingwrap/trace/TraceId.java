package com.elrenia.trackingwrap.trace;

/**
 * Ways of showing tracked events while debugging: in logcat, or as a short toast with the event name.
 */
public enum TraceId {
    LOGCAT,
    TOAST
}
