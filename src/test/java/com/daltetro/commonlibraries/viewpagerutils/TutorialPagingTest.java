package com.daltetro.commonlibraries.viewpagerutils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.vintage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The tutorial's pager has paging off: a swipe does not change the page, its "next" label does.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialPagingTest {

    /** A finger dragged from right to left over most of the pager. */
    private static void swipeLeft(EnhancedViewPager pager) {
        long start = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float from = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves of 8% of the width, 10 ms apart: from 90% to 10% of the pager in 100 ms.
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE,
                    from - i * pager.getWidth() * 0.08f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP,
                pager.getWidth() * 0.1f, y, 0));
        // Lets any page scroll settle before the current item is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aSwipeDoesNotPageButNextDoes() {
        Screens.addBackCamera();
        Activity splash = Screens.start(Screens.launcherIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity tutorial = Screens.start(Screens.nextStarted(splash));
        EnhancedViewPager pager = (EnhancedViewPager) tutorial.findViewById(R.id.view_pager);

        swipeLeft(pager);
        assertEquals(0, pager.getCurrentItem());

        // The same swipe pages when paging is on
        pager.setPagingEnabled(true);
        // The same swipe pages here, so the first check does not pass merely because the swipe is
        // too weak.
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        // Paging is off again, so the label's step from page 1 to 2 is the only move.
        pager.setPagingEnabled(false);

        tutorial.findViewById(R.id.tutorial_next).performClick();
        assertEquals(2, pager.getCurrentItem());
    }
}
