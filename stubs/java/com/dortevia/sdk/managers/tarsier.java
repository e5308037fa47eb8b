// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// Registries of view setters and getters per view class name; empty in this stand-in.
package com.dortevia.sdk.managers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class tarsier {

    private static final tarsier instance = new tarsier();

    private final Map<String, HashSet<String>> setters = new HashMap<String, HashSet<String>>();
    private final Map<String, HashSet<String>> getters = new HashMap<String, HashSet<String>>();

    public static tarsier buffalo() {
        return instance;
    }

    /** Setter names per view class name. */
    public Map<String, HashSet<String>> hamster() {
        return setters;
    }

    /** Getter names per view class name. */
    public Map<String, HashSet<String>> stingray() {
        return getters;
    }
}
