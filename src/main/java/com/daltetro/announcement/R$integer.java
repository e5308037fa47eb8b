/*
 * Holds five named int compile-time constants, which Java inlines into readers; their values rise
 * unevenly from 2131492864 to 2131492877.
 */
package com.daltetro.announcement;

public final class R$integer {
	public static final int abc_config_activityDefaultDur = 2131492864;
	public static final int abc_config_activityShortDur = 2131492865;
	public static final int abc_max_action_buttons = 2131492866;
	public static final int cancel_button_image_alpha = 2131492871;
	public static final int status_bar_notification_info_maxnum = 2131492877;
}
