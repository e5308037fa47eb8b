/*
 * Volley error handler for client-event posts that logs the error through panda.error under a
 * fixed label, then forwards it to the callback.
 */
package com.dortevia.sdk.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ClientEventsErrorListener implements Response.ErrorListener {

    final hamster host;
    final JsonCallback callback;

    ClientEventsErrorListener(final hamster owner, final JsonCallback resultCallback) {
        host = owner;
        callback = resultCallback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        com.dortevia.sdk.utils.panda.error("Posting Client Events", error);
        // The callback is called without a check, so it must be non-null.
        callback.onError(error);
    }
}
