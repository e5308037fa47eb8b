/*
 * Maps names to int handles for integer resources; each stored number is a handle to pass to a
 * call such as Resources.getInteger, not the configured quantity itself.
 */
package com.daltetro.heliumcore;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int abc_max_action_buttons = 2131492866;
    public static final int cancel_button_image_alpha = 2131492871;
    public static final int google_play_services_version = 2131492873;
    public static final int status_bar_notification_info_maxnum = 2131492877;
    public static final int tracking_toast_margin = 2131492878;
}
