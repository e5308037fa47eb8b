// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
package com.dortevia.sdk.utils;

public interface bat {
    void buffalo(Object result, Exception e);
}
