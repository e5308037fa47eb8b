/*
 * Holds int constants that name layout resources, so code can inflate a screen or row by symbol
 * instead of by raw number. Like the other resource classes in this package, each field is a
 * compile-time constant that the Java compiler inlines into readers. Each name here pairs with
 * view identifiers declared in R$id that live inside that layout.
 */
package de.timroes.android.listview;

public final class R$layout {
    /**
     * The abc_ layouts supply the action bar, action mode, menu, activity chooser and search view
     * pieces whose inner views carry the action_, search_ and list_item identifiers.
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
    public static final int abc_simple_dropdown_hint = 2130903064;
    /**
     * The com_mixpanel_android_ layouts cover full and mini notifications, the survey screen, and
     * the first, middle and last answer rows of a multiple choice question.
     */
    public static final int com_mixpanel_android_activity_notification_full = 2130903103;
    public static final int com_mixpanel_android_activity_notification_mini = 2130903104;
    public static final int com_mixpanel_android_activity_survey = 2130903105;
    public static final int com_mixpanel_android_first_choice_answer = 2130903106;
    public static final int com_mixpanel_android_last_choice_answer = 2130903107;
    public static final int com_mixpanel_android_middle_choice_answer = 2130903108;
    public static final int com_mixpanel_android_question_card = 2130903109;
    /**
     * elv_undo_popup is the layout that holds the undo and text views.
     */
    public static final int elv_undo_popup = 2130903136;
    public static final int support_simple_spinner_dropdown_item = 2130903281;
    /**
     * tracking_debug_toast lays out the toast_ views and is paired with the tracking_toast_margin
     * integer.
     */
    public static final int tracking_debug_toast = 2130903292;
}
