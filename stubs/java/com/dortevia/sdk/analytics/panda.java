// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// Continuation of a user reset, run once the manager has reloaded.
package com.dortevia.sdk.analytics;

public class panda implements Runnable {
    final ResetUserCallback owner;

    panda(ResetUserCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Marks the reload step done; the reset finishes once the other step has also completed.
        owner.analytics.buffalo_2 = true;
        if (owner.analytics.buffalo_2 && owner.analytics.albatross_2) {
            owner.analytics.buffalo(owner.listener);
        }
    }
}
