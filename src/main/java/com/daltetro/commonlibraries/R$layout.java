/*
 * Holds compile-time int keys for layout resources, which callers pass to inflation calls such as
 * LayoutInflater.inflate or setContentView to build view trees. Each value pairs the 0x7f package
 * byte with type byte 0x03, and callers embed the values when they compile.
 */
package com.daltetro.commonlibraries;

public final class R$layout {
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    /**
     * The index jumps from 0x0008 on the line above to 0x000b here, so no field in this class
     * holds 0x0009 or 0x000a.
     */
    public static final int abc_expanded_menu_layout = 0x7f03000b;
    public static final int abc_list_menu_item_checkbox = 0x7f03000c;
    public static final int abc_list_menu_item_icon = 0x7f03000d;
    public static final int abc_list_menu_item_layout = 0x7f03000e;
    public static final int abc_list_menu_item_radio = 0x7f03000f;
    public static final int abc_popup_menu_item_layout = 0x7f030010;
    public static final int abc_screen_content_include = 0x7f030011;
    public static final int abc_screen_simple = 0x7f030012;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
    public static final int abc_screen_toolbar = 0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
    public static final int abc_search_view = 0x7f030016;
    /**
     * abc_search_view above is 0x0016 and this entry is 0x0018, so index 0x0017 has no field here;
     * callers cannot assume contiguous numbering.
     */
    public static final int abc_simple_dropdown_hint = 0x7f030018;
    public static final int com_mixpanel_android_activity_notification_full = 0x7f03003f;
    public static final int com_mixpanel_android_activity_notification_mini = 0x7f030040;
    public static final int com_mixpanel_android_activity_survey = 0x7f030041;
    public static final int com_mixpanel_android_first_choice_answer = 0x7f030042;
    public static final int com_mixpanel_android_last_choice_answer = 0x7f030043;
    public static final int com_mixpanel_android_middle_choice_answer = 0x7f030044;
    public static final int com_mixpanel_android_question_card = 0x7f030045;
    /**
     * Indices then jump to 0x00f1, which is 241, and tracking_debug_toast below is 0x00fc, which
     * is 252.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f0300f1;
    public static final int tracking_debug_toast = 0x7f0300fc;
}
