/*
 * Adapts a bat result to a JsonCallback by passing on the exception or the null result, or by
 * casting the result to JSONObject.
 */
package com.dortevia.sdk.utils;

import org.json.JSONObject;

class JsonCallbackAdapter implements bat {
    final giraffe owner;
    final JsonCallback callback;

    JsonCallbackAdapter(giraffe handler, JsonCallback callback) {
        owner = handler;
        this.callback = callback;
    }

    @Override
    public void buffalo(Object savedResult, Exception e) {
        if(e != null) {
            callback.onResult(null, e);
        } else if (savedResult == null) {
            callback.onResult(null, null);
        } else {
            // A result that is not a JSONObject is reported as the ClassCastException. An
            // exception thrown by onResult itself is also caught, which causes a second onResult
            // call.
            try {
                callback.onResult((JSONObject) savedResult, null);
            } catch (Exception castException) {
                callback.onResult(null, castException);
            }
        }
    }
}
