/*
 * Volley error handler that passes the error straight to the callback without logging, unlike the
 * other error listeners here, so the callback must be non-null.
 */
package com.dortevia.sdk.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorForwardingListener implements Response.ErrorListener {

    final hamster host;
    final JsonCallback callback;

    ErrorForwardingListener(final hamster owner, final JsonCallback resultCallback) {
        host = owner;
        callback = resultCallback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        callback.onError(error);
    }
}
