/*
 * Holds 89 int identifiers for drawable resources, one constant field each, with the qualified
 * drawable name in its trailing comment. Nothing here has state or methods, so no call order
 * applies. All values carry the upper half 0x7f02; the low halves range from 0x0002 to 0x0242,
 * that is 2 to 578 in decimal, so the 89 fields use only a small share of that span. Fields are
 * listed by name, and in this class name order matches strictly ascending value order.
 */
package de.timroes.android.listview;

public final class R$drawable {
    /**
     * abc_btn_check_material holds the lowest value, 0x7f020002; no field here uses low half
     * 0x0000 or 0x0001.
     */
    public static final int abc_btn_check_material = 0x7f020002; // de.timroes.android.listview:drawable/abc_btn_check_material
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020003; // de.timroes.android.listview:drawable/abc_btn_check_to_on_mtrl_000
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020004; // de.timroes.android.listview:drawable/abc_btn_check_to_on_mtrl_015
    /**
     * The radio fields 0x0006 to 0x0008 sit exactly four above the check fields 0x0002 to 0x0004,
     * and 0x0005 between the two groups belongs to no field here.
     */
    public static final int abc_btn_radio_material = 0x7f020006; // de.timroes.android.listview:drawable/abc_btn_radio_material
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020007; // de.timroes.android.listview:drawable/abc_btn_radio_to_on_mtrl_000
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020008; // de.timroes.android.listview:drawable/abc_btn_radio_to_on_mtrl_015
    /**
     * The numeric suffixes in these names are only part of the identifier; the values are 0x000b
     * and 0x000c, not anything derived from 00001 or 00012.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000b; // de.timroes.android.listview:drawable/abc_btn_switch_to_on_mtrl_00001
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000c; // de.timroes.android.listview:drawable/abc_btn_switch_to_on_mtrl_00012
    public static final int abc_cab_background_internal_bg = 0x7f02000d; // de.timroes.android.listview:drawable/abc_cab_background_internal_bg
    public static final int abc_cab_background_top_material = 0x7f02000e; // de.timroes.android.listview:drawable/abc_cab_background_top_material
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000f; // de.timroes.android.listview:drawable/abc_cab_background_top_mtrl_alpha
    public static final int abc_edit_text_material = 0x7f020012; // de.timroes.android.listview:drawable/abc_edit_text_material
    /**
     * The twelve abc_ic_ fields fill 0x0013 to 0x001e with no gaps, in listing order.
     */
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020013; // de.timroes.android.listview:drawable/abc_ic_ab_back_mtrl_am_alpha
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020014; // de.timroes.android.listview:drawable/abc_ic_clear_mtrl_alpha
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020015; // de.timroes.android.listview:drawable/abc_ic_commit_search_api_mtrl_alpha
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020016; // de.timroes.android.listview:drawable/abc_ic_go_search_api_mtrl_alpha
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020017; // de.timroes.android.listview:drawable/abc_ic_menu_copy_mtrl_am_alpha
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020018; // de.timroes.android.listview:drawable/abc_ic_menu_cut_mtrl_alpha
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020019; // de.timroes.android.listview:drawable/abc_ic_menu_moreoverflow_mtrl_alpha
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001a; // de.timroes.android.listview:drawable/abc_ic_menu_paste_mtrl_am_alpha
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001b; // de.timroes.android.listview:drawable/abc_ic_menu_selectall_mtrl_alpha
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001c; // de.timroes.android.listview:drawable/abc_ic_menu_share_mtrl_alpha
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001d; // de.timroes.android.listview:drawable/abc_ic_search_api_mtrl_alpha
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001e; // de.timroes.android.listview:drawable/abc_ic_voice_search_api_mtrl_alpha
    public static final int abc_item_background_holo_dark = 0x7f02001f; // de.timroes.android.listview:drawable/abc_item_background_holo_dark
    public static final int abc_item_background_holo_light = 0x7f020020; // de.timroes.android.listview:drawable/abc_item_background_holo_light
    /**
     * The abc_list_ fields run 0x0021 to 0x002b without gaps, and each _dark field directly
     * precedes its _light partner, e.g. abc_list_pressed_holo_dark 0x0024 and
     * abc_list_pressed_holo_light 0x0025.
     */
    public static final int abc_list_divider_mtrl_alpha = 0x7f020021; // de.timroes.android.listview:drawable/abc_list_divider_mtrl_alpha
    public static final int abc_list_focused_holo = 0x7f020022; // de.timroes.android.listview:drawable/abc_list_focused_holo
    public static final int abc_list_longpressed_holo = 0x7f020023; // de.timroes.android.listview:drawable/abc_list_longpressed_holo
    public static final int abc_list_pressed_holo_dark = 0x7f020024; // de.timroes.android.listview:drawable/abc_list_pressed_holo_dark
    public static final int abc_list_pressed_holo_light = 0x7f020025; // de.timroes.android.listview:drawable/abc_list_pressed_holo_light
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020026; // de.timroes.android.listview:drawable/abc_list_selector_background_transition_holo_dark
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020027; // de.timroes.android.listview:drawable/abc_list_selector_background_transition_holo_light
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020028; // de.timroes.android.listview:drawable/abc_list_selector_disabled_holo_dark
    public static final int abc_list_selector_disabled_holo_light = 0x7f020029; // de.timroes.android.listview:drawable/abc_list_selector_disabled_holo_light
    public static final int abc_list_selector_holo_dark = 0x7f02002a; // de.timroes.android.listview:drawable/abc_list_selector_holo_dark
    public static final int abc_list_selector_holo_light = 0x7f02002b; // de.timroes.android.listview:drawable/abc_list_selector_holo_light
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02002c; // de.timroes.android.listview:drawable/abc_menu_hardkey_panel_mtrl_mult
    public static final int abc_popup_background_mtrl_mult = 0x7f02002d; // de.timroes.android.listview:drawable/abc_popup_background_mtrl_mult
    /**
     * abc_spinner_mtrl_am_alpha at 0x002f and abc_switch_thumb_material at 0x0031 skip 0x0030, and
     * abc_textfield_activated_mtrl_alpha at 0x0036 skips 0x0035, so stepping by one from a field
     * can land on a value no field here names.
     */
    public static final int abc_spinner_mtrl_am_alpha = 0x7f02002f; // de.timroes.android.listview:drawable/abc_spinner_mtrl_am_alpha
    public static final int abc_switch_thumb_material = 0x7f020031; // de.timroes.android.listview:drawable/abc_switch_thumb_material
    public static final int abc_switch_track_mtrl_alpha = 0x7f020032; // de.timroes.android.listview:drawable/abc_switch_track_mtrl_alpha
    public static final int abc_tab_indicator_material = 0x7f020033; // de.timroes.android.listview:drawable/abc_tab_indicator_material
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020034; // de.timroes.android.listview:drawable/abc_tab_indicator_mtrl_alpha
    /**
     * Because the top byte of every value is 0x7f, each constant is a positive int; a variable
     * holding 0 or a negative number can never match one of them.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020036; // de.timroes.android.listview:drawable/abc_textfield_activated_mtrl_alpha
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020037; // de.timroes.android.listview:drawable/abc_textfield_default_mtrl_alpha
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020038; // de.timroes.android.listview:drawable/abc_textfield_search_activated_mtrl_alpha
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020039; // de.timroes.android.listview:drawable/abc_textfield_search_default_mtrl_alpha
    public static final int abc_textfield_search_material = 0x7f02003a; // de.timroes.android.listview:drawable/abc_textfield_search_material
    /**
     * This field opens a run of 27 consecutive values, 0x0085 to 0x009f, one per line down to the
     * text_answer_border field, with names and values rising together.
     */
    public static final int com_mixpanel_android_arrowleft = 0x7f020085; // de.timroes.android.listview:drawable/com_mixpanel_android_arrowleft
    public static final int com_mixpanel_android_arrowleft_faded = 0x7f020086; // de.timroes.android.listview:drawable/com_mixpanel_android_arrowleft_faded
    public static final int com_mixpanel_android_arrowleft_insets = 0x7f020087; // de.timroes.android.listview:drawable/com_mixpanel_android_arrowleft_insets
    public static final int com_mixpanel_android_arrowleft_states = 0x7f020088; // de.timroes.android.listview:drawable/com_mixpanel_android_arrowleft_states
    public static final int com_mixpanel_android_arrowright = 0x7f020089; // de.timroes.android.listview:drawable/com_mixpanel_android_arrowright
    public static final int com_mixpanel_android_arrowright_faded = 0x7f02008a; // de.timroes.android.listview:drawable/com_mixpanel_android_arrowright_faded
    public static final int com_mixpanel_android_arrowright_insets = 0x7f02008b; // de.timroes.android.listview:drawable/com_mixpanel_android_arrowright_insets
    public static final int com_mixpanel_android_arrowright_states = 0x7f02008c; // de.timroes.android.listview:drawable/com_mixpanel_android_arrowright_states
    public static final int com_mixpanel_android_checkmark = 0x7f02008d; // de.timroes.android.listview:drawable/com_mixpanel_android_checkmark
    public static final int com_mixpanel_android_checkmark_states = 0x7f02008e; // de.timroes.android.listview:drawable/com_mixpanel_android_checkmark_states
    public static final int com_mixpanel_android_choice_first_states = 0x7f02008f; // de.timroes.android.listview:drawable/com_mixpanel_android_choice_first_states
    /**
     * Like every field here, this is a constant variable: the compiler copies 0x7f020090 into each
     * class that reads it, so a new value reaches readers only after they are recompiled.
     */
    public static final int com_mixpanel_android_choice_last_states = 0x7f020090; // de.timroes.android.listview:drawable/com_mixpanel_android_choice_last_states
    public static final int com_mixpanel_android_choice_middle_states = 0x7f020091; // de.timroes.android.listview:drawable/com_mixpanel_android_choice_middle_states
    public static final int com_mixpanel_android_close = 0x7f020092; // de.timroes.android.listview:drawable/com_mixpanel_android_close
    public static final int com_mixpanel_android_cta_button = 0x7f020093; // de.timroes.android.listview:drawable/com_mixpanel_android_cta_button
    public static final int com_mixpanel_android_cta_button_highlight = 0x7f020094; // de.timroes.android.listview:drawable/com_mixpanel_android_cta_button_highlight
    public static final int com_mixpanel_android_logo = 0x7f020095; // de.timroes.android.listview:drawable/com_mixpanel_android_logo
    public static final int com_mixpanel_android_nocolor_list = 0x7f020096; // de.timroes.android.listview:drawable/com_mixpanel_android_nocolor_list
    public static final int com_mixpanel_android_rounded_bottom = 0x7f020097; // de.timroes.android.listview:drawable/com_mixpanel_android_rounded_bottom
    public static final int com_mixpanel_android_rounded_bottom_selected = 0x7f020098; // de.timroes.android.listview:drawable/com_mixpanel_android_rounded_bottom_selected
    public static final int com_mixpanel_android_rounded_top = 0x7f020099; // de.timroes.android.listview:drawable/com_mixpanel_android_rounded_top
    public static final int com_mixpanel_android_rounded_top_selected = 0x7f02009a; // de.timroes.android.listview:drawable/com_mixpanel_android_rounded_top_selected
    public static final int com_mixpanel_android_square = 0x7f02009b; // de.timroes.android.listview:drawable/com_mixpanel_android_square
    public static final int com_mixpanel_android_square_dropshadow = 0x7f02009c; // de.timroes.android.listview:drawable/com_mixpanel_android_square_dropshadow
    public static final int com_mixpanel_android_square_nodropshadow = 0x7f02009d; // de.timroes.android.listview:drawable/com_mixpanel_android_square_nodropshadow
    public static final int com_mixpanel_android_square_selected = 0x7f02009e; // de.timroes.android.listview:drawable/com_mixpanel_android_square_selected
    public static final int com_mixpanel_android_text_answer_border = 0x7f02009f; // de.timroes.android.listview:drawable/com_mixpanel_android_text_answer_border
    /**
     * The six elv_ drawables take 0x00c7 to 0x00cc consecutively; the three undo button
     * backgrounds come last, 0x00ca for the plain one, 0x00cb focused and 0x00cc pressed.
     */
    public static final int elv_ic_action_undo = 0x7f0200c7; // de.timroes.android.listview:drawable/elv_ic_action_undo
    public static final int elv_popup_bg = 0x7f0200c8; // de.timroes.android.listview:drawable/elv_popup_bg
    public static final int elv_toast_frame = 0x7f0200c9; // de.timroes.android.listview:drawable/elv_toast_frame
    public static final int elv_undo_btn_bg = 0x7f0200ca; // de.timroes.android.listview:drawable/elv_undo_btn_bg
    public static final int elv_undo_btn_bg_focused = 0x7f0200cb; // de.timroes.android.listview:drawable/elv_undo_btn_bg_focused
    public static final int elv_undo_btn_bg_pressed = 0x7f0200cc; // de.timroes.android.listview:drawable/elv_undo_btn_bg_pressed
    /**
     * The kp_ fields take 0x019c to 0x019e, a jump of 208 from the elv_ run before them: 0x00cc is
     * 204 and 0x019c is 412.
     */
    public static final int kp_activity_indicator = 0x7f02019c; // de.timroes.android.listview:drawable/kp_activity_indicator
    public static final int kp_cancel_video = 0x7f02019d; // de.timroes.android.listview:drawable/kp_cancel_video
    public static final int kp_play_video = 0x7f02019e; // de.timroes.android.listview:drawable/kp_play_video
    /**
     * The four tracking_toast_ fields close the class at 0x023f to 0x0242, and the last of them,
     * at 0x0242 or 578 in decimal, is the highest value here.
     */
    public static final int tracking_toast_facebook_not_yet = 0x7f02023f; // de.timroes.android.listview:drawable/tracking_toast_facebook_not_yet
    public static final int tracking_toast_flurry = 0x7f020240; // de.timroes.android.listview:drawable/tracking_toast_flurry
    public static final int tracking_toast_ga_not_yet = 0x7f020241; // de.timroes.android.listview:drawable/tracking_toast_ga_not_yet
    public static final int tracking_toast_mixpanel = 0x7f020242; // de.timroes.android.listview:drawable/tracking_toast_mixpanel
}
