package com.daltetro.heliumcore.io;

/**
 * An exception for when the recording time is too low.
 */
public class RecordingTooShortException extends IONonFatalException.RecordException {
    private static final long serialVersionUID = 1L;

    public RecordingTooShortException(String message) {
        super(message);
    }
}
