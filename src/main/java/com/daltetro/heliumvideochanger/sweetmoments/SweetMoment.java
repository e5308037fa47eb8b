/*
 * Defines the notification campaigns ("sweet moments"). Each has a first eligible day after
 * install, a maximum number of sends and a gap in days between sends; DAILY_EFFECT uses -1 for all
 * three. setNotificationParametersForLaunch builds the title, message and image for a moment,
 * usually around a random effect the user has not tried. It then posts a notification whose intent
 * opens the splash screen on that effect and records the send in shared preferences. The
 * per-moment keys ("_done", "_notified", "_days_between_notifications" appended to name()) are the
 * state DailyAlarmService reads to pick what to send next.
 */
package com.daltetro.heliumvideochanger.sweetmoments;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.daltetro.heliumcore.BaseApplication;
import com.daltetro.heliumcore.tracking.GaNotificationOnlyTracker;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideochanger.HeliumVideoChangerApplication;
import com.daltetro.heliumvideochanger.config.VideoEffectGroupProvider;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideochanger.ui.notification.NotificationHelper;
import com.daltetro.heliumvideochanger.ui.splash.SplashActivity;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.vdurmont.emoji.EmojiParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import timber.log.Timber;

public enum SweetMoment {
    TAKE_PHOTO("take_photo", 2, 1, 2),
    TAKE_VIDEO("take_video", 7, 1, 2),
    SHARE_SOMETHING("share_something", 15, 2, 7),
    DAILY_EFFECT("daily_effect", -1, -1, -1),
    EFFECT_UNUSED("effect_unused", 30, 2, 30);

    /**
     * Keys are built from name(), not id, so renaming a constant leaves its stored flags and
     * counters behind under the old key.
     */
    private static final String NOTIFIED_SUFIX = "_notified";

    private static final String DONE_SUFIX = "_done";

    private static final String DAYS_BETWEEN_NOTIFICATIONS_SUFIX = "_days_between_notifications";

    private static final String NOTIFICATION_TYPE_EXTRA = "notificationType";

    private final String id;

    /**
     * toBeDoneBeforeDays is the days-since-install threshold where the moment first becomes
     * eligible. numberOfTimesToNotify caps the sends, and daysBetweenNotifications is added to the
     * threshold after each send.
     */
    private final int toBeDoneBeforeDays;
    private final int numberOfTimesToNotify;
    private final int daysBetweenNotifications;

    SweetMoment(String id, int toBeDoneBeforeDays, int numberOfTimesToNotify, int daysBetweenNotifications) {
        this.id = id;
        this.toBeDoneBeforeDays = toBeDoneBeforeDays;
        this.numberOfTimesToNotify = numberOfTimesToNotify;
        this.daysBetweenNotifications = daysBetweenNotifications;
    }

    public String getSweetMomentId() {
        return id;
    }

    public int getToBeDoneBeforeDays() {
        return toBeDoneBeforeDays;
    }

    public int getNumberOfTimesToNotify() {
        return numberOfTimesToNotify;
    }

    public int getDaysBetweenNotifications() {
        return daysBetweenNotifications;
    }

