/*
 * Static helpers that the screens share for their action bar: the navigation mode, the home icon,
 * the common menu and the app-wide menu items. A screen takes the mode from getNavigationMode and
 * passes it to applyNavigationMode, or to refreshNavigationMode when the bar may be missing.
 * handleMenuItem answers the home and about items and leaves every other item to the calling
 * screen.
 */
package com.mivorio.dev295341.app284202;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public final class ActionBarHelper {

	/**
	 * Private constructor: only the static methods are meant to be used.
	 */
	private ActionBarHelper() {
	}

	// The app navigates through its dashboard, so the bar holds no tabs or list.
	public static int getNavigationMode(Activity activity) {
		return ActionBar.NAVIGATION_MODE_STANDARD;
	}

	/**
	 * Assumes a non-null bar; refreshNavigationMode is the variant that tolerates null.
	 */
	public static void applyNavigationMode(ActionBar actionBar, int navigationMode) {
		actionBar.setNavigationMode(navigationMode);
	}

	public static void refreshNavigationMode(ActionBar actionBar, int navigationMode) {
		if (actionBar != null) {
			applyNavigationMode(actionBar, navigationMode);
		}
	}

	/**
	 * The home button is always enabled, so android.R.id.home clicks reach handleMenuItem even
	 * when showAsUp is false and no up arrow is drawn.
	 */
	public static void configureHomeIcon(ActionBar actionBar, boolean showAsUp, int icon) {
		actionBar.setIcon(icon);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(showAsUp);
	}

	public static void addCommonMenuItems(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.common_menu, menu);
	}

	// Returns true when the item was one of the app-wide ones.
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			final Intent intent = new Intent(activity, Dashboard.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, an existing Dashboard in the task has the activities
			// above it finished instead of a second dashboard being stacked on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			return true;
		case R.id.about:
			// Dialog id 0 is the About dialog that DialogFactory.createDialog builds.
			activity.showDialog(0);
			return true;
		// False tells the caller to handle the item itself, for example a screen's own refresh
		// item.
		default:
			return false;
		}
	}

}
