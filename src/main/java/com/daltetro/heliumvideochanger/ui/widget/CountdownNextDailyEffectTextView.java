/*
 * Shows a ticking hh:mm:ss countdown to a fixed hour on the next day. startCountdown computes the
 * starting number of seconds, then a Timer task posts to the UI thread once a second to display
 * the remaining time and decrement it. When the count drops below zero it is recomputed against
 * the following day, so the display loops without stopping. The view's context must be an
 * Activity, and the timer keeps running until stopCountdown or a new startCountdown cancels it.
 */
package com.daltetro.heliumvideochanger.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;

public class CountdownNextDailyEffectTextView extends TextView {

    private Timer timer;
    /**
     * Remaining seconds shown on the next tick. After startCountdown sets it, it is read and
     * changed only inside the UI-thread runnable.
     */
    long seconds = 0;

    public CountdownNextDailyEffectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Start the countdown
     */
    public void startCountdown(final int dailyRefreshFixedHour) {
        // Cancelling any previous timer keeps two tasks from decrementing the same seconds field.
        if (timer != null) {
            timer.cancel();
        }
         timer = new Timer();
         final StringBuilder sb = new StringBuilder();

        seconds = getSecondsToNextDayFixedHour(dailyRefreshFixedHour);
        timer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        Activity activity = (Activity) getContext();
                        // A TimerTask runs on the timer's own thread, so the text update is posted
                        // to the UI thread.
                        activity.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        sb.setLength(0);

                                        // Example: 48600 seconds gives 13 hours, 30 minutes and 0
                                        // seconds, shown as 13:30:00. Hours are not capped at 24,
                                        // so a target more than a day away shows 33:30:00 or
                                        // higher.
                                        long hours = seconds / 3600;
                                        long remainingSeconds = seconds % 3600;
                                        long minutes = remainingSeconds / 60;
                                        remainingSeconds = remainingSeconds % 60;
                                        long secs = remainingSeconds;

                                        if (hours < 10)
                                            sb.append("0").append(hours);
                                        else
                                            sb.append(hours);

                                        sb.append(":");

                                        if (minutes < 10)
                                            sb.append("0").append(minutes);
                                        else
                                            sb.append(minutes);

                                        sb.append(":");

                                        if (secs < 10)
                                            sb.append("0").append(secs);
                                        else
                                            sb.append(secs);

                                        setText(sb.toString());
                                        seconds--;

                                        // The last text shown was 00:00:00, so the next tick
                                        // starts a fresh countdown to the same hour one day later.
                                        if (seconds < 0) {
                                            seconds = getSecondsToNextDayFixedHour(dailyRefreshFixedHour);
                                        }
                                    }
                                });
                    }
                },
                100, // initial delay 100 ms
                1000); // subsequent rate 1 second
    }

    public void stopCountdown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Always targets tomorrow at the given hour, even when that hour is still ahead today. At
     * 10:30 with hour 0 the result is about 48600; with hour 20 it is about 120600. The result is
     * a whole number of seconds, with any remainder truncated.
     */
    final long getSecondsToNextDayFixedHour(final int dailyRefreshFixedHour) {
        Calendar nextDay = Calendar.getInstance();
        nextDay.setTimeZone(TimeZone.getDefault());
        nextDay.setTimeInMillis(new DateTime(DateTimeZone.getDefault()).plusDays(1).getMillis());
        nextDay.set(Calendar.HOUR_OF_DAY, dailyRefreshFixedHour);
        nextDay.set(Calendar.MINUTE, 0);
        nextDay.set(Calendar.SECOND, 0);

        return new Interval(DateTime.now().getMillis(), nextDay.getTimeInMillis())
                .toDuration()
                .getStandardSeconds();
    }
}
