/*
 * Holds 47 int identifiers for dimension resources, each named in a trailing comment, all with the
 * upper half 0x7f0a. Forty-five are initialised in their declarations, while elv_touch_slop and
 * elv_undo_bottom_offset are blank finals assigned once in the static initializer. That split
 * matters to readers: the 45 are constant variables whose values are copied into callers at
 * compile time, whereas the two blank finals are read from this class at run time, which first
 * runs its initializer.
 */
package de.timroes.android.listview;

public final class R$dimen {
    /**
     * Low halves start at 0x0001 here and reach 0x0159 with tracking_toast_title, 345 in decimal;
     * 47 fields spread over that span leave most values unused by this class.
     */
    public static final int abc_action_bar_default_height_material = 0x7f0a0001; // de.timroes.android.listview:dimen/abc_action_bar_default_height_material
    public static final int abc_action_bar_default_padding_material = 0x7f0a0002; // de.timroes.android.listview:dimen/abc_action_bar_default_padding_material
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a0003; // de.timroes.android.listview:dimen/abc_action_bar_icon_vertical_padding_material
    public static final int abc_action_bar_progress_bar_size = 0x7f0a0007; // de.timroes.android.listview:dimen/abc_action_bar_progress_bar_size
    public static final int abc_action_bar_stacked_max_height = 0x7f0a0008; // de.timroes.android.listview:dimen/abc_action_bar_stacked_max_height
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a0009; // de.timroes.android.listview:dimen/abc_action_bar_stacked_tab_max_width
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a000a; // de.timroes.android.listview:dimen/abc_action_bar_subtitle_bottom_margin_material
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a000b; // de.timroes.android.listview:dimen/abc_action_bar_subtitle_top_margin_material
    public static final int abc_action_button_min_height_material = 0x7f0a000c; // de.timroes.android.listview:dimen/abc_action_button_min_height_material
    public static final int abc_action_button_min_width_material = 0x7f0a000d; // de.timroes.android.listview:dimen/abc_action_button_min_width_material
    public static final int abc_action_button_min_width_overflow_material = 0x7f0a000e; // de.timroes.android.listview:dimen/abc_action_button_min_width_overflow_material
    public static final int abc_config_prefDialogWidth = 0x7f0a0014; // de.timroes.android.listview:dimen/abc_config_prefDialogWidth
    public static final int abc_control_inset_material = 0x7f0a0016; // de.timroes.android.listview:dimen/abc_control_inset_material
    public static final int abc_control_padding_material = 0x7f0a0017; // de.timroes.android.listview:dimen/abc_control_padding_material
    public static final int abc_dropdownitem_icon_width = 0x7f0a001f; // de.timroes.android.listview:dimen/abc_dropdownitem_icon_width
    public static final int abc_dropdownitem_text_padding_left = 0x7f0a0020; // de.timroes.android.listview:dimen/abc_dropdownitem_text_padding_left
    public static final int abc_dropdownitem_text_padding_right = 0x7f0a0021; // de.timroes.android.listview:dimen/abc_dropdownitem_text_padding_right
    public static final int abc_panel_menu_list_width = 0x7f0a0027; // de.timroes.android.listview:dimen/abc_panel_menu_list_width
    public static final int abc_search_view_preferred_width = 0x7f0a0028; // de.timroes.android.listview:dimen/abc_search_view_preferred_width
    public static final int abc_search_view_text_min_width = 0x7f0a0029; // de.timroes.android.listview:dimen/abc_search_view_text_min_width
    /**
     * The abc_text_size_ fields fill 0x002b to 0x003b with no gaps, 17 fields listed
     * alphabetically, so here name order and value order agree.
     */
    public static final int abc_text_size_body_1_material = 0x7f0a002b; // de.timroes.android.listview:dimen/abc_text_size_body_1_material
    public static final int abc_text_size_body_2_material = 0x7f0a002c; // de.timroes.android.listview:dimen/abc_text_size_body_2_material
    public static final int abc_text_size_button_material = 0x7f0a002d; // de.timroes.android.listview:dimen/abc_text_size_button_material
    public static final int abc_text_size_caption_material = 0x7f0a002e; // de.timroes.android.listview:dimen/abc_text_size_caption_material
    public static final int abc_text_size_display_1_material = 0x7f0a002f; // de.timroes.android.listview:dimen/abc_text_size_display_1_material
    public static final int abc_text_size_display_2_material = 0x7f0a0030; // de.timroes.android.listview:dimen/abc_text_size_display_2_material
    public static final int abc_text_size_display_3_material = 0x7f0a0031; // de.timroes.android.listview:dimen/abc_text_size_display_3_material
    public static final int abc_text_size_display_4_material = 0x7f0a0032; // de.timroes.android.listview:dimen/abc_text_size_display_4_material
    public static final int abc_text_size_headline_material = 0x7f0a0033; // de.timroes.android.listview:dimen/abc_text_size_headline_material
    public static final int abc_text_size_large_material = 0x7f0a0034; // de.timroes.android.listview:dimen/abc_text_size_large_material
    public static final int abc_text_size_medium_material = 0x7f0a0035; // de.timroes.android.listview:dimen/abc_text_size_medium_material
    public static final int abc_text_size_menu_material = 0x7f0a0036; // de.timroes.android.listview:dimen/abc_text_size_menu_material
    public static final int abc_text_size_small_material = 0x7f0a0037; // de.timroes.android.listview:dimen/abc_text_size_small_material
    public static final int abc_text_size_subhead_material = 0x7f0a0038; // de.timroes.android.listview:dimen/abc_text_size_subhead_material
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a0039; // de.timroes.android.listview:dimen/abc_text_size_subtitle_material_toolbar
    public static final int abc_text_size_title_material = 0x7f0a003a; // de.timroes.android.listview:dimen/abc_text_size_title_material
    public static final int abc_text_size_title_material_toolbar = 0x7f0a003b; // de.timroes.android.listview:dimen/abc_text_size_title_material_toolbar
    /**
     * dialog_fixed_height_major through dialog_fixed_width_minor take 0x007f to 0x0082
     * consecutively, in listing order.
     */
    public static final int dialog_fixed_height_major = 0x7f0a007f; // de.timroes.android.listview:dimen/dialog_fixed_height_major
    public static final int dialog_fixed_height_minor = 0x7f0a0080; // de.timroes.android.listview:dimen/dialog_fixed_height_minor
    public static final int dialog_fixed_width_major = 0x7f0a0081; // de.timroes.android.listview:dimen/dialog_fixed_width_major
    public static final int dialog_fixed_width_minor = 0x7f0a0082; // de.timroes.android.listview:dimen/dialog_fixed_width_minor
    public static final int disabled_alpha_material_dark = 0x7f0a008d; // de.timroes.android.listview:dimen/disabled_alpha_material_dark
    public static final int disabled_alpha_material_light = 0x7f0a008e; // de.timroes.android.listview:dimen/disabled_alpha_material_light
    /**
     * Declared without a value, this blank final must be assigned exactly once in the static block
     * below; the compiler rejects the class if that assignment is removed or repeated. Because it
     * is not a constant variable, it cannot be a switch case label and is not inlined into
     * readers.
     */
    public static final int elv_touch_slop;
    /**
     * Follows the same rule as elv_touch_slop: a blank final set in the static block, so readers
     * fetch it from this class at run time instead of having its value copied in.
     */
    public static final int elv_undo_bottom_offset;
    /**
     * tracking_toast_parameters and tracking_toast_title close the class at 0x0158 and 0x0159, the
     * two highest values here.
     */
    public static final int tracking_toast_parameters = 0x7f0a0158; // de.timroes.android.listview:dimen/tracking_toast_parameters
    public static final int tracking_toast_title = 0x7f0a0159; // de.timroes.android.listview:dimen/tracking_toast_title

    static {
        // Runs once when the class is initialised, before any read of the two blank finals
        // returns; the assigned values fit the 0x7f0a prefix and sit just after
        // disabled_alpha_material_light at 0x7f0a008e, leaving 0x008f and 0x0090 to no field.
        elv_touch_slop = 0x7f0a0091; // de.timroes.android.listview:dimen/elv_touch_slop
        // Assigning this field anywhere else, or a second time, is a compile error because it is
        // final, so both assignments have to stay inside this block.
        elv_undo_bottom_offset = 0x7f0a0092; // de.timroes.android.listview:dimen/elv_undo_bottom_offset
    }
}
