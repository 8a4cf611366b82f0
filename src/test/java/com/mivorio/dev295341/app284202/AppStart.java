/*
 * Finds the launcher activity through the package manager rather than naming it, builds it, and
 * lists the cells of its grid view. With the open property set, it clicks one cell and reads the
 * intent that the click recorded on the activity's shadow. It then builds the activity that intent
 * names and reports the last URL its webView1 loaded. Finally it tears that screen down.
 */
package com.mivorio.dev295341.app284202;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part in starting the app: Robolectric stands in for Android here. Run by the README's
 * start command, not by the plain test run: it starts the manifest's MAIN/LAUNCHER activity and
 * prints its items; with -Dopen=N it taps the N-th and prints the screen that opens and its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Sending ShadowLog to standard output makes android.util.Log calls, such as those of
		// AnalyticsTracker and AppInitializer, print beside the listing.
		ShadowLog.stream = System.out;
		final Context context = RuntimeEnvironment.getApplication();
		final Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		final ActivityInfo launcher = context.getPackageManager().resolveActivity(launch, 0).activityInfo;
		// setup() drives create, start, postCreate, resume and visible, so the grid already has
		// its adapter when it is read.
		final Activity start = Robolectric.buildActivity(activityClass(launcher.name), launch).setup().get();
		System.out.println("Started " + launcher.name);

		final AdapterView<?> items = (AdapterView<?>) start.findViewById(R.id.grid);
		for (int i = 0; i < items.getCount(); i++) {
			System.out.println("  " + (i + 1) + ". " + items.getItemAtPosition(i));
		}

		final String open = System.getProperty("open");
		if (open != null) {
			// The property is 1-based to match the printed list: -Dopen=2 gives position 1, the
			// second title. A value that isn't a number throws NumberFormatException.
			final int position = Integer.parseInt(open) - 1;
			items.performItemClick(null, position, items.getItemIdAtPosition(position));
			// getNextStartedActivity returns the recorded intent and removes it; here that is the
			// one the click started.
			final Intent next = shadowOf(start).getNextStartedActivity();
			final ActivityController<? extends Activity> screen =
					Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup();
			final WebView webView = (WebView) screen.get().findViewById(R.id.webView1);
			System.out.println("Opened " + next.getComponent().getClassName() + " on "
					+ shadowOf(webView).getLastLoadedUrl());
			// Pausing, stopping and destroying runs the screen's teardown callbacks before the run
			// ends.
			screen.pause().stop().destroy();
		}
	}

	/**
	 * asSubclass throws ClassCastException when the named class isn't an Activity.
	 */
	private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
		return Class.forName(name).asSubclass(Activity.class);
	}

}
