// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// Outcome of a network request.
package com.dortevia.sdk.network;

import org.json.JSONObject;

public interface tiger {
    void albatross(JSONObject result);

    void buffalo(Exception e);
}
