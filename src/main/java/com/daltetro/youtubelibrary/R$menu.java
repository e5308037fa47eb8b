/*
 * Integer identifiers for menu resources, used when inflating those menus.
 */
package com.daltetro.youtubelibrary;

public final class R$menu {
    public static final int activity_main = 2131755008;
    public static final int play = 2131755027;
    public static final int review = 2131755031;
}
