/*
 * Runs a once-a-day check that may post one sweet moment or daily-effect notification, plus a
 * new-features notification after an app update. registerSweetMomentAlarm schedules an inexact
 * repeating wake-up alarm around 20:00 that starts this service. Each start does its whole check
 * in onCreate and then stops itself. Foreground state, purchase state and the
 * notification-frequency setting gate everything. Per-moment counters and day thresholds are read
 * from shared preferences under the same key suffixes that SweetMoment writes.
 */
package com.daltetro.heliumvideochanger.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideochanger.HeliumVideoChangerApplication;
import com.daltetro.heliumvideochanger.config.PushNotificationDaysProvider;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideochanger.sweetmoments.SweetMoment;
import com.daltetro.heliumvideochanger.ui.notification.NotificationHelper;
import com.daltetro.heliumvideochanger.vintage.R;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

public class DailyAlarmService extends Service {
    /**
     * These suffixes are appended to SweetMoment.name() and must match the ones SweetMoment uses
     * when it counts sends and advances thresholds; otherwise these checks read keys that are
     * never written.
     */
    private static final String NOTIFIED_SUFFIX = "_notified";
    private static final String DAYS_FOR_NEXT_NOTIFIED_SUFFIX = "_days_between_notifications";
    /**
     * The ID of the pending intent for starting the service that notifies the user about the sweet
     * moments.
     */
    private static final int CHECK_TO_UNLOCK_EFFECTS_ID = 11012;
    /** Hour of the day at which the daily check runs. */
    private static final int CHECKING_HOUR = 20;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // stopSelf at the end finishes the service after a single pass, so the next alarm creates
        // it again and reruns this check.
        if (shouldShowNotifications(this)) {
            // On days without the daily effect, at most one moment is notified per run: the first
            // in enum declaration order that passes shouldShowSweetMoment. DAILY_EFFECT is skipped
            // there because it has its own branch.
            if (!shouldShowDayEffect()) {
                // Show the first pending sweet moment notification
                for (SweetMoment sweetMoment : SweetMoment.values()) {
                    if (shouldShowSweetMoment(this, sweetMoment) && !sweetMoment.equals(SweetMoment.DAILY_EFFECT)) {
                        sweetMoment.setNotificationParametersForLaunch(this, true);
                        break;
                    }
                }
            } else {
                SweetMoment.DAILY_EFFECT.setNotificationParametersForLaunch(this, true);
            }

            // Checked on its own, so it can fire alongside a sweet moment, but only when
            // shouldShowNotifications passed.
            if (shouldShowNotificationNewFeatures(this)) {
                NotificationHelper.showNotificationNewFeatures(this);
            }
        }

