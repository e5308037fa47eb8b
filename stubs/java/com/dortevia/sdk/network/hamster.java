// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// The network client that owns the request listeners.
package com.dortevia.sdk.network;

public class hamster {
}
