package com.daltetro.heliumcore;

import android.content.Context;

/**
 * Helper class with methods to get properties of the app witch has embedded Helium lib on it.
 */
public class TargetAppHelper {

    /**
     * Check if the app that has embedded helium is an audio or video app.
     * @return true if the app is an audio app.
     */
    public static boolean isAudioApp(Context context) {
        // The resource is chosen by the host app, which decides whether Helium runs as an audio or
        // a video app.
        return context.getResources().getBoolean(R.bool.is_audio_app);
    }

    /**
     * Parse credentials come from the host app's resources, not from this library.
     */
    public static String getParseApplicationId(Context context) {
        return context.getResources().getString(R.string.parse_app_id);
    }

    public static String getParseClientKey(Context context) {
        return context.getResources().getString(R.string.parse_client_key);
    }
}
