// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
package com.dortevia.sdk.analytics;

import com.dortevia.sdk.DorteviaResetUserListener;

import org.json.JSONObject;

public class alligator {

    /** Set when each of the two steps of a user reset has completed. */
    public boolean albatross_2;
    public boolean buffalo_2;

    /** The user attributes read from disk. */
    public JSONObject buffalo;

    /** Ends a user reset and tells the listener, if any. */
    public void buffalo(DorteviaResetUserListener listener) {
        albatross_2 = false;
        buffalo_2 = false;
        if (listener != null) {
            listener.finishedResettingUser();
        }
    }

    /** Processes the user attributes; this stand-in only logs that they were read. */
    static void access$6000(alligator analytics, Object unused) {
        com.dortevia.sdk.utils.panda.debug("User attributes loaded: " + analytics.buffalo);
    }
}
