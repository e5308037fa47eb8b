package com.daltetro.heliumvideochanger.config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The days on which the "weekend" notification frequency shows the daily effect.
 */
public class PushNotificationDaysProvider {

    /**
     * @return {@link Calendar#DAY_OF_WEEK} values of the notification days
     */
    public static List<Integer> getPushNotificationDays() {
        // Arrays.asList gives a fixed-size list, so add or remove on it throws
        // UnsupportedOperationException.
        return Arrays.asList(Calendar.SATURDAY, Calendar.SUNDAY);
    }
}
