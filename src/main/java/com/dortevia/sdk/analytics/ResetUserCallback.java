/*
 * Handles the outcome of a user reset request. On success it logs the reset and calls curlew and
 * crow on the giraffe singleton. It then attaches a panda continuation to a new promise, calls
 * butterfly, and hands that promise to the manager's buffalo. On failure it logs the error and
 * still tells the listener the reset finished.
 */
package com.dortevia.sdk.analytics;

import com.dortevia.sdk.DorteviaResetUserListener;
import com.dortevia.sdk.network.tiger;

import org.json.JSONObject;

class ResetUserCallback implements tiger {
	final alligator analytics;
	final DorteviaResetUserListener listener;
	final com.dortevia.sdk.managers.baboon manager;
	
	ResetUserCallback(alligator analytics, DorteviaResetUserListener listener, com.dortevia.sdk.managers.baboon manager) {
		super();
		this.analytics = analytics;
		this.listener = listener;
		this.manager = manager;
	}

	@Override public void albatross(JSONObject result) {
		com.dortevia.sdk.utils.panda.debug("Reset App User!");
		com.dortevia.sdk.utils.giraffe.buffalo().curlew();

		com.dortevia.sdk.utils.giraffe.buffalo().crow();

		// Promise that continues the reset once the manager has reloaded
		com.dortevia.sdk.utils.promises.buffalo chained = new com.dortevia.sdk.utils.promises.buffalo<>();

		chained.buffalo(new panda(this));

		manager.butterfly();

		manager.buffalo(null, chained);
	}

	@Override public void buffalo(Exception e) {
		com.dortevia.sdk.utils.panda.error("Resetting App User", e);

		// A null listener is allowed, and the failure is then only logged.
		if (listener != null) {
			listener.finishedResettingUser();
		}
	}
	
}
