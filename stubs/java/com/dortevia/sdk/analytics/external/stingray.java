// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// Manager of the external analytics; this stand-in only logs what reaches it.
package com.dortevia.sdk.analytics.external;

import com.dortevia.sdk.utils.panda;

import java.util.HashMap;

public class stingray {

    private static final stingray instance = new stingray();

    public static stingray buffalo_2() {
        return instance;
    }

    /** Connectivity changed. */
    void giraffe() {
        panda.debug("External analytics: connectivity changed");
    }

    /** Delayed start. */
    void antelope() {
        panda.debug("External analytics: started");
    }

    void wasp() {
        panda.debug("External analytics: flush requested");
    }

    /** Receives the properties of a report made through another analytics library. */
    public void buffalo(HashMap<String, Object> properties) {
        panda.debug("External analytics: " + properties);
    }
}
