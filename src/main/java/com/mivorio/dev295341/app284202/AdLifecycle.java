/*
 * Lifecycle hooks for ads: one for each Activity stage, plus attachAds and onBackPressed. Every
 * body is empty and no state is kept, so the calls have no effect and may come in any order.
 */
package com.mivorio.dev295341.app284202;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network's lifecycle hooks: no ad network is part of this build. It places
 * no ad and leaves the screens' layout and back key as they are.
 */
public final class AdLifecycle {

	private AdLifecycle() {
	}

	public static void attachAds(Activity activity, LinearLayout layout, AdPosition position, boolean test) {
	}

	public static void onStart() {
	}

	public static void onResume(Activity activity) {
	}

	public static void beforePause() {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop() {
	}

	public static void onBackPressed(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

}
