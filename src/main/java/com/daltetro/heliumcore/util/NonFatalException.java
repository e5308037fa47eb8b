/*
 * Abstract checked exception base built from a message and an optional cause, both handed directly
 * to Exception.
 */
package com.daltetro.heliumcore.util;

/**
 * Generic Non Fatal Exceptions.
 */
public abstract class NonFatalException extends Exception {

    private static final long serialVersionUID = 1L;

    public NonFatalException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NonFatalException(String detailMessage) {
        super(detailMessage);
    }
}
