// Stand-in for com.jfeinstein.jazzyviewpager.JazzyViewPager, a ViewPager with page transitions that no
// package registry serves. It pages like a ViewPager; the Tablet effect turns the pages about their
// side edges, the other effects page without a transition. Paging can be switched off.
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut,
        RotateUp, RotateDown, Accordion
    }

    private static final float TABLET_MAX_ROTATION = 30f;

    private boolean pagingEnabled = true;

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        if (effect == TransitionEffect.Tablet) {
            setPageTransformer(false, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    float offset = Math.max(-1f, Math.min(1f, position));
                    page.setPivotX(offset < 0 ? page.getWidth() : 0f);
                    page.setPivotY(page.getHeight() * 0.5f);
                    page.setRotationY(TABLET_MAX_ROTATION * offset);
                }
            });
        } else {
            setPageTransformer(false, null);
        }
    }

    /**
     * The pager hands each page's view to the transition itself, so the page object is not kept.
     */
    public void setObjectForPosition(Object object, int position) {
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
