/*
 * Holds named int constants, each one a fixed identifier for a dimension-type resource, so code
 * can refer to a dimension by name instead of by raw number. It has no methods or state: the
 * constants are read directly, and every value is a literal that nothing here computes. Within the
 * shown entries the IDs rise with the alphabetical order of the names, even though the
 * declarations are not in that order.
 */
package com.daltetro.heliumcore;

/**
 * Every field is a public static final int set to a literal, so the Java compiler inlines each
 * value into any class that reads it; after a value changes, every class that uses it must be
 * recompiled or it keeps the old number.
 */
public final class R$dimen {
    /**
     * This block runs in steps of one, from 2131361882 for border_radius up to 2131361900 for
     * tooltip_horizontal_padding, following the alphabetical order of the names; a new entry in
     * this block would need a number outside that run, because each number inside it is already
     * taken.
     */
    public static final int com_facebook_likeboxcountview_border_radius = 2131361882;
    public static final int com_facebook_likeboxcountview_border_width = 2131361883;
    public static final int com_facebook_likeboxcountview_caret_height = 2131361884;
    public static final int com_facebook_likeboxcountview_caret_width = 2131361885;
    public static final int com_facebook_likeboxcountview_text_padding = 2131361886;
    public static final int com_facebook_likeboxcountview_text_size = 2131361887;
    public static final int com_facebook_likeview_edge_padding = 2131361888;
    public static final int com_facebook_likeview_internal_padding = 2131361889;
    public static final int com_facebook_likeview_text_size = 2131361890;
    /**
     * The three preset sizes sit in alphabetical order: large 2131361891, normal 2131361892, small
     * 2131361893. Code that picks a preset should name the constant rather than add to a base ID,
     * because nothing in this class ties these numbers together.
     */
    public static final int com_facebook_profilepictureview_preset_size_large = 2131361891;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131361892;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131361893;
    /**
     * The share-button entries take 2131361894 to 2131361899; padding_bottom, padding_left,
     * padding_right and padding_top follow alphabetical order, not the usual left, top, right,
     * bottom order of layout code.
     */
    public static final int com_facebook_share_button_compound_drawable_padding = 2131361894;
    public static final int com_facebook_share_button_padding_bottom = 2131361895;
    public static final int com_facebook_share_button_padding_left = 2131361896;
    public static final int com_facebook_share_button_padding_right = 2131361897;
    public static final int com_facebook_share_button_padding_top = 2131361898;
    public static final int com_facebook_share_button_text_size = 2131361899;
    public static final int com_facebook_tooltip_horizontal_padding = 2131361900;
    /**
     * These abc_ entries hold the lowest values in the class, from 2131361792 up to 2131361851,
     * even though they are declared after the com_facebook block; declaration order has no effect
     * on lookups.
     */
    public static final int abc_action_bar_content_inset_material = 2131361792;
    public static final int abc_action_bar_default_height_material = 2131361793;
    public static final int abc_action_bar_default_padding_material = 2131361794;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131361795;
    public static final int abc_action_bar_navigation_padding_start_material = 2131361796;
    public static final int abc_action_bar_overflow_padding_end_material = 2131361797;
    public static final int abc_action_bar_overflow_padding_start_material = 2131361798;
    public static final int abc_action_bar_progress_bar_size = 2131361799;
    public static final int abc_action_bar_stacked_max_height = 2131361800;
    public static final int abc_action_bar_stacked_tab_max_width = 2131361801;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361802;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131361803;
    public static final int abc_action_button_min_height_material = 2131361804;
    public static final int abc_action_button_min_width_material = 2131361805;
    public static final int abc_action_button_min_width_overflow_material = 2131361806;
    public static final int abc_alert_dialog_button_bar_height = 2131361807;
    public static final int abc_button_inset_horizontal_material = 2131361808;
    public static final int abc_button_inset_vertical_material = 2131361809;
    public static final int abc_button_padding_horizontal_material = 2131361810;
    public static final int abc_button_padding_vertical_material = 2131361811;
    public static final int abc_config_prefDialogWidth = 2131361812;
    public static final int abc_control_corner_material = 2131361813;
    public static final int abc_control_inset_material = 2131361814;
    public static final int abc_control_padding_material = 2131361815;
    public static final int abc_dialog_list_padding_vertical_material = 2131361816;
    public static final int abc_dialog_min_width_major = 2131361817;
    public static final int abc_dialog_min_width_minor = 2131361818;
    public static final int abc_dialog_padding_material = 2131361819;
    public static final int abc_dialog_padding_top_material = 2131361820;
    /**
     * The dark and light alpha pair here, 2131361821 and 2131361822, is separate from the
     * unprefixed disabled_alpha_material pair further down. Each name has its own ID, so the two
     * pairs cannot be swapped for each other.
     */
    public static final int abc_disabled_alpha_material_dark = 2131361821;
    public static final int abc_disabled_alpha_material_light = 2131361822;
    public static final int abc_dropdownitem_icon_width = 2131361823;
    public static final int abc_dropdownitem_text_padding_left = 2131361824;
    public static final int abc_dropdownitem_text_padding_right = 2131361825;
    public static final int abc_edit_text_inset_bottom_material = 2131361826;
    public static final int abc_edit_text_inset_horizontal_material = 2131361827;
    public static final int abc_edit_text_inset_top_material = 2131361828;
    public static final int abc_floating_window_z = 2131361829;
    public static final int abc_list_item_padding_horizontal_material = 2131361830;
    public static final int abc_panel_menu_list_width = 2131361831;
    public static final int abc_search_view_preferred_width = 2131361832;
    public static final int abc_search_view_text_min_width = 2131361833;
    public static final int abc_switch_padding = 2131361834;
    /**
     * The text-size entries take consecutive values from 2131361835 for body_1 to 2131361851 for
     * title_material_toolbar, in alphabetical order, so the display_1 to display_4 entries fall
     * between caption and headline.
     */
    public static final int abc_text_size_body_1_material = 2131361835;
    public static final int abc_text_size_body_2_material = 2131361836;
    public static final int abc_text_size_button_material = 2131361837;
    public static final int abc_text_size_caption_material = 2131361838;
    public static final int abc_text_size_display_1_material = 2131361839;
    public static final int abc_text_size_display_2_material = 2131361840;
    public static final int abc_text_size_display_3_material = 2131361841;
    public static final int abc_text_size_display_4_material = 2131361842;
    public static final int abc_text_size_headline_material = 2131361843;
    public static final int abc_text_size_large_material = 2131361844;
    public static final int abc_text_size_medium_material = 2131361845;
    public static final int abc_text_size_menu_material = 2131361846;
    public static final int abc_text_size_small_material = 2131361847;
    public static final int abc_text_size_subhead_material = 2131361848;
    public static final int abc_text_size_subtitle_material_toolbar = 2131361849;
    public static final int abc_text_size_title_material = 2131361850;
    public static final int abc_text_size_title_material_toolbar = 2131361851;
    /**
     * The notification group takes 2131362053 to 2131362055; the next value listed,
     * tracking_toast_parameters at 2131362136, is much higher, so neighbouring declarations can
     * have distant IDs.
     */
    public static final int notification_large_icon_height = 2131362053;
    public static final int notification_large_icon_width = 2131362054;
    public static final int notification_subtext_size = 2131362055;
    public static final int tracking_toast_parameters = 2131362136;
    /**
     * The balloon entries take 2131361858 to 2131361862, but balloon_text_size, value 2131361861,
     * is declared much lower in the class; its number still falls alphabetically between
     * text_right_padding at 2131361860 and width at 2131361862.
     */
    public static final int balloon_button_margin = 2131361858;
    public static final int balloon_height = 2131361859;
    public static final int balloon_text_right_padding = 2131361860;
    public static final int balloon_width = 2131361862;
    public static final int button_horizontal_margin = 2131361865;
    public static final int button_list_separator = 2131361866;
    public static final int button_panel_padding = 2131361867;
    public static final int button_text_max_size = 2131361868;
    public static final int button_to_label_vertical_distance = 2131361869;
    /**
     * The buttontoast entries at 2131361870 and 2131361871 sort after the button_ entries, because
     * the underscore in button_ comes before the letter t in ASCII order.
     */
    public static final int buttontoast_hover = 2131361870;
    public static final int buttontoast_x_padding = 2131361871;
    public static final int circular_progress_border = 2131361881;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361979;
    public static final int list_item_subtitle_text = 2131361993;
    public static final int list_item_title_text = 2131361995;
    /**
     * The md_ block takes 31 consecutive values, from 2131362007 to 2131362037, with no other name
     * between them; any reordering of these declarations leaves every value the same.
     */
    public static final int md_action_corner_radius = 2131362007;
    public static final int md_bg_corner_radius = 2131362008;
    public static final int md_button_frame_vertical_padding = 2131362009;
    public static final int md_button_height = 2131362010;
    public static final int md_button_inset_horizontal = 2131362011;
    public static final int md_button_inset_vertical = 2131362012;
    public static final int md_button_min_width = 2131362013;
    public static final int md_button_padding_frame_side = 2131362014;
    public static final int md_button_padding_horizontal = 2131362015;
    public static final int md_button_padding_horizontal_internalexternal = 2131362016;
    public static final int md_button_padding_vertical = 2131362017;
    public static final int md_button_textpadding_horizontal = 2131362018;
    public static final int md_button_textsize = 2131362019;
    public static final int md_content_padding_bottom = 2131362020;
    public static final int md_content_padding_top = 2131362021;
    public static final int md_content_textsize = 2131362022;
    public static final int md_dialog_frame_margin = 2131362023;
    public static final int md_divider_height = 2131362024;
    public static final int md_icon_margin = 2131362025;
    public static final int md_icon_max_size = 2131362026;
    public static final int md_listitem_control_margin = 2131362027;
    public static final int md_listitem_height = 2131362028;
    public static final int md_listitem_margin_left = 2131362029;
    public static final int md_listitem_textsize = 2131362030;
    public static final int md_neutral_button_margin = 2131362031;
    public static final int md_notitle_vertical_padding = 2131362032;
    public static final int md_simplelist_icon = 2131362033;
    public static final int md_simplelist_icon_margin = 2131362034;
    public static final int md_simplelistitem_padding_top = 2131362035;
    public static final int md_title_frame_margin_bottom = 2131362036;
    public static final int md_title_textsize = 2131362037;
    /**
     * No two constants in this class share a value, so a lookup by any one ID matches only one
     * name here; this holds only as long as new literals are kept distinct.
     */
    public static final int mini_button_size = 2131362044;
    public static final int radio_button_conner_radius = 2131362087;
    public static final int toast_hover = 2131362133;
    public static final int tracking_toast_title = 2131362137;
    /**
     * This pair, at 2131361933 and 2131361934, differs from abc_disabled_alpha_material_dark and
     * light (2131361821 and 2131361822), even though the names after the prefix are the same.
     */
    public static final int disabled_alpha_material_dark = 2131361933;
    public static final int disabled_alpha_material_light = 2131361934;
    /**
     * The three invite_friends entries take 2131361976 to 2131361978, in the alphabetical order
     * buttons_margin, close_text, header.
     */
    public static final int invite_friends_buttons_margin = 2131361976;
    public static final int invite_friends_close_text = 2131361977;
    public static final int invite_friends_header = 2131361978;
    public static final int starbucks_height = 2131362114;
    public static final int starbucks_width = 2131362115;
    /**
     * Width is declared before height, but height has the lower value, 2131362001, because it
     * sorts first alphabetically; code that pairs these two should name each constant rather than
     * assume width comes first.
     */
    public static final int load_video_width = 2131362002;
    public static final int load_video_height = 2131362001;
    public static final int cardtoast_margin = 2131361880;
    public static final int elv_touch_slop = 2131361937;
    public static final int elv_undo_bottom_offset = 2131361938;
    /**
     * The rateme__ names use a double underscore. Their values, 2131362088 to 2131362095, follow
     * alphabetical order, so button_title_size at 2131362088 comes first even though it is
     * declared near the end of this group.
     */
    public static final int rateme__default_padding = 2131362089;
    public static final int rateme__small_padding = 2131362094;
    public static final int rateme__text_size = 2131362095;
    public static final int rateme__icon_size = 2131362093;
    public static final int rateme__horizontal_spacing = 2131362091;
    public static final int rateme__horizontal_spacing_small = 2131362092;
    public static final int rateme__button_title_size = 2131362088;
    public static final int rateme__dialog_title_height = 2131362090;
    /**
     * Declared apart from the other balloon entries, but still part of the same alphabetical run;
     * see the balloon group above for its neighbours.
     */
    public static final int balloon_text_size = 2131361861;
    /**
     * The dialog_full_screen entries take 2131361923 to 2131361930. Here button_close_margin
     * (2131361923) comes before button_margin_bottom (2131361924), since "close" sorts before
     * "margin".
     */
    public static final int dialog_full_screen_padding = 2131361927;
    public static final int dialog_full_screen_text_view_margin_bottom = 2131361929;
    public static final int dialog_full_screen_button_margin_bottom = 2131361924;
    public static final int dialog_full_screen_text_size = 2131361928;
    public static final int dialog_full_screen_image_width = 2131361926;
    public static final int dialog_full_screen_button_close_margin = 2131361923;
    public static final int dialog_full_screen_button_min_width = 2131361925;
    public static final int dialog_full_screen_text_view_padding = 2131361930;
    /**
     * The four fixed-size entries take 2131361919 to 2131361922, ordered height_major,
     * height_minor, width_major, width_minor, so they sit just below the dialog_full_screen values
     * that start at 2131361923.
     */
    public static final int dialog_fixed_height_minor = 2131361920;
    public static final int dialog_fixed_width_minor = 2131361922;
    public static final int dialog_fixed_width_major = 2131361921;
    public static final int dialog_fixed_height_major = 2131361919;
}
