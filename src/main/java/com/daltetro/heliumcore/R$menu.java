/*
 * Maps menu names to int handles, one per menu resource, for code that inflates a menu by handle.
 */
package com.daltetro.heliumcore;

public final class R$menu {
    public static final int main = 2131755020;
    public static final int main_paid = 2131755021;
    public static final int popup_menu_audio = 2131755028;
    public static final int popup_menu_video = 2131755029;
    public static final int recording_list = 2131755030;
}
