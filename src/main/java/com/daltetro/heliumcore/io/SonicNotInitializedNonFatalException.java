/*
 * Non-fatal exception built from a message alone, with no cause attached.
 */
package com.daltetro.heliumcore.io;

import com.daltetro.heliumcore.util.NonFatalException;

public class SonicNotInitializedNonFatalException extends NonFatalException {
    private static final long serialVersionUID = 1L;

    public SonicNotInitializedNonFatalException(String message) {
        super(message);
    }
}
