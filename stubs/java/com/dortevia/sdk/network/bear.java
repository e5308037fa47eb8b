// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
package com.dortevia.sdk.network;

public class bear {

    public void alligator(String value) {
        com.dortevia.sdk.utils.panda.debug("Network: " + value);
    }
}
