/*
 * Callback taking a JSONObject result together with an Exception.
 */
package com.dortevia.sdk.utils;

import org.json.JSONObject;

public interface JsonCallback {
    public void onResult(JSONObject json, Exception e);
}
