/*
 * Error callback that logs the message of a non-null exception at debug level and ignores a null
 * one.
 */
package com.dortevia.sdk.utils;

class AttributeDeleteCallback implements ExceptionCallback {
    final giraffe owner;

    AttributeDeleteCallback(giraffe handler) {
        owner = handler;
    }
    
    @Override
    public void onError(Exception e) {
        if(e != null) {
            panda.debug("Deleting App User Attributes from disk: " + e.getMessage());
        } 
    }
}
