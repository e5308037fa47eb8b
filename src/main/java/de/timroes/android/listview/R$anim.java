/*
 * Holds the int identifiers of eleven animation resources, one public static final field each,
 * with the qualified resource name in its trailing comment. The class has no methods and no
 * mutable state, so no call order applies.
 */
package de.timroes.android.listview;

public final class R$anim {
    /**
     * The values are not contiguous: low halves 0x0002 to 0x0005 and 0x000d belong to no field
     * here, so code must use the constants by name rather than step through a numeric range.
     */
    public static final int abc_fade_in = 0x7f040000; // de.timroes.android.listview:anim/abc_fade_in
    public static final int abc_fade_out = 0x7f040001; // de.timroes.android.listview:anim/abc_fade_out
    public static final int abc_slide_in_bottom = 0x7f040006; // de.timroes.android.listview:anim/abc_slide_in_bottom
    public static final int abc_slide_in_top = 0x7f040007; // de.timroes.android.listview:anim/abc_slide_in_top
    public static final int abc_slide_out_bottom = 0x7f040008; // de.timroes.android.listview:anim/abc_slide_out_bottom
    public static final int abc_slide_out_top = 0x7f040009; // de.timroes.android.listview:anim/abc_slide_out_top
    public static final int com_mixpanel_android_fade_in = 0x7f04000a; // de.timroes.android.listview:anim/com_mixpanel_android_fade_in
    public static final int com_mixpanel_android_fade_out = 0x7f04000b; // de.timroes.android.listview:anim/com_mixpanel_android_fade_out
    public static final int com_mixpanel_android_slide_down = 0x7f04000c; // de.timroes.android.listview:anim/com_mixpanel_android_slide_down
    public static final int elv_popup_hide = 0x7f04000e; // de.timroes.android.listview:anim/elv_popup_hide
    public static final int elv_popup_show = 0x7f04000f; // de.timroes.android.listview:anim/elv_popup_show
}
