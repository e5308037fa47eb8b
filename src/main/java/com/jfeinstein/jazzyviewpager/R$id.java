/*
 * Holds int constants that identify Android resources such as views, and nothing here runs. Code
 * elsewhere reads a field by name, for example to look up a view, so there is no shared state and
 * no call order. Every field is public static final with a literal value, so the Java compiler
 * copies the number into each class that reads it. A changed value therefore reaches only callers
 * that are recompiled. The same holds for the other constant classes in this package.
 */
package com.jfeinstein.jazzyviewpager;

/**
 * Declaration order does not follow numeric order, so finding the highest or lowest value means
 * checking every field. For example, toast_container (2131428005) near the end is larger than
 * zoomout (2131427399) just before it.
 */
public final class R$id {
    /**
     * accordion, cubein, cubeout, fliphorizontal, flipvertical, rotatedown, rotateup, stack,
     * standard, tablet, zoomin and zoomout are spread through the alphabetical list. Even so, they
     * hold the twelve consecutive values 2131427388 to 2131427399.
     */
    public static final int accordion = 2131427388;
    public static final int action_bar = 2131427461;
    public static final int action_bar_activity_content = 2131427328;
    public static final int action_bar_container = 2131427460;
    public static final int action_bar_root = 2131427456;
    public static final int action_bar_spinner = 2131427329;
    public static final int action_bar_subtitle = 2131427433;
    public static final int action_bar_title = 2131427432;
    public static final int action_context_bar = 2131427462;
    public static final int action_menu_divider = 2131427330;
    public static final int action_menu_presenter = 2131427331;
    public static final int action_mode_bar = 2131427458;
    public static final int action_mode_bar_stub = 2131427457;
    public static final int action_mode_close_button = 2131427434;
    public static final int activity_chooser_view_content = 2131427435;
    /**
     * always, collapseActionView, ifRoom, never and withText hold the consecutive values
     * 2131427404 to 2131427408.
     */
    public static final int always = 2131427404;
    public static final int beginning = 2131427400;
    public static final int checkbox = 2131427453;
    public static final int collapseActionView = 2131427405;
    /**
     * The fourteen com_mixpanel_android fields fill every value from 2131427620 to 2131427633, but
     * their numeric order differs from their alphabetical order. notification_gradient is lowest
     * at 2131427620, and multiple_choice_answer_text is highest at 2131427633.
     */
    public static final int com_mixpanel_android_activity_survey_id = 2131427627;
    public static final int com_mixpanel_android_button_exit = 2131427632;
    public static final int com_mixpanel_android_button_exit_wrapper = 2131427621;
    public static final int com_mixpanel_android_button_next = 2131427630;
    public static final int com_mixpanel_android_button_previous = 2131427628;
    public static final int com_mixpanel_android_multiple_choice_answer_text = 2131427633;
    public static final int com_mixpanel_android_notification_bottom_wrapper = 2131427622;
    public static final int com_mixpanel_android_notification_button = 2131427625;
    public static final int com_mixpanel_android_notification_gradient = 2131427620;
    public static final int com_mixpanel_android_notification_image = 2131427626;
    public static final int com_mixpanel_android_notification_subtext = 2131427624;
    public static final int com_mixpanel_android_notification_title = 2131427623;
    public static final int com_mixpanel_android_progress_text = 2131427629;
    public static final int com_mixpanel_android_question_card_holder = 2131427631;
    public static final int cubein = 2131427389;
    public static final int cubeout = 2131427390;
    public static final int decor_content_parent = 2131427459;
    public static final int default_activity_button = 2131427438;
    public static final int dialog = 2131427414;
    public static final int disableHome = 2131427375;
    public static final int dropdown = 2131427415;
    /**
     * edit_query, the search_ fields and submit_area together fill 2131427463 to 2131427474
     * without a gap. By value, submit_area (2131427472) sits between search_close_btn (2131427471)
     * and search_go_btn (2131427473).
     */
    public static final int edit_query = 2131427463;
    public static final int end = 2131427370;
    public static final int expand_activities_button = 2131427436;
    public static final int expanded_menu = 2131427452;
    public static final int fliphorizontal = 2131427391;
    public static final int flipvertical = 2131427392;
    public static final int home = 2131427348;
    public static final int homeAsUp = 2131427376;
    public static final int icon = 2131427440;
    public static final int ifRoom = 2131427406;
    public static final int image = 2131427437;
    public static final int listMode = 2131427372;
    public static final int list_item = 2131427439;
    public static final int middle = 2131427401;
    public static final int never = 2131427407;
    public static final int none = 2131427377;
    public static final int normal = 2131427373;
    public static final int progress_circular = 2131427355;
    public static final int progress_horizontal = 2131427356;
    public static final int radio = 2131427455;
    public static final int rotatedown = 2131427393;
    public static final int rotateup = 2131427394;
    public static final int search_badge = 2131427465;
    public static final int search_bar = 2131427464;
    public static final int search_button = 2131427466;
    public static final int search_close_btn = 2131427471;
    public static final int search_edit_frame = 2131427467;
    public static final int search_go_btn = 2131427473;
    public static final int search_mag_icon = 2131427468;
    public static final int search_plate = 2131427469;
    public static final int search_src_text = 2131427470;
    public static final int search_voice_btn = 2131427474;
    public static final int shortcut = 2131427454;
    public static final int showCustom = 2131427378;
    public static final int showHome = 2131427379;
    public static final int showTitle = 2131427380;
    public static final int split_action_bar = 2131427365;
    public static final int stack = 2131427395;
    public static final int standard = 2131427396;
    public static final int submit_area = 2131427472;
    public static final int tabMode = 2131427374;
    public static final int tablet = 2131427397;
    public static final int title = 2131427441;
    public static final int up = 2131427366;
    public static final int useLogo = 2131427381;
    public static final int withText = 2131427408;
    public static final int wrap_content = 2131427416;
    public static final int zoomin = 2131427398;
    public static final int zoomout = 2131427399;
    /**
     * The five toast_ fields are listed in numeric rather than alphabetical order, 2131428005 to
     * 2131428009, and sit well above every other value in this class.
     */
    public static final int toast_container = 2131428005;
    public static final int toast_title = 2131428006;
    public static final int toast_icon_mixpanel = 2131428007;
    public static final int toast_icon_flurry = 2131428008;
    public static final int toast_parameters = 2131428009;
}
