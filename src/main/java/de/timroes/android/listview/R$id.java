/*
 * Holds int constants naming view identifiers, plus a few option keywords, in the Android resource
 * table, so Java code can refer to them by symbol instead of by raw number. Every field is public
 * static final with a constant initializer, so the Java compiler inlines each value into any class
 * that reads it. A value changed here therefore does not reach a class already compiled against
 * the old number until that class is compiled again. The class has no methods and keeps no state
 * beyond these constants.
 */
package de.timroes.android.listview;

/**
 * A constant here is only meaningful when passed to a platform lookup that takes a resource
 * identifier. Two names with the same number would make such lookups indistinguishable, so any
 * edited value must stay distinct from the others.
 */
public final class R$id {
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
     * always, ifRoom, never, withText and collapseActionView share the spelling of the keywords
     * for when an action item is shown, not of views, but they are plain int constants like the
     * rest.
     */
    public static final int always = 2131427404;
    public static final int beginning = 2131427400;
    public static final int checkbox = 2131427453;
    public static final int collapseActionView = 2131427405;
    /**
     * The entries with the com_mixpanel_android_ prefix belong to the survey and notification
     * screens listed in R$layout under the same prefix. They are kept as separate names even where
     * the screens look alike, such as the notification image and the survey next button.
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
    public static final int decor_content_parent = 2131427459;
    public static final int default_activity_button = 2131427438;
    public static final int dialog = 2131427414;
    /**
     * disableHome, homeAsUp, none, showCustom, showHome, showTitle and useLogo match the spelling
     * of action bar display options. listMode, normal and tabMode match the spelling of navigation
     * modes.
     */
    public static final int disableHome = 2131427375;
    public static final int dropdown = 2131427415;
    public static final int edit_query = 2131427463;
    public static final int end = 2131427370;
    public static final int expand_activities_button = 2131427436;
    public static final int expanded_menu = 2131427452;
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
    /**
     * The search_ entries are the parts of the search view laid out by abc_search_view in
     * R$layout; one identifier per part lets code find each button or text field separately.
     */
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
    public static final int submit_area = 2131427472;
    public static final int tabMode = 2131427374;
    public static final int text = 2131427726;
    public static final int title = 2131427441;
    /**
     * The toast_ entries go with the tracking_debug_toast layout, where toast_container wraps the
     * title, icons and parameters.
     */
    public static final int toast_container = 2131428005;
    public static final int toast_icon_flurry = 2131428008;
    public static final int toast_icon_mixpanel = 2131428007;
    public static final int toast_parameters = 2131428009;
    public static final int toast_title = 2131428006;
    /**
     * undo and text sit among the identifiers reachable from the elv_undo_popup layout in
     * R$layout.
     */
    public static final int undo = 2131427727;
    public static final int up = 2131427366;
    public static final int useLogo = 2131427381;
    public static final int withText = 2131427408;
    public static final int wrap_content = 2131427416;
}
