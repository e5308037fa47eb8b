package com.daltetro.commonlibraries.viewpagerutils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that keeps pages in place and cross-fades them: the page leaving fades out while
 * the page coming in fades in.
 */
public class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            // Off screen
            page.setAlpha(0);
            page.setTranslationX(0);
        } else {
            // Cancels the pager's slide so the page stays still while it fades
            page.setTranslationX(page.getWidth() * -position);
            page.setAlpha(1 - Math.abs(position));
        }
    }
}