    public void setNotificationParametersForLaunch(Context context, boolean sendAnalytics) {
        // The emoji and a random unused effect are computed for every case, even DAILY_EFFECT,
        // which then replaces the effect with today's surprise.
        String emoji = getEmojiForNotification(context);
        Pair<VideoEffectGroup, VideoEffect> videoEffectRandom = getRandomUnusedVideoEffects(context);

        VideoEffectGroup videoEffectGroup = videoEffectRandom.first;
        VideoEffect videoEffect = videoEffectRandom.second;

        // When the chosen effect has no sample image (sample id -1), the title and detailMessage
        // stay empty and imageId stays -1, and they are passed to the notification that way.
        String title = "", message = "", detailMessage = "", suggestion = "";
        int imageId = -1;
        boolean showNotification = false;
        boolean updateDaysBetweenNotifications = false;

        switch (this) {
            // Only TAKE_PHOTO and TAKE_VIDEO fill suggestion; getSweetMomentNotificationIntent
            // adds it to the intent only for those two.
            case TAKE_PHOTO:
                suggestion = context.getString(R.string.suggestion_message_first_launch_sweet_moment_photo);
                message = context.getString(R.string.notification_sweet_moment_photo_message);

                if (videoEffectRandom.second.getSampleResId() != -1) {
                    imageId = videoEffectRandom.second.getSampleResId();
                    title = emoji + String.format(context.getString(videoEffectRandom.second.getTitleResId()));
                    detailMessage = message;
                }

                updateDaysBetweenNotifications = true;
                showNotification = true;
                break;
            case TAKE_VIDEO:
                suggestion = context.getString(R.string.suggestion_message_first_launch_sweet_moment_video);
                message = context.getString(R.string.notification_sweet_moment_video_message);

                if (videoEffectRandom.second.getSampleResId() != -1) {
                    imageId = videoEffectRandom.second.getSampleResId();
                    title = emoji + String.format(context.getString(videoEffectRandom.second.getTitleResId()));
                    detailMessage = message;
                }

                updateDaysBetweenNotifications = true;
                showNotification = true;
                break;
            case SHARE_SOMETHING:
                message = context.getString(R.string.notification_sweet_moment_share_message);

                if (videoEffectRandom.second.getSampleResId() != -1) {
                    imageId = videoEffectRandom.second.getSampleResId();
                    title = emoji + String.format(context.getString(videoEffectRandom.second.getTitleResId()));
                    detailMessage = message;
                }

                if (videoEffectRandom.second.getSampleResId() != -1) {
                    imageId = videoEffectRandom.second.getSampleResId();
                }

                updateDaysBetweenNotifications = true;
                showNotification = true;
                break;
            // If no surprise effect is computed, showNotification stays false, so nothing is
            // posted, tracked or counted. Otherwise the image comes from the real effect, but the
            // intent carries the DAILY_SURPRISE group and SURPRISE effect instead.
            // updateDaysBetweenNotifications is never set here, so this moment's threshold is not
            // advanced.
            case DAILY_EFFECT:
                videoEffect = DailySurpriseEffectManager.computeTodaysSurpriseVideoEffect(context);

                if (videoEffect != null) {
                    message = String.format(context.getString(R.string.notification_daily_effect_message),
                            context.getResources().getString(videoEffect.getTitleResId()));
                    detailMessage = message;

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(TimeZone.getDefault());
                    Locale locale = Locale.getDefault();
                    // The long weekday name in the default locale is placed into the title format.
                    String day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale);
                    title = emoji + String.format(context.getString(R.string.notification_daily_effect_title), day);

                    imageId = videoEffect.getSampleResId();
                    videoEffectGroup = VideoEffectGroup.DAILY_SURPRISE;
                    videoEffect = VideoEffect.SURPRISE;
                    showNotification = true;
                }
                break;
            case EFFECT_UNUSED:
                // The message always names the effect, even when the effect has no sample image
                // and the title stays empty.
                message = String.format(context.getString(R.string.notification_sweet_moment_unused_effect_message),
                        context.getString(videoEffectRandom.second.getTitleResId()));

                if (videoEffectRandom.second.getSampleResId() != -1) {
                    imageId = videoEffectRandom.second.getSampleResId();
                    title = emoji + String.format(context.getString(R.string.notification_sweet_moment_unused_effect_title),
                            context.getString(videoEffectRandom.second.getTitleResId()));
                    detailMessage = message;
                }

                updateDaysBetweenNotifications = true;
                showNotification = true;
                break;
        }

