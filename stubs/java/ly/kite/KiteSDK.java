// Stand-in for ly.kite.KiteSDK from the Kite print SDK, which no package registry serves.
// Plain: there is no print service, so shopping starts nothing.
package ly.kite;

import android.content.Context;

import java.util.ArrayList;

import ly.kite.catalogue.Asset;

public class KiteSDK {

    public enum DefaultEnvironment {
        LIVE
    }

    private KiteSDK() {
    }

    /**
     * A new instance on each call, with the key ignored; the real one keeps a shared instance.
     */
    public static KiteSDK getInstance(Context context, String apiKey, DefaultEnvironment environment) {
        return new KiteSDK();
    }

    public void startShopping(Context context, ArrayList<Asset> assets) {
    }
}
