package com.cb.power.phone.cleaner.free.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * Deletes what lies in every installed app's cache folder on external storage.
 */
public class SysCacheCleanHelpher {

	/**
	 * True when every delete of the last clearCache succeeded.
	 */
	public static boolean success;

	public static void clearCache(Context context) {
		boolean deleted = true;
		for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
			File[] files = SysCachehelpher.getCacheDir(info.packageName).listFiles();
			if (files != null) {
				for (File f : files) {
					deleted &= delete(f);
				}
			}
		}
		success = deleted;
	}

	private static boolean delete(File file) {
		boolean deleted = true;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				deleted &= delete(f);
			}
		}
		return file.delete() && deleted;
	}
}
