// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// A data object read from disk.
package com.dortevia.sdk.datatypes;

import org.json.JSONObject;

public class stingray {

    private final JSONObject json;

    public stingray(JSONObject json) {
        this.json = json;
    }
}
