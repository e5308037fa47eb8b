/*
 * Two int constants naming integer resources, copied into whatever class reads them.
 */
package com.jfeinstein.jazzyviewpager;

public final class R$integer {
    public static final int abc_max_action_buttons = 2131492866;
    public static final int tracking_toast_margin = 2131492878;
}
