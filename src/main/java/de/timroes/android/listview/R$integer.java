/*
 * Int constants naming two integer resources, used as keys for the platform's integer resource
 * lookup.
 */
package de.timroes.android.listview;

public final class R$integer {
    public static final int abc_max_action_buttons = 2131492866;
    public static final int tracking_toast_margin = 2131492878;
}
