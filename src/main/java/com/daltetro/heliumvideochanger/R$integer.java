/*
 * Gives each named integer resource the int identifier passed to Resources.getInteger(int) or
 * written as @integer/name in XML. The sixteen constants run from 0x7f0c0000 to 0x7f0c000f in
 * listed order with no gaps. Their shared upper half 0x7f0c differs from the 0x7f0a of the
 * dimension table, so no identifier here equals one there.
 */
package com.daltetro.heliumvideochanger;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0c0000;
    public static final int abc_config_activityShortDur = 0x7f0c0001;
    public static final int abc_max_action_buttons = 0x7f0c0002;
    public static final int base_num_users_bought = 0x7f0c0003;
    public static final int bought_base_day = 0x7f0c0004;
    public static final int bought_base_month = 0x7f0c0005;
    public static final int bought_base_year = 0x7f0c0006;
    public static final int cancel_button_image_alpha = 0x7f0c0007;
    public static final int display_item_grid_num_columns = 0x7f0c0008;
    public static final int google_play_services_version = 0x7f0c0009;
    public static final int image_selection_grid_num_columns = 0x7f0c000a;
    public static final int num_buys_per_day = 0x7f0c000b;
    public static final int review_and_edit_grid_num_columns = 0x7f0c000c;
    public static final int status_bar_notification_info_maxnum = 0x7f0c000d;
    public static final int tracking_toast_margin = 0x7f0c000e;
    public static final int user_voice_forum_id = 0x7f0c000f;
}
