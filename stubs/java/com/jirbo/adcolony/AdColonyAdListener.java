// Stand-in for com.jirbo.adcolony.AdColonyAdListener from the AdColony 2.x ads SDK, which no package
// registry serves.
package com.jirbo.adcolony;

public interface AdColonyAdListener {

    void onAdColonyAdStarted(AdColonyAd ad);

    void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
