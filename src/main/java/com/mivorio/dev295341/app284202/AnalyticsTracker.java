/*
 * Static session hooks that only write to the Android log under one tag. initialize does nothing,
 * and startSession and endSession each log the context's simple class name, so a start needs no
 * matching end.
 */
package com.mivorio.dev295341.app284202;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: none is part of this build. It logs the sessions it would
 * report.
 */
public final class AnalyticsTracker {
	private static final String TAG = "AnalyticsTracker";

	private AnalyticsTracker() {
	}

	public static void initialize(Context context) {
	}

	public static void startSession(Context context, String type) {
		Log.i(TAG, "session start: " + type + " " + context.getClass().getSimpleName());
	}

	public static void endSession(Context context) {
		Log.i(TAG, "session end: " + context.getClass().getSimpleName());
	}

}
