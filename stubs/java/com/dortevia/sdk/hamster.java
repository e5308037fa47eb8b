// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// A completion callback.
package com.dortevia.sdk;

public interface hamster {
    void albatross();
}
