/*
 * Builds and refreshes the About dialog for the activities' dialog callbacks. createDialog makes
 * the dialog once, and prepareDialog resets its message each time before it is shown.
 */
package com.mivorio.dev295341.app284202;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class DialogFactory {

	private DialogFactory() {
	}

	// Dialog 0: the About dialog.
	public static Dialog createDialog(Activity activity) {
		// Passing a null listener for OK still closes the dialog when the button is pressed.
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(activity.getString(R.string.about_text))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	// The dialog is kept between showings: each one shows the text afresh.
	public static void prepareDialog(Dialog dialog) {
		((AlertDialog) dialog).setMessage(dialog.getContext().getString(R.string.about_text));
	}

}
