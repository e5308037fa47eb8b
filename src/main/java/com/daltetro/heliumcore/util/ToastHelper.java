/*
 * Creates a SuperToast preset with a fixed duration, text size, primary background and a dark info
 * icon on the left, from either a string resource id or literal text.
 */
package com.daltetro.heliumcore.util;

import android.content.Context;

import com.daltetro.heliumcore.R;
import com.github.johnpersano.supertoasts.SuperToast;

public class ToastHelper {

    public static SuperToast buildToast(Context context, int resourceStringId) {
        return buildToast(context, context.getString(resourceStringId));
    }

    public static SuperToast buildToast(Context context, String text) {
        SuperToast t = new SuperToast(context);
        // Duration is in milliseconds, so the toast shows for 3.5 seconds.
        t.setDuration(3500);
        t.setText(text);
        t.setBackground(R.drawable.bg_supertoast_primary);
        t.setTextSize(14);
        t.setIcon(SuperToast.Icon.Dark.INFO, SuperToast.IconPosition.LEFT);
        return t;
    }
}
