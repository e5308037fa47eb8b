/*
 * Error callback that passes a non-null exception to panda.error with a fixed message and ignores
 * a null one.
 */
package com.dortevia.sdk.utils;

class DiskWriteCallback implements ErrorCallback{
    final giraffe owner;

    DiskWriteCallback(giraffe handler) {
        owner = handler;
    }
    
    @Override
    public void onError(Exception e) {
        if(e != null) {
            panda.error("Writing JSON to Disk: ", e);
        }
    }
}
