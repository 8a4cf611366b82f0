/*
 * Download callback for the Website205040 screen. The WebView offers a file here, and the file is
 * not fetched by this app.
 */
package com.mivorio.dev295341.app284202;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

// Hands a download to whichever app views its URL.
class Website205040DownloadListener implements DownloadListener {
	private final Website205040 activity;

	Website205040DownloadListener(Website205040 activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// Only the URL is used; the user agent, disposition, MIME type and length are ignored. If
		// no app can view the URL, startActivity throws ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
