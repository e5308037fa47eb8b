// Stand-in for Fabric (io.fabric.sdk.android, not served by any registry). Plain: starting the kits
// only notes it in logcat; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {

    private Fabric() {
    }

    /**
     * Returns nothing and starts no kit, unlike the real with, which returns the Fabric instance.
     */
    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "Kit started: " + kit.getClass().getSimpleName());
        }
    }
}
