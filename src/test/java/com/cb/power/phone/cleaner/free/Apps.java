/*
 * Test helpers for Robolectric: install puts fake packages in the shadow package manager, write
 * makes zero-filled files of a set length, and tasks and run drive AsyncTasks by hand. tasks must
 * be called before an activity is built so that its AsyncTasks queue on the returned executor; run
 * then drains them.
 */
package com.cb.power.phone.cleaner.free;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test helpers: installed packages, files with content, and AsyncTasks run to the end.
 */
class Apps {

	static PackageInfo install(String pkg, String label, File apk, boolean system) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.versionName = "1.0";
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		p.applicationInfo.nonLocalizedLabel = label;
		p.applicationInfo.sourceDir = apk == null ? null : apk.getPath();
		p.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
		return p;
	}

	static File write(File file, int bytes) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[bytes]);
		out.close();
		return file;
	}

	static PausedExecutorService tasks() {
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		return executor;
	}

	/** Runs background work and what it posts until both are done. */
	static void run(PausedExecutorService executor) {
		// Idling first lets main-thread code queue its tasks. runAll returns how many tasks it
		// ran, and while any ran, their results may post new work, so the loop goes round again.
		do {
			shadowOf(getMainLooper()).idle();
		} while (executor.runAll() > 0);
		shadowOf(getMainLooper()).idle();
	}

	static View row(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// A null convertView makes the adapter build and bind a fresh row rather than reuse the
		// one on screen, so clicks on it reach the listeners the adapter sets.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
