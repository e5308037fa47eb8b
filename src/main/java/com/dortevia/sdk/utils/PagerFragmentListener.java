/*
 * On every global layout pass, reads the pager's current page and the adapter's item for it
 * through reflection. Any objects with public getCurrentItem() and getItem(int) methods can serve
 * as pager and adapter. A tag is built from the item's simple class name and the page index, and
 * it is handed to albatross when the container's tagged view is missing or holds another tag. A
 * failure while fetching the item returns silently, and other exceptions are logged.
 */
package com.dortevia.sdk.utils;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

final class PagerFragmentListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Object/* ViewPager */ pager;
    final Object/* pager adapter */ adapter;
    final ViewGroup container;

    PagerFragmentListener(Object/* ViewPager */pager,
            Object/* pager adapter */adapter, ViewGroup container) {
        this.pager = pager;
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        try {

            Method getCurrentItem = pager.getClass().getMethod(
                    "getCurrentItem");
            int currentItem = (Integer) getCurrentItem.invoke(pager);
            String tag;
            String className = null;
            try {
                Method getFragment = adapter.getClass().getMethod("getItem",
                        new Class<?>[] { Integer.TYPE });
                Object newFragment = getFragment.invoke(adapter, currentItem);
                className = newFragment.getClass().getSimpleName();
            } catch (Exception e) {
                return;
            }
            // For example, an item of class HomeFragment on page 2 gives "HomeFragment_2".
            tag = className + "_" + currentItem;
            if (container.findViewById(albatross.wolverine()) == null) {
                // no tagged view yet: set it up for the current page
                albatross.buffalo(
                        albatross.wolverine(),
                        container, tag);
                albatross.albatross(container.getId(), tag, className);
                albatross.access$5600(pager, tag);
            } else if (!container.findViewById(albatross.wolverine())
                    .getTag().equals(tag)) {
                container.findViewById(
                        albatross.wolverine()).setTag(
                        tag);
                // Only this branch makes the one-argument call, and it runs before the new tag is
                // registered.
                albatross.albatross(container.getId());
                albatross.albatross(container.getId(), tag, className);
                albatross.access$5600(pager, tag);
            }
        } catch (Exception e) {
            panda.error("frg", e);
        }
    }
}
