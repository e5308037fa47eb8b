/*
 * Declares named int constants for strings, with no methods and no state; each is a compile-time
 * constant that Java inlines into the classes that read it.
 */
package com.daltetro.announcement;

public final class R$string {
	/**
	 * The seventeen fields through abc_toolbar_collapse_description run consecutively from
	 * 2131623951 to 2131623967.
	 */
	public static final int abc_action_bar_home_description = 2131623951;
	public static final int abc_action_bar_home_description_format = 2131623952;
	public static final int abc_action_bar_home_subtitle_description_format = 2131623953;
	public static final int abc_action_bar_up_description = 2131623954;
	public static final int abc_action_menu_overflow_description = 2131623955;
	public static final int abc_action_mode_done = 2131623956;
	public static final int abc_activity_chooser_view_see_all = 2131623957;
	public static final int abc_activitychooserview_choose_application = 2131623958;
	public static final int abc_search_hint = 2131623959;
	public static final int abc_searchview_description_clear = 2131623960;
	public static final int abc_searchview_description_query = 2131623961;
	public static final int abc_searchview_description_search = 2131623962;
	public static final int abc_searchview_description_submit = 2131623963;
	public static final int abc_searchview_description_voice = 2131623964;
	public static final int abc_shareactionprovider_share_with = 2131623965;
	public static final int abc_shareactionprovider_share_with_application = 2131623966;
	public static final int abc_toolbar_collapse_description = 2131623967;
	public static final int app_name = 2131624016;
	/**
	 * These seven fields step by one from 2131624529 to 2131624535 in declared order.
	 */
	public static final int promo_vintage_market_url = 2131624529;
	public static final int promo_vintage_text_button = 2131624530;
	public static final int promo_vintage_text_container = 2131624531;
	public static final int promo_warping_dialog_with_effects_market_url = 2131624532;
	public static final int promo_warping_market_url = 2131624533;
	public static final int promo_warping_text_button = 2131624534;
	public static final int promo_warping_text_container = 2131624535;

	/**
	 * dialog_full_screen_text_button, at 2131624137, lies below the preceding run, so declaration
	 * order is not value order. All values in this class are distinct.
	 */
	public static final int dialog_full_screen_text_button = 2131624137;

	/**
	 * status_bar_notification_info_overflow, at 2131624686, is the largest value in this class.
	 */
	public static final int status_bar_notification_info_overflow = 2131624686;
}
