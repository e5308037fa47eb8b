/*
 * Holds compile-time keys for integer resources, all with type byte 0x0c.
 */
package com.daltetro.commonlibraries;

public final class R$integer {
    public static final int abc_max_action_buttons = 0x7f0c0002;
    public static final int tracking_toast_margin = 0x7f0c000e;
}
