/*
 * Holds int constants that Android code uses as view and value identifiers, passing them to
 * lookups such as findViewById instead of using them as data. Each field is a static final
 * primitive set to a literal, so the Java compiler copies its value into every class that reads
 * it. Editing a number here therefore leaves already-compiled callers using the old value until
 * they are rebuilt. No methods or mutable state exist, so no call order applies.
 */
package com.daltetro.commonlibraries;

/**
 * The class is final, has no methods and no instance fields, and is used only through its static
 * constants.
 */
public final class R$id {
    /**
     * Values follow the Android resource ID layout 0xPPTTEEEE: 0x7f is the application package,
     * 0x0b is the type byte shared by every field in this class, and the low half is the entry
     * index, so 0x0085 makes action_bar entry 133.
     */
    public static final int action_bar = 0x7f0b0085;
    /**
     * Fields are sorted by name, not by value, so adjacent lines are not adjacent IDs: this entry
     * is index 0x0000, yet it sits between action_bar at 0x0085 and action_bar_container at
     * 0x0084.
     */
    public static final int action_bar_activity_content = 0x7f0b0000;
    public static final int action_bar_container = 0x7f0b0084;
    public static final int action_bar_root = 0x7f0b0080;
    public static final int action_bar_spinner = 0x7f0b0001;
    public static final int action_bar_subtitle = 0x7f0b0069;
    public static final int action_bar_title = 0x7f0b0068;
    public static final int action_context_bar = 0x7f0b0086;
    public static final int action_menu_divider = 0x7f0b0002;
    public static final int action_menu_presenter = 0x7f0b0003;
    public static final int action_mode_bar = 0x7f0b0082;
    public static final int action_mode_bar_stub = 0x7f0b0081;
    public static final int action_mode_close_button = 0x7f0b006a;
    public static final int activity_chooser_view_content = 0x7f0b006b;
    public static final int always = 0x7f0b004c;
    public static final int beginning = 0x7f0b0048;
    public static final int checkbox = 0x7f0b007d;
    public static final int collapseActionView = 0x7f0b004d;
    /**
     * The fourteen com_mixpanel_android_ fields fill the consecutive indices 0x0124 through
     * 0x0131, from notification_gradient at 0x0124 to multiple_choice_answer_text at 0x0131.
     */
    public static final int com_mixpanel_android_activity_survey_id = 0x7f0b012b;
    public static final int com_mixpanel_android_button_exit = 0x7f0b0130;
    public static final int com_mixpanel_android_button_exit_wrapper = 0x7f0b0125;
    public static final int com_mixpanel_android_button_next = 0x7f0b012e;
    public static final int com_mixpanel_android_button_previous = 0x7f0b012c;
    public static final int com_mixpanel_android_multiple_choice_answer_text = 0x7f0b0131;
    public static final int com_mixpanel_android_notification_bottom_wrapper = 0x7f0b0126;
    public static final int com_mixpanel_android_notification_button = 0x7f0b0129;
    public static final int com_mixpanel_android_notification_gradient = 0x7f0b0124;
    /**
     * The same name appears in R$string with the value 0x7f0e007b, so the two constants are
     * distinct IDs of different types; passing one where the other is expected resolves a
     * different resource.
     */
    public static final int com_mixpanel_android_notification_image = 0x7f0b012a;
    public static final int com_mixpanel_android_notification_subtext = 0x7f0b0128;
    public static final int com_mixpanel_android_notification_title = 0x7f0b0127;
    public static final int com_mixpanel_android_progress_text = 0x7f0b012d;
    public static final int com_mixpanel_android_question_card_holder = 0x7f0b012f;
    public static final int decor_content_parent = 0x7f0b0083;
    public static final int default_activity_button = 0x7f0b006e;
    public static final int dialog = 0x7f0b0056;
    public static final int disableHome = 0x7f0b002f;
    public static final int dropdown = 0x7f0b0057;
    public static final int edit_query = 0x7f0b0087;
    public static final int end = 0x7f0b002a;
    public static final int expand_activities_button = 0x7f0b006c;
    public static final int expanded_menu = 0x7f0b007c;
    public static final int home = 0x7f0b0014;
    public static final int homeAsUp = 0x7f0b0030;
    public static final int icon = 0x7f0b0070;
    public static final int ifRoom = 0x7f0b004e;
    public static final int image = 0x7f0b006d;
    public static final int listMode = 0x7f0b002c;
    public static final int list_item = 0x7f0b006f;
    public static final int middle = 0x7f0b0049;
    public static final int never = 0x7f0b004f;
    public static final int none = 0x7f0b0031;
    public static final int normal = 0x7f0b002d;
    public static final int progress_circular = 0x7f0b001b;
    public static final int progress_horizontal = 0x7f0b001c;
    public static final int radio = 0x7f0b007f;
    public static final int search_badge = 0x7f0b0089;
    public static final int search_bar = 0x7f0b0088;
    public static final int search_button = 0x7f0b008a;
    public static final int search_close_btn = 0x7f0b008f;
    public static final int search_edit_frame = 0x7f0b008b;
    public static final int search_go_btn = 0x7f0b0091;
    public static final int search_mag_icon = 0x7f0b008c;
    public static final int search_plate = 0x7f0b008d;
    public static final int search_src_text = 0x7f0b008e;
    public static final int search_voice_btn = 0x7f0b0092;
    public static final int shortcut = 0x7f0b007e;
    public static final int showCustom = 0x7f0b0032;
    public static final int showHome = 0x7f0b0033;
    public static final int showTitle = 0x7f0b0034;
    public static final int split_action_bar = 0x7f0b0025;
    public static final int submit_area = 0x7f0b0090;
    public static final int tabMode = 0x7f0b002e;
    public static final int title = 0x7f0b0071;
    /**
     * The five toast_ fields use indices 0x02a5 through 0x02a9, far above the other ranges, so
     * index gaps between ranges carry no meaning for code in this class.
     */
    public static final int toast_container = 0x7f0b02a5;
    public static final int toast_icon_flurry = 0x7f0b02a8;
    public static final int toast_icon_mixpanel = 0x7f0b02a7;
    public static final int toast_parameters = 0x7f0b02a9;
    public static final int toast_title = 0x7f0b02a6;
    public static final int up = 0x7f0b0026;
    public static final int useLogo = 0x7f0b0035;
    public static final int withText = 0x7f0b0050;
    public static final int wrap_content = 0x7f0b0058;
}
