/*
 * Callback interface taking a single Exception that describes a failure.
 */
package com.dortevia.sdk.utils;

public interface ErrorCallback {
    public void onError(Exception e);
}
