/*
 * Holds int constants that name string resources, so code can fetch localized text by symbol
 * instead of by raw number. The values are compile-time constants inlined into readers, so code
 * compiled before a value changes keeps the old number. The names fall into groups by prefix: abc_
 * for action bar and search view descriptions, com_mixpanel_android_ for survey and notification
 * labels, and elv_ for the undo popup texts.
 */
package de.timroes.android.listview;

public final class R$string {
    public static final int abc_action_bar_home_description = 2131623951;
    public static final int abc_action_bar_home_description_format = 2131623952;
    public static final int abc_action_bar_home_subtitle_description_format = 2131623953;
    public static final int abc_action_bar_up_description = 2131623954;
    public static final int abc_action_menu_overflow_description = 2131623955;
    public static final int abc_action_mode_done = 2131623956;
    public static final int abc_activity_chooser_view_see_all = 2131623957;
    public static final int abc_activitychooserview_choose_application = 2131623958;
    /**
     * The abc_searchview_description_ strings name one description for each search view button,
     * matching the clear, go, search and voice identifiers in R$id.
     */
    public static final int abc_searchview_description_clear = 2131623960;
    public static final int abc_searchview_description_query = 2131623961;
    public static final int abc_searchview_description_search = 2131623962;
    public static final int abc_searchview_description_submit = 2131623963;
    public static final int abc_searchview_description_voice = 2131623964;
    public static final int abc_shareactionprovider_share_with = 2131623965;
    public static final int abc_shareactionprovider_share_with_application = 2131623966;
    public static final int abc_toolbar_collapse_description = 2131623967;
    public static final int com_mixpanel_android_close = 2131624054;
    public static final int com_mixpanel_android_done = 2131624055;
    public static final int com_mixpanel_android_exit = 2131624056;
    public static final int com_mixpanel_android_logo = 2131624057;
    public static final int com_mixpanel_android_next = 2131624058;
    public static final int com_mixpanel_android_notification_image = 2131624059;
    public static final int com_mixpanel_android_previous = 2131624060;
    /**
     * The elv_ strings go with the elv_undo_popup layout: single and multiple deletion messages,
     * and labels for undoing one item or all of them.
     */
    public static final int elv_item_deleted = 2131624226;
    public static final int elv_n_items_deleted = 2131624227;
    public static final int elv_undo = 2131624228;
    public static final int elv_undo_all = 2131624229;
}
