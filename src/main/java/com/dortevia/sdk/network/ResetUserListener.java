/*
 * Handles a successful reset-user response. It casts the raw Volley response to a JSONObject, logs
 * a fixed message with the start date through panda.buffalo, then passes the response to the
 * callback.
 */
package com.dortevia.sdk.network;

import com.android.volley.Response;

import java.util.Date;

import org.json.JSONObject;

class ResetUserListener implements Response.Listener {

    final hamster host;
    final Date date;
    final JsonCallback callback;

    ResetUserListener(final hamster owner, final Date startDate, final JsonCallback resultCallback) {
        host = owner;
        date = startDate;
        callback = resultCallback;
    }

    @Override
    public void onResponse(final Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(final JSONObject response) {
        com.dortevia.sdk.utils.panda.buffalo("Reset App User!", date);
        // There is no null check here, unlike in ChosenActivityListener, so the callback must be
        // set.
        callback.onSuccess(response);
    }
}
