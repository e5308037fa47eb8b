// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// Keeps track of the tagged overlay views placed in containers.
package com.dortevia.sdk.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class albatross {

    private static final int TAG_VIEW_ID = View.generateViewId();

    /** Per key: whether its view setup is still pending. */
    public static final Map<String, Boolean> wolverine = new HashMap<String, Boolean>();

    /** Container id to its registered tag. */
    private static final Map<Integer, String> tags = new HashMap<Integer, String>();

    private static final Map<Integer, Boolean> flags = new HashMap<Integer, Boolean>();

    private albatross() {
    }

    /** The id of the tagged overlay view. */
    public static int wolverine() {
        return TAG_VIEW_ID;
    }

    /** Adds a tagged overlay view with this id to the container. */
    public static void buffalo(int id, ViewGroup container, String tag) {
        com.dortevia.sdk.resources.wolverine overlay = new com.dortevia.sdk.resources.wolverine(container.getContext());
        overlay.setId(id);
        overlay.setTag(tag);
        container.addView(overlay);
    }

    public static void buffalo(int index, boolean value) {
        synchronized (flags) {
            flags.put(index, value);
        }
    }

    public static void albatross(int containerId, String tag, String className) {
        synchronized (tags) {
            tags.put(containerId, tag);
        }
        panda.debug("Registered " + tag + " (" + className + ")");
    }

    public static void albatross(int containerId) {
        synchronized (tags) {
            tags.remove(containerId);
        }
    }

    static int access$5500(ViewGroup container) {
        return TAG_VIEW_ID;
    }

    static void access$5600(Object pager, String tag) {
        panda.debug("Pager page " + tag);
    }

    static void access$5900(int index, String key, String name) {
        albatross(index, key, name);
    }
}
