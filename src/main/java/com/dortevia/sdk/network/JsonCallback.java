/*
 * Receives either a JSON object on success or an exception on failure.
 */
package com.dortevia.sdk.network;

import org.json.JSONObject;

public interface JsonCallback {
    public void onSuccess(final JSONObject response);
    public void onError(final Exception error);
}
