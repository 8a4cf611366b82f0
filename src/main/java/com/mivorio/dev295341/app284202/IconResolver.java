/*
 * Looks up a drawable by name at run time in the app's own package, instead of through a compiled
 * R id.
 */
package com.mivorio.dev295341.app284202;

import android.content.Context;

public class IconResolver {

	// Gives the id of the app's drawable of that name, or 0 when it has none.
	public int getIcon(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

}
