/*
 * Turns a JSONArray response into a single object for a JsonCallback by taking only the first
 * element and dropping the rest.
 */
package com.dortevia.sdk.network;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class FirstObjectListener implements Response.Listener {

    final hamster host;
    final JsonCallback callback;

    FirstObjectListener(final hamster owner, final JsonCallback resultCallback) {
        host = owner;
        callback = resultCallback;
    }

    @Override
    public void onResponse(final Object response) {
        handleResponse((JSONArray) response);
    }

    public void handleResponse(final JSONArray response) {
        // optJSONObject returns null for an empty array or a non-object first element, so a
        // response of [] leads to onSuccess(null).
        final JSONObject first = response.optJSONObject(0);
        callback.onSuccess(first);
    }
}
