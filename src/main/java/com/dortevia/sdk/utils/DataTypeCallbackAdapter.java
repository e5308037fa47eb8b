/*
 * Adapts a bat result to a barracuda callback. An exception is passed on, a null result is passed
 * as null with no error, and a JSONObject result becomes a com.dortevia.sdk.datatypes.stingray.
 */
package com.dortevia.sdk.utils;

import org.json.JSONObject;

class DataTypeCallbackAdapter implements bat {
    final giraffe owner;
    final barracuda callback;

    DataTypeCallbackAdapter(giraffe yourRiftHandler, barracuda resultCallback) {
        owner = yourRiftHandler;
        callback = resultCallback;
    }

    @Override
    public void buffalo(Object savedResult, Exception e) {
        if(e != null) {
            callback.buffalo(null, e);
        } else if (savedResult == null) {
            callback.buffalo(null, null);
        } else {
            try {
                JSONObject json = (JSONObject) savedResult;
                // The "sid" key is removed from the received object itself before the stingray is
                // built, so the caller's JSONObject loses it too.
                if(json.has("sid")) {
                    json.remove("sid");
                }
                com.dortevia.sdk.datatypes.stingray result = new com.dortevia.sdk.datatypes.stingray(json);
                callback.buffalo(result, null);
            } catch (Exception castException) {
                callback.buffalo(null, castException);
            }
        }
    }
}
