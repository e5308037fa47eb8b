// Stand-in for Flurry Analytics' FlurryAgent (the Flurry SDK is not served by any registry).
// Plain: it keeps nothing and sends nothing; only the members the code calls are here.
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void init(Context context, String apiKey) {
    }

    public static void logEvent(String eventName, Map<String, String> parameters) {
    }
}
