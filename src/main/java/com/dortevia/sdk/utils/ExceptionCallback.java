/*
 * Callback interface taking a single Exception that describes a failure.
 */
package com.dortevia.sdk.utils;

public interface ExceptionCallback {
    public void onError(Exception e);
}
