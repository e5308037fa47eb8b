// Stand-in for com.uservoice.uservoicesdk.UserVoice from the UserVoice help-desk SDK, which no package
// registry serves. Plain: there is no help-desk screen, so launching it does nothing.
package com.uservoice.uservoicesdk;

import android.content.Context;

public class UserVoice {

    /**
     * The config is dropped here; the real init keeps it for later launches.
     */
    public static void init(Config config, Context context) {
    }

    public static void launchUserVoice(Context context) {
    }
}
