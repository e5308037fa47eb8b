package com.daltetro.commonlibraries;

import android.content.Context;
import android.util.TypedValue;

/**
 * Small helpers shared by the apps.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Converts a length in density-independent pixels to pixels for the screen of the given context.
     */
    public static float convertDpToPixels(float dp, Context context) {
        // Scales by the display density: 16 dp is 48 px at density 3.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
