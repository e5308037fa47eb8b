/*
 * Gives each named dimension resource the int identifier that Android resource lookups take, such
 * as Resources.getDimensionPixelSize(int) in Java or @dimen/name in layout XML. The class has no
 * methods and no mutable state: a caller reads a constant and hands it to a Resources method,
 * which finds the stored size for the current configuration, so no call order applies. Each value
 * here starts with 0x7f0a. The low half rises by one per listed name from 0x0000, except for six
 * names whose values sit past the end of that run.
 */
package com.daltetro.heliumvideochanger;

/**
 * Final and made only of constants, so it is never subclassed or instantiated for use, and its
 * fields are read statically. Each field is a static final int set from a literal, which Java
 * treats as a compile-time constant and copies into every class that reads it. Changing a number
 * here without recompiling those readers leaves them holding the old one.
 */
public final class R$dimen {
    /**
     * Lowest identifier in the table. The 379 in-order entries run from 0x7f0a0000 to 0x7f0a017a
     * with no gaps, one step per listed name, while the six other entries take 0x7f0a017b to
     * 0x7f0a0180.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0a0000;
    public static final int abc_action_bar_default_height_material = 0x7f0a0001;
    public static final int abc_action_bar_default_padding_material = 0x7f0a0002;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a0003;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f0a0004;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0a0005;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0a0006;
    /**
     * LayoutParams widths and heights are int pixels. Reading a size for them with
     * getDimensionPixelSize rounds it, whereas casting the float from getDimension truncates, so a
     * size that scales to 47.9 px becomes 48 one way and 47 the other.
     */
    public static final int abc_action_bar_progress_bar_size = 0x7f0a0007;
    public static final int abc_action_bar_stacked_max_height = 0x7f0a0008;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a0009;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a000a;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a000b;
    /**
     * The Resources method that reads an entry changes the number returned for the same
     * identifier. getDimension gives the scaled float and getDimensionPixelOffset truncates it.
     * getDimensionPixelSize rounds it and turns any nonzero result below one into one pixel. For a
     * stored size that scales to 10.6 px the three give 10.6, 10 and 11, and for 0.3 px they give
     * 0.3, 0 and 1. A minimum height or width read through the offset method can therefore come
     * out a pixel smaller than through the size method.
     */
    public static final int abc_action_button_min_height_material = 0x7f0a000c;
    public static final int abc_action_button_min_width_material = 0x7f0a000d;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0a000e;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0a000f;
    public static final int abc_button_inset_horizontal_material = 0x7f0a0010;
    public static final int abc_button_inset_vertical_material = 0x7f0a0011;
    public static final int abc_button_padding_horizontal_material = 0x7f0a0012;
    public static final int abc_button_padding_vertical_material = 0x7f0a0013;
    public static final int abc_config_prefDialogWidth = 0x7f0a0014;
    public static final int abc_control_corner_material = 0x7f0a0015;
    public static final int abc_control_inset_material = 0x7f0a0016;
    public static final int abc_control_padding_material = 0x7f0a0017;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0a0018;
    public static final int abc_dialog_min_width_major = 0x7f0a0019;
    public static final int abc_dialog_min_width_minor = 0x7f0a001a;
    public static final int abc_dialog_padding_material = 0x7f0a001b;
    public static final int abc_dialog_padding_top_material = 0x7f0a001c;
    public static final int abc_disabled_alpha_material_dark = 0x7f0a001d;
    public static final int abc_disabled_alpha_material_light = 0x7f0a001e;
    public static final int abc_dropdownitem_icon_width = 0x7f0a001f;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0a0020;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0a0021;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0a0022;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0a0023;
    public static final int abc_edit_text_inset_top_material = 0x7f0a0024;
    public static final int abc_floating_window_z = 0x7f0a0025;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0a0026;
    public static final int abc_panel_menu_list_width = 0x7f0a0027;
    public static final int abc_search_view_preferred_width = 0x7f0a0028;
    public static final int abc_search_view_text_min_width = 0x7f0a0029;
    public static final int abc_switch_padding = 0x7f0a002a;
    /**
     * A text size read through getDimension is already in pixels after scaling. Passing that float
     * straight to TextView.setTextSize(float) makes the view treat it as sp and scale it again, so
     * with font scale 1 a 14sp size on a 3x screen, read as 42 px, would show at 126 px. Pixel
     * values need setTextSize(TypedValue.COMPLEX_UNIT_PX, value) instead.
     */
    public static final int abc_text_size_body_1_material = 0x7f0a002b;
    public static final int abc_text_size_body_2_material = 0x7f0a002c;
    public static final int abc_text_size_button_material = 0x7f0a002d;
    public static final int abc_text_size_caption_material = 0x7f0a002e;
    public static final int abc_text_size_display_1_material = 0x7f0a002f;
    public static final int abc_text_size_display_2_material = 0x7f0a0030;
    public static final int abc_text_size_display_3_material = 0x7f0a0031;
    public static final int abc_text_size_display_4_material = 0x7f0a0032;
    public static final int abc_text_size_headline_material = 0x7f0a0033;
    public static final int abc_text_size_large_material = 0x7f0a0034;
    public static final int abc_text_size_medium_material = 0x7f0a0035;
    public static final int abc_text_size_menu_material = 0x7f0a0036;
    public static final int abc_text_size_small_material = 0x7f0a0037;
    public static final int abc_text_size_subhead_material = 0x7f0a0038;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a0039;
    public static final int abc_text_size_title_material = 0x7f0a003a;
    public static final int abc_text_size_title_material_toolbar = 0x7f0a003b;
    public static final int action_bar_home_as_up_icon_left_spacing = 0x7f0a003c;
    public static final int action_bar_title_text_left_spacing = 0x7f0a003d;
    /**
     * An identifier names one resource, not one size. Resources picks the value from whichever
     * qualified resource folder best fits the current device configuration, so the same constant
     * can yield one margin on a phone and another on a tablet or in landscape. A value read once
     * and cached will not follow a later configuration change unless it is read again.
     */
    public static final int activity_horizontal_margin = 0x7f0a003e;
    public static final int activity_vertical_margin = 0x7f0a003f;
    public static final int ampm_label_size = 0x7f0a0040;
    public static final int ampm_left_padding = 0x7f0a0041;
    public static final int balloon_button_margin = 0x7f0a0042;
    public static final int balloon_height = 0x7f0a0043;
    public static final int balloon_text_right_padding = 0x7f0a0044;
    public static final int balloon_text_size = 0x7f0a0045;
    public static final int balloon_width = 0x7f0a0046;
    public static final int body_font_padding = 0x7f0a0047;
    public static final int bottom_left_margin_between_button = 0x7f0a0048;
    /**
     * getDimension multiplies a dp value by the display density, so 16dp reads as 16 px at density
     * 1.0 and as 48 px at 3.0, while a value stored in px comes back unchanged.
     */
    public static final int button_horizontal_margin = 0x7f0a0049;
    public static final int button_list_separator = 0x7f0a004a;
    public static final int button_panel_padding = 0x7f0a004b;
    public static final int button_text_max_size = 0x7f0a004c;
    public static final int button_to_label_vertical_distance = 0x7f0a004d;
    public static final int buttontoast_hover = 0x7f0a004e;
    public static final int buttontoast_x_padding = 0x7f0a004f;
    public static final int card_checked_stroke = 0x7f0a0050;
    public static final int card_menu_size = 0x7f0a0051;
    public static final int card_play_size = 0x7f0a0052;
    public static final int card_play_stroke = 0x7f0a0053;
    public static final int card_size = 0x7f0a0054;
    public static final int card_size_youtube = 0x7f0a0055;
    public static final int card_size_youtube_height = 0x7f0a0056;
    public static final int card_spacing = 0x7f0a0057;
    public static final int cardtoast_margin = 0x7f0a0058;
    public static final int circular_progress_border = 0x7f0a0059;
    /**
     * Names that share a prefix sit together only because the list is ordered by name. A lookup
     * goes by the number alone, so moving or renaming a field here does not change which stored
     * value its number reaches.
     */
    public static final int com_facebook_likeboxcountview_border_radius = 0x7f0a005a;
    public static final int com_facebook_likeboxcountview_border_width = 0x7f0a005b;
    public static final int com_facebook_likeboxcountview_caret_height = 0x7f0a005c;
    public static final int com_facebook_likeboxcountview_caret_width = 0x7f0a005d;
    public static final int com_facebook_likeboxcountview_text_padding = 0x7f0a005e;
    public static final int com_facebook_likeboxcountview_text_size = 0x7f0a005f;
    public static final int com_facebook_likeview_edge_padding = 0x7f0a0060;
    public static final int com_facebook_likeview_internal_padding = 0x7f0a0061;
    public static final int com_facebook_likeview_text_size = 0x7f0a0062;
    public static final int com_facebook_profilepictureview_preset_size_large = 0x7f0a0063;
    public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f0a0064;
    public static final int com_facebook_profilepictureview_preset_size_small = 0x7f0a0065;
    public static final int com_facebook_share_button_compound_drawable_padding = 0x7f0a0066;
    public static final int com_facebook_share_button_padding_bottom = 0x7f0a0067;
    public static final int com_facebook_share_button_padding_left = 0x7f0a0068;
    public static final int com_facebook_share_button_padding_right = 0x7f0a0069;
    public static final int com_facebook_share_button_padding_top = 0x7f0a006a;
    public static final int com_facebook_share_button_text_size = 0x7f0a006b;
    public static final int com_facebook_tooltip_horizontal_padding = 0x7f0a006c;
    public static final int control_label_text_size = 0x7f0a006d;
    public static final int cta_button_height = 0x7f0a006e;
    public static final int cta_button_margin = 0x7f0a006f;
    public static final int cta_centered_button_width = 0x7f0a0070;
    public static final int cta_offset_button_width = 0x7f0a0071;
    /**
     * When a Resources method gets an identifier for which no value matches the current
     * configuration, it throws Resources.NotFoundException rather than returning zero. The message
     * prints the identifier in this same hex form, for example #0x7f0a0072 for this entry, so a
     * logged number can be traced back to its name by searching this class.
     */
    public static final int date_picker_component_width = 0x7f0a0072;
    public static final int date_picker_header_height = 0x7f0a0073;
    public static final int date_picker_header_text_size = 0x7f0a0074;
    public static final int date_picker_view_animator_height = 0x7f0a0075;
    public static final int date_viewpager_height = 0x7f0a0076;
    public static final int day_number_select_circle_radius = 0x7f0a0077;
    public static final int day_number_size = 0x7f0a0078;
    public static final int default_corner_radius = 0x7f0a0079;
    public static final int default_corner_width = 0x7f0a007a;
    public static final int default_margin_padding = 0x7f0a007b;
    public static final int default_share_margin_padding = 0x7f0a007c;
    /**
     * Identifiers must stay unique within the table, because a lookup maps the number, not the
     * name, to the stored value, and two names sharing one number would return the same dimension.
     * The number must also be one the resource table actually stores, or the lookup fails as
     * described above.
     */
    public static final int detail_horiz_margin = 0x7f0a007d;
    public static final int dialog_button_font_size = 0x7f0a007e;
    public static final int dialog_fixed_height_major = 0x7f0a007f;
    public static final int dialog_fixed_height_minor = 0x7f0a0080;
    public static final int dialog_fixed_width_major = 0x7f0a0081;
    public static final int dialog_fixed_width_minor = 0x7f0a0082;
    public static final int dialog_full_screen_button_close_margin = 0x7f0a0083;
    public static final int dialog_full_screen_button_margin_bottom = 0x7f0a0084;
    public static final int dialog_full_screen_button_min_width = 0x7f0a0085;
    public static final int dialog_full_screen_image_width = 0x7f0a0086;
    public static final int dialog_full_screen_padding = 0x7f0a0087;
    public static final int dialog_full_screen_text_size = 0x7f0a0088;
    public static final int dialog_full_screen_text_view_margin_bottom = 0x7f0a0089;
    public static final int dialog_full_screen_text_view_padding = 0x7f0a008a;
    /**
     * Out of sequence: 0x7f0a017c lies beyond the contiguous run that ends at zoom_button_size
     * (0x7f0a017a), while the neighbours above and below hold 0x7f0a008a and 0x7f0a008b. Code that
     * walks identifiers by range, or assumes value order follows name order, must not expect this
     * entry to fall between them.
     */
    public static final int dialog_height = 0x7f0a017c;
    /**
     * Resumes the run at 0x7f0a008b, directly after 0x7f0a008a two lines up, so dialog_height
     * takes no slot inside the contiguous block.
     */
    public static final int dialpad_font_size = 0x7f0a008b;
    public static final int dialpad_font_size_ampm = 0x7f0a008c;
    public static final int disabled_alpha_material_dark = 0x7f0a008d;
    public static final int disabled_alpha_material_light = 0x7f0a008e;
    public static final int done_button_height = 0x7f0a008f;
    public static final int done_label_size = 0x7f0a0090;
    public static final int elv_touch_slop = 0x7f0a0091;
    public static final int elv_undo_bottom_offset = 0x7f0a0092;
    public static final int explore_button_size = 0x7f0a0093;
    public static final int extra_time_label_margin = 0x7f0a0094;
    public static final int fab_actions_spacing = 0x7f0a0095;
    public static final int fab_icon_size_big = 0x7f0a0096;
    public static final int fab_icon_size_medium = 0x7f0a0097;
    public static final int fab_icon_size_mini = 0x7f0a0098;
    public static final int fab_icon_size_normal = 0x7f0a0099;
    public static final int fab_plus_icon_size = 0x7f0a009a;
    public static final int fab_plus_icon_stroke = 0x7f0a009b;
    public static final int fab_shadow_offset = 0x7f0a009c;
    public static final int fab_shadow_radius = 0x7f0a009d;
    public static final int fab_size_big = 0x7f0a009e;
    public static final int fab_size_mini = 0x7f0a009f;
    public static final int fab_size_normal = 0x7f0a00a0;
    public static final int fab_stroke_width = 0x7f0a00a1;
    public static final int footer_height = 0x7f0a00a2;
    public static final int group_or_product_grid_horizontal_spacing = 0x7f0a00a3;
    public static final int group_or_product_grid_vertical_spacing = 0x7f0a00a4;
    public static final int group_or_product_image_aspect_ratio = 0x7f0a00a5;
    /**
     * Holds 0x7f0a017b, the lowest of the six values above the contiguous run and one past
     * zoom_button_size. The others are dialog_height at 0x7f0a017c, left_side_width at 0x7f0a017d,
     * the two month_list_item entries at 0x7f0a017e and 0x7f0a017f, and time_label_right_padding
     * at 0x7f0a0180.
     */
    public static final int group_or_product_label_text_size = 0x7f0a017b;
    /**
     * Continues the run at 0x7f0a00a6 after 0x7f0a00a5 two lines up, so the jump to 0x7f0a017b
     * just above leaves no hole.
     */
    public static final int header_height = 0x7f0a00a6;
    public static final int image_check_size = 0x7f0a00a7;
    public static final int image_selection_image_aspect_ratio = 0x7f0a00a8;
    public static final int image_selection_thumbnail_size = 0x7f0a00a9;
    public static final int image_source_vertical_spacing = 0x7f0a00aa;
    public static final int inapp_all_in_one_margin = 0x7f0a00ab;
    public static final int inapp_button_height = 0x7f0a00ac;
    public static final int inapp_button_margin_right = 0x7f0a00ad;
    public static final int inapp_button_size = 0x7f0a00ae;
    public static final int inapp_margin_left = 0x7f0a00af;
    public static final int inapp_margin_list_view = 0x7f0a00b0;
    public static final int inapp_margin_right_rounded_image_view = 0x7f0a00b1;
    public static final int inapp_margin_top = 0x7f0a00b2;
    public static final int inapp_size_image_video_effect_group = 0x7f0a00b3;
    public static final int inapp_text_all_in_one_size = 0x7f0a00b4;
    public static final int inapp_text_all_in_one_size_discount = 0x7f0a00b5;
    public static final int inapp_video_effect_title = 0x7f0a00b6;
    public static final int inapp_video_effects = 0x7f0a00b7;
    public static final int invite_friends_buttons_margin = 0x7f0a00b8;
    public static final int invite_friends_close_text = 0x7f0a00b9;
    public static final int invite_friends_header = 0x7f0a00ba;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a00bb;
    public static final int label_font_size = 0x7f0a00bc;
    public static final int label_margin_bottom = 0x7f0a00bd;
    public static final int label_padding_bottom = 0x7f0a00be;
    public static final int label_padding_top = 0x7f0a00bf;
    public static final int label_text_size = 0x7f0a00c0;
    public static final int label_width = 0x7f0a00c1;
    public static final int labelled_image_label_corner_radius = 0x7f0a00c2;
    public static final int labelled_image_label_shadow_blur_radius = 0x7f0a00c3;
    public static final int labelled_image_label_shadow_y_offset = 0x7f0a00c4;
    /**
     * Another value from past the contiguous run, 0x7f0a017d. Sorting these fields by value would
     * move it from here to near the end, after dialog_height.
     */
    public static final int left_side_width = 0x7f0a017d;
    /**
     * Back in sequence at 0x7f0a00c5, one past labelled_image_label_shadow_y_offset.
     */
    public static final int list_between_item_distance = 0x7f0a00c5;
    public static final int list_effect_text_size = 0x7f0a00c6;
    public static final int list_effect_total_width = 0x7f0a00c7;
    public static final int list_effect_width = 0x7f0a00c8;
    public static final int list_item_subtitle_text = 0x7f0a00c9;
    public static final int list_item_text_to_image_distance = 0x7f0a00ca;
    public static final int list_item_title_text = 0x7f0a00cb;
    public static final int list_item_vert_margin = 0x7f0a00cc;
    public static final int list_option_text_size = 0x7f0a00cd;
    public static final int list_option_total_width = 0x7f0a00ce;
    public static final int list_option_width = 0x7f0a00cf;
    public static final int list_shop_icon_padding = 0x7f0a00d0;
    public static final int load_video_height = 0x7f0a00d1;
    public static final int load_video_width = 0x7f0a00d2;
    public static final int loading_view_margin_layout = 0x7f0a00d3;
    public static final int loading_view_margin_right = 0x7f0a00d4;
    public static final int loading_view_progress_size = 0x7f0a00d5;
    public static final int main_top_left_buttons_size = 0x7f0a00d6;
    public static final int md_action_corner_radius = 0x7f0a00d7;
    public static final int md_bg_corner_radius = 0x7f0a00d8;
    public static final int md_button_frame_vertical_padding = 0x7f0a00d9;
    public static final int md_button_height = 0x7f0a00da;
    public static final int md_button_inset_horizontal = 0x7f0a00db;
    public static final int md_button_inset_vertical = 0x7f0a00dc;
    public static final int md_button_min_width = 0x7f0a00dd;
    public static final int md_button_padding_frame_side = 0x7f0a00de;
    public static final int md_button_padding_horizontal = 0x7f0a00df;
    public static final int md_button_padding_horizontal_internalexternal = 0x7f0a00e0;
    public static final int md_button_padding_vertical = 0x7f0a00e1;
    public static final int md_button_textpadding_horizontal = 0x7f0a00e2;
    public static final int md_button_textsize = 0x7f0a00e3;
    public static final int md_content_padding_bottom = 0x7f0a00e4;
    public static final int md_content_padding_top = 0x7f0a00e5;
    public static final int md_content_textsize = 0x7f0a00e6;
    public static final int md_dialog_frame_margin = 0x7f0a00e7;
    public static final int md_divider_height = 0x7f0a00e8;
    public static final int md_icon_margin = 0x7f0a00e9;
    public static final int md_icon_max_size = 0x7f0a00ea;
    public static final int md_listitem_control_margin = 0x7f0a00eb;
    public static final int md_listitem_height = 0x7f0a00ec;
    public static final int md_listitem_margin_left = 0x7f0a00ed;
    public static final int md_listitem_textsize = 0x7f0a00ee;
    public static final int md_neutral_button_margin = 0x7f0a00ef;
    public static final int md_notitle_vertical_padding = 0x7f0a00f0;
    public static final int md_simplelist_icon = 0x7f0a00f1;
    public static final int md_simplelist_icon_margin = 0x7f0a00f2;
    public static final int md_simplelistitem_padding_top = 0x7f0a00f3;
    public static final int md_title_frame_margin_bottom = 0x7f0a00f4;
    public static final int md_title_textsize = 0x7f0a00f5;
    public static final int medium_date_font_size = 0x7f0a00f6;
    public static final int medium_expiration_font_size = 0x7f0a00f7;
    public static final int medium_font_padding = 0x7f0a00f8;
    public static final int medium_font_size = 0x7f0a00f9;
    public static final int medium_font_size_header = 0x7f0a00fa;
    public static final int medium_font_size_hms = 0x7f0a00fb;
    public static final int mini_button_size = 0x7f0a00fc;
    public static final int minimum_margin_sides = 0x7f0a00fd;
    public static final int minimum_margin_top_bottom = 0x7f0a00fe;
    /**
     * An sp value is multiplied by the density and by the user's font scale, so 14sp at density
     * 2.0 and font scale 1.15 reads as 32.2 px, which getDimensionPixelSize rounds to 32.
     */
    public static final int month_day_label_text_size = 0x7f0a00ff;
    public static final int month_label_size = 0x7f0a0100;
    public static final int month_list_item_header_height = 0x7f0a0101;
    /**
     * This entry and the next take 0x7f0a017e and 0x7f0a017f. They are consecutive with each other
     * but far from month_list_item_header_height at 0x7f0a0101 just above, and the run continues
     * with 0x7f0a0102 two lines below.
     */
    public static final int month_list_item_padding = 0x7f0a017e;
    public static final int month_list_item_size = 0x7f0a017f;
    public static final int month_select_circle_radius = 0x7f0a0102;
    /**
     * The value read depends on which Resources object does the lookup: one taken from an activity
     * carries that activity's configuration, so the same identifier can give different sizes
     * through different contexts.
     */
    public static final int navigation_drawer_width = 0x7f0a0103;
    public static final int navigation_item_text_size = 0x7f0a0104;
    public static final int notification_large_icon_height = 0x7f0a0105;
    public static final int notification_large_icon_width = 0x7f0a0106;
    public static final int notification_subtext_size = 0x7f0a0107;
    public static final int padding_suggestion_arrow = 0x7f0a0108;
    public static final int paging_dot_size = 0x7f0a0109;
    public static final int payment_item_text_size = 0x7f0a010a;
    public static final int photo_height = 0x7f0a010b;
    public static final int picker_dimen = 0x7f0a010c;
    public static final int play_video_in_share_screen = 0x7f0a010d;
    public static final int print_promo_magnets_message_padding_right = 0x7f0a010e;
    public static final int print_promo_magnets_message_padding_top = 0x7f0a010f;
    public static final int print_promo_photos_message_padding_right = 0x7f0a0110;
    public static final int print_promo_photos_message_padding_top = 0x7f0a0111;
    public static final int print_promo_stickers_message_padding_right = 0x7f0a0112;
    public static final int print_promo_stickers_message_padding_top = 0x7f0a0113;
    public static final int proceed_overlay_frame_height = 0x7f0a0114;
    public static final int processing_video_text_size = 0x7f0a0115;
    public static final int product_overview_content_height = 0x7f0a0116;
    public static final int product_overview_content_padding_horizontal = 0x7f0a0117;
    public static final int product_overview_control_bar_height = 0x7f0a0118;
    public static final int product_overview_detail_text = 0x7f0a0119;
    public static final int product_overview_detail_text_margin_top = 0x7f0a011a;
    public static final int product_overview_detail_title = 0x7f0a011b;
    public static final int product_overview_detail_title_margin_top = 0x7f0a011c;
    public static final int product_overview_details_text = 0x7f0a011d;
    public static final int product_overview_drawer_proceed_overlay_frame_height = 0x7f0a011e;
    public static final int product_overview_open_drawer_icon_size = 0x7f0a011f;
    public static final int product_overview_overlaid_start_button_spacing_bottom = 0x7f0a0120;
    public static final int product_overview_paging_dots_spacing_bottom = 0x7f0a0121;
    /**
     * Nothing in the int type ties these constants to dimension lookups. Passing one to getString
     * or getColor compiles, and the wrong resource type shows up only when that call runs.
     */
    public static final int product_overview_price_text = 0x7f0a0122;
    public static final int prompt_text_frame_padding_horizontal = 0x7f0a0123;
    public static final int prompt_text_frame_padding_vertical = 0x7f0a0124;
    public static final int prompt_text_frame_text_size = 0x7f0a0125;
    public static final int prompt_text_size = 0x7f0a0126;
    public static final int radio_button_conner_radius = 0x7f0a0127;
    public static final int rateme__button_title_size = 0x7f0a0128;
    public static final int rateme__default_padding = 0x7f0a0129;
    public static final int rateme__dialog_title_height = 0x7f0a012a;
    public static final int rateme__horizontal_spacing = 0x7f0a012b;
    public static final int rateme__horizontal_spacing_small = 0x7f0a012c;
    public static final int rateme__icon_size = 0x7f0a012d;
    public static final int rateme__small_padding = 0x7f0a012e;
    public static final int rateme__text_size = 0x7f0a012f;
    public static final int recording_indicator_image_size = 0x7f0a0130;
    public static final int recording_indicator_text_size = 0x7f0a0131;
    public static final int recurrence_picker_height = 0x7f0a0132;
    public static final int recurrence_picker_width = 0x7f0a0133;
    public static final int review_and_crop_image_aspect_ratio = 0x7f0a0134;
    public static final int review_and_crop_plus_minus_text_size = 0x7f0a0135;
    public static final int review_and_crop_quantity_text_size = 0x7f0a0136;
    public static final int review_and_crop_rectangle_border = 0x7f0a0137;
    public static final int selected_calendar_layout_height = 0x7f0a0138;
    public static final int selected_corner_radius = 0x7f0a0139;
    public static final int selected_corner_width = 0x7f0a013a;
    public static final int selected_date_day_size = 0x7f0a013b;
    public static final int selected_date_month_size = 0x7f0a013c;
    public static final int selected_date_year_size = 0x7f0a013d;
    public static final int separator_padding = 0x7f0a013e;
    public static final int small_margin_padding = 0x7f0a013f;
    public static final int small_progress_bar_height = 0x7f0a0140;
    public static final int splash_margin = 0x7f0a0141;
    public static final int starbucks_height = 0x7f0a0142;
    public static final int starbucks_width = 0x7f0a0143;
    public static final int status_delete_undo_height = 0x7f0a0144;
    public static final int status_delete_undo_shadow_height = 0x7f0a0145;
    public static final int status_delete_undo_text_button_size = 0x7f0a0146;
    public static final int status_delete_undo_text_title_size = 0x7f0a0147;
    public static final int status_frames_text_size = 0x7f0a0148;
    public static final int switch_camera_top_margin = 0x7f0a0149;
    public static final int tab_bottom_padding = 0x7f0a014a;
    public static final int tab_height = 0x7f0a014b;
    public static final int tab_left_right_padding = 0x7f0a014c;
    public static final int tab_text_size = 0x7f0a014d;
    public static final int tablet_dialpad_font_size = 0x7f0a014e;
    public static final int tablet_dialpad_font_size_ampm = 0x7f0a014f;
    public static final int text_suggestion_first_launch = 0x7f0a0150;
    public static final int thumbnail_height = 0x7f0a0151;
    public static final int thumbnail_width = 0x7f0a0152;
    /**
     * Highest identifier in the table, 0x7f0a0180, the last of the six values past the contiguous
     * run; time_label_size on the next line still holds the in-sequence 0x7f0a0153.
     */
    public static final int time_label_right_padding = 0x7f0a0180;
    public static final int time_label_size = 0x7f0a0153;
    public static final int timer_padding_left = 0x7f0a0154;
    public static final int toast_hover = 0x7f0a0155;
    public static final int top_right_buttons_text_size = 0x7f0a0156;
    public static final int top_right_text_and_button_distance = 0x7f0a0157;
    public static final int tracking_toast_parameters = 0x7f0a0158;
    public static final int tracking_toast_title = 0x7f0a0159;
    public static final int tutorial_frame_community_margin_top_bottom = 0x7f0a015a;
    public static final int tutorial_frame_effects_arrow_padding_bottom = 0x7f0a015b;
    public static final int tutorial_frame_samples_margin_left = 0x7f0a015c;
    public static final int tutorial_frame_samples_margin_top = 0x7f0a015d;
    public static final int tutorial_frame_samples_size = 0x7f0a015e;
    public static final int tutorial_next_image_width = 0x7f0a015f;
    public static final int tutorial_next_margin = 0x7f0a0160;
    public static final int tutorial_next_padding = 0x7f0a0161;
    public static final int tutorial_next_stroke_size = 0x7f0a0162;
    public static final int tutorial_next_text_size = 0x7f0a0163;
    public static final int tutorial_text_size = 0x7f0a0164;
    public static final int unlock_free_arrow_size = 0x7f0a0165;
    public static final int unlock_free_button_min_height = 0x7f0a0166;
    public static final int unlock_free_button_min_width = 0x7f0a0167;
    public static final int unlock_free_option_header_text_size = 0x7f0a0168;
    public static final int unlock_free_promo_image_height = 0x7f0a0169;
    public static final int unlock_free_promo_image_width = 0x7f0a016a;
    public static final int unlock_free_text_size = 0x7f0a016b;
    public static final int unlock_overlay_button_min_height = 0x7f0a016c;
    public static final int unlock_overlay_button_min_width = 0x7f0a016d;
    public static final int unlock_overlay_button_text_size = 0x7f0a016e;
    public static final int unlock_overlay_close_image_width = 0x7f0a016f;
    public static final int unlock_overlay_text_size = 0x7f0a0170;
    public static final int unlock_overlay_unlock_image_height = 0x7f0a0171;
    /**
     * The mixed camel case is part of the resource name as written, so Java and XML references
     * must keep it exactly.
     */
    public static final int uv_listPreferredItemHeightSmall = 0x7f0a0172;
    public static final int voice_icons_margin = 0x7f0a0173;
    public static final int voice_icons_normal_size = 0x7f0a0174;
    public static final int voice_icons_reduced_size = 0x7f0a0175;
    public static final int year_label_height = 0x7f0a0176;
    public static final int year_label_text_size = 0x7f0a0177;
    public static final int youtube_card_spacing = 0x7f0a0178;
    public static final int youtube_card_top = 0x7f0a0179;
    /**
     * Closes the contiguous run at 0x7f0a017a. Counting from 0x7f0a0000, that makes 0x17a + 1 =
     * 379 in-order entries, and the six out-of-order ones bring the class to 385 fields.
     */
    public static final int zoom_button_size = 0x7f0a017a;
}
