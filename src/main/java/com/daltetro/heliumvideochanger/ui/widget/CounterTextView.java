/*
 * Shows elapsed time as m:ss, counting up from zero once a second. startCounter resets the count
 * and the text, then a Timer task posts each tick to the UI thread, which formats count and then
 * increments it. stopCounter cancels the timer. The view's context must be an Activity for that
 * posting cast to succeed.
 */
package com.daltetro.heliumvideochanger.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CounterTextView extends TextView {

    private Timer timer;
    int count = 0;

    public CounterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Start the counter
     */
    public void startCounter() {
        if (timer != null) {
            timer.cancel();
        }
        // The first tick, after 100 ms, also shows 0:00, so the display reaches 0:01 only about
        // 1.1 seconds in.
        setText("0:00");
        count = 0;
        timer = new Timer();
        final StringBuilder sb = new StringBuilder();

        timer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        Activity activity = (Activity) getContext();
                        activity.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        sb.setLength(0);

                                        int remainingSeconds = count;
                                        int minutes = remainingSeconds / 60;
                                        int secs = remainingSeconds % 60;

                                        // Minutes are neither padded nor capped: 75 shows as 1:15
                                        // and 600 as 10:00.
                                        sb.append(minutes);

                                        sb.append(":");

                                        if (secs < 10)
                                            sb.append("0").append(secs);
                                        else
                                            sb.append(secs);

                                        setText(sb.toString());
                                        count++;
                                    }
                                });
                    }
                },
                100, // initial delay 100 ms
                1000); // subsequent rate 1 second
    }

    public void stopCounter() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
