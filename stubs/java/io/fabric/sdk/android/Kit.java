// Stand-in for Fabric's Kit (io.fabric.sdk.android, not served by any registry): the base type of
// the kits passed to Fabric.with. Plain: it holds nothing.
package io.fabric.sdk.android;

/**
 * Not generic and declares no abstract methods, unlike Fabric's Kit<Result>.
 */
public abstract class Kit {
}
