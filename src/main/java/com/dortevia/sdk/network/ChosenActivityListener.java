/*
 * Handles a successful Volley response for a chosen-activity post. The raw response is cast to a
 * JSONObject, logged with the start date through panda.buffalo, and then handed to the callback if
 * one was given.
 */
package com.dortevia.sdk.network;

import com.android.volley.Response;

import java.util.Date;

import org.json.JSONObject;

class ChosenActivityListener implements Response.Listener {

    final hamster host;
    final Date date;
    final JsonCallback callback;

    ChosenActivityListener(final hamster owner, final Date startDate, final JsonCallback resultCallback) {
        host = owner;
        date = startDate;
        callback = resultCallback;
    }

    @Override
    public void onResponse(final Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(final JSONObject response) {
        com.dortevia.sdk.utils.panda.buffalo("Posted Chosen Activity", date);

        // A null callback is allowed, in which case the response is only logged.
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
