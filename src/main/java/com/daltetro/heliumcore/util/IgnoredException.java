/*
 * Abstract checked exception base that carries a message and optionally a cause, both passed
 * straight to Exception.
 */
package com.daltetro.heliumcore.util;

/**
 * Generic Exceptions that can be ignored.
 */
public abstract class IgnoredException extends Exception {

    private static final long serialVersionUID = 1L;

    public IgnoredException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public IgnoredException(String detailMessage) {
        super(detailMessage);
    }
}
