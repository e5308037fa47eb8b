package com.daltetro.commonlibraries.viewpagerutils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Changes how long a {@link ViewPager} takes to scroll between pages, by replacing its private
 * scroller through reflection.
 */
public class ViewPagerHackedScroller extends Scroller {

    private static final String TAG = "ViewPagerHackedScroller";

    private final int durationMs;

    private ViewPagerHackedScroller(Context context, Interpolator interpolator, int durationMs) {
        super(context, interpolator);
        this.durationMs = durationMs;
    }

    /**
     * Makes every page scroll of the pager last the given time. If the pager's internals cannot be
     * reached the failure is logged and the pager keeps its own scroller.
     */
    public static void hack(ViewPager viewPager, int durationMs) {
        try {
            // A null interpolator makes Scroller fall back to its default easing.
            Interpolator interpolator = null;
            try {
                // Read from the pager's private static field so scrolls keep the pager's usual
                // easing.
                Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
                interpolatorField.setAccessible(true);
                interpolator = (Interpolator) interpolatorField.get(null);
            } catch (Exception e) {
                Log.w(TAG, "Could not read the ViewPager interpolator, using the default one", e);
            }

            // If this field is absent, the outer catch logs and the pager keeps its own scroller.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(viewPager,
                    new ViewPagerHackedScroller(viewPager.getContext(), interpolator, durationMs));
        } catch (Exception e) {
            Log.w(TAG, "Could not set the scroller of the ViewPager", e);
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration the pager asks for is ignored; every scroll lasts durationMs.
        super.startScroll(startX, startY, dx, dy, durationMs);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, durationMs);
    }
}
