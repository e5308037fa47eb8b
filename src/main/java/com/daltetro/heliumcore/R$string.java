/*
 * Maps string resource names to the int ids that Android's Resources.getString(int) and similar
 * calls take, as constants in one final class with no methods and no mutable state. The platform
 * resolves each id against the string table packaged with the app at run time, so these numbers
 * and that table only work as a matched pair. An id not in the table makes getString throw
 * Resources.NotFoundException, and an id that points at another entry returns that entry's text
 * without error. Every value shares the 0x7f0e prefix and differs only in its low sixteen bits.
 */
package com.daltetro.heliumcore;

/**
 * No constructor is declared, so Java supplies an implicit public one, but an instance holds
 * nothing; every member is a static final int read through the class. The dollar sign is an
 * ordinary identifier character here, so references spell the type as R$string. Each initializer
 * is a constant expression, so javac copies the number into every class that reads the field. A
 * changed value therefore reaches other classes only when they are recompiled as well.
 */
public final class R$string {
    /**
     * Declaration order has no effect on lookups. This field comes first, yet its value 0x7f0e0050
     * is larger than those of the next seventeen fields, 0x7f0e000f through 0x7f0e001f. Only the
     * number passed to a Resources call decides which string is returned, so moving a line changes
     * nothing, while changing a value changes the string a caller gets.
     */
    public static final int app_name                                               = 0x7f0e0050;
    /**
     * Seventeen fields share this prefix, and their values run without a break from 0x7f0e000f to
     * 0x7f0e001f. By value they fall in ascending name order, and the same pattern holds through
     * most of the class.
     */
    public static final int abc_action_bar_home_description                        = 0x7f0e000f;
    public static final int abc_action_bar_home_description_format                 = 0x7f0e0010;
    public static final int abc_action_bar_home_subtitle_description_format        = 0x7f0e0011;
    public static final int abc_action_bar_up_description                          = 0x7f0e0012;
    public static final int abc_action_menu_overflow_description                   = 0x7f0e0013;
    public static final int abc_action_mode_done                                   = 0x7f0e0014;
    public static final int abc_activity_chooser_view_see_all                      = 0x7f0e0015;
    public static final int abc_activitychooserview_choose_application             = 0x7f0e0016;
    public static final int abc_search_hint                                        = 0x7f0e0017;
    public static final int abc_searchview_description_clear                       = 0x7f0e0018;
    public static final int abc_searchview_description_query                       = 0x7f0e0019;
    public static final int abc_searchview_description_search                      = 0x7f0e001a;
    public static final int abc_searchview_description_submit                      = 0x7f0e001b;
    public static final int abc_searchview_description_voice                       = 0x7f0e001c;
    /**
     * Listed before its neighbour but numbered one above it: 0x7f0e001e here against 0x7f0e001d
     * below. The shorter name is a prefix of this one, so it sorts first by name and takes the
     * lower value.
     */
    public static final int abc_shareactionprovider_share_with_application         = 0x7f0e001e;
    public static final int abc_shareactionprovider_share_with                     = 0x7f0e001d;
    public static final int abc_toolbar_collapse_description                       = 0x7f0e001f;
    /**
     * Values need not be contiguous. This field is 0x7f0e0020, one past the block above, but the
     * next field jumps to 0x7f0e0027. A field's value therefore cannot be worked out from its
     * neighbours; it has to match the packaged table exactly.
     */
    public static final int accept                                                 = 0x7f0e0020;
    public static final int action_settings                                        = 0x7f0e0027;
    /**
     * Sits directly after the first field's value, 0x7f0e0050 then 0x7f0e0051, in line with name
     * order, since "app_n" sorts before "app_o". Attach and the two auth fields continue the run
     * to 0x7f0e0054.
     */
    public static final int app_of_the_day_label                                   = 0x7f0e0051;
    public static final int attach_button                                          = 0x7f0e0052;
    /**
     * However long a name is, the field is still a single 32-bit int. This value and the next
     * differ only in their last hex digit, 0x7f0e0053 and 0x7f0e0054.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f0e0053;
    public static final int auth_google_play_services_client_google_display_name   = 0x7f0e0054;

    /**
     * The run breaks here. The value steps from 0x7f0e0054 to 0x7f0e005a, and the following field
     * jumps again, to 0x7f0e005f.
     */
    public static final int button_dialog_error_dialog_video_player                = 0x7f0e005a;
    public static final int cancelled_recording                                    = 0x7f0e005f;
    /**
     * Thirty-two fields with this prefix hold one unbroken run, 0x7f0e007d to 0x7f0e009c. The
     * source lists them before the shorter "com_" prefix below, whose values are lower. By name,
     * "com_" sorts first because '_' (0x5F) comes before 'm' (0x6D), and the values follow that
     * order, not the order of the lines.
     */
    public static final int common_android_wear_notification_needs_update_text     = 0x7f0e007d;
    public static final int common_android_wear_update_text                        = 0x7f0e007e;
    public static final int common_android_wear_update_title                       = 0x7f0e007f;
    public static final int common_google_play_services_api_unavailable_text       = 0x7f0e0080;
    public static final int common_google_play_services_enable_button              = 0x7f0e0081;
    public static final int common_google_play_services_enable_text                = 0x7f0e0082;
    public static final int common_google_play_services_enable_title               = 0x7f0e0083;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f0e0084;
    public static final int common_google_play_services_install_button                      = 0x7f0e0085;
    public static final int common_google_play_services_install_text_phone                  = 0x7f0e0086;
    public static final int common_google_play_services_install_text_tablet                 = 0x7f0e0087;
    public static final int common_google_play_services_install_title                       = 0x7f0e0088;
    public static final int common_google_play_services_invalid_account_text                = 0x7f0e0089;
    public static final int common_google_play_services_invalid_account_title               = 0x7f0e008a;
    public static final int common_google_play_services_needs_enabling_title                = 0x7f0e008b;
    public static final int common_google_play_services_network_error_text                  = 0x7f0e008c;
    public static final int common_google_play_services_network_error_title                 = 0x7f0e008d;
    public static final int common_google_play_services_notification_needs_update_title     = 0x7f0e008e;
    public static final int common_google_play_services_notification_ticker                 = 0x7f0e008f;
    public static final int common_google_play_services_sign_in_failed_text                 = 0x7f0e0090;
    public static final int common_google_play_services_sign_in_failed_title                = 0x7f0e0091;
    /**
     * The run keeps exactly one step per field down to its end. This field is 0x7f0e0092, and the
     * last field of the group, nine further on, is 0x7f0e009c, which is 0x92 plus 10.
     */
    public static final int common_google_play_services_unknown_issue       = 0x7f0e0092;
    public static final int common_google_play_services_unsupported_text    = 0x7f0e0093;
    public static final int common_google_play_services_unsupported_title   = 0x7f0e0094;
    public static final int common_google_play_services_update_button       = 0x7f0e0095;
    public static final int common_google_play_services_update_text         = 0x7f0e0096;
    public static final int common_google_play_services_update_title        = 0x7f0e0097;
    public static final int common_google_play_services_updating_text       = 0x7f0e0098;
    public static final int common_google_play_services_updating_title      = 0x7f0e0099;
    public static final int common_open_on_phone                            = 0x7f0e009a;
    public static final int common_signin_button_text                       = 0x7f0e009b;
    public static final int common_signin_button_text_long                  = 0x7f0e009c;
    /**
     * These twenty-three fields cover 0x7f0e0066 to 0x7f0e007c. Their last value sits exactly one
     * below the first "common_" value, 0x7f0e007d, so the two blocks together fill 0x7f0e0066 to
     * 0x7f0e009c without a gap or an overlap.
     */
    public static final int com_facebook_image_download_unknown_error       = 0x7f0e0066;
    public static final int com_facebook_internet_permission_error_message  = 0x7f0e0067;
    public static final int com_facebook_internet_permission_error_title    = 0x7f0e0068;
    public static final int com_facebook_like_button_liked                  = 0x7f0e0069;
    public static final int com_facebook_like_button_not_liked              = 0x7f0e006a;
    public static final int com_facebook_loading                            = 0x7f0e006b;
    public static final int com_facebook_loginview_cancel_action            = 0x7f0e006c;
    public static final int com_facebook_loginview_log_in_button            = 0x7f0e006d;
    public static final int com_facebook_loginview_log_in_button_long       = 0x7f0e006e;
    public static final int com_facebook_loginview_log_out_action           = 0x7f0e006f;
    public static final int com_facebook_loginview_log_out_button           = 0x7f0e0070;
    public static final int com_facebook_loginview_logged_in_as             = 0x7f0e0071;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f0e0072;
    public static final int com_facebook_send_button_text                   = 0x7f0e0073;
    public static final int com_facebook_share_button_text                  = 0x7f0e0074;
    public static final int com_facebook_tooltip_default                    = 0x7f0e0075;
    public static final int com_mixpanel_android_close                      = 0x7f0e0076;
    public static final int com_mixpanel_android_done                       = 0x7f0e0077;
    public static final int com_mixpanel_android_exit                       = 0x7f0e0078;
    public static final int com_mixpanel_android_logo                       = 0x7f0e0079;
    public static final int com_mixpanel_android_next                       = 0x7f0e007a;
    public static final int com_mixpanel_android_notification_image         = 0x7f0e007b;
    public static final int com_mixpanel_android_previous                   = 0x7f0e007c;
    /**
     * Eleven fields, the nine coupon ones plus the two calendar ones after them, take 0x7f0e00a1
     * to 0x7f0e00ab in a single run. That run starts four values above the 0x7f0e009c that closes
     * the block before it.
     */
    public static final int coupon_bt_validate                              = 0x7f0e00a1;
    public static final int coupon_bt_validate_loading                      = 0x7f0e00a2;
    public static final int coupon_dialog_message_footer                    = 0x7f0e00a3;
    public static final int coupon_dialog_message_footer_appoftheday        = 0x7f0e00a4;
    public static final int coupon_dialog_message_footer_yay_coupon         = 0x7f0e00a5;
    public static final int coupon_dialog_message_header   = 0x7f0e00a6;
    public static final int coupon_dialog_ok               = 0x7f0e00a7;
    public static final int coupon_dialog_title            = 0x7f0e00a8;
    public static final int coupon_et_hint                 = 0x7f0e00a9;
    public static final int create_calendar_message        = 0x7f0e00aa;
    public static final int create_calendar_title          = 0x7f0e00ab;
    /**
     * The values jump from 0x7f0e00ab to 0x7f0e00b9 and then to 0x7f0e00bd, so consecutive fields
     * in this class can be far apart in value.
     */
    public static final int date_time                      = 0x7f0e00b9;
    public static final int decline                        = 0x7f0e00bd;
    public static final int dialog_app_turbo_message       = 0x7f0e00c4;
    public static final int dialog_full_screen_text_button = 0x7f0e00c9;
    public static final int dialog_long_processing_message = 0x7f0e00ce;
    /**
     * Ten fields from here take 0x7f0e00d2 to 0x7f0e00db in order. The two rename fields and the
     * seven save-as fields sort by name inside that span.
     */
    public static final int dialog_recording_ideas_title   = 0x7f0e00d2;
    public static final int dialog_rename_error            = 0x7f0e00d3;
    public static final int dialog_rename_toast_success    = 0x7f0e00d4;
    public static final int dialog_save_as_button_cancel   = 0x7f0e00d5;
    public static final int dialog_save_as_button_save     = 0x7f0e00d6;
    public static final int dialog_save_as_title           = 0x7f0e00d7;
    public static final int dialog_save_as_title_audio     = 0x7f0e00d8;
    public static final int dialog_save_as_toast_failure_copy  = 0x7f0e00d9;
    public static final int dialog_save_as_toast_success       = 0x7f0e00da;
    public static final int dialog_save_as_toast_success_audio = 0x7f0e00db;
    /**
     * This value and the next, 0x7f0e00f9 and 0x7f0e00fa, are followed by 0x7f0e0122, a step of
     * 40. Values above 0xff use the full low sixteen bits, so an id is not limited to one byte.
     */
    public static final int dialog_video_capture_not_working_content = 0x7f0e00f9;
    public static final int dialog_video_capture_not_working_title   = 0x7f0e00fa;
    /**
     * Four fields run 0x7f0e0122 to 0x7f0e0125. The "undo" field sorts before "undo_all" because
     * it is a prefix of it.
     */
    public static final int elv_item_deleted                        = 0x7f0e0122;
    public static final int elv_n_items_deleted                     = 0x7f0e0123;
    public static final int elv_undo                                = 0x7f0e0124;
    public static final int elv_undo_all                            = 0x7f0e0125;
    /**
     * The first nine error fields are contiguous, 0x7f0e012d to 0x7f0e0135. After that the values
     * skip around: 0x138, 0x139, 0x13b, 0x13e, 0x140, 0x142 to 0x145, and 0x147 (low bits shown).
     */
    public static final int error_cannot_play_latest_recording      = 0x7f0e012d;
    public static final int error_cannot_start_recording            = 0x7f0e012e;
    public static final int error_cannot_stop_recording             = 0x7f0e012f;
    public static final int error_could_not_delete                  = 0x7f0e0130;
    public static final int error_dialog_no_configs_supported       = 0x7f0e0131;
    public static final int error_dialog_sdcardfull_text            = 0x7f0e0132;
    public static final int error_dialog_sdcardnoreadable_text      = 0x7f0e0133;
    public static final int error_dialog_some_config_supported      = 0x7f0e0134;
    public static final int error_dialog_title                      = 0x7f0e0135;
    public static final int error_joining_video                     = 0x7f0e0138;
    public static final int error_joining_video_no_space_left       = 0x7f0e0139;
    public static final int error_native_binary_failed              = 0x7f0e013b;
    public static final int error_no_space_left_device              = 0x7f0e013e;
    public static final int error_pitch_application_failed          = 0x7f0e0140;
    public static final int error_raw_to_wav_failed                 = 0x7f0e0142;
    public static final int error_recording_too_short               = 0x7f0e0143;
    public static final int error_share_without_file                = 0x7f0e0144;
    public static final int error_strange_crash_reproducing_video   = 0x7f0e0145;
    public static final int error_video_player_message              = 0x7f0e0147;
    /**
     * Six fields take 0x7f0e0149 to 0x7f0e014e. Their suffixes btn_exit, btn_stay, install,
     * loading, message and title sort in exactly that order.
     */
    public static final int exit_dialog_btn_exit                    = 0x7f0e0149;
    public static final int exit_dialog_btn_stay                    = 0x7f0e014a;
    public static final int exit_dialog_install                     = 0x7f0e014b;
    public static final int exit_dialog_loading                     = 0x7f0e014c;
    public static final int exit_dialog_message                     = 0x7f0e014d;
    public static final int exit_dialog_title                       = 0x7f0e014e;
    /**
     * These hold resource ids (0x7f0e0150 and 0x7f0e0151), not the text those names suggest. Any
     * identifier or key has to be read by resolving the id through Resources, and the same holds
     * for every other field here whose name ends in _id, _key, _email or _url.
     */
    public static final int facebook_app_id                         = 0x7f0e0150;
    public static final int facebook_app_namespace                  = 0x7f0e0151;
    public static final int facebook_dialog_upgrade_app             = 0x7f0e0152;
    /**
     * Eight fields, the gift fields and then the give fields, form one run from 0x7f0e0162 to
     * 0x7f0e0169. This matches name order, since "gif" sorts before "giv".
     */
    public static final int gift_new_users_dialog_btn               = 0x7f0e0162;
    public static final int gift_new_users_dialog_btn_buy           = 0x7f0e0163;
    public static final int gift_new_users_dialog_message           = 0x7f0e0164;
    public static final int give_smileys_coupon_body                = 0x7f0e0165;
    public static final int give_smileys_coupon_button_no           = 0x7f0e0166;
    public static final int give_smileys_coupon_button_yes          = 0x7f0e0167;
    public static final int give_smileys_coupon_title               = 0x7f0e0168;
    public static final int give_smileys_coupon_update_smileys      = 0x7f0e0169;
    /**
     * The source interleaves "in_app_" and "inapp_" names, but the values keep them apart. Every
     * "in_app_" field is lower than any "inapp_" field because '_' (0x5F) sorts before 'a' (0x61).
     * That is why in_app_video_heading is 0x7f0e01a0 and inapp_activity_title is 0x7f0e01a1.
     */
    public static final int in_app_heading_from_video               = 0x7f0e019a;
    public static final int in_app_all_heading                      = 0x7f0e0183;
    public static final int in_app_heading_from_voice               = 0x7f0e019b;
    public static final int in_app_heading_general                  = 0x7f0e019c;
    public static final int in_app_no_ads_heading                   = 0x7f0e019e;
    public static final int in_app_video_heading                    = 0x7f0e01a0;
    public static final int inapp_activity_title                    = 0x7f0e01a1;
    public static final int in_app_all_voices_heading               = 0x7f0e0185;
    public static final int in_app_buy_button                       = 0x7f0e0186;
    /**
     * Its position shows that the text order is no guide to the value. This field is 0x7f0e01a5,
     * yet it sits between fields valued 0x7f0e0185 and 0x7f0e0187.
     */
    public static final int inapp_doubts_email                      = 0x7f0e01a5;
    public static final int in_app_buy_button_purchased             = 0x7f0e0187;
    public static final int inapp_error_purchasing                  = 0x7f0e01a6;
    /**
     * The five manager-error fields run 0x7f0e01b0 to 0x7f0e01b4, and the two product-activity
     * fields continue at 0x1b5 and 0x1b6.
     */
    public static final int inapp_manager_error_already_purchased   = 0x7f0e01b0;
    public static final int inapp_manager_error_init                = 0x7f0e01b1;
    public static final int inapp_manager_error_request             = 0x7f0e01b2;
    public static final int inapp_manager_error_request_unknown_message = 0x7f0e01b3;
    public static final int inapp_manager_error_setup               = 0x7f0e01b4;
    public static final int inapp_product_activity_toast_video_button = 0x7f0e01b5;
    public static final int inapp_product_activity_toast_video_msg    = 0x7f0e01b6;
    /**
     * Ten fields cover 0x7f0e01c6 to 0x7f0e01cf contiguously. Their order by value follows the
     * suffixes button_*, facebook_dialog, footer, header, market_url and share_*.
     */
    public static final int invite_friends_button_facebook          = 0x7f0e01c6;
    public static final int invite_friends_button_other             = 0x7f0e01c7;
    public static final int invite_friends_button_whatsapp          = 0x7f0e01c8;
    public static final int invite_friends_facebook_dialog          = 0x7f0e01c9;
    public static final int invite_friends_footer                   = 0x7f0e01ca;
    public static final int invite_friends_header                   = 0x7f0e01cb;
    public static final int invite_friends_market_url               = 0x7f0e01cc;
    public static final int invite_friends_share_chooser            = 0x7f0e01cd;
    public static final int invite_friends_share_other_message      = 0x7f0e01ce;
    public static final int invite_friends_toast_after_share        = 0x7f0e01cf;
    /**
     * Two pairs with a gap between them: 0x7f0e01db and 0x7f0e01dc, then 0x7f0e01e0 and
     * 0x7f0e01e1.
     */
    public static final int list_no_sounds_yet                      = 0x7f0e01db;
    public static final int list_no_starred_sounds_yet              = 0x7f0e01dc;
    public static final int market_listing                          = 0x7f0e01e0;
    public static final int market_url                              = 0x7f0e01e1;
    /**
     * Six fields run 0x7f0e01e6 to 0x7f0e01eb. The ads_toast field takes the lowest value because
     * "a" sorts before "e", "o" and "r".
     */
    public static final int mediabrix_ads_toast_success_free_recordings = 0x7f0e01e6;
    public static final int mediabrix_entice_text                   = 0x7f0e01e7;
    public static final int mediabrix_optin_button_text             = 0x7f0e01e8;
    public static final int mediabrix_rescue_text                   = 0x7f0e01e9;
    public static final int mediabrix_rescue_title                  = 0x7f0e01ea;
    public static final int mediabrix_reward_text                   = 0x7f0e01eb;
    public static final int menu_redeem_coupon                      = 0x7f0e01f4;
    /**
     * "message_" sorts before "messenger" ("messa" against "messe"), so the five processing fields
     * take 0x7f0e01f6 to 0x7f0e01fa and the next field gets 0x7f0e01fb.
     */
    public static final int message_processing_audio_effects_start  = 0x7f0e01f6;
    public static final int message_processing_compressing_video    = 0x7f0e01f7;
    public static final int message_processing_finished             = 0x7f0e01f8;
    public static final int message_processing_join_audio_video     = 0x7f0e01f9;
    public static final int message_processing_video_effects_start  = 0x7f0e01fa;
    public static final int messenger_send_button_text              = 0x7f0e01fb;
    /**
     * Values jump from 0x7f0e01fb to 0x7f0e0222, then to 0x7f0e0229 and 0x7f0e022a for the next
     * two fields.
     */
    public static final int onclick_appoftheday                     = 0x7f0e0222;
    public static final int parse_app_id                            = 0x7f0e0229;
    public static final int parse_client_key                        = 0x7f0e022a;
    /**
     * The three fields from here are contiguous, 0x7f0e0236 to 0x7f0e0238. The run then resumes at
     * 0x7f0e023c and continues through the popup fields to 0x7f0e0242.
     */
    public static final int pickermode_dialog_message               = 0x7f0e0236;
    public static final int play_button                             = 0x7f0e0237;
    public static final int play_button_pause                       = 0x7f0e0238;
    public static final int pollfish_survey_dialog                  = 0x7f0e023c;
    public static final int pollfish_survey_toast_success           = 0x7f0e023d;
    public static final int popup_menu_delete                       = 0x7f0e023e;
    public static final int popup_menu_rename                       = 0x7f0e023f;
    public static final int popup_menu_save_as                      = 0x7f0e0240;
    public static final int popup_menu_save_as_audio                = 0x7f0e0241;
    public static final int popup_menu_share_facebook               = 0x7f0e0242;
    /**
     * Two adjacent ids, 0x7f0e0244 and 0x7f0e0245, followed by a step to 0x7f0e0248.
     */
    public static final int preposition_for_date                    = 0x7f0e0244;
    public static final int preposition_for_time                    = 0x7f0e0245;
    public static final int problem_no_sdcard                       = 0x7f0e0248;
    /**
     * The seven promo fields and the push field after them form one run, 0x7f0e0251 to 0x7f0e0258.
     */
    public static final int promo_vintage_market_url                = 0x7f0e0251;
    public static final int promo_vintage_text_button               = 0x7f0e0252;
    public static final int promo_vintage_text_container            = 0x7f0e0253;
    public static final int promo_warping_dialog_with_effects_market_url = 0x7f0e0254;
    public static final int promo_warping_market_url                = 0x7f0e0255;
    public static final int promo_warping_text_button               = 0x7f0e0256;
    public static final int promo_warping_text_container            = 0x7f0e0257;
    public static final int push_notification_trial_video_message   = 0x7f0e0258;
    /**
     * The double underscore is part of each name as it stands. These seven fields take 0x7f0e025b
     * to 0x7f0e0261, and the record fields follow at 0x263 to 0x265.
     */
    public static final int rateme__dialog_feedback_message         = 0x7f0e025b;
    public static final int rateme__dialog_first_button_rate        = 0x7f0e025c;
    public static final int rateme__dialog_first_message            = 0x7f0e025d;
    public static final int rateme__dialog_first_thanks             = 0x7f0e025e;
    public static final int rateme__dialog_first_title              = 0x7f0e025f;
    public static final int rateme__email_subject                   = 0x7f0e0260;
    public static final int rateme__icon_content_description        = 0x7f0e0261;
    public static final int record_button                           = 0x7f0e0263;
    public static final int record_button_loading                   = 0x7f0e0264;
    public static final int record_button_stop                      = 0x7f0e0265;
    /**
     * Three consecutive values, 0x7f0e026c to 0x7f0e026e. The next field jumps by 114 to
     * 0x7f0e02e0.
     */
    public static final int relative_time                           = 0x7f0e026c;
    public static final int remove_button                           = 0x7f0e026d;
    public static final int report_bug                              = 0x7f0e026e;
    /**
     * 0x7f0e02e0 here is followed by 0x7f0e02e2 and then 0x2e3 and 0x2e4, so one value in the
     * middle has no field in this class.
     */
    public static final int share_button                            = 0x7f0e02e0;
    public static final int share_market_url                        = 0x7f0e02e2;
    public static final int share_media_message                     = 0x7f0e02e3;
    public static final int share_text                              = 0x7f0e02e4;
    /**
     * The two starred fields and the status field run 0x7f0e02ec to 0x7f0e02ee. The two store
     * fields come next at 0x2f8 and 0x2f9.
     */
    public static final int starred_do_button                       = 0x7f0e02ec;
    public static final int starred_undo_button                     = 0x7f0e02ed;
    public static final int status_bar_notification_info_overflow   = 0x7f0e02ee;
    public static final int store_picture_message                   = 0x7f0e02f8;
    public static final int store_picture_title                     = 0x7f0e02f9;
    /**
     * Adjacent ids 0x7f0e02fd and 0x7f0e02fe. Like the other _email field, the first one holds an
     * id, not an address.
     */
    public static final int support_email                           = 0x7f0e02fd;
    public static final int support_text                            = 0x7f0e02fe;
    /**
     * Thirteen fields run unbroken from 0x7f0e0303 to 0x7f0e030f. Each name ending in "s" gets the
     * value just after its stem, for example day at 0x303 and days at 0x304, because the stem
     * sorts immediately before it.
     */
    public static final int time_ago_day                            = 0x7f0e0303;
    public static final int time_ago_days                           = 0x7f0e0304;
    public static final int time_ago_hour                           = 0x7f0e0305;
    public static final int time_ago_hours                          = 0x7f0e0306;
    public static final int time_ago_minute                         = 0x7f0e0307;
    public static final int time_ago_minutes                        = 0x7f0e0308;
    public static final int time_ago_month                          = 0x7f0e0309;
    public static final int time_ago_months                         = 0x7f0e030a;
    public static final int time_ago_prefix                         = 0x7f0e030b;
    public static final int time_ago_seconds                        = 0x7f0e030c;
    public static final int time_ago_suffix                         = 0x7f0e030d;
    public static final int time_ago_year                           = 0x7f0e030e;
    public static final int time_ago_years                          = 0x7f0e030f;
    /**
     * Seventeen fields from here take 0x7f0e0317 to 0x7f0e0327. The numbered appoftheday fields
     * occupy 0x317 to 0x31c in digit order.
     */
    public static final int tip_appoftheday1                        = 0x7f0e0317;
    public static final int tip_appoftheday2                        = 0x7f0e0318;
    public static final int tip_appoftheday3                        = 0x7f0e0319;
    public static final int tip_appoftheday4                        = 0x7f0e031a;
    public static final int tip_appoftheday5                        = 0x7f0e031b;
    public static final int tip_appoftheday6                        = 0x7f0e031c;
    public static final int tip_button_appoftheday                  = 0x7f0e031d;
    public static final int tip_button_listen_the_team              = 0x7f0e031e;
    public static final int tip_button_pickermode                   = 0x7f0e031f;
    public static final int tip_button_reward                       = 0x7f0e0320;
    public static final int tip_delete                              = 0x7f0e0321;
    public static final int tip_kiip_loading                        = 0x7f0e0322;
    public static final int tip_kiip_moment_failed                  = 0x7f0e0323;
    public static final int tip_listen_the_team                     = 0x7f0e0324;
    public static final int tip_pickermode                          = 0x7f0e0325;
    public static final int tip_record                              = 0x7f0e0326;
    public static final int tip_reward                              = 0x7f0e0327;
    /**
     * After 0x7f0e032c the values jump to 0x7f0e0343. The four title fields are therefore not
     * contiguous, ending at 0x7f0e0348.
     */
    public static final int title_activity_coupon_validation        = 0x7f0e032c;
    public static final int title_list_activity                     = 0x7f0e0343;
    public static final int title_print_photos_menu                 = 0x7f0e0344;
    public static final int title_undo_deleted                      = 0x7f0e0348;
    /**
     * These six fields take 0x349, 0x34a, 0x34d, 0x34e, 0x351 and 0x352 (low bits shown),
     * following the ascending order of their suffixes.
     */
    public static final int toast_after_copy_url                    = 0x7f0e0349;
    public static final int toast_after_purchase                    = 0x7f0e034a;
    public static final int toast_first_video_recordings_remainder  = 0x7f0e034d;
    public static final int toast_load_video_gallery                = 0x7f0e034e;
    public static final int toast_see_video_ads_for_free_recordings = 0x7f0e0351;
    public static final int toast_sync_video_failed                 = 0x7f0e0352;
    /**
     * 0x7f0e036d, then 0x7f0e036f and 0x7f0e0370.
     */
    public static final int unity_ads_dialog                        = 0x7f0e036d;
    public static final int unity_ads_toast_success                 = 0x7f0e036f;
    public static final int unity_ads_toast_success_free_recordings = 0x7f0e0370;
    /**
     * Four fields from here run 0x7f0e03e4 to 0x7f0e03e7. The next field is 0x7f0e049f, a gap of
     * 184 values.
     */
    public static final int video_dialog_promo_effects_btn_negative = 0x7f0e03e4;
    public static final int video_dialog_promo_effects_btn_positive = 0x7f0e03e5;
    public static final int video_dialog_promo_effects_message      = 0x7f0e03e6;
    public static final int video_dialog_promo_effects_title        = 0x7f0e03e7;
    /**
     * Six fields run 0x7f0e049f to 0x7f0e04a4. The "message" field sorts before
     * "message_free_recordings", so it takes the lower value.
     */
    public static final int video_pro_dialog_btn_negative           = 0x7f0e049f;
    public static final int video_pro_dialog_btn_neutral            = 0x7f0e04a0;
    public static final int video_pro_dialog_btn_positive           = 0x7f0e04a1;
    public static final int video_pro_dialog_message                = 0x7f0e04a2;
    public static final int video_pro_dialog_message_free_recordings = 0x7f0e04a3;
    public static final int video_pro_dialog_title                  = 0x7f0e04a4;
    /**
     * Twenty of the twenty-one voice fields form a single run from 0x7f0e04a9 to 0x7f0e04bc,
     * paired as a name and then its _desc variant.
     */
    public static final int voice_darth_vader                       = 0x7f0e04a9;
    public static final int voice_darth_vader_desc                  = 0x7f0e04aa;
    public static final int voice_drunk                             = 0x7f0e04ab;
    public static final int voice_drunk_desc                        = 0x7f0e04ac;
    public static final int voice_drunk_normal_voice                = 0x7f0e04ad;
    public static final int voice_drunk_with_normal_desc            = 0x7f0e04ae;
    /**
     * The one field here that breaks the name-ordered run. By name it would fall between
     * 0x7f0e04ae and 0x7f0e04af, but its value is 0x7f0e04d7, 27 above the last voice field and
     * the largest value in the class.
     */
    public static final int voice_drunk_with_normal_voice_desc      = 0x7f0e04d7;
    /**
     * The run picks up exactly where the field above would have sat, at 0x7f0e04af right after
     * 0x7f0e04ae, so its value has no effect on its neighbours.
     */
    public static final int voice_fast                              = 0x7f0e04af;
    public static final int voice_fast_desc                         = 0x7f0e04b0;
    public static final int voice_helium                            = 0x7f0e04b1;
    public static final int voice_helium_desc                       = 0x7f0e04b2;
    public static final int voice_helium_drunk                      = 0x7f0e04b3;
    public static final int voice_helium_drunk_desc                 = 0x7f0e04b4;
    public static final int voice_nervous                           = 0x7f0e04b5;
    public static final int voice_nervous_desc                      = 0x7f0e04b6;
    public static final int voice_no_effect                         = 0x7f0e04b7;
    public static final int voice_no_effect_desc                    = 0x7f0e04b8;
    public static final int voice_robot                             = 0x7f0e04b9;
    public static final int voice_robot_desc                        = 0x7f0e04ba;
    /**
     * The last two fields, 0x7f0e04bb and 0x7f0e04bc, close the voice run. A getString call with
     * either one returns the entry the packaged table holds under that exact number.
     */
    public static final int voice_smurf                             = 0x7f0e04bb;
    public static final int voice_smurf_desc                        = 0x7f0e04bc;
}
