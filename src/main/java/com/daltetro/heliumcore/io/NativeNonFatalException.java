/*
 * Non-fatal exception thrown from the converters' ffmpeg failure callbacks; its message carries
 * the exit code, error output and command.
 */
package com.daltetro.heliumcore.io;

import com.daltetro.heliumcore.util.NonFatalException;

public class NativeNonFatalException extends NonFatalException {
    private static final long serialVersionUID = 1L;

    public NativeNonFatalException(String message, Throwable cause) {
        super(message, cause);
    }

    public NativeNonFatalException(String message) {
        super(message);
    }
}
