/*
 * Defines a family of non-fatal I/O exceptions under NonFatalException. Callers can catch all of
 * them at once or a narrower branch: pitch application failures, playback failures, and recording
 * failures split into start and stop. Every class only passes a message, with or without a cause,
 * to its superclass.
 */
package com.daltetro.heliumcore.io;

import com.daltetro.heliumcore.util.NonFatalException;

/**
 * Abstract, so what is thrown is always one of the nested subclasses.
 */
public abstract class IONonFatalException extends NonFatalException {
    private static final long serialVersionUID = 1;

    public IONonFatalException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
    public IONonFatalException(String message){
        super(message);
    }

    public static class PitchApplicationException extends IONonFatalException {
        private static final long serialVersionUID = 1;

        public PitchApplicationException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

        public PitchApplicationException(String s) {
            super(s);
        }
    }

    public static class PlayException extends IONonFatalException {
        private static final long serialVersionUID = 1;

        public PlayException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

        public PlayException(String s) {
            super(s);
        }
    }

    /**
     * The class is abstract and its constructors are package-private, so outside this package a
     * record failure is created only as StartRecordException or StopRecordException. Both can
     * still be caught together as RecordException.
     */
    public abstract static class RecordException extends IONonFatalException {
        private static final long serialVersionUID = 1;

        RecordException(String detailMessage) {
            super(detailMessage);
        }

        RecordException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

    public static class StartRecordException extends RecordException {
        private static final long serialVersionUID = 1;

        public StartRecordException(String detailMessage) {
            super(detailMessage);
        }

        public StartRecordException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

    public static class StopRecordException extends RecordException {
        private static final long serialVersionUID = 1;

        public StopRecordException(String detailMessage) {
            super(detailMessage);
        }

        public StopRecordException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }
}
