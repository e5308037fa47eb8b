/*
 * Holds one public static final int per color resource name, with no methods and no state. Each
 * value is a compile-time constant, so Java copies it into every class that reads it, and a class
 * compiled against an older value keeps that value until it is itself recompiled. Values rise
 * strictly from top to bottom but skip numbers, and all of them lie below the dimension
 * identifiers in R$dimen. An identifier is therefore only meaningful as a whole value and is never
 * derived from a neighbouring field.
 */
package com.daltetro.heliumvideocore.video;

/**
 * Has only static members. Callers read fields directly, as in R$color.white, and nothing here
 * needs an instance.
 */
public final class R$color {
        /**
         * 2131296256 is the lowest color identifier in the class. Every later field is larger, so
         * the order of the lines is also the numeric order.
         */
        public static final int abc_input_method_navigation_guard = 2131296256;
        public static final int abc_search_url_text_normal = 2131296257;
        public static final int abc_search_url_text_pressed = 2131296258;
        public static final int abc_search_url_text_selected = 2131296259;
        public static final int accent_material_dark = 2131296260;
        public static final int accent_material_light = 2131296261;
        public static final int ampm_text_color = 2131296262;
        public static final int background_floating_material_dark = 2131296263;
        public static final int background_floating_material_light = 2131296264;
        public static final int background_material_dark = 2131296265;
        public static final int background_material_light = 2131296266;
        /**
         * The value jumps from 2131296266 on the line above to 2131296270 here, so no field in
         * this class holds 2131296267 to 2131296269. Adding an offset to a known identifier can
         * land on a number with no color behind it.
         */
        public static final int black = 2131296270;
        /**
         * The twelve fields sharing this name prefix occupy the unbroken run 2131296271 through
         * 2131296282.
         */
        public static final int bpBlue = 2131296271;
        public static final int bpBlue_focused = 2131296272;
        public static final int bpDark_gray = 2131296273;
        public static final int bpDarker_blue = 2131296274;
        public static final int bpLight_gray = 2131296275;
        public static final int bpLine_background = 2131296276;
        public static final int bpLine_dark = 2131296277;
        public static final int bpRed = 2131296278;
        public static final int bpRed_focused = 2131296279;
        public static final int bpTransparent = 2131296280;
        public static final int bpTransparent_black = 2131296281;
        public static final int bpWhite = 2131296282;
        /**
         * From here many names come in _dark/_light pairs whose values differ by exactly 1, with
         * dark first. That follows from alphabetical ordering, because dark sorts before light,
         * and is not a link between the two. Code choosing between them should name each field
         * rather than add 1 to the dark one.
         */
        public static final int bright_foreground_disabled_material_dark = 2131296283;
        public static final int bright_foreground_disabled_material_light = 2131296284;
        public static final int bright_foreground_inverse_material_dark = 2131296285;
        public static final int bright_foreground_inverse_material_light = 2131296286;
        public static final int bright_foreground_material_dark = 2131296287;
        public static final int bright_foreground_material_light = 2131296288;
        public static final int button_material_dark = 2131296289;
        public static final int button_material_light = 2131296290;
        public static final int button_panel_background = 2131296291;
        public static final int button_panel_background_alpha = 2131296292;
        public static final int button_panel_foreground = 2131296293;
        public static final int button_panel_foreground_disabled = 2131296294;
        public static final int button_pressed = 2131296295;
        public static final int calendar_header = 2131296296;
        public static final int calendar_selected_date_text = 2131296297;
        public static final int circle_background = 2131296298;
        /**
         * The thirteen fields with the prefix on this line take 2131296299 through 2131296311 with
         * no gaps. Nothing else in the class shares that range.
         */
        public static final int com_facebook_blue = 2131296299;
        public static final int com_facebook_button_background_color = 2131296300;
        public static final int com_facebook_button_background_color_disabled = 2131296301;
        public static final int com_facebook_button_background_color_pressed = 2131296302;
        public static final int com_facebook_button_like_background_color_selected = 2131296303;
        public static final int com_facebook_button_login_silver_background_color = 2131296304;
        public static final int com_facebook_button_login_silver_background_color_pressed = 2131296305;
        public static final int com_facebook_button_send_background_color = 2131296306;
        public static final int com_facebook_button_send_background_color_pressed = 2131296307;
        public static final int com_facebook_likeboxcountview_border_color = 2131296308;
        public static final int com_facebook_likeboxcountview_text_color = 2131296309;
        public static final int com_facebook_likeview_text_color = 2131296310;
        public static final int com_facebook_share_button_text_color = 2131296311;
        public static final int com_mixpanel_android_selected = 2131296312;
        public static final int common_action_bar_splitter = 2131296313;
        /**
         * Names with this prefix are split. Nine sit here, from 2131296314 to 2131296322, and two
         * more, common_signin_btn_text_dark and common_signin_btn_text_light, sit at 2131296512
         * and 2131296513 in the later run. Finding every related field takes a search of the whole
         * class.
         */
        public static final int common_signin_btn_dark_text_default = 2131296314;
        public static final int common_signin_btn_dark_text_disabled = 2131296315;
        public static final int common_signin_btn_dark_text_focused = 2131296316;
        public static final int common_signin_btn_dark_text_pressed = 2131296317;
        public static final int common_signin_btn_default_background = 2131296318;
        public static final int common_signin_btn_light_text_default = 2131296319;
        public static final int common_signin_btn_light_text_disabled = 2131296320;
        public static final int common_signin_btn_light_text_focused = 2131296321;
        public static final int common_signin_btn_light_text_pressed = 2131296322;
        public static final int contrast_background = 2131296323;
        /**
         * dark_gray follows contrast_background's 2131296323 with a step of five to 2131296328.
         * This is another case where numbering cannot be inferred from name order.
         */
        public static final int dark_gray = 2131296328;
        public static final int date_picker_text_normal = 2131296329;
        public static final int date_picker_view_animator = 2131296330;
        public static final int default_button_background_dark = 2131296332;
        public static final int default_button_background_light = 2131296333;
        public static final int default_button_background_pressed_dark = 2131296334;
        public static final int default_button_background_pressed_light = 2131296335;
        public static final int default_divider_color_dark = 2131296336;
        public static final int default_divider_color_light = 2131296337;
        public static final int default_keyboard_indicator_color_dark = 2131296338;
        public static final int default_keyboard_indicator_color_light = 2131296339;
        public static final int default_text_color_holo_dark = 2131296340;
        public static final int default_text_color_holo_dark_disabled = 2131296341;
        public static final int default_text_color_holo_light = 2131296342;
        public static final int default_text_color_holo_light_disabled = 2131296343;
        public static final int dim_foreground_disabled_material_dark = 2131296344;
        public static final int dim_foreground_disabled_material_light = 2131296345;
        public static final int dim_foreground_material_dark = 2131296346;
        public static final int dim_foreground_material_light = 2131296347;
        /**
         * The done_ fields here run from 2131296348 to 2131296352. done_text_color and
         * done_text_color_dark are separate identifiers, 2131296518 and 2131296519, in the later
         * run, so renaming or removing one group leaves the other untouched.
         */
        public static final int done_disabled_dark = 2131296348;
        public static final int done_text_color_dark_disabled = 2131296349;
        public static final int done_text_color_dark_normal = 2131296350;
        public static final int done_text_color_disabled = 2131296351;
        public static final int done_text_color_normal = 2131296352;
        public static final int elv_btn_focused = 2131296353;
        public static final int elv_btn_normal = 2131296354;
        public static final int elv_btn_pressed = 2131296355;
        public static final int elv_popup_bg_color = 2131296356;
        public static final int elv_popup_text_color = 2131296357;
        public static final int elv_separator_color = 2131296358;
        /**
         * The step from 2131296358 to 2131296383 is the widest in this class. No field here holds
         * any of the 24 values between them.
         */
        public static final int highlighted_text_material_dark = 2131296383;
        public static final int highlighted_text_material_light = 2131296384;
        public static final int hint_foreground_material_dark = 2131296385;
        public static final int hint_foreground_material_light = 2131296386;
        /**
         * The same name also appears in R$dimen with the value 2131361977. The two are unrelated
         * identifiers, and referring to the wrong class still compiles but asks for a different
         * kind of resource.
         */
        public static final int invite_friends_close_text = 2131296403;
        public static final int invite_friends_header_text = 2131296404;
        public static final int light_gray = 2131296406;
        public static final int link_text_material_dark = 2131296408;
        public static final int link_text_material_light = 2131296409;
        public static final int list_voices_starred_button = 2131296410;
        public static final int main_activity_content_background = 2131296411;
        public static final int main_activity_content_background_transparent = 2131296412;
        public static final int main_activity_menu_background = 2131296413;
        public static final int main_content_background = 2131296414;
        public static final int material_blue_grey_800 = 2131296415;
        public static final int material_blue_grey_900 = 2131296416;
        public static final int material_blue_grey_950 = 2131296417;
        public static final int material_deep_teal_200 = 2131296418;
        public static final int material_deep_teal_500 = 2131296419;
        public static final int md_btn_selected = 2131296420;
        public static final int md_btn_selected_dark = 2131296421;
        public static final int md_divider_black = 2131296422;
        public static final int md_divider_white = 2131296423;
        public static final int md_edittext_error = 2131296424;
        public static final int md_material_blue_600 = 2131296425;
        public static final int md_material_blue_800 = 2131296426;
        public static final int neutral_pressed = 2131296428;
        public static final int numbers_text_color = 2131296429;
        public static final int onexit_dialog_button = 2131296430;
        public static final int onexit_dialog_button_alpha = 2131296431;
        /**
         * 2131296439 is followed by 2131296442 on the next line. Although the names differ only by
         * a suffix, no field here holds 2131296440 or 2131296441.
         */
        public static final int primary_app_color = 2131296439;
        public static final int primary_app_color_semitransparent = 2131296442;
        public static final int primary_dark_material_dark = 2131296443;
        public static final int primary_dark_material_light = 2131296444;
        public static final int primary_material_dark = 2131296445;
        public static final int primary_material_light = 2131296446;
        public static final int primary_text_default_material_dark = 2131296447;
        public static final int primary_text_default_material_light = 2131296448;
        public static final int primary_text_disabled_material_dark = 2131296449;
        public static final int primary_text_disabled_material_light = 2131296450;
        public static final int radio_button_selected_color = 2131296467;
        public static final int radio_button_unselected_color = 2131296468;
        /**
         * recurrence_bubble_text_normal (2131296469) and recurrence_bubble_text_color (2131296520,
         * in the later run) are distinct values. Code that needs one cannot reach the other by
         * name or arithmetic.
         */
        public static final int recurrence_bubble_text_normal = 2131296469;
        public static final int recurrence_picker_background = 2131296470;
        public static final int red_baloon = 2131296471;
        public static final int ripple_material_dark = 2131296473;
        public static final int ripple_material_light = 2131296474;
        public static final int secondary_text_default_material_dark = 2131296475;
        public static final int secondary_text_default_material_light = 2131296476;
        public static final int secondary_text_disabled_material_dark = 2131296477;
        public static final int secondary_text_disabled_material_light = 2131296478;
        public static final int suggestions_color = 2131296481;
        public static final int switch_thumb_disabled_material_dark = 2131296482;
        public static final int switch_thumb_disabled_material_light = 2131296483;
        public static final int switch_thumb_normal_material_dark = 2131296484;
        public static final int switch_thumb_normal_material_light = 2131296485;
        public static final int tip_background = 2131296487;
        public static final int toast_debug = 2131296488;
        public static final int toast_info = 2131296489;
        public static final int tracking_toast_event_background = 2131296490;
        public static final int tracking_toast_mixpanel_text = 2131296491;
        public static final int tracking_toast_screen_background = 2131296492;
        public static final int tracking_toast_social_action_background = 2131296493;
        public static final int tracking_toast_track_failed = 2131296494;
        public static final int tutorial_camera_overlay = 2131296497;
        public static final int tutorial_next_text_color = 2131296498;
        /**
         * white closes the first alphabetical run of names, at 2131296500.
         */
        public static final int white = 2131296500;
        /**
         * A second alphabetically ordered run starts here. Its names restart at abc_ but its
         * values continue upward from white's 2131296500, so numeric order follows these two runs
         * rather than one sorted list of names.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131296501;
        public static final int abc_background_cache_hint_selector_material_light = 2131296502;
        public static final int abc_primary_text_disable_only_material_dark = 2131296503;
        public static final int abc_primary_text_disable_only_material_light = 2131296504;
        public static final int abc_primary_text_material_dark = 2131296505;
        public static final int abc_primary_text_material_light = 2131296506;
        /**
         * abc_search_url_text is a separate identifier from the abc_search_url_text_normal,
         * _pressed and _selected fields near the top (2131296257 to 2131296259). Sharing a name
         * prefix gives no numeric relation.
         */
        public static final int abc_search_url_text = 2131296507;
        public static final int abc_secondary_text_material_dark = 2131296508;
        public static final int abc_secondary_text_material_light = 2131296509;
        /**
         * 2131296510 is skipped between the line above (2131296509) and this one (2131296511).
         */
        public static final int button_label_text_color = 2131296511;
        public static final int common_signin_btn_text_dark = 2131296512;
        public static final int common_signin_btn_text_light = 2131296513;
        public static final int date_picker_selector = 2131296514;
        public static final int date_picker_year_selector = 2131296515;
        public static final int dialog_text_color_holo_dark = 2131296516;
        public static final int dialog_text_color_holo_light = 2131296517;
        public static final int done_text_color = 2131296518;
        public static final int done_text_color_dark = 2131296519;
        public static final int recurrence_bubble_text_color = 2131296520;
        public static final int recurrence_spinner_text_color = 2131296521;
        public static final int switch_thumb_material_dark = 2131296522;
        public static final int switch_thumb_material_light = 2131296523;
        /**
         * tc_item holds the largest color value, 2131296524. That stays below the first dimension
         * identifier, 2131361792, so no number appears in both classes.
         */
        public static final int tc_item = 2131296524;
    }
