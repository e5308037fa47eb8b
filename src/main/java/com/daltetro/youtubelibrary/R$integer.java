/*
 * Holds integer resource identifiers as compile-time constants, so code can name integer resources
 * without repeating raw numbers.
 */
package com.daltetro.youtubelibrary;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int abc_max_action_buttons = 2131492866;
    public static final int cancel_button_image_alpha = 2131492871;
    /**
     * This is the identifier of an integer resource, not the value itself, which is read through
     * the resource system.
     */
    public static final int google_play_services_version = 2131492873;
    public static final int status_bar_notification_info_maxnum = 2131492877;
}
