package com.dortevia.sdk.analytics.external;

/**
 * Runnable that forwards to the owner's wasp method, so that call can be posted or scheduled.
 */
class WaspRunnable implements Runnable {
    final stingray owner;

    WaspRunnable(stingray stingray) {
        this.owner = stingray;
    }

    @Override
    public void run() {
        owner.wasp();
    }
}
