/*
 * Marks this reset step done on the shared alligator state, and finishes the reset through the
 * listener once both flags are set.
 */
package com.dortevia.sdk.analytics;

import com.dortevia.sdk.DorteviaResetUserListener;

class ResetCompleteCallback implements com.dortevia.sdk.hamster {
	final alligator analytics;
	final DorteviaResetUserListener listener;
	
	ResetCompleteCallback(alligator analytics, DorteviaResetUserListener listener) {
		super();
		this.analytics = analytics;
		this.listener = listener;
	}

	@Override
	public void albatross() {
		// The flag is set before the check, so the test below counts this step as complete.
		analytics.albatross_2 = true;

		// Finish the reset only once both steps have completed
		if (analytics.buffalo_2 && analytics.albatross_2) {
			analytics.buffalo(listener);
		}
	}
	
}
