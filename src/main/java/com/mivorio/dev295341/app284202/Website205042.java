/*
 * Shows web content in a WebView under an action bar, with ad and analytics hooks tied to the
 * activity lifecycle. onCreate configures the action bar and WebView, then loads one of three
 * sources in order: an asset page named by the intent, then saved WebView state, then a URL from a
 * string resource. The refresh item saved when the menu is built lets showProgress and
 * hideProgress toggle a spinner. Before the menu exists, both helpers do nothing. Pause and resume
 * control the WebView and cookie syncing, which relies on the CookieSyncManager instance from
 * onCreate.
 */
package com.mivorio.dev295341.app284202;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website205042 extends SherlockActivity {
	WebView webView;
	
	/**
	 * Remains null until onCreateOptionsMenu sets it, hence the null checks in the progress
	 * helpers.
	 */
	private MenuItem refreshItem;
	private static IconResolver iconResolver = new IconResolver();
	/**
	 * -1 means no mode yet. onCreate obtains one from ActionBarHelper, and onStart reapplies it
	 * whenever the activity starts.
	 */
	int navigationMode = -1;
	private int savedNavigationMode = -1;
	boolean pendingLoad = false;
	boolean showProgressOnRefresh = false;
	boolean geolocationEnabled = false;

	/**
	 * One value sets built-in zoom, zoom support, overview mode and wide viewport alike.
	 */
	private boolean zoomEnabled = true;
	
	// Calls a no-argument WebView method by name, ignoring any failure.
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				// Lookup by name lets a WebView without that public no-argument method skip the
				// call silently instead of failing.
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				
			} catch (IllegalAccessException e) {
				
			} catch (InvocationTargetException e) {
				
			}
		}
	}
	
	protected final void showProgress() {
		if (refreshItem != null) {
			// Shows a spinner in place of the refresh icon by setting the progress layout as the
			// action view. hideProgress clears it with null.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	
	@Override
	public void onBackPressed() {
		AdLifecycle.onBackPressed(this);
		super.onBackPressed();
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.website205042);
		
		AnalyticsTracker.initialize(this);
		
		// ActionBarHelper is consulted only while the field is -1, so a value that is already set
		// is kept.
		if (navigationMode == -1) { navigationMode = ActionBarHelper.getNavigationMode(this); }
		
		final ActionBar actionBar = getSupportActionBar();
		
		if (actionBar != null) {
			ActionBarHelper.configureHomeIcon(actionBar, false, iconResolver.getIcon(this, "button_grid"));
			ActionBarHelper.applyNavigationMode(actionBar, navigationMode);
		}
		
		// onResume and onPause fetch this instance through getInstance(), so it has to be created
		// here first.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);
		
		webView.setWebChromeClient(new Website205042WebChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new Website205042WebViewClient(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web databases go to the app's private directory, for example
		// /data/data/<package>/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// The plugin state is enabled only on API levels newer than ECLAIR_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new Website205042DownloadListener(this));
		
		// getStringExtra gives null when the extra is absent, which the null and empty test below
		// covers.
		String navigationPage = "";
		final Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.mivorio.dev295341.app284202.NAVIGATION_PAGE");
		}

		if (navigationPage != null && !navigationPage.equals("")) {
			webView.loadUrl("file:///android_asset/Website205042" + navigationPage);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Website205042_webview_content));
		}

		AdLifecycle.attachAds(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE, false);
		
		AppInitializer.initialize(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch(id) {
		// Id 0 is produced by DialogFactory and refreshed in onPrepareDialog. All other ids use
		// the platform default.
		case 0:
			dialog = DialogFactory.createDialog(this); 
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		
		ActionBarHelper.addCommonMenuItems(inflater, menu);
		// If showProgressOnRefresh was set before the menu existed, the spinner appears once the
		// item is found.
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgressOnRefresh) {
			showProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		AdLifecycle.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pages through the WebView's history first. The key reaches the activity only after
		// the first page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Defaults to true so refresh counts as handled. Unmatched items go to ActionBarHelper,
		// then the superclass.
		boolean menuEventHandled = true;
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;
		default:
			if (!ActionBarHelper.handleMenuItem(this, item)) {
				menuEventHandled = super.onOptionsItemSelected(item);
			}
		}
		return menuEventHandled;
	}

	@Override
	protected void onPause() {
		AdLifecycle.beforePause();
		AdLifecycle.onPause(this);
		
		super.onPause();
		// Follows the ad hooks and super.onPause. stopSync halts the cookie syncing started in
		// onResume.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case 0:
			DialogFactory.prepareDialog(dialog);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		AdLifecycle.onResume(this);
	}

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts WebView history into the bundle that onCreate restores from when no intent page is
        // set.
        webView.saveState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		AdLifecycle.onStart();
		
		ActionBarHelper.refreshNavigationMode(getSupportActionBar(), navigationMode);
		
		// Starts an analytics session that onStop ends, so each visible period counts once.
		AnalyticsTracker.startSession(this, "Website");
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdLifecycle.onStop();
		
		AnalyticsTracker.endSession(this);
	}

}
