package com.dortevia.sdk.analytics.external;

/**
 * Runs the owner's antelope method, once FlurryStartRunnable has scheduled it 750 ms later.
 */
class DelayedStarter implements Runnable {
    final FlurryStartRunnable starter;

    DelayedStarter(FlurryStartRunnable flurryStartRunnable) {
        this.starter = flurryStartRunnable;
    }

    @Override
    public void run() {
        starter.owner.antelope();
    }
}
