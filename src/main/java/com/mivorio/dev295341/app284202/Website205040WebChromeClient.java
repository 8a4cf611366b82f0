/*
 * Chrome client for the Website205040 screen.
 */
package com.mivorio.dev295341.app284202;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

// With a chrome client set, the page's JavaScript dialogs show; location requests get the screen's answer.
class Website205040WebChromeClient extends WebChromeClient {
	private final Website205040 activity;

	Website205040WebChromeClient(Website205040 activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// The activity's geolocationEnabled field is read at each prompt, so a change applies to
		// the next request. Because retain is false, the answer isn't remembered and the next
		// request asks again.
		callback.invoke(origin, activity.geolocationEnabled, false);
	}

}
