/*
 * Holds 72 int identifiers for colour resources, one constant field each, with the qualified
 * colour name in each trailing comment. There is no state beyond these constants and no required
 * call order. All values share the upper half 0x7f09 and differ only in the low 16 bits, which
 * range from 0x0000 to 0x00fd, so the 72 names use fewer than a third of the 254 values in that
 * span. Fields come in alphabetical order, not value order.
 */
package de.timroes.android.listview;

public final class R$color {
    /**
     * This field and its neighbours form a block 0x00f5 to 0x00fd in which every value is used by
     * one of nine abc_ fields, near the top of the range, while the field two lines down holds
     * 0x0000.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0900f5; // de.timroes.android.listview:color/abc_background_cache_hint_selector_material_dark
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0900f6; // de.timroes.android.listview:color/abc_background_cache_hint_selector_material_light
    /**
     * abc_input_method_navigation_guard has the lowest value in the class, 0x7f090000; like every
     * value here it is positive because its top byte is 0x7f.
     */
    public static final int abc_input_method_navigation_guard = 0x7f090000; // de.timroes.android.listview:color/abc_input_method_navigation_guard
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0900f7; // de.timroes.android.listview:color/abc_primary_text_disable_only_material_dark
    public static final int abc_primary_text_disable_only_material_light = 0x7f0900f8; // de.timroes.android.listview:color/abc_primary_text_disable_only_material_light
    public static final int abc_primary_text_material_dark = 0x7f0900f9; // de.timroes.android.listview:color/abc_primary_text_material_dark
    public static final int abc_primary_text_material_light = 0x7f0900fa; // de.timroes.android.listview:color/abc_primary_text_material_light
    public static final int abc_search_url_text = 0x7f0900fb; // de.timroes.android.listview:color/abc_search_url_text
    /**
     * The three abc_search_url_text_ suffix fields take 0x0001 to 0x0003, far from
     * abc_search_url_text at 0x00fb, so a shared name prefix says nothing about the distance
     * between values.
     */
    public static final int abc_search_url_text_normal = 0x7f090001; // de.timroes.android.listview:color/abc_search_url_text_normal
    public static final int abc_search_url_text_pressed = 0x7f090002; // de.timroes.android.listview:color/abc_search_url_text_pressed
    public static final int abc_search_url_text_selected = 0x7f090003; // de.timroes.android.listview:color/abc_search_url_text_selected
    public static final int abc_secondary_text_material_dark = 0x7f0900fc; // de.timroes.android.listview:color/abc_secondary_text_material_dark
    public static final int abc_secondary_text_material_light = 0x7f0900fd; // de.timroes.android.listview:color/abc_secondary_text_material_light
    /**
     * accent_material_dark and accent_material_light are 0x0004 and 0x0005; 0x0006 belongs to no
     * field here, and the background_ pairs continue at 0x0007.
     */
    public static final int accent_material_dark = 0x7f090004; // de.timroes.android.listview:color/accent_material_dark
    public static final int accent_material_light = 0x7f090005; // de.timroes.android.listview:color/accent_material_light
    public static final int background_floating_material_dark = 0x7f090007; // de.timroes.android.listview:color/background_floating_material_dark
    public static final int background_floating_material_light = 0x7f090008; // de.timroes.android.listview:color/background_floating_material_light
    public static final int background_material_dark = 0x7f090009; // de.timroes.android.listview:color/background_material_dark
    public static final int background_material_light = 0x7f09000a; // de.timroes.android.listview:color/background_material_light
    /**
     * For every _dark/_light pair in this class the _dark value is exactly one below the _light
     * value, e.g. bright_foreground_disabled_material_dark 0x001b and _light 0x001c, or
     * ripple_material_dark 0x00d9 and _light 0x00da.
     */
    public static final int bright_foreground_disabled_material_dark = 0x7f09001b; // de.timroes.android.listview:color/bright_foreground_disabled_material_dark
    public static final int bright_foreground_disabled_material_light = 0x7f09001c; // de.timroes.android.listview:color/bright_foreground_disabled_material_light
    public static final int bright_foreground_inverse_material_dark = 0x7f09001d; // de.timroes.android.listview:color/bright_foreground_inverse_material_dark
    public static final int bright_foreground_inverse_material_light = 0x7f09001e; // de.timroes.android.listview:color/bright_foreground_inverse_material_light
    public static final int bright_foreground_material_dark = 0x7f09001f; // de.timroes.android.listview:color/bright_foreground_material_dark
    public static final int bright_foreground_material_light = 0x7f090020; // de.timroes.android.listview:color/bright_foreground_material_light
    public static final int button_material_dark = 0x7f090021; // de.timroes.android.listview:color/button_material_dark
    public static final int button_material_light = 0x7f090022; // de.timroes.android.listview:color/button_material_light
    public static final int com_mixpanel_android_selected = 0x7f090038; // de.timroes.android.listview:color/com_mixpanel_android_selected
    public static final int dim_foreground_disabled_material_dark = 0x7f090058; // de.timroes.android.listview:color/dim_foreground_disabled_material_dark
    public static final int dim_foreground_disabled_material_light = 0x7f090059; // de.timroes.android.listview:color/dim_foreground_disabled_material_light
    public static final int dim_foreground_material_dark = 0x7f09005a; // de.timroes.android.listview:color/dim_foreground_material_dark
    public static final int dim_foreground_material_light = 0x7f09005b; // de.timroes.android.listview:color/dim_foreground_material_light
    /**
     * The six elv_ colours occupy 0x0061 to 0x0066 with no gaps, in the same order as they are
     * listed: btn_focused, btn_normal, btn_pressed, popup_bg_color, popup_text_color,
     * separator_color.
     */
    public static final int elv_btn_focused = 0x7f090061; // de.timroes.android.listview:color/elv_btn_focused
    public static final int elv_btn_normal = 0x7f090062; // de.timroes.android.listview:color/elv_btn_normal
    public static final int elv_btn_pressed = 0x7f090063; // de.timroes.android.listview:color/elv_btn_pressed
    public static final int elv_popup_bg_color = 0x7f090064; // de.timroes.android.listview:color/elv_popup_bg_color
    public static final int elv_popup_text_color = 0x7f090065; // de.timroes.android.listview:color/elv_popup_text_color
    public static final int elv_separator_color = 0x7f090066; // de.timroes.android.listview:color/elv_separator_color
    /**
     * Each value is a constant variable, so code that reads highlighted_text_material_dark gets
     * 0x7f09007f copied in at compile time and can use it as a switch case label; a changed value
     * here reaches such code only after it is recompiled.
     */
    public static final int highlighted_text_material_dark = 0x7f09007f; // de.timroes.android.listview:color/highlighted_text_material_dark
    public static final int highlighted_text_material_light = 0x7f090080; // de.timroes.android.listview:color/highlighted_text_material_light
    public static final int hint_foreground_material_dark = 0x7f090081; // de.timroes.android.listview:color/hint_foreground_material_dark
    public static final int hint_foreground_material_light = 0x7f090082; // de.timroes.android.listview:color/hint_foreground_material_light
    public static final int link_text_material_dark = 0x7f090098; // de.timroes.android.listview:color/link_text_material_dark
    public static final int link_text_material_light = 0x7f090099; // de.timroes.android.listview:color/link_text_material_light
    /**
     * The five material_ fields run 0x009f to 0x00a3 without gaps, blue grey 800, 900, 950 and
     * then deep teal 200, 500, matching their listing order.
     */
    public static final int material_blue_grey_800 = 0x7f09009f; // de.timroes.android.listview:color/material_blue_grey_800
    public static final int material_blue_grey_900 = 0x7f0900a0; // de.timroes.android.listview:color/material_blue_grey_900
    public static final int material_blue_grey_950 = 0x7f0900a1; // de.timroes.android.listview:color/material_blue_grey_950
    public static final int material_deep_teal_200 = 0x7f0900a2; // de.timroes.android.listview:color/material_deep_teal_200
    public static final int material_deep_teal_500 = 0x7f0900a3; // de.timroes.android.listview:color/material_deep_teal_500
    public static final int primary_dark_material_dark = 0x7f0900bb; // de.timroes.android.listview:color/primary_dark_material_dark
    public static final int primary_dark_material_light = 0x7f0900bc; // de.timroes.android.listview:color/primary_dark_material_light
    public static final int primary_material_dark = 0x7f0900bd; // de.timroes.android.listview:color/primary_material_dark
    public static final int primary_material_light = 0x7f0900be; // de.timroes.android.listview:color/primary_material_light
    /**
     * The primary_text_default and primary_text_disabled pairs fill 0x00bf to 0x00c2
     * consecutively, right after primary_material_dark and _light at 0x00bd and 0x00be.
     */
    public static final int primary_text_default_material_dark = 0x7f0900bf; // de.timroes.android.listview:color/primary_text_default_material_dark
    public static final int primary_text_default_material_light = 0x7f0900c0; // de.timroes.android.listview:color/primary_text_default_material_light
    public static final int primary_text_disabled_material_dark = 0x7f0900c1; // de.timroes.android.listview:color/primary_text_disabled_material_dark
    public static final int primary_text_disabled_material_light = 0x7f0900c2; // de.timroes.android.listview:color/primary_text_disabled_material_light
    public static final int ripple_material_dark = 0x7f0900d9; // de.timroes.android.listview:color/ripple_material_dark
    public static final int ripple_material_light = 0x7f0900da; // de.timroes.android.listview:color/ripple_material_light
    public static final int secondary_text_default_material_dark = 0x7f0900db; // de.timroes.android.listview:color/secondary_text_default_material_dark
    public static final int secondary_text_default_material_light = 0x7f0900dc; // de.timroes.android.listview:color/secondary_text_default_material_light
    public static final int secondary_text_disabled_material_dark = 0x7f0900dd; // de.timroes.android.listview:color/secondary_text_disabled_material_dark
    public static final int secondary_text_disabled_material_light = 0x7f0900de; // de.timroes.android.listview:color/secondary_text_disabled_material_light
    public static final int switch_thumb_normal_material_dark = 0x7f0900e4; // de.timroes.android.listview:color/switch_thumb_normal_material_dark
    public static final int switch_thumb_normal_material_light = 0x7f0900e5; // de.timroes.android.listview:color/switch_thumb_normal_material_light
    /**
     * toast_debug and toast_info take 0x00e8 and 0x00e9, and the five tracking_toast_ fields
     * follow straight on at 0x00ea to 0x00ee.
     */
    public static final int toast_debug = 0x7f0900e8; // de.timroes.android.listview:color/toast_debug
    public static final int toast_info = 0x7f0900e9; // de.timroes.android.listview:color/toast_info
    public static final int tracking_toast_event_background = 0x7f0900ea; // de.timroes.android.listview:color/tracking_toast_event_background
    public static final int tracking_toast_mixpanel_text = 0x7f0900eb; // de.timroes.android.listview:color/tracking_toast_mixpanel_text
    public static final int tracking_toast_screen_background = 0x7f0900ec; // de.timroes.android.listview:color/tracking_toast_screen_background
    public static final int tracking_toast_social_action_background = 0x7f0900ed; // de.timroes.android.listview:color/tracking_toast_social_action_background
    /**
     * The last line holds 0x00ee, which is not the highest value in the class; the highest,
     * 0x00fd, sits near the top of the listing.
     */
    public static final int tracking_toast_track_failed = 0x7f0900ee; // de.timroes.android.listview:color/tracking_toast_track_failed
}
