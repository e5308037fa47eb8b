// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// A promise: runs its continuation once it is resolved.
package com.dortevia.sdk.utils.promises;

public class buffalo<T> {

    private Runnable continuation;
    private boolean resolved;

    /** Sets the continuation; it runs at once if the promise is already resolved. */
    public void buffalo(Runnable next) {
        boolean runNow;
        synchronized (this) {
            continuation = next;
            runNow = resolved;
        }
        if (runNow && next != null) {
            next.run();
        }
    }

    public void resolve() {
        Runnable next;
        synchronized (this) {
            if (resolved) {
                return;
            }
            resolved = true;
            next = continuation;
        }
        if (next != null) {
            next.run();
        }
    }
}