        // Order after posting: advance the threshold, track, then increment the counter. For
        // TAKE_PHOTO (2, 1, 2), the first send moves the threshold from 2 to 4 and brings the
        // counter to the limit of 1, so DailyAlarmService offers it no more.
        if (showNotification) {
            Intent startSplashWithEffectGroupIntent = getSweetMomentNotificationIntent(context, NotificationHelper.NotificationType.SWEET_MOMENT, videoEffectGroup, videoEffect, this, suggestion);

            String effectTitle = String.format(context.getString(R.string.app_name));
            NotificationHelper.launchNotification(context, NotificationHelper.NotificationType.SWEET_MOMENT, imageId,
                    startSplashWithEffectGroupIntent, emoji + effectTitle, message, title, detailMessage);

            if (updateDaysBetweenNotifications) {
                updateDaysBetweenNotification(context);
            }

            trackingNotification(context, sendAnalytics);
            notified(context);
        }
    }

    /**
     * Picks a random entry from the emoji array, converts it with EmojiParser and appends a space.
     * Any Throwable, including nextInt(0) on an empty array, yields an empty string, so titles
     * then have no prefix.
     */
    private static String getEmojiForNotification(Context context) {
        String[] strings = context.getResources().getStringArray(R.array.notification_daily_effect_emoji);

        String str;
        try {
            str = EmojiParser.parseToUnicode(strings[new Random().nextInt(strings.length)]) + " ";
        } catch (Throwable e) {
            Timber.e(e, "Failed parse to unicode emoji");

            str = "";
        }

        return str;
    }

    /**
     * Collects every effect in the visible groups that is unused, has no in-app feature, has no
     * cross promotion and is not NOOPERATION, then picks one uniformly at random. When none
     * remain, it falls back to the application's default group and effect, so the result is built
     * rather than null.
     */
    public Pair<VideoEffectGroup, VideoEffect> getRandomUnusedVideoEffects(Context context) {
        List<Pair<VideoEffectGroup, VideoEffect>> unusedVideoEffects = new ArrayList<>();

        for (VideoEffectGroup videoEffectGroup : VideoEffectGroupProvider.getVisibleVideoGroups()) {
            for (VideoEffect videoEffect : videoEffectGroup.getVideoEffects()) {
                if (!videoEffect.hasBeenUsed(context) && !videoEffect.hasInAppFeature()
                        && !videoEffect.hasCrossPromotion() && !videoEffect.equals(VideoEffect.NOOPERATION)) {
                    unusedVideoEffects.add(new Pair<>(videoEffectGroup, videoEffect));
                }
            }
        }

        Pair<VideoEffectGroup, VideoEffect> videoEffectGroupEffectPair;
        if (!unusedVideoEffects.isEmpty()) {
            videoEffectGroupEffectPair = unusedVideoEffects.get(new Random().nextInt(unusedVideoEffects.size()));
        } else {
            VideoEffectGroup defaultVideoEffectGroup = ((HeliumVideoChangerApplication) BaseApplication.getApplication()).getDefaultVideoEffectGroup();
            VideoEffect videoEffect = ((HeliumVideoChangerApplication) BaseApplication.getApplication()).getDefaultVideoEffect();
            videoEffectGroupEffectPair = new Pair<>(defaultVideoEffectGroup, videoEffect);
        }

        return videoEffectGroupEffectPair;
    }

    /**
     * The landing group and effect travel as extras for SplashActivity. FLAG_ACTIVITY_NEW_TASK is
     * needed because the context may be a service, and CLEAR_TASK starts the splash on a fresh
     * task.
     */
    private Intent getSweetMomentNotificationIntent(Context context, NotificationHelper.NotificationType notificationType, VideoEffectGroup landingGroup, VideoEffect landingEffect, SweetMoment sweetMoment, String suggestion) {
        Intent intent = new Intent(context, SplashActivity.class);

        intent.putExtra(NOTIFICATION_TYPE_EXTRA, notificationType);
        intent.putExtra("extraLandingVideoEffectGroup", landingGroup);
        intent.putExtra("extraLandingVideoEffect", landingEffect);

        if (sweetMoment.equals(SweetMoment.TAKE_PHOTO) || sweetMoment.equals(SweetMoment.TAKE_VIDEO)) {
            intent.putExtra("extraLandingSuggestionText", String.format(suggestion));
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    private void trackingNotification(Context context, boolean sendAnalytics) {
        if (sendAnalytics) {
            GaNotificationOnlyTracker.trackNotificationReceived(context);
        }
    }

    /**
     * Adds this moment's interval to the days since install at which it may fire next, starting
     * from its first day; for example, SHARE_SOMETHING goes 15 → 22.
     */
    private void updateDaysBetweenNotification(Context context) {
        // Uses the same default as DailyAlarmService, so the first advance starts from
        // toBeDoneBeforeDays.
        int value = SharedPreferencesHelper.getIntValue(context, name() + DAYS_BETWEEN_NOTIFICATIONS_SUFIX, getToBeDoneBeforeDays());
        value = value + getDaysBetweenNotifications();
        SharedPreferencesHelper.saveIntValue(context, name() + DAYS_BETWEEN_NOTIFICATIONS_SUFIX, value);
    }

    /**
     * False until markAsDone stores the flag; a done moment is skipped by DailyAlarmService
     * whatever its counters say.
     */
    public boolean isDone(Context context) {
        return SharedPreferencesHelper.getBooleanValue(context, name() + DONE_SUFIX, false);
    }

    public void markAsDone(Context context) {
        SharedPreferencesHelper.saveBooleanValue(context, name() + DONE_SUFIX, true);
    }

    /**
     * Counted after the notification is posted; once this reaches numberOfTimesToNotify,
     * DailyAlarmService stops offering the moment. Starting from no count, SHARE_SOMETHING (limit
     * 2) can fire on day 15 and day 22, then no more.
     */
    private void notified(Context context) {
        int value = SharedPreferencesHelper.getIntValue(context, name() + NOTIFIED_SUFIX);
        value++;
        SharedPreferencesHelper.saveIntValue(context, name() + NOTIFIED_SUFIX, value);
    }
}
