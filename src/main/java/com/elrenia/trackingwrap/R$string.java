/*
 * Maps string names to int identifiers held as inlined public static final constants. The class
 * has no state or logic. Each int stands for a text entry, not the text itself, so the text must
 * be looked up through these ids.
 */
package com.elrenia.trackingwrap;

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
     * A value is skipped here: abc_activitychooserview_choose_application is 2131623958 and this
     * one is 2131623960. Neighbouring ids therefore cannot be computed from one another.
     */
    public static final int abc_searchview_description_clear = 2131623960;
    public static final int abc_searchview_description_query = 2131623961;
    public static final int abc_searchview_description_search = 2131623962;
    public static final int abc_searchview_description_submit = 2131623963;
    public static final int abc_searchview_description_voice = 2131623964;
    public static final int abc_shareactionprovider_share_with = 2131623965;
    public static final int abc_shareactionprovider_share_with_application = 2131623966;
    public static final int abc_toolbar_collapse_description = 2131623967;
    /**
     * The seven com_mixpanel_android_ strings are consecutive and in name order. They run from
     * close 2131624054 through done, exit, logo, next and notification_image to previous
     * 2131624060.
     */
    public static final int com_mixpanel_android_close = 2131624054;
    public static final int com_mixpanel_android_done = 2131624055;
    public static final int com_mixpanel_android_exit = 2131624056;
    public static final int com_mixpanel_android_logo = 2131624057;
    public static final int com_mixpanel_android_next = 2131624058;
    public static final int com_mixpanel_android_notification_image = 2131624059;
    public static final int com_mixpanel_android_previous = 2131624060;
}
