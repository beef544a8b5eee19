/*
 * Builds the launcher activity and logs the txtTile text for each adapter position; nothing is
 * asserted, so the test fails only if setup or a lookup throws.
 */
package com.cb.power.phone.cleaner.free;

import android.widget.GridView;
import android.widget.TextView;

import com.cb.power.phone.cleaner.free.activity.GridViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric: opens the launcher activity and prints its home tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		GridViewActivity activity = Robolectric.buildActivity(GridViewActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// A null convertView asks the adapter for a new view rather than the one on screen.
			TextView word = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.txtTile);
			System.out.println("Tile " + i + ": " + word.getText());
		}
	}
}
