/*
 * Maps element names to int identifiers, one public static final int per name, for code and
 * resources that look up views and other declared elements by number, as Android's findViewById
 * does. Nothing is computed or shared at run time: callers read a field and pass its value on.
 * Fields are listed by name, not by value, so action0 is 2131427837 while the next entry,
 * action_bar, is 2131427461.
 */
package com.daltetro.heliumcore;

/**
 * Declared final with no constructor of its own, so Java supplies a public no-argument one; an
 * instance would carry no data, because every field is static, and final blocks subclasses from
 * declaring fields under these names.
 */
public final class R$id {
    /**
     * Each field is a constant variable under Java rules, a static final int set from a literal,
     * so its number is copied into every class that reads it when that class is compiled; editing
     * a value here leaves already-compiled readers on the old number until they are rebuilt.
     */
    public static final int action0 = 2131427837;
    public static final int action_bar = 2131427461;
    /**
     * Values in this class run from 2131427328, this entry, up to 2131428091 for
     * share_on_facebook, a span of 763, so an int outside that span cannot match any identifier
     * declared here.
     */
    public static final int action_bar_activity_content = 2131427328;
    public static final int action_bar_container = 2131427460;
    public static final int action_bar_root = 2131427456;
    public static final int action_bar_spinner = 2131427329;
    public static final int action_bar_subtitle = 2131427433;
    public static final int action_bar_title = 2131427432;
    public static final int action_context_bar = 2131427462;
    public static final int action_divider = 2131427841;
    /**
     * These three, at 2131428084, 2131428085 and 2131428083, sit in the same top block as
     * menu_delete 2131428080, save_as 2131428089, rename 2131428090 and share_on_facebook
     * 2131428091, far above action_bar at 2131427461, so a shared name prefix says nothing about
     * which numeric range an entry falls in.
     */
    public static final int action_inapp_activity = 2131428084;
    public static final int action_list_sounds_activity = 2131428085;
    public static final int action_load_video_activity = 2131428083;
    public static final int action_menu_divider = 2131427330;
    public static final int action_menu_presenter = 2131427331;
    public static final int action_mode_bar = 2131427458;
    public static final int action_mode_bar_stub = 2131427457;
    public static final int action_mode_close_button = 2131427434;
    public static final int activity_chooser_view_content = 2131427435;
    /**
     * adView 2131427585, no_recordings_alert_text_view 2131427586 and list 2131427587 are
     * consecutive; each name must keep a number no other field here uses, since two names with one
     * value could not be told apart by any lookup keyed on the int.
     */
    public static final int adView = 2131427585;
    public static final int ad_choices = 2131427672;
    public static final int ad_container_big_banner = 2131427556;
    public static final int ad_container_container_small_banner = 2131427557;
    public static final int ad_container_small_banner = 2131427559;
    public static final int adjust_height = 2131427402;
    public static final int adjust_width = 2131427403;
    public static final int alertTitle = 2131427445;
    public static final int always = 2131427404;
    public static final int app_icon_dialog_mail = 2131427909;
    public static final int app_icon_dialog_rating = 2131427902;
    public static final int app_of_the_day_label = 2131427558;
    public static final int audio_mode_radio_button = 2131427834;
    public static final int audio_video_mode_container = 2131427833;
    public static final int beginning = 2131427400;
    public static final int bg_image_main_activity = 2131427544;
    public static final int bottom = 2131427427;
    public static final int box_count = 2131427425;
    public static final int btValidate = 2131427478;
    public static final int button = 2131427426;
    public static final int buttonCancel = 2131427911;
    public static final int buttonClose = 2131427907;
    public static final int buttonDefaultNegative = 2131427828;
    public static final int buttonDefaultNeutral = 2131427827;
    public static final int buttonDefaultPositive = 2131427829;
    public static final int buttonPanel = 2131427451;
    public static final int buttonPlay = 2131427548;
    public static final int buttonRateMe = 2131427905;
    /**
     * From ideasForNewRecord 2131427538 to drawer 2131427560 every number is used, 23 in all, with
     * each label one above its button: buttonRecord 2131427546 and labelRecord 2131427547,
     * buttonPlay 2131427548 and labelPlay 2131427549, buttonShare 2131427550 and labelShare
     * 2131427551.
     */
    public static final int buttonRecord = 2131427546;
    public static final int buttonShare = 2131427550;
    public static final int buttonThanks = 2131427906;
    public static final int buttonYes = 2131427912;
    public static final int button_panel = 2131427545;
    public static final int cancel_action = 2131427838;
    public static final int card_container = 2131427495;
    public static final int center = 2131427369;
    public static final int checkbox = 2131427453;
    public static final int chronometer = 2131427844;
    public static final int collapseActionView = 2131427405;
    /**
     * The com_facebook_ IDs fill 2131427613 to 2131427619 and the com_mixpanel_android_ IDs fill
     * 2131427620 to 2131427633 with no gaps, seven and fourteen values, so the two prefixes
     * together occupy one unbroken run of 21 numbers.
     */
    public static final int com_facebook_body_frame = 2131427615;
    public static final int com_facebook_button_xout = 2131427617;
    public static final int com_facebook_fragment_container = 2131427613;
    public static final int com_facebook_login_activity_progress_bar = 2131427614;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131427619;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131427618;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131427616;
    public static final int com_mixpanel_android_activity_survey_id = 2131427627;
    public static final int com_mixpanel_android_button_exit = 2131427632;
    public static final int com_mixpanel_android_button_exit_wrapper = 2131427621;
    public static final int com_mixpanel_android_button_next = 2131427630;
    public static final int com_mixpanel_android_button_previous = 2131427628;
    public static final int com_mixpanel_android_multiple_choice_answer_text = 2131427633;
    public static final int com_mixpanel_android_notification_bottom_wrapper = 2131427622;
    public static final int com_mixpanel_android_notification_button = 2131427625;
    public static final int com_mixpanel_android_notification_gradient = 2131427620;
    public static final int com_mixpanel_android_notification_image = 2131427626;
    public static final int com_mixpanel_android_notification_subtext = 2131427624;
    public static final int com_mixpanel_android_notification_title = 2131427623;
    public static final int com_mixpanel_android_progress_text = 2131427629;
    public static final int com_mixpanel_android_question_card_holder = 2131427631;
    public static final int confirmDialogTitle = 2131427913;
    /**
     * From contentScrollView 2131427819 to end_padder 2131427848 every number is used, 30 in all;
     * buttonDefaultNeutral is 2131427827, below buttonDefaultNegative 2131427828, though the
     * listing puts Negative first, so only the name, not its place here, picks a button.
     */
    public static final int content = 2131427820;
    public static final int contentListView = 2131427825;
    public static final int contentListViewFrame = 2131427824;
    public static final int contentPanel = 2131427446;
    public static final int contentScrollView = 2131427819;
    public static final int control = 2131427826;
    public static final int countVoices = 2131427541;
    public static final int couponImage = 2131427476;
    public static final int currentStateTextView = 2131427555;
    public static final int custom = 2131427450;
    public static final int customPanel = 2131427449;
    public static final int customViewFrame = 2131427822;
    /**
     * The voice fields, from darth_vader_voice 2131427333 to smurf_voice 2131427364, share the
     * block below 2131427400 with home 2131427348 and up 2131427366, and none lies next to
     * voice_effects_spinner 2131427836.
     */
    public static final int darth_vader_voice = 2131427333;
    public static final int decor_content_parent = 2131427459;
    public static final int default_activity_button = 2131427438;
    public static final int dialog = 2131427414;
    public static final int dialog_full_screen_action_button = 2131427745;
    public static final int dialog_full_screen_close_button = 2131427742;
    /**
     * list_app_container 2131427666 through dialog_recording_ideas_idea_2 2131427674 is one
     * gap-free run of nine numbers, holding the list_app_ entries, then ad_choices 2131427672 and
     * the two idea entries.
     */
    public static final int dialog_recording_ideas_idea_1 = 2131427673;
    public static final int dialog_recording_ideas_idea_2 = 2131427674;
    public static final int dialog_title = 2131427908;
    public static final int dialog_top_title = 2131427665;
    public static final int disableHome = 2131427375;
    public static final int divider = 2131427654;
    /**
     * drawer 2131427560 and drawer_layout 2131427542 are separate identifiers, as are title
     * 2131427441 and dialog_title 2131427908; a lookup given one of such a pair will not find the
     * element named by the other.
     */
    public static final int drawer = 2131427560;
    public static final int drawer_layout = 2131427542;
    public static final int dropdown = 2131427415;
    public static final int drunk_normal_speed_voice = 2131427337;
    public static final int drunk_voice = 2131427338;
    public static final int edit_query = 2131427463;
    public static final int end = 2131427370;
    public static final int end_padder = 2131427848;
    public static final int environmentTextView = 2131427554;
    public static final int etcode = 2131427477;
    public static final int expand_activities_button = 2131427436;
    public static final int expanded_menu = 2131427452;
    public static final int fast_voice = 2131427340;
    public static final int helium_drunk_voice = 2131427346;
    public static final int helium_voice = 2131427347;
    public static final int home = 2131427348;
    public static final int homeAsUp = 2131427376;
    public static final int icon = 2131427440;
    public static final int icon_dialog_full_screen = 2131427743;
    public static final int ideasForNewRecord = 2131427538;
    public static final int ifRoom = 2131427406;
    public static final int image = 2131427437;
    public static final int inappButton = 2131427540;
    public static final int inapp_doubts_text = 2131427515;
    public static final int inapp_header_container = 2131427491;
    public static final int info = 2131427847;
    public static final int inline = 2131427428;
    /**
     * The invite_friends_ entries fill 2131427530 to 2131427536 in the order header,
     * buttons_container, facebook, whatsapp, other, image, close, which differs from the order of
     * this listing.
     */
    public static final int invite_friends_buttons_container = 2131427531;
    public static final int invite_friends_close = 2131427536;
    public static final int invite_friends_facebook = 2131427532;
    public static final int invite_friends_header = 2131427530;
    public static final int invite_friends_image = 2131427535;
    public static final int invite_friends_other = 2131427534;
    public static final int invite_friends_whatsapp = 2131427533;
    public static final int item_touch_helper_previous_elevation = 2131427349;
    public static final int label = 2131427830;
    public static final int labelPlay = 2131427549;
    public static final int labelRecord = 2131427547;
    public static final int labelShare = 2131427551;
    public static final int large = 2131427430;
    public static final int left = 2131427386;
    public static final int line1 = 2131427842;
    public static final int line3 = 2131427846;
    public static final int list = 2131427587;
    public static final int listMode = 2131427372;
    public static final int list_app_btn = 2131427670;
    public static final int list_app_container = 2131427666;
    public static final int list_app_container_header = 2131427667;
    public static final int list_app_cover_image = 2131427671;
    public static final int list_app_icon = 2131427668;
    public static final int list_app_text = 2131427669;
    /**
     * From inapp_header_container 2131427491 to inapp_doubts_text 2131427515 every number is used;
     * four groups repeat the order container, play, text, btn, e.g. all at 2131427496 to
     * 2131427499 and no_ads at 2131427511 to 2131427514, with separator0 2131427494 ahead of
     * card_container and separator1 to separator3 at 2131427500, 2131427505 and 2131427510 between
     * groups.
     */
    public static final int list_inapp_btn_all = 2131427499;
    public static final int list_inapp_btn_all_voices = 2131427504;
    public static final int list_inapp_btn_no_ads = 2131427514;
    public static final int list_inapp_btn_video = 2131427509;
    public static final int list_inapp_container_all = 2131427496;
    public static final int list_inapp_container_all_voices = 2131427501;
    public static final int list_inapp_container_no_ads = 2131427511;
    public static final int list_inapp_container_video = 2131427506;
    public static final int list_inapp_play_all = 2131427497;
    public static final int list_inapp_play_all_voices = 2131427502;
    public static final int list_inapp_play_all_voices_big = 2131427492;
    public static final int list_inapp_play_no_ads = 2131427512;
    public static final int list_inapp_play_video = 2131427507;
    public static final int list_inapp_text_all = 2131427498;
    public static final int list_inapp_text_all_voices = 2131427503;
    public static final int list_inapp_text_no_ads = 2131427513;
    public static final int list_inapp_text_video = 2131427508;
    public static final int list_inapp_top_title = 2131427493;
    public static final int list_item = 2131427439;
    public static final int loadExistingVideo = 2131427539;
    public static final int mail_dialog_message = 2131427910;
    public static final int main_toolbar = 2131427543;
    public static final int media_actions = 2131427840;
    public static final int media_type = 2131427640;
    public static final int menu_delete = 2131428080;
    public static final int message_dialog_full_screen = 2131427744;
    public static final int message_textview = 2131427990;
    public static final int messenger_send_button = 2131427832;
    public static final int middle = 2131427401;
    public static final int minMax = 2131427823;
    public static final int mode_bottombar_container = 2131427552;
    public static final int multiply = 2131427417;
    public static final int nervous_voice = 2131427350;
    public static final int never = 2131427407;
    public static final int no_recordings_alert_text_view = 2131427586;
    public static final int no_voice = 2131427353;
    public static final int none = 2131427377;
    public static final int normal = 2131427373;
    public static final int open_graph = 2131427422;
    /**
     * Seven entries run consecutively from starredButton 2131427638 through recordingName,
     * media_type, timeAgo, playButton and shareButton to optionsButton 2131427644.
     */
    public static final int optionsButton = 2131427644;
    public static final int page = 2131427423;
    public static final int parentPanel = 2131427442;
    public static final int playButton = 2131427642;
    public static final int progress_bar = 2131427553;
    public static final int progress_circular = 2131427355;
    public static final int progress_horizontal = 2131427356;
    public static final int progress_spinner = 2131427598;
    public static final int promotion_app_container = 2131427886;
    public static final int promotion_vintage_app_container = 2131427885;
    public static final int radio = 2131427455;
    /**
     * From app_icon_dialog_rating 2131427902 to confirmDialogTitle 2131427913 all twelve numbers
     * are used, covering the rating and mail dialog entries, buttonRateMe, buttonThanks,
     * buttonClose, dialog_title, buttonCancel and buttonYes.
     */
    public static final int ratingBar = 2131427904;
    public static final int rating_dialog_message = 2131427903;
    public static final int recordingName = 2131427639;
    public static final int rename = 2131428090;
    public static final int right = 2131427387;
    public static final int robot_voice = 2131427357;
    public static final int root = 2131427821;
    public static final int root_layout = 2131427989;
    public static final int save_as = 2131428089;
    public static final int screen = 2131427418;
    public static final int scrollView = 2131427447;
    /**
     * The search_ entries, with edit_query, submit_area and select_dialog_listview, occupy
     * 2131427463 to 2131427475 without gaps; search_bar is 2131427464 and search_voice_btn
     * 2131427474.
     */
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
    public static final int separator0 = 2131427494;
    public static final int separator1 = 2131427500;
    public static final int separator2 = 2131427505;
    public static final int separator3 = 2131427510;
    public static final int shareButton = 2131427643;
    public static final int share_on_facebook = 2131428091;
    public static final int shortcut = 2131427454;
    public static final int showCustom = 2131427378;
    public static final int showHome = 2131427379;
    public static final int showTitle = 2131427380;
    public static final int small = 2131427431;
    public static final int smurf_voice = 2131427364;
    public static final int split_action_bar = 2131427365;
    /**
     * dialog 2131427414 through small 2131427431 is a gap-free run of 18 numbers that also holds
     * dropdown, wrap_content, multiply, screen, the three src_ entries, open_graph, page, unknown,
     * box_count, button, bottom, inline, top and large.
     */
    public static final int src_atop = 2131427419;
    public static final int src_in = 2131427420;
    public static final int src_over = 2131427421;
    public static final int standard = 2131427396;
    public static final int starredButton = 2131427638;
    public static final int start = 2131427371;
    public static final int status_bar_latest_event_content = 2131427839;
    public static final int submit_area = 2131427472;
    public static final int tabMode = 2131427374;
    public static final int text = 2131427726;
    public static final int text2 = 2131427845;
    public static final int textSpacerNoButtons = 2131427448;
    public static final int time = 2131427843;
    public static final int timeAgo = 2131427641;
    public static final int titleFrame = 2131427831;
    public static final int title = 2131427441;
    public static final int title_template = 2131427444;
    /**
     * The toast_ entries are consecutive from toast_container 2131428005 to toast_parameters
     * 2131428009, with toast_icon_mixpanel 2131428007 before toast_icon_flurry 2131428008.
     */
    public static final int toast_container = 2131428005;
    public static final int toast_icon_flurry = 2131428008;
    public static final int toast_icon_mixpanel = 2131428007;
    public static final int toast_parameters = 2131428009;
    public static final int toast_title = 2131428006;
    public static final int top = 2131427429;
    public static final int topPanel = 2131427443;
    public static final int undo = 2131427727;
    public static final int unknown = 2131427424;
    public static final int up = 2131427366;
    public static final int useLogo = 2131427381;
    public static final int video_mode_radio_button = 2131427835;
    public static final int video_view = 2131427597;
    public static final int voice_effects_spinner = 2131427836;
    public static final int withText = 2131427408;
    /**
     * The last field listed is not the highest: wrap_content is 2131427416, while 2131428091
     * belongs to share_on_facebook earlier in the file.
     */
    public static final int wrap_content = 2131427416;
}
