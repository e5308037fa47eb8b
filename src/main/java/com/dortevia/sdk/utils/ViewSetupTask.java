/*
 * Runnable that resets a container's tag view for one page. It removes at most one direct child of
 * type com.dortevia.sdk.resources.wolverine, passes the tag view id, container and key to
 * albatross, registers the index, key and name, and then sets the key's flag to false.
 */
package com.dortevia.sdk.utils;

import android.view.ViewGroup;

final class ViewSetupTask implements Runnable {

    final ViewGroup container;
    final String key;
    final int index;
    final String name;

    ViewSetupTask(ViewGroup container, String key, int index,
            String name) {
        this.container = container;
        this.key = key;
        this.index = index;
        this.name = name;
    }

    @Override
    public void run() {
        try {
            int tagViewId = albatross.access$5500(container);
            if(container.findViewById(tagViewId) != null) {
                // findViewById searches all descendants, but only direct children are scanned
                // here. The break stops after the first removal, so children that shift into slot
                // i are never visited.
                for (int i=0; i < container.getChildCount(); i++) {
                    if(container.getChildAt(i) instanceof com.dortevia.sdk.resources.wolverine) {
                        container.removeView(container.getChildAt(i));
                        container.invalidate();
                        break;
                    }
                }                
            }
            albatross.buffalo(tagViewId, container , this.key);
            albatross.buffalo(this.index, true);
            albatross.access$5900(this.index,
                    this.key, this.name);
            albatross.wolverine.put(this.key, false);
            bee.albatross(com.dortevia.sdk.managers.bat.buffalo_2()
                    .buffalo_3());
        }catch(Throwable t) {
            // The key's entry in albatross.wolverine is set to false whether setup succeeds or
            // throws.
            albatross.wolverine.put(this.key, false);
        }


    }

}
