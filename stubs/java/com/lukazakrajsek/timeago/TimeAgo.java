// Stand-in for com.lukazakrajsek.timeago.TimeAgo, a small relative-time library that no package
// registry serves. It writes how long ago a moment was, from the app's time_ago_* strings
// (res/values/timeago.xml).
package com.lukazakrajsek.timeago;

import android.content.Context;
import android.content.res.Resources;

import com.daltetro.heliumvideochanger.vintage.R;

public class TimeAgo {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private final Resources resources;

    public TimeAgo(Context context) {
        this.resources = context.getResources();
    }

    /**
     * Text for a moment given in milliseconds since the epoch, such as "5 minutes ago". A moment
     * in the future counts as now.
     */
    public String timeAgo(long millis) {
        long elapsed = Math.max(0, System.currentTimeMillis() - millis);
        String text;
        if (elapsed < 45 * SECOND) {
            text = resources.getString(R.string.time_ago_seconds);
        } else if (elapsed < 90 * SECOND) {
            text = resources.getString(R.string.time_ago_minute);
        } else if (elapsed < 45 * MINUTE) {
            text = resources.getString(R.string.time_ago_minutes, Math.round((double) elapsed / MINUTE));
        } else if (elapsed < 90 * MINUTE) {
            text = resources.getString(R.string.time_ago_hour);
        } else if (elapsed < DAY) {
            text = resources.getString(R.string.time_ago_hours, Math.round((double) elapsed / HOUR));
        } else if (elapsed < 2 * DAY) {
            text = resources.getString(R.string.time_ago_day);
        } else if (elapsed < 30 * DAY) {
            text = resources.getString(R.string.time_ago_days, elapsed / DAY);
        } else if (elapsed < 60 * DAY) {
            text = resources.getString(R.string.time_ago_month);
        } else if (elapsed < 365 * DAY) {
            text = resources.getString(R.string.time_ago_months, elapsed / (30 * DAY));
        } else if (elapsed < 2 * 365 * DAY) {
            text = resources.getString(R.string.time_ago_year);
        } else {
            text = resources.getString(R.string.time_ago_years, elapsed / (365 * DAY));
        }
        return join(resources.getString(R.string.time_ago_prefix), text,
                resources.getString(R.string.time_ago_suffix));
    }

    private static String join(String prefix, String text, String suffix) {
        StringBuilder builder = new StringBuilder();
        if (prefix.length() > 0) {
            builder.append(prefix).append(' ');
        }
        builder.append(text);
        if (suffix.length() > 0) {
            builder.append(' ').append(suffix);
        }
        return builder.toString();
    }
}
