package com.daltetro.commonlibraries.viewpagerutils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * {@link ViewPager} whose swiping can be switched off. With paging disabled the user cannot swipe
 * between pages, but {@link #setCurrentItem(int)} still changes the page.
 */
public class EnhancedViewPager extends ViewPager {

    /**
     * Starts true, so the pager acts like a plain ViewPager until switched off.
     */
    private boolean pagingEnabled = true;

    public EnhancedViewPager(Context context) {
        super(context);
    }

    public EnhancedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With paging off, touches reach nothing here and the event returns false.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Blocking the intercept as well keeps a swipe that starts on a child view from paging.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
