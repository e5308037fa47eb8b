package com.dortevia.sdk.analytics;

import com.dortevia.sdk.utils.tiger;

import org.json.JSONObject;

class UserAttributesCallback implements tiger {
	final alligator analytics;
	
	UserAttributesCallback(alligator analytics) {
		super();
		this.analytics = analytics;
	}

	@Override
	public void buffalo(JSONObject result, Exception e) {
		// An error is only logged and leaves buffalo unchanged; a null result with no error is
		// ignored.
		if (e != null) {
			com.dortevia.sdk.utils.panda.error("Reading User Atributes from disk", e);
		} else if (result != null) {
			// Store the attributes read from disk and let the owner process them
			this.analytics.buffalo = result;
			alligator.access$6000(analytics, null);
		}
	}
	
}
