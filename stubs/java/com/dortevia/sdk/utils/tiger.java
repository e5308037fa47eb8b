// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
package com.dortevia.sdk.utils;

import org.json.JSONObject;

public interface tiger {
    void buffalo(JSONObject result, Exception e);
}
