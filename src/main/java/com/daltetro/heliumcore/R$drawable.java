/*
 * Maps each drawable name to a fixed int resource ID, so code can refer to an image, shape or
 * selector through a Java constant instead of a string. Every member is a public static final int
 * with a literal value; there are no methods, no mutable state and no call order to respect. Each
 * value is an Android resource ID of the kind accepted by calls such as Resources.getDrawable(int)
 * or ImageView.setImageResource(int). The fields are listed in name order, and the values mostly,
 * but not always, rise with that order.
 */
package com.daltetro.heliumcore;

/**
 * Holds only static constants, so it is used through its name and never needs an instance. Each
 * field is a static final int with a literal initializer, which makes it a compile-time constant
 * that Java copies into every class reading it; a value changed here does not reach a caller until
 * that caller is recompiled too.
 */
public final class R$drawable {
    /**
     * The first value, 2130837504, is 0x7F020000 in hex, and every value in this class lies
     * between it and 0x7F020256, so all fields share the high 16 bits 0x7F02 and differ only in
     * the low 16; for example, abc_btn_borderless_material at 2130837505 is 0x7F020001.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    /**
     * Suffixes such as _00001 and _00012 are part of the field names and must be used exactly as
     * written; renaming a field breaks every reference to it at compile time.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public static final int abc_textfield_search_material = 2130837562;
    /**
     * The value jumps from 2130837562 on the line above to 2130837564 here, so 2130837563 has no
     * field; because the IDs are not contiguous, code must reach each drawable by its own field
     * and never by adding an offset to another ID.
     */
    public static final int actionbar_background = 2130837564;
    public static final int actionbar_starbucks = 2130837565;
    public static final int background_kitkat_black = 2130837566;
    public static final int background_kitkat_blue = 2130837567;
    public static final int background_kitkat_gray = 2130837568;
    public static final int background_kitkat_green = 2130837569;
    public static final int background_kitkat_orange = 2130837570;
    public static final int background_kitkat_purple = 2130837571;
    public static final int background_kitkat_red = 2130837572;
    public static final int background_kitkat_white = 2130837573;
    /**
     * The background_kitkat_ and background_standard_ groups list the same eight color suffixes,
     * black through white, at 2130837566 to 2130837573 and 2130837574 to 2130837581. The standard
     * ID of a color is therefore its kitkat ID plus 8, but that holds only while both runs stay
     * contiguous, so selecting by field name is the dependable route.
     */
    public static final int background_standard_black = 2130837574;
    public static final int background_standard_blue = 2130837575;
    public static final int background_standard_gray = 2130837576;
    public static final int background_standard_green = 2130837577;
    public static final int background_standard_orange = 2130837578;
    public static final int background_standard_purple = 2130837579;
    public static final int background_standard_red = 2130837580;
    public static final int background_standard_white = 2130837581;
    /**
     * More gaps start here: 2130837582 is skipped before this entry, and 2130837584 and 2130837585
     * are skipped before the next one.
     */
    public static final int beta_watermark = 2130837583;
    public static final int bg_supertoast_primary = 2130837586;
    public static final int button_delete = 2130837591;
    public static final int button_options = 2130837592;
    public static final int button_play = 2130837593;
    /**
     * button_play at 2130837593 is followed by four state-suffixed IDs at 2130837594 to 2130837597
     * and a _tip entry; button_record and button_share below repeat the base-plus-states layout
     * with their own consecutive values.
     */
    public static final int button_play_default = 2130837594;
    public static final int button_play_disabled = 2130837595;
    public static final int button_play_playing = 2130837596;
    public static final int button_play_pressed = 2130837597;
    public static final int button_play_tip = 2130837598;
    public static final int button_record = 2130837599;
    public static final int button_record_default = 2130837600;
    public static final int button_record_disabled = 2130837601;
    public static final int button_record_pressed = 2130837602;
    public static final int button_record_recording = 2130837603;
    public static final int button_report_bug = 2130837604;
    public static final int button_share = 2130837605;
    public static final int button_share_default = 2130837606;
    public static final int button_share_disabled = 2130837607;
    public static final int button_share_pressed = 2130837608;
    public static final int button_starred_do = 2130837609;
    public static final int button_starred_undo = 2130837610;
    /**
     * The value jumps by 9 from 2130837610 to 2130837619, leaving eight values with no field. From
     * here the IDs run without a gap through 2130837689.
     */
    public static final int com_facebook_button_background = 2130837619;
    public static final int com_facebook_button_icon = 2130837620;
    public static final int com_facebook_button_like_background = 2130837621;
    public static final int com_facebook_button_like_icon_selected = 2130837622;
    public static final int com_facebook_button_login_silver_background = 2130837623;
    public static final int com_facebook_button_send_background = 2130837624;
    public static final int com_facebook_button_send_icon = 2130837625;
    public static final int com_facebook_close = 2130837626;
    public static final int com_facebook_profile_picture_blank_portrait = 2130837627;
    public static final int com_facebook_profile_picture_blank_square = 2130837628;
    public static final int com_facebook_tooltip_black_background = 2130837629;
    public static final int com_facebook_tooltip_black_bottomnub = 2130837630;
    public static final int com_facebook_tooltip_black_topnub = 2130837631;
    public static final int com_facebook_tooltip_black_xout = 2130837632;
    public static final int com_facebook_tooltip_blue_background = 2130837633;
    public static final int com_facebook_tooltip_blue_bottomnub = 2130837634;
    public static final int com_facebook_tooltip_blue_topnub = 2130837635;
    public static final int com_facebook_tooltip_blue_xout = 2130837636;
    public static final int com_mixpanel_android_arrowleft = 2130837637;
    public static final int com_mixpanel_android_arrowleft_faded = 2130837638;
    public static final int com_mixpanel_android_arrowleft_insets = 2130837639;
    public static final int com_mixpanel_android_arrowleft_states = 2130837640;
    public static final int com_mixpanel_android_arrowright = 2130837641;
    public static final int com_mixpanel_android_arrowright_faded = 2130837642;
    public static final int com_mixpanel_android_arrowright_insets = 2130837643;
    public static final int com_mixpanel_android_arrowright_states = 2130837644;
    public static final int com_mixpanel_android_checkmark = 2130837645;
    public static final int com_mixpanel_android_checkmark_states = 2130837646;
    public static final int com_mixpanel_android_choice_first_states = 2130837647;
    public static final int com_mixpanel_android_choice_last_states = 2130837648;
    public static final int com_mixpanel_android_choice_middle_states = 2130837649;
    public static final int com_mixpanel_android_close = 2130837650;
    public static final int com_mixpanel_android_cta_button = 2130837651;
    public static final int com_mixpanel_android_cta_button_highlight = 2130837652;
    public static final int com_mixpanel_android_logo = 2130837653;
    public static final int com_mixpanel_android_nocolor_list = 2130837654;
    public static final int com_mixpanel_android_rounded_bottom = 2130837655;
    public static final int com_mixpanel_android_rounded_bottom_selected = 2130837656;
    public static final int com_mixpanel_android_rounded_top = 2130837657;
    public static final int com_mixpanel_android_rounded_top_selected = 2130837658;
    public static final int com_mixpanel_android_square = 2130837659;
    public static final int com_mixpanel_android_square_dropshadow = 2130837660;
    public static final int com_mixpanel_android_square_nodropshadow = 2130837661;
    public static final int com_mixpanel_android_square_selected = 2130837662;
    public static final int com_mixpanel_android_text_answer_border = 2130837663;
    public static final int common_full_open_on_phone = 2130837664;
    public static final int common_ic_googleplayservices = 2130837665;
    /**
     * The sign-in entries form two families, icon at 2130837666 to 2130837677 and text at
     * 2130837678 to 2130837689. Each holds the same twelve dark and light variants in the same
     * order, so a text ID is its icon counterpart plus 12 for as long as both runs stay
     * contiguous.
     */
    public static final int common_signin_btn_icon_dark = 2130837666;
    public static final int common_signin_btn_icon_disabled_dark = 2130837667;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837668;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837669;
    public static final int common_signin_btn_icon_disabled_light = 2130837670;
    public static final int common_signin_btn_icon_focus_dark = 2130837671;
    public static final int common_signin_btn_icon_focus_light = 2130837672;
    public static final int common_signin_btn_icon_light = 2130837673;
    public static final int common_signin_btn_icon_normal_dark = 2130837674;
    public static final int common_signin_btn_icon_normal_light = 2130837675;
    public static final int common_signin_btn_icon_pressed_dark = 2130837676;
    public static final int common_signin_btn_icon_pressed_light = 2130837677;
    public static final int common_signin_btn_text_dark = 2130837678;
    public static final int common_signin_btn_text_disabled_dark = 2130837679;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837680;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837681;
    public static final int common_signin_btn_text_disabled_light = 2130837682;
    public static final int common_signin_btn_text_focus_dark = 2130837683;
    public static final int common_signin_btn_text_focus_light = 2130837684;
    public static final int common_signin_btn_text_light = 2130837685;
    public static final int common_signin_btn_text_normal_dark = 2130837686;
    public static final int common_signin_btn_text_normal_light = 2130837687;
    public static final int common_signin_btn_text_pressed_dark = 2130837688;
    public static final int common_signin_btn_text_pressed_light = 2130837689;
    /**
     * coupon takes 2130837691 after 2130837689, skipping 2130837690, and the next field skips
     * again to 2130837698.
     */
    public static final int coupon = 2130837691;
    public static final int dialog_full_screen_button = 2130837698;
    public static final int dialog_onexit_buttons = 2130837699;
    public static final int elv_ic_action_undo = 2130837703;
    public static final int elv_popup_bg = 2130837704;
    public static final int elv_toast_frame = 2130837705;
    public static final int elv_undo_btn_bg = 2130837706;
    public static final int elv_undo_btn_bg_focused = 2130837707;
    public static final int elv_undo_btn_bg_pressed = 2130837708;
    /**
     * After elv_undo_btn_bg_pressed at 2130837708, the IDs skip straight to 2130837727, so the 18
     * values in between have no field.
     */
    public static final int ic_action_balloon = 2130837727;
    public static final int ic_action_important = 2130837729;
    public static final int ic_action_important_dark = 2130837730;
    public static final int ic_action_mic = 2130837731;
    public static final int ic_action_not_important = 2130837732;
    /**
     * The ic_ entries are sparse: 2130837761, 2130837773 and 2130837794 lie far apart, while
     * ic_action_important through ic_action_not_important at 2130837729 to 2130837732 and the four
     * ic_voice_ entries at 2130837877 to 2130837880 form the consecutive runs.
     */
    public static final int ic_cancel_white_48dp = 2130837761;
    public static final int ic_close_dialog_full_screen = 2130837773;
    public static final int ic_file_video_grey600_48dp = 2130837794;
    public static final int ic_gift_white_36dp = 2130837799;
    public static final int ic_ideas_for_recordings = 2130837802;
    public static final int ic_launcher = 2130837805;
    public static final int ic_menu_copy = 2130837813;
    public static final int ic_menu_starbucks = 2130837815;
    public static final int ic_smurf = 2130837857;
    public static final int ic_voice_drunk = 2130837877;
    public static final int ic_voice_nervous = 2130837878;
    public static final int ic_voice_robot = 2130837879;
    public static final int ic_voice_smurf = 2130837880;
    /**
     * icon_dark_ and icon_light_ list the same eight actions in the same order, edit through undo,
     * at 2130837887 to 2130837894 and 2130837895 to 2130837902. Each light ID is therefore its
     * dark ID plus 8; for example, icon_dark_save is 2130837892 and icon_light_save is 2130837900.
     */
    public static final int icon_dark_edit = 2130837887;
    public static final int icon_dark_exit = 2130837888;
    public static final int icon_dark_info = 2130837889;
    public static final int icon_dark_redo = 2130837890;
    public static final int icon_dark_refresh = 2130837891;
    public static final int icon_dark_save = 2130837892;
    public static final int icon_dark_share = 2130837893;
    public static final int icon_dark_undo = 2130837894;
    public static final int icon_light_edit = 2130837895;
    public static final int icon_light_exit = 2130837896;
    public static final int icon_light_info = 2130837897;
    public static final int icon_light_redo = 2130837898;
    public static final int icon_light_refresh = 2130837899;
    public static final int icon_light_save = 2130837900;
    public static final int icon_light_share = 2130837901;
    public static final int icon_light_undo = 2130837902;
    public static final int invite_friends_main_promo = 2130837908;
    public static final int invite_friends_share_facebook = 2130837909;
    public static final int invite_friends_share_messenger = 2130837910;
    public static final int invite_friends_share_other = 2130837911;
    public static final int invite_friends_share_whatsapp = 2130837912;
    /**
     * The three kp_ entries sit at consecutive values 2130837916 to 2130837918, followed by
     * another gap up to 2130837926.
     */
    public static final int kp_activity_indicator = 2130837916;
    public static final int kp_cancel_video = 2130837917;
    public static final int kp_play_video = 2130837918;
    public static final int main_background = 2130837926;
    public static final int main_background_gif = 2130837927;
    /**
     * The md_ entries run from 2130837928 to 2130837939 with no gap. Ten of the twelve come as a
     * base and a _dark twin at adjacent values, such as md_btn_selected at 2130837928 and
     * md_btn_selected_dark at 2130837929; md_btn_shape and md_transparent have no twin.
     */
    public static final int md_btn_selected = 2130837928;
    public static final int md_btn_selected_dark = 2130837929;
    public static final int md_btn_selector = 2130837930;
    public static final int md_btn_selector_dark = 2130837931;
    public static final int md_btn_selector_ripple = 2130837932;
    public static final int md_btn_selector_ripple_dark = 2130837933;
    public static final int md_btn_shape = 2130837934;
    public static final int md_item_selected = 2130837935;
    public static final int md_item_selected_dark = 2130837936;
    public static final int md_selector = 2130837937;
    public static final int md_selector_dark = 2130837938;
    public static final int md_transparent = 2130837939;
    /**
     * The nine messenger_ entries are consecutive, 2130837940 to 2130837948, and the five mini_
     * entries continue the run to 2130837953.
     */
    public static final int messenger_bubble_large_blue = 2130837940;
    public static final int messenger_bubble_large_white = 2130837941;
    public static final int messenger_bubble_small_blue = 2130837942;
    public static final int messenger_bubble_small_white = 2130837943;
    public static final int messenger_button_blue_bg_round = 2130837944;
    public static final int messenger_button_blue_bg_selector = 2130837945;
    public static final int messenger_button_send_round_shadow = 2130837946;
    public static final int messenger_button_white_bg_round = 2130837947;
    public static final int messenger_button_white_bg_selector = 2130837948;
    public static final int mini_audio_icon = 2130837949;
    public static final int mini_balloon = 2130837950;
    public static final int mini_balloon_default = 2130837951;
    public static final int mini_balloon_pressed = 2130837952;
    public static final int mini_video_icon = 2130837953;
    /**
     * notification_template_icon_bg holds 2130838102, the largest value in this class, even though
     * by name it sits between 2130837953 and 2130837960. Neighbours in this list are not
     * neighbours in value, so code must not assume that IDs rise with the names.
     */
    public static final int notification_template_icon_bg = 2130838102;
    public static final int pickermode_how = 2130837960;
    public static final int progress_bar = 2130837965;
    /**
     * The eight numbered frames holo1 to holo8 sit at 2130837966 to 2130837973, so frame n has the
     * value 2130837965 + n; progress_bar itself takes 2130837965, the value just before holo1.
     */
    public static final int progressbar_indeterminate_holo1 = 2130837966;
    public static final int progressbar_indeterminate_holo2 = 2130837967;
    public static final int progressbar_indeterminate_holo3 = 2130837968;
    public static final int progressbar_indeterminate_holo4 = 2130837969;
    public static final int progressbar_indeterminate_holo5 = 2130837970;
    public static final int progressbar_indeterminate_holo6 = 2130837971;
    public static final int progressbar_indeterminate_holo7 = 2130837972;
    public static final int progressbar_indeterminate_holo8 = 2130837973;
    /**
     * The five promo_ entries are consecutive, 2130837976 to 2130837980, and keep name order and
     * value order together.
     */
    public static final int promo_app_yaycam_vintage = 2130837976;
    public static final int promo_dialog_video_effects = 2130837977;
    public static final int promo_warping_after_effect = 2130837978;
    public static final int promo_warping_arrow = 2130837979;
    public static final int promo_warping_before_effect = 2130837980;
    /**
     * radio_checked_ and radio_unchecked_ each cover default, left, middle and right at 2130837986
     * to 2130837989 and 2130837990 to 2130837993, so each unchecked ID is its checked counterpart
     * plus 4. radio_button_text_color at 2130837985 is a drawable ID like every other field here,
     * whatever its suffix suggests.
     */
    public static final int radio_button_text_color = 2130837985;
    public static final int radio_checked_default = 2130837986;
    public static final int radio_checked_left = 2130837987;
    public static final int radio_checked_middle = 2130837988;
    public static final int radio_checked_right = 2130837989;
    public static final int radio_unchecked_default = 2130837990;
    public static final int radio_unchecked_left = 2130837991;
    public static final int radio_unchecked_middle = 2130837992;
    public static final int radio_unchecked_right = 2130837993;
    public static final int rounded_border_shape = 2130837998;
    /**
     * The nine undo-bar entries from 2130838046 to 2130838054 are consecutive. The shape_ names
     * pair focused with selected for the kitkat_square, kitkat and plain variants, matching the
     * three selector_ names that come first.
     */
    public static final int selector_kitkat_square_undobutton = 2130838046;
    public static final int selector_kitkat_undobutton = 2130838047;
    public static final int selector_undobutton = 2130838048;
    public static final int shape_kitkat_square_undobarfocused = 2130838049;
    public static final int shape_kitkat_square_undobarselected = 2130838050;
    public static final int shape_kitkat_undobarfocused = 2130838051;
    public static final int shape_kitkat_undobarselected = 2130838052;
    public static final int shape_undobarfocused = 2130838053;
    public static final int shape_undobarselected = 2130838054;
    public static final int starbucks = 2130838062;
    /**
     * thumbsup_meme at 2130838077 is followed, after a skip of 2130838078, by the four
     * tracking_toast_ entries at 2130838079 to 2130838082.
     */
    public static final int thumbsup_meme = 2130838077;
    public static final int tracking_toast_facebook_not_yet = 2130838079;
    public static final int tracking_toast_flurry = 2130838080;
    public static final int tracking_toast_ga_not_yet = 2130838081;
    /**
     * The final field, at 2130838082, is still below notification_template_icon_bg's 2130838102,
     * so the last entry does not hold the highest ID; code that needs the span of these IDs must
     * check every value instead of reading the first and last fields.
     */
    public static final int tracking_toast_mixpanel = 2130838082;
}
