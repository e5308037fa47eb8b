/*
 * Holds two integer-resource identifiers as inlined compile-time int constants.
 */
package com.elrenia.trackingwrap;

public final class R$integer {
    public static final int abc_max_action_buttons = 2131492866;
    public static final int tracking_toast_margin = 2131492878;
}
