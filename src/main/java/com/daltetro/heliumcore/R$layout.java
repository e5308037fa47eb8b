/*
 * Maps layout names to int handles, one public static final int per layout, which code passes to
 * calls such as LayoutInflater.inflate or Activity.setContentView to build a view hierarchy. Only
 * constants are declared, so there is no state and no call order. Values span 2130903040 to
 * 2130903292, below every identifier in the id class.
 */
package com.daltetro.heliumcore;

public final class R$layout {
    /**
     * The abc_ entries take 25 consecutive numbers, 2130903040 for abc_action_bar_title_item
     * through 2130903064 for abc_simple_dropdown_hint, and activity_coupon_validation continues at
     * 2130903065.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_dialog_title_material = 2130903050;
    public static final int abc_expanded_menu_layout = 2130903051;
    public static final int abc_list_menu_item_checkbox = 2130903052;
    public static final int abc_list_menu_item_icon = 2130903053;
    public static final int abc_list_menu_item_layout = 2130903054;
    public static final int abc_list_menu_item_radio = 2130903055;
    public static final int abc_popup_menu_item_layout = 2130903056;
    public static final int abc_screen_content_include = 2130903057;
    public static final int abc_screen_simple = 2130903058;
    public static final int abc_screen_simple_overlay_action_mode = 2130903059;
    public static final int abc_screen_toolbar = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_select_dialog_material = 2130903063;
    public static final int abc_simple_dropdown_hint = 2130903064;
    public static final int activity_coupon_validation = 2130903065;
    /**
     * This entry jumps to 2130903072 from 2130903065 just above, and later entries keep skipping
     * numbers, so a handle cannot be derived from the previous field by adding one.
     */
    public static final int activity_inapp_product_list = 2130903072;
    public static final int activity_invite_friends = 2130903078;
    public static final int activity_main = 2130903080;
    public static final int activity_recordings_list = 2130903084;
    public static final int activity_video_player = 2130903089;
    /**
     * The com_facebook_ layouts hold 2130903100 to 2130903102 and the com_mixpanel_android_
     * layouts 2130903103 to 2130903109, ten consecutive numbers in all.
     */
    public static final int com_facebook_activity_layout = 2130903100;
    public static final int com_facebook_login_fragment = 2130903101;
    public static final int com_facebook_tooltip_bubble = 2130903102;
    public static final int com_mixpanel_android_activity_notification_full = 2130903103;
    public static final int com_mixpanel_android_activity_notification_mini = 2130903104;
    public static final int com_mixpanel_android_activity_survey = 2130903105;
    public static final int com_mixpanel_android_first_choice_answer = 2130903106;
    public static final int com_mixpanel_android_last_choice_answer = 2130903107;
    public static final int com_mixpanel_android_middle_choice_answer = 2130903108;
    public static final int com_mixpanel_android_question_card = 2130903109;
    public static final int custom_list_recording = 2130903111;
    public static final int dialog_gift_voices = 2130903118;
    public static final int dialog_long_processing = 2130903119;
    public static final int dialog_onexit = 2130903120;
    public static final int dialog_pickermode_how = 2130903121;
    public static final int dialog_promo_video_with_effects = 2130903122;
    public static final int dialog_recording_ideas = 2130903123;
    public static final int drawer_list_item = 2130903130;
    public static final int dummy_layout = 2130903131;
    public static final int elv_undo_popup = 2130903136;
    public static final int full_screen_dialog = 2130903150;
    public static final int full_screen_dialog_big_image = 2130903151;
    /**
     * main_toolbar here is 2130903188, a layout handle, while the field of the same name in the id
     * class is 2131427543; passing one where the other kind is expected refers to a different
     * resource or to none.
     */
    public static final int main_toolbar = 2130903188;
    /**
     * From main_toolbar 2130903188 to notification_template_part_time 2130903218 every number is
     * used: the md_ layouts 2130903189 to 2130903203, the six messenger_button_send_ layouts,
     * mode_bottombar 2130903210 and the notification_ layouts 2130903211 to 2130903218.
     */
    public static final int md_dialog_basic = 2130903189;
    public static final int md_dialog_custom = 2130903190;
    public static final int md_dialog_input = 2130903191;
    public static final int md_dialog_list = 2130903192;
    public static final int md_dialog_progress = 2130903193;
    public static final int md_dialog_progress_indeterminate = 2130903194;
    public static final int md_listitem = 2130903195;
    public static final int md_listitem_multichoice = 2130903196;
    public static final int md_listitem_singlechoice = 2130903197;
    public static final int md_simplelist_item = 2130903198;
    public static final int md_stub_actionbuttons = 2130903199;
    public static final int md_stub_inputpref = 2130903200;
    public static final int md_stub_progress = 2130903201;
    public static final int md_stub_progress_indeterminate = 2130903202;
    public static final int md_stub_titleframe = 2130903203;
    public static final int messenger_button_send_blue_large = 2130903204;
    public static final int messenger_button_send_blue_round = 2130903205;
    public static final int messenger_button_send_blue_small = 2130903206;
    public static final int messenger_button_send_white_large = 2130903207;
    public static final int messenger_button_send_white_round = 2130903208;
    public static final int messenger_button_send_white_small = 2130903209;
    public static final int mode_bottombar = 2130903210;
    public static final int notification_media_action = 2130903211;
    public static final int notification_media_cancel_action = 2130903212;
    public static final int notification_template_big_media = 2130903213;
    public static final int notification_template_big_media_narrow = 2130903214;
    public static final int notification_template_lines = 2130903215;
    public static final int notification_template_media = 2130903216;
    public static final int notification_template_part_chronometer = 2130903217;
    public static final int notification_template_part_time = 2130903218;
    public static final int promo_vintage_container = 2130903234;
    public static final int promo_warping_container = 2130903235;
    /**
     * The rateme__ layouts use 2130903239 to 2130903242 in the order dialog_message, dialog_title,
     * feedback_dialog_message, feedback_dialog_title.
     */
    public static final int rateme__dialog_message = 2130903239;
    public static final int rateme__dialog_title = 2130903240;
    public static final int rateme__feedback_dialog_message = 2130903241;
    public static final int rateme__feedback_dialog_title = 2130903242;
    public static final int select_dialog_item_material = 2130903264;
    public static final int select_dialog_multichoice_material = 2130903265;
    public static final int select_dialog_singlechoice_material = 2130903266;
    public static final int spinner_item = 2130903271;
    /**
     * superactivitytoast_ entries 2130903273 to 2130903275 and supercardtoast 2130903276 to
     * supercardtoast_progresshorizontal 2130903279 continue without a gap, the blank line below
     * having no effect on values, and supertoast follows at 2130903280.
     */
    public static final int superactivitytoast_button = 2130903273;
    public static final int superactivitytoast_progresscircle = 2130903274;
    public static final int superactivitytoast_progresshorizontal = 2130903275;

    public static final int supercardtoast = 2130903276;
    public static final int supercardtoast_button = 2130903277;
    public static final int supercardtoast_progresscircle = 2130903278;
    public static final int supercardtoast_progresshorizontal = 2130903279;
    public static final int supertoast = 2130903280;
    public static final int support_simple_spinner_dropdown_item = 2130903281;
    /**
     * tracking_debug_toast, at 2130903292, is both the last entry and the highest value here,
     * eleven above support_simple_spinner_dropdown_item.
     */
    public static final int tracking_debug_toast = 2130903292;
}
