/*
 * Holds six int identifiers for boolean resources, each named in its trailing comment; all share
 * the upper half 0x7f08, which keeps them apart from the other resource classes here, such as
 * 0x7f01 for attributes. Low halves run 0x0000 to 0x0004 and then skip to 0x0006.
 */
package de.timroes.android.listview;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 0x7f080000; // de.timroes.android.listview:bool/abc_action_bar_embed_tabs
    public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f080001; // de.timroes.android.listview:bool/abc_action_bar_embed_tabs_pre_jb
    public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f080002; // de.timroes.android.listview:bool/abc_action_bar_expanded_action_views_exclusive
    public static final int abc_config_actionMenuItemAllCaps = 0x7f080003; // de.timroes.android.listview:bool/abc_config_actionMenuItemAllCaps
    public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f080004; // de.timroes.android.listview:bool/abc_config_allowActionMenuItemTextWithIcon
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f080006; // de.timroes.android.listview:bool/abc_config_showMenuShortcutsWhenKeyboardPresent
}
