/*
 * Two Robolectric checks of the monitor screens. The first fakes memory and data-partition
 * figures, clicks the home grid at position 1, drains the main looper and reads the RAM and
 * storage arcs and the RAM label. The second drains the looper of CustomSeekBar until the activity
 * finishes, requiring the CPU arc never to drop and to end at 100.
 */
package com.cb.power.phone.cleaner.free;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.GridView;

import com.cb.power.phone.cleaner.free.activity.CustomSeekBar;
import com.cb.power.phone.cleaner.free.activity.GridViewActivity;
import com.github.lzyzsd.circleprogress.ArcProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

	@Test
	public void monitorShowsRamAndStorageInUse() {
		GridViewActivity home = Robolectric.buildActivity(GridViewActivity.class).setup().get();
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = 4000000;
		// Used RAM is total minus available: 4,000,000 - 1,000,000 = 3,000,000, or 75 percent, the
		// figure the RAM arc must show.
		memory.availMem = 1000000;
		shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		// Of 100 blocks, 40 are free, so 60 are in use and the storage arc is expected at 60.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 40);

		((GridView) home.findViewById(R.id.gridView1)).performItemClick(null, 1, 1);
		shadowOf(getMainLooper()).idle();

		assertEquals(75, ((ArcProgress) home.findViewById(R.id.arc_ram)).getProgress());
		assertEquals(60, ((ArcProgress) home.findViewById(R.id.arc_storage)).getProgress());
		assertEquals("RAM: " + Formatter.formatFileSize(home, 3000000) + " / " + Formatter.formatFileSize(home, 4000000),
				Apps.text(home.getWindow().getDecorView(), R.id.txtRam));
	}

	/**
	 * The timeout ends the test if the activity never finishes and the loop below would otherwise
	 * spin forever.
	 */
	@Test(timeout = 30000)
	public void progressCountsUpToAHundredThenCloses() throws InterruptedException {
		CustomSeekBar screen = Robolectric.buildActivity(CustomSeekBar.class).setup().get();
		ArcProgress arc = (ArcProgress) screen.findViewById(R.id.arc_progresscpu);
		int last = 0;
		while (!screen.isFinishing()) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
			assertTrue(arc.getProgress() >= last);
			last = arc.getProgress();
		}
		assertEquals(100, arc.getProgress());
	}
}
