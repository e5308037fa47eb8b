// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
package com.dortevia.sdk.utils;

import org.json.JSONObject;

public final class bee {

    private bee() {
    }

    /** Would send the view info to the server; this stand-in only logs it. */
    public static void albatross(JSONObject viewInfo) {
        panda.debug("View info: " + viewInfo);
    }
}
