/*
 * Page-load callbacks for the Website205039 screen. Each load sets the activity's
 * showProgressOnRefresh flag and calls showProgress or hideProgress.
 */
package com.mivorio.dev295341.app284202;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Loads pages and links inside the screen, and shows the refresh item's spinner while a page loads.
class Website205039WebViewClient extends WebViewClient {
	private final Website205039 activity;

	Website205039WebViewClient(Website205039 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag is set as well as showProgress being called, which covers a menu that is built
		// only after the load has begun.
		activity.showProgressOnRefresh = true;
		activity.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.showProgressOnRefresh = false;
		activity.hideProgress();
	}

}
