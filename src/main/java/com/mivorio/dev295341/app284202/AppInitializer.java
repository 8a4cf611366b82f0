/*
 * One-time start-up guard. The static flag lives as long as the process, so only the first
 * activity to call initialize logs; later calls do nothing. The method is synchronized so two
 * callers can't both see the flag unset.
 */
package com.mivorio.dev295341.app284202;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the app-wide start-up service: none is part of this build. It runs once per
 * process and logs that it did.
 */
public final class AppInitializer {
	private static boolean initialized = false;

	private AppInitializer() {
	}

	public static synchronized void initialize(Activity activity) {
		if (!initialized) {
			initialized = true;
			Log.i("AppInitializer", "app-wide start-up from " + activity.getClass().getSimpleName());
		}
	}

}
