/*
 * Drives the backup and restore screen in Robolectric against the ANDROID_ASSISTANT_BACKUP folder
 * on external storage. The first test checks two of three installed apps and expects only their
 * APKs to be copied there, each named by its app label, followed by a toast that counts them. The
 * second test seeds the folder and walks the restore tab from the listing through install, share
 * and delete.
 */
package com.cb.power.phone.cleaner.free;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.cb.power.phone.cleaner.free.activity.BackupRestoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

	private final File folder = new File(Environment.getExternalStorageDirectory(), "ANDROID_ASSISTANT_BACKUP");

	@Test
	public void backupCopiesTheCheckedAppsApks() throws Exception {
		File apps = new File(Environment.getExternalStorageDirectory(), "apps");
		// Sizes of 100, 200 and 300 bytes let each copy be matched to its source by its length.
		Apps.install("org.a", "A", Apps.write(new File(apps, "a.apk"), 100), false);
		Apps.install("org.b", "B", Apps.write(new File(apps, "b.apk"), 200), false);
		Apps.install("org.c", "C", Apps.write(new File(apps, "c.apk"), 300), false);
		BackupRestoreActivity screen = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.lvBackupList);
		// Rows are found by title, so the test does not depend on the list's order.
		for (int i = 0; i < list.getCount(); i++) {
			String name = Apps.text(Apps.row(screen, R.id.lvBackupList, i), R.id.txtAppTitle);
			if (name.equals("A") || name.equals("B")) {
				Apps.row(screen, R.id.lvBackupList, i).findViewById(R.id.chkAppChecked).performClick();
			}
		}
		screen.findViewById(R.id.btnBackup).performClick();
		assertEquals(100, new File(folder, "A.apk").length());
		assertEquals(200, new File(folder, "B.apk").length());
		assertFalse(new File(folder, "C.apk").exists());
		assertEquals("2 apps saved to ANDROID_ASSISTANT_BACKUP", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void restoreListsBackupsAndActsOnThePickedOne() throws Exception {
		folder.mkdirs();
		File apk = new File(folder, "X.apk");
		// X.apk is a real package archive from the build output, unlike the zero-byte empty.apk.
		// With the X.zip copy beside it, the count of 1 below shows that the list keeps only
		// X.apk.
		Files.copy(new File("target/resources.ap_").toPath(), apk.toPath());
		Files.copy(apk.toPath(), new File(folder, "X.zip").toPath());
		Apps.write(new File(folder, "empty.apk"), 0);
		BackupRestoreActivity screen = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
		// Tab 1 is the restore list, and idling lets that selection take effect.
		screen.getSupportActionBar().setSelectedNavigationItem(1);
		shadowOf(getMainLooper()).idle();
		ListView list = (ListView) screen.findViewById(R.id.lvrestorelist);
		assertEquals(1, list.getCount());
		assertEquals("X.apk", Apps.text(Apps.row(screen, R.id.lvrestorelist, 0), R.id.txtAppTitle));

		// Nothing picked yet: the actions do nothing.
		for (int id : new int[] { R.id.btnRestore, R.id.btnShare, R.id.btnDelete }) {
			screen.findViewById(id).performClick();
		}
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertTrue(apk.exists());

		ViewFlipper flipper = (ViewFlipper) screen.findViewById(R.id.pageFlipper);
		// Picking a row flips the page to child 1, where the three actions now act on that file.
		list.performItemClick(null, 0, 0);
		assertEquals(1, flipper.getDisplayedChild());
		screen.findViewById(R.id.btnRestore).performClick();
		Intent install = shadowOf(screen).getNextStartedActivity();
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		screen.findViewById(R.id.btnShare).performClick();
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(apk), share.getParcelableExtra(Intent.EXTRA_STREAM));
		// Delete removes the file, drops it from the list and flips back to the first page.
		screen.findViewById(R.id.btnDelete).performClick();
		assertFalse(apk.exists());
		assertEquals(0, list.getCount());
		assertEquals(0, flipper.getDisplayedChild());
	}
}
