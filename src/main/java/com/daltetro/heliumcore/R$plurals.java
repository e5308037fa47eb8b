/*
 * Maps names to int handles for quantity strings, which a call such as Resources.getQuantityString
 * resolves, picking the wording form that suits the count passed in.
 */
package com.daltetro.heliumcore;

public final class R$plurals {
    public static final int abbrev_in_num_days = 2131558401;
    public static final int abbrev_in_num_hours = 2131558402;
    public static final int abbrev_in_num_minutes = 2131558403;
    public static final int abbrev_in_num_seconds = 2131558404;
    public static final int abbrev_num_days_ago = 2131558405;
    public static final int abbrev_num_hours_ago = 2131558406;
    public static final int abbrev_num_minutes_ago = 2131558407;
    public static final int abbrev_num_seconds_ago = 2131558408;
    /**
     * Values skip numbers: abbrev_num_seconds_ago is 2131558408 but this entry is 2131558410, and
     * in_num_days is 2131558414 after duration_seconds 2131558412, so a handle cannot be assumed
     * to be its neighbour plus one.
     */
    public static final int duration_hours = 2131558410;
    public static final int duration_minutes = 2131558411;
    public static final int duration_seconds = 2131558412;
    public static final int in_num_days = 2131558414;
    public static final int in_num_hours = 2131558415;
    public static final int in_num_minutes = 2131558416;
    public static final int in_num_seconds = 2131558417;
    public static final int num_days_ago = 2131558418;
    public static final int num_hours_ago = 2131558419;
    public static final int num_minutes_ago = 2131558420;
    public static final int num_seconds_ago = 2131558421;
}
