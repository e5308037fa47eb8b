/*
 * Exposes a call to the owner's albatross, with a null callback, as a Runnable.
 */
package com.dortevia.sdk.analytics;

class AnalyticsRunnable implements Runnable {
	final buffalo owner;
	AnalyticsRunnable(buffalo owner) {
		super();
		this.owner = owner;
	}

	@Override public void run() {
		this.owner.albatross((com.dortevia.sdk.hamster) null);
	}
	
}
