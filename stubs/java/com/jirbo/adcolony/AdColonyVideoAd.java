// Stand-in for com.jirbo.adcolony.AdColonyVideoAd from the AdColony 2.x ads SDK, which no package
// registry serves. Plain: show() plays no ad and only reports that the attempt is finished.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {

    private AdColonyAdListener listener;

    public AdColonyVideoAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // Calls back at once inside show(), unlike the SDK, which calls back once the ad ends.
        if (listener != null) {
            listener.onAdColonyAdAttemptFinished(this);
        }
    }
}
