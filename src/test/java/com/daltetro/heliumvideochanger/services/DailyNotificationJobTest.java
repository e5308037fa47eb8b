package com.daltetro.heliumvideochanger.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideochanger.MainActivity;
import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideochanger.ui.splash.SplashActivity;
import com.daltetro.heliumvideochanger.ui.tutorial.TutorialActivity;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The daily alarm that the splash screen registers starts DailyAlarmService, which posts
 * the daily-effect or a sweet-moment notification; tapping it opens the app on the effect it
 * names. Then the rules the service follows: the frequency setting, the notification days and
 * which sweet moment is due.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyNotificationJobTest {
    /**
     * One day is 86,400,000 ms. A shift of up to six days is 518,400,000 ms, which still fits the
     * int cast in today().
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * Read when the test instance is created, before today() changes the default, so tearDown can
     * put the device's real zone back.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    private Context context;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        Screens.addBackCamera();
        context = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        // today() and daysLater() change the process-wide zone and the Joda clock. Both are reset
        // here so the next test sees the real day and time.
        TimeZone.setDefault(deviceZone);
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** Runs the splash screen from the launcher, as on a first start, and leaves the app. */
    private Intent startAndLeaveTheApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, Screens.launcherIntent()).setup();
        // One second lets the splash screen's delayed work come due before the screen it starts is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = Screens.nextStarted(splash.get());
        // The app must be off screen: the alarm posts nothing while a screen of the app is up.
        splash.pause().stop().destroy();
        return next;
    }

    /** The system fires the registered alarm: its service runs and posts what it decides. */
    private Notification fireDailyAlarm() {
        // Clears what earlier firings posted, so get(0) is from this firing and an empty list
        // means the service posted nothing.
        notifications.cancelAll();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Peeking leaves the alarm registered, so one test can fire it again and again.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Intent service = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(DailyAlarmService.class.getName(), service.getComponent().getClassName());
        // Creating the service is enough for it to post; it is not started.
        Robolectric.buildService(DailyAlarmService.class, service).create();
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        return posted.isEmpty() ? null : posted.get(0);
    }

    private static String text(Notification notification) {
        // Null passes through, so comparing an expected text with a missing notification fails the
        // assertion instead of throwing.
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** Moves the default time zone by whole days, so that "today" is the given day of the week. */
    private void today(int dayOfWeek) {
        // Starts from the device's zone each time, so the shift is measured from the real day and
        // not from an earlier shift.
        TimeZone.setDefault(deviceZone);
        // Adding 7 before the modulo keeps the shift in 0..6. For example, from Wednesday (4) to
        // Sunday (1): (1 - 4 + 7) % 7 = 3 days ahead.
        int shift = (dayOfWeek - Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 7) % 7;
        // A fixed offset with no daylight saving, whole days ahead of the device's current one, so
        // the hour stays the same and only the day moves.
        TimeZone.setDefault(new SimpleTimeZone(deviceZone.getOffset(System.currentTimeMillis()) + (int) (shift * DAY_MS), "Shifted"));
    }

    /** The clock that counts the days since install shows this many days after now. */
    private static void daysLater(int days) {
        // The Joda clock is fixed, so it does not run on during the test. The extra minute keeps
        // the days since install from falling short of whole days; for example, daysLater(2) is
        // now + 172,860,000 ms.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + days * DAY_MS + 60000);
    }

    private void frequency(int valueResId) {
        // The key and the stored value must be what the service reads for the frequency setting.
        SharedPreferencesHelper.saveStringValue(context, "settings_title_notifications", context.getString(valueResId));
    }

    private String dailyEffectText() {
        // Computed with the same context and clock as the service, so on the same day it names the
        // same effect as the notification.
        VideoEffect effect = DailySurpriseEffectManager.computeTodaysSurpriseVideoEffect(context);
        return context.getString(R.string.notification_daily_effect_message, context.getString(effect.getTitleResId()));
    }

    @Test
    public void theDailyAlarmPostsTheDailyEffectAndItsTapOpensTheMainScreenOnIt() {
        // On a first start the splash screen goes to the tutorial, and it has registered the daily
        // alarm by then.
        assertEquals(TutorialActivity.class.getName(), startAndLeaveTheApp().getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // The hour in the default zone at this point, which is still the device's own.
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));

        Notification notification = fireDailyAlarm();
        VideoEffect todays = DailySurpriseEffectManager.computeTodaysSurpriseVideoEffect(context);
        assertEquals(dailyEffectText(), text(notification));

        // The tap opens the splash screen, which goes on to the main screen on today's surprise
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        Activity splash = Screens.start(tap);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = Screens.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Screens.start(next);
        System.out.println(Screens.describe(main));
        assertEquals(VideoEffectGroup.DAILY_SURPRISE, main.getCurrentVideoEffectGroup());
        assertEquals(VideoEffect.SURPRISE, main.getCurrentVideoEffect());
        assertTrue(Screens.describe(main).contains(context.getString(todays.getTitleResId())));
    }

    @Test
    public void theFrequencySettingAndTheNotificationDaysDecideTheDailyEffect() {
        startAndLeaveTheApp();
        // Wednesday is not a weekend day, so the weekend setting must post nothing here.
        today(Calendar.WEDNESDAY);

        frequency(R.string.settings_never_notifications_value);
        assertNull(fireDailyAlarm());
        frequency(R.string.settings_daily_notifications_value);
        assertEquals(dailyEffectText(), text(fireDailyAlarm()));
        // Weekend: only on the configured days, Saturday and Sunday
        frequency(R.string.settings_weekend_notifications_value);
        assertNull(fireDailyAlarm());
        today(Calendar.SATURDAY);
        assertEquals(dailyEffectText(), text(fireDailyAlarm()));
        today(Calendar.SUNDAY);
        assertEquals(dailyEffectText(), text(fireDailyAlarm()));

        // Nothing while the app is on screen
        ActivityController<SplashActivity> onScreen = Robolectric.buildActivity(SplashActivity.class, Screens.launcherIntent()).setup();
        // The splash screen is resumed at this point, so the app counts as on screen.
        assertNull(fireDailyAlarm());
        onScreen.pause().stop().destroy();

        // After an update the user also hears of the new features
        ApplicationVersionHelper.saveCurrentVersionCode(context);
        // The installed version code now differs from the saved one, so the service sees an
        // update. It is still Sunday with the weekend setting, so the daily effect is one of the
        // two notifications.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 2;
        fireDailyAlarm();
        assertEquals(2, shadowOf(notifications).size());
    }

    @Test
    public void eachSweetMomentComesWhenItsDaysHavePassedAndAsOftenAsItsLimit() {
        startAndLeaveTheApp();
        // Days are counted from this timestamp.
        ApplicationVersionHelper.saveTimestampInstalledApp(context);
        // On a Wednesday the weekend setting never posts the daily effect, so every notification
        // below is a sweet moment.
        frequency(R.string.settings_weekend_notifications_value);
        today(Calendar.WEDNESDAY);

        daysLater(1);
        assertNull(fireDailyAlarm());
        daysLater(2);
        Notification photo = fireDailyAlarm();
        assertEquals(context.getString(R.string.notification_sweet_moment_photo_message), text(photo));
        // The landing screen reads the suggestion text under this extra key.
        assertEquals(context.getString(R.string.suggestion_message_first_launch_sweet_moment_photo),
                shadowOf(photo.contentIntent).getSavedIntent().getStringExtra("extraLandingSuggestionText"));
        // Once only
        daysLater(3);
        // On day 3 the photo moment is not posted again.
        assertNull(fireDailyAlarm());
        daysLater(7);
        assertEquals(context.getString(R.string.notification_sweet_moment_video_message), text(fireDailyAlarm()));

        // Sharing: twice, seven days apart
        String share = context.getString(R.string.notification_sweet_moment_share_message);
        // The share moment comes on days 15 and 22 (seven days apart), then no more: not on day
        // 16, nor on day 29.
        daysLater(15);
        assertEquals(share, text(fireDailyAlarm()));
        daysLater(16);
        assertNull(fireDailyAlarm());
        daysLater(22);
        assertEquals(share, text(fireDailyAlarm()));
        daysLater(29);
        assertNull(fireDailyAlarm());
    }
}
