/*
 * Runs the System Clean and Cache Clear screens against files made in setUp. These are two
 * installed apps with 20000- and 5000-byte caches under Android/data, two thumbnail files under
 * DCIM, two empty folders, and a fourteen-character log file whose path comes from the
 * LOGCAT_BUFFER environment variable. Each test queues AsyncTasks on a paused executor before
 * building its screen and drains them after each action.
 */
package com.cb.power.phone.cleaner.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.text.ClipboardManager;
import android.widget.ListView;

import com.cb.power.phone.cleaner.free.activity.CacheClearActivity;
import com.cb.power.phone.cleaner.free.activity.SystemCleanActivity;
import com.cb.power.phone.cleaner.free.system.SysInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class CleanTest {

	private final File root = Environment.getExternalStorageDirectory();
	private final File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
	private final File log = new File(System.getenv("LOGCAT_BUFFER"));
	private File bigCache, smallCache, thumbnail;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Apps.install("org.a", "A", null, false);
		Apps.install("org.b", "B", null, false);
		bigCache = Apps.write(new File(root, "Android/data/org.a/cache/img/big"), 20000);
		smallCache = Apps.write(new File(root, "Android/data/org.b/cache/small"), 5000);
		thumbnail = Apps.write(new File(dcim, ".thumbnails/t1"), 10);
		Apps.write(new File(dcim, ".thumbnails/t2"), 10);
		new File(root, "empty").mkdirs();
		// Music holds the empty folder, so Music itself is not empty; only empty and Music/empty
		// count as empty folders.
		new File(root, "Music/empty").mkdirs();
		FileWriter out = new FileWriter(log);
		out.write("line 1\nline 2\n");
		out.close();
	}

	private SysInfo item(ListView list, int position) {
		return (SysInfo) list.getAdapter().getItem(position);
	}

	@Test
	public void systemCleanCountsAndCleansTheCheckedItems() {
		PausedExecutorService tasks = Apps.tasks();
		SystemCleanActivity screen = Robolectric.buildActivity(SystemCleanActivity.class).setup().get();
		Apps.run(tasks);
		ListView list = (ListView) screen.findViewById(R.id.lvSystemCleanList);
		// In list order: 20000 + 5000 cache bytes, the two thumbnails, the log's 14 characters
		// (two lines of seven), and the two empty folders.
		long[] counts = { 25000, 2, 14, 2 };
		for (int i = 0; i < counts.length; i++) {
			assertEquals(counts[i], item(list, i).getCount());
		}
		assertTrue(item(list, 0).isChecked());
		assertFalse(item(list, 1).isChecked());
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		// Putting text on the clipboard gives the clipboard item something to clear.
		clipboard.setText("secret");

		// Keep the cache, add the thumbnails; the log, empty folders and clipboard stay checked.
		Apps.row(screen, R.id.lvSystemCleanList, 0).findViewById(R.id.chkAppChecked).performClick();
		Apps.row(screen, R.id.lvSystemCleanList, 1).findViewById(R.id.chkAppChecked).performClick();
		shadowOf(screen).clickMenuItem(R.id.action_clean_selected);
		Apps.run(tasks);

		// The cache was unchecked, so both cache files survive while every checked item is
		// emptied.
		assertTrue(bigCache.exists() && smallCache.exists());
		assertFalse(thumbnail.exists());
		assertEquals(0, log.length());
		assertFalse(new File(root, "empty").exists() || new File(root, "Music/empty").exists());
		assertEquals("", clipboard.getText().toString());
	}

	@Test
	public void cacheClearListsBigCachesOpensSettingsAndCleansAll() {
		PausedExecutorService tasks = Apps.tasks();
		CacheClearActivity screen = Robolectric.buildActivity(CacheClearActivity.class).setup().get();
		Apps.run(tasks);
		ListView list = (ListView) screen.findViewById(R.id.lvcacheAppsInfo);
		// Only A's 20000-byte cache is listed; B's 5000-byte cache stays out of the list.
		assertEquals(1, list.getCount());
		assertEquals("A", Apps.text(Apps.row(screen, R.id.lvcacheAppsInfo, 0), R.id.txtAppTitle));

		list.performItemClick(null, 0, 0);
		// Tapping a row opens a screen for that package, named by a package: URI.
		assertEquals("package:org.a", shadowOf(screen).getNextStartedActivity().getDataString());

		shadowOf(screen).clickMenuItem(R.id.action_clean_all);
		Apps.run(tasks);
		// Clean all deletes B's cache too, though B was never listed, and the list is left empty.
		assertFalse(bigCache.exists() || smallCache.exists());
		assertEquals(0, list.getCount());
	}
}
