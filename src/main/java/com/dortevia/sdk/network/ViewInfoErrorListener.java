/*
 * Volley error handler for view-info posts that logs the error through panda.error under a fixed
 * label and forwards it to the callback when one exists.
 */
package com.dortevia.sdk.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ViewInfoErrorListener implements Response.ErrorListener {

    final hamster host;
    final JsonCallback callback;

    ViewInfoErrorListener(final hamster owner, final JsonCallback resultCallback) {
        host = owner;
        callback = resultCallback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        com.dortevia.sdk.utils.panda.error("Posting View Info", error);
        // A null callback is allowed, in which case the error is only logged.
        if (callback != null) {
            callback.onError(error);
        }
    }
}
