/*
 * Holds integer Android resource identifiers as static constants, one per named integer resource,
 * so other code can look up those values by ID.
 */
package com.daltetro.heliumvideocore.video;

public final class R$integer {
    /**
     * The IDs rise but skip numbers, so code must not compute one ID from another.
     */
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int abc_max_action_buttons = 2131492866;
    public static final int cancel_button_image_alpha = 2131492871;
    public static final int google_play_services_version = 2131492873;
    public static final int status_bar_notification_info_maxnum = 2131492877;
    public static final int tracking_toast_margin = 2131492878;
    public static final int user_voice_forum_id = 2131492879;

    /**
     * The constructor does nothing, and every field is static, so instances carry no state.
     */
    public R$integer() {
    }
}
