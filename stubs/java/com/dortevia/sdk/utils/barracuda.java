// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
package com.dortevia.sdk.utils;

public interface barracuda {
    void buffalo(com.dortevia.sdk.datatypes.stingray result, Exception e);
}
