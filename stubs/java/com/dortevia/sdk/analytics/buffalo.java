// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
package com.dortevia.sdk.analytics;

public class buffalo {

    /** Runs the work (nothing in this stand-in), then tells the callback, if any, that it is done. */
    public void albatross(com.dortevia.sdk.hamster callback) {
        if (callback != null) {
            callback.albatross();
        }
    }
}
