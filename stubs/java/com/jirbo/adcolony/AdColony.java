// Stand-in for com.jirbo.adcolony.AdColony from the AdColony 2.x ads SDK, which no package registry
// serves. Plain: it configures nothing and never loads an ad.
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
    }

    public static void pause() {
    }

    public static void resume(Activity activity) {
    }
}