        stopSelf();
    }

    /**
     * Returns true every day for the daily frequency. For the weekend frequency it is true only
     * when today's Calendar.DAY_OF_WEEK is in the provider's list, and false when that list is
     * null; any other frequency gives false. For example, with the weekend setting and a list
     * holding Calendar.SATURDAY and Calendar.SUNDAY, a Saturday run returns true and a Monday run
     * returns false.
     */
    private boolean shouldShowDayEffect() {
        boolean result = true;

        int todayDayOfTheWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        String notificationFrequency = getNotificationFrequency();

        if (!notificationFrequency.equals(getString(R.string.settings_daily_notifications_value))) {
            if (!(notificationFrequency.equals(getString(R.string.settings_weekend_notifications_value)))) {
                result = false;
            } else {
                List<Integer> pushNDays = PushNotificationDaysProvider.getPushNotificationDays();

                if (pushNDays != null) {
                    result = false;

                    for (int i = 0; i < pushNDays.size(); i++) {
                        if (todayDayOfTheWeek == pushNDays.get(i)) {
                            result = true;
                        }
                    }
                } else {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * A moment qualifies only while it is not done, has been sent fewer times than its limit, and
     * the days since install have reached its stored threshold. That threshold falls back to
     * toBeDoneBeforeDays until SweetMoment advances it. For TAKE_VIDEO (7, 1, 2) with a counter
     * below 1, it qualifies from day 7; after one send the counter equals the limit and it stops.
     */
    private boolean shouldShowSweetMoment(Context context, SweetMoment sweetMoment) {
        return !sweetMoment.isDone(context)
                && SharedPreferencesHelper.getIntValue(context, sweetMoment.name() + NOTIFIED_SUFFIX) < sweetMoment.getNumberOfTimesToNotify()
                && ApplicationVersionHelper.getDaysSinceInstalled(context) >= SharedPreferencesHelper.getIntValue(context, sweetMoment.name() + DAYS_FOR_NEXT_NOTIFIED_SUFFIX, sweetMoment.getToBeDoneBeforeDays());
    }

    /**
     * Requires the version helper to report an opening after an update; a saved version code of 0
     * suppresses the notification.
     */
    private boolean shouldShowNotificationNewFeatures(Context context) {
        return ApplicationVersionHelper.isUserOpeningAppAfterUpdate(context) && ApplicationVersionHelper.getSavedVersionCode(this) != 0;
    }

    /**
     * All three must hold: the app is not in the foreground, not every effect is purchased, and
     * the frequency setting is not "never".
     */
    private boolean shouldShowNotifications(Context context) {
        return !isApplicationOnForeground()
                && !DailySurpriseEffectManager.areAllEffectsPurchased(context)
                && !getNotificationFrequency().equals(getString(R.string.settings_never_notifications_value));
    }

    private String getNotificationFrequency() {
        // Falls back to the default frequency resource when nothing is saved; the comparisons
        // above match against these same resource values.
        return SharedPreferencesHelper.getStringValue(this, "settings_title_notifications", getString(R.string.settings_default_notifications_value));
    }

    private boolean isApplicationOnForeground() {
        HeliumVideoChangerApplication application = (HeliumVideoChangerApplication) getApplication();
        return application.isApplicationOnForeground();
    }

    /**
     * FLAG_NO_CREATE only looks up an existing PendingIntent with this request code and intent, so
     * a non-null result means the alarm is already scheduled and nothing changes.
     */
    public static void registerSweetMomentAlarm(Context context) {
        boolean alarmUp = (PendingIntent.getService(context, CHECK_TO_UNLOCK_EFFECTS_ID,
                new Intent(context, DailyAlarmService.class),
                PendingIntent.FLAG_NO_CREATE) != null);

        if (alarmUp) {
            Timber.i("Alarm just registered!");
        } else {
            // FLAG_CANCEL_CURRENT replaces any stale PendingIntent, so the alarm is built on a
            // fresh one.
            PendingIntent alarmIntent = PendingIntent.getService(context, CHECK_TO_UNLOCK_EFFECTS_ID,
                    new Intent(context, DailyAlarmService.class),
                    PendingIntent.FLAG_CANCEL_CURRENT);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getDefault());

            // Only hours strictly after CHECKING_HOUR move the date to tomorrow. At 21:15 the
            // calendar jumps one day ahead and then gets 20:00, giving tomorrow at 20:00; at 15:00
            // it stays today and becomes 20:00.
            if (calendar.get(Calendar.HOUR_OF_DAY) > CHECKING_HOUR) {
                DateTimeZone defaultTimeZone = DateTimeZone.getDefault();
                DateTime dateTime = new DateTime(defaultTimeZone);
                DateTime tomorrowDateTime = dateTime.plusDays(1);

                // Joda adds the day in the default zone and the resulting instant is copied back
                // into the Calendar before the hour is set.
                calendar.setTimeInMillis(tomorrowDateTime.getMillis());
            }

            calendar.set(Calendar.HOUR_OF_DAY, CHECKING_HOUR);
            calendar.set(Calendar.MINUTE, 0);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Cancelling first guarantees only one repeating alarm is bound to this PendingIntent.
            alarmManager.cancel(alarmIntent);
            // Inexact repeating lets the system batch the daily wake-up, so the check may run
            // somewhat after the set time.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, alarmIntent);

            Timber.i("Registered new Alarm! %d:%d %d/%d/%d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                    calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
        }
    }
}
