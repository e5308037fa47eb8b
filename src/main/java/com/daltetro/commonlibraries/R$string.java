/*
 * Holds compile-time int keys for string resources, which callers pass to lookups such as
 * getString to get the text. Every value carries type byte 0x0e after the 0x7f package byte.
 */
package com.daltetro.commonlibraries;

public final class R$string {
    public static final int abc_action_bar_home_description = 0x7f0e000f;
    public static final int abc_action_bar_home_description_format = 0x7f0e0010;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f0e0011;
    public static final int abc_action_bar_up_description = 0x7f0e0012;
    public static final int abc_action_menu_overflow_description = 0x7f0e0013;
    public static final int abc_action_mode_done = 0x7f0e0014;
    public static final int abc_activity_chooser_view_see_all = 0x7f0e0015;
    public static final int abc_activitychooserview_choose_application = 0x7f0e0016;
    public static final int abc_searchview_description_clear = 0x7f0e0018;
    public static final int abc_searchview_description_query = 0x7f0e0019;
    public static final int abc_searchview_description_search = 0x7f0e001a;
    public static final int abc_searchview_description_submit = 0x7f0e001b;
    public static final int abc_searchview_description_voice = 0x7f0e001c;
    public static final int abc_shareactionprovider_share_with = 0x7f0e001d;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0e001e;
    public static final int abc_toolbar_collapse_description = 0x7f0e001f;
    /**
     * The seven com_mixpanel_android_ fields take the consecutive indices 0x0076 through 0x007c,
     * in name order from close to previous.
     */
    public static final int com_mixpanel_android_close = 0x7f0e0076;
    public static final int com_mixpanel_android_done = 0x7f0e0077;
    public static final int com_mixpanel_android_exit = 0x7f0e0078;
    public static final int com_mixpanel_android_logo = 0x7f0e0079;
    public static final int com_mixpanel_android_next = 0x7f0e007a;
    public static final int com_mixpanel_android_notification_image = 0x7f0e007b;
    public static final int com_mixpanel_android_previous = 0x7f0e007c;
}
