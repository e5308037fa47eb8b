// Stand-in for com.jirbo.adcolony.AdColonyAd from the AdColony 2.x ads SDK, which no package registry
// serves. Plain: an ad that is never shown.
package com.jirbo.adcolony;

public class AdColonyAd {
}
