/*
 * Declares named int constants for identifiers, with no methods, no mutable state and no required
 * call order. Each static final field with a literal initializer is a compile-time constant that
 * Java inlines into the classes that read it, so edits here reach them only when they are
 * recompiled. The values are neither contiguous nor listed in numeric order, so neither a field's
 * position nor arithmetic between fields yields another field's value.
 */
package com.daltetro.announcement;

/**
 * The class is final and has no declared constructor, so Java gives it an implicit public
 * no-argument constructor. Every member is static, so callers read the fields on the class itself.
 */
public final class R$id {
	/**
	 * action0 is 2131427837 while action_bar on the next line is 2131427461, so neighbouring
	 * fields can differ by hundreds. The block from action0 to wrap_content is sorted by name, not
	 * by value.
	 */
	public static final int action0 = 2131427837;
	public static final int action_bar = 2131427461;
	public static final int action_bar_activity_content = 2131427328;
	public static final int action_bar_container = 2131427460;
	public static final int action_bar_root = 2131427456;
	public static final int action_bar_spinner = 2131427329;
	public static final int action_bar_subtitle = 2131427433;
	public static final int action_bar_title = 2131427432;
	public static final int action_context_bar = 2131427462;
	public static final int action_divider = 2131427841;
	public static final int action_menu_divider = 2131427330;
	public static final int action_menu_presenter = 2131427331;
	public static final int action_mode_bar = 2131427458;
	public static final int action_mode_bar_stub = 2131427457;
	public static final int action_mode_close_button = 2131427434;
	public static final int activity_chooser_view_content = 2131427435;
	public static final int alertTitle = 2131427445;
	public static final int always = 2131427404;
	public static final int beginning = 2131427400;
	public static final int buttonPanel = 2131427451;
	public static final int cancel_action = 2131427838;
	public static final int checkbox = 2131427453;
	public static final int chronometer = 2131427844;
	public static final int collapseActionView = 2131427405;
	public static final int contentPanel = 2131427446;
	public static final int custom = 2131427450;
	public static final int customPanel = 2131427449;
	public static final int decor_content_parent = 2131427459;
	public static final int default_activity_button = 2131427438;
	public static final int dialog = 2131427414;
	public static final int disableHome = 2131427375;
	public static final int dropdown = 2131427415;
	public static final int edit_query = 2131427463;
	public static final int end = 2131427370;
	public static final int end_padder = 2131427848;
	public static final int expand_activities_button = 2131427436;
	public static final int expanded_menu = 2131427452;
	public static final int home = 2131427348;
	public static final int homeAsUp = 2131427376;
	public static final int icon = 2131427440;
	public static final int ifRoom = 2131427406;
	public static final int image = 2131427437;
	public static final int info = 2131427847;
	public static final int line1 = 2131427842;
	public static final int line3 = 2131427846;
	public static final int listMode = 2131427372;
	public static final int list_item = 2131427439;
	public static final int media_actions = 2131427840;
	public static final int middle = 2131427401;
	public static final int multiply = 2131427417;
	public static final int never = 2131427407;
	public static final int none = 2131427377;
	public static final int normal = 2131427373;
	public static final int parentPanel = 2131427442;
	public static final int progress_circular = 2131427355;
	public static final int progress_horizontal = 2131427356;
	public static final int radio = 2131427455;
	public static final int screen = 2131427418;
	public static final int scrollView = 2131427447;
	public static final int search_badge = 2131427465;
	public static final int search_bar = 2131427464;
	public static final int search_button = 2131427466;
	public static final int search_close_btn = 2131427471;
	public static final int search_edit_frame = 2131427467;
	public static final int search_go_btn = 2131427473;
	public static final int search_mag_icon = 2131427468;
	public static final int search_plate = 2131427469;
	public static final int search_src_text = 2131427470;
	public static final int search_voice_btn = 2131427474;
	public static final int select_dialog_listview = 2131427475;
	public static final int shortcut = 2131427454;
	public static final int showCustom = 2131427378;
	public static final int showHome = 2131427379;
	public static final int showTitle = 2131427380;
	public static final int split_action_bar = 2131427365;
	public static final int src_atop = 2131427419;
	public static final int src_in = 2131427420;
	public static final int src_over = 2131427421;
	public static final int status_bar_latest_event_content = 2131427839;
	public static final int submit_area = 2131427472;
	public static final int tabMode = 2131427374;
	/**
	 * text at 2131427726 sits alone between the run ending at 2131427475 and the four values from
	 * 2131427742, while text2 jumps to 2131427845.
	 */
	public static final int text = 2131427726;
	public static final int text2 = 2131427845;
	public static final int textSpacerNoButtons = 2131427448;
	public static final int time = 2131427843;
	public static final int title = 2131427441;
	public static final int title_template = 2131427444;
	public static final int topPanel = 2131427443;
	public static final int up = 2131427366;
	public static final int useLogo = 2131427381;
	public static final int withText = 2131427408;
	public static final int wrap_content = 2131427416;

	/**
	 * The four fields after wrap_content hold the consecutive values 2131427742 to 2131427745. In
	 * declared order, however, their last three digits read 744, 745, 742, 743, so
	 * message_dialog_full_screen is not the lowest of them.
	 */
	public static final int message_dialog_full_screen = 2131427744;

	public static final int dialog_full_screen_action_button = 2131427745;

	/**
	 * Every value in this class is distinct, from the smallest, action_bar_activity_content at
	 * 2131427328, to the largest, end_padder at 2131427848. A repeated value would make a switch
	 * over these constants a compile error because of the duplicate case label.
	 */
	public static final int dialog_full_screen_close_button = 2131427742;
	public static final int icon_dialog_full_screen = 2131427743;


}
