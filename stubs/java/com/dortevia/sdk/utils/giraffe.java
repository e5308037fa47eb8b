// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// Handler of the SDK's data on disk. This stand-in stores nothing, so there is nothing to clear.
package com.dortevia.sdk.utils;

public class giraffe {

    private static final giraffe instance = new giraffe();

    public static giraffe buffalo() {
        return instance;
    }

    /** Clears the stored user data. */
    public void curlew() {
    }

    /** Clears the stored user attributes. */
    public void crow() {
    }
}
