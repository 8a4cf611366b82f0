/*
 * Launcher screen that builds its grid once in onCreate and then acts as the grid's click
 * listener. A tapped position is used directly as an index into SCREENS to pick the activity to
 * start.
 */
package com.mivorio.dev295341.app284202;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockActivity;

/** The app's start: a grid of its screens, in the order of R.array.screen_titles. */
public class Dashboard extends SherlockActivity implements AdapterView.OnItemClickListener {
	/**
	 * Entry i must match title i of R.array.screen_titles, because the titles decide how many
	 * cells show. Tapping the third cell gives position 2, which starts Website205041. A cell past
	 * the end of this array throws ArrayIndexOutOfBoundsException.
	 */
	static final Class<?>[] SCREENS = {
		Website205039.class, Website205040.class, Website205041.class, Website205042.class
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		final GridView grid = (GridView) findViewById(R.id.grid);
		// simple_list_item_1 shows each title in a single text view, and the adapter's item at
		// position i is the i-th title.
		grid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.screen_titles)));
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(this, SCREENS[position]));
	}

}
