// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// Holds the view info to report; empty in this stand-in.
package com.dortevia.sdk.managers;

import org.json.JSONObject;

public class bat {

    private static final bat instance = new bat();

    private final JSONObject viewInfo = new JSONObject();

    public static bat buffalo_2() {
        return instance;
    }

    public JSONObject buffalo_3() {
        return viewInfo;
    }
}
