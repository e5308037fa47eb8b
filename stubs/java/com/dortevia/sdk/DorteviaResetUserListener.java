// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
package com.dortevia.sdk;

public interface DorteviaResetUserListener {
    void finishedResettingUser();
}
