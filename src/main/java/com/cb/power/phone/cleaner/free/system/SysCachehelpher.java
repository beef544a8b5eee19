package com.cb.power.phone.cleaner.free.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.cb.power.phone.cleaner.free.model.CacheApp;

import java.io.File;
import java.util.ArrayList;

/**
 * Measures the apps' caches. An app's cache is the part that other apps can read: the files under
 * Android/data/&lt;package&gt;/cache on external storage.
 */
public class SysCachehelpher {

	public static File getCacheDir(String packageName) {
		return new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName
				+ "/cache");
	}

	/**
	 * One CacheApp for each installed app, with the bytes of its cache files.
	 */
	public static ArrayList<CacheApp> getAppLimitCacheSize(Context context) {
		ArrayList<CacheApp> apps = new ArrayList<CacheApp>();
		PackageManager pm = context.getPackageManager();
		for (ApplicationInfo info : pm.getInstalledApplications(0)) {
			apps.add(new CacheApp(info.loadLabel(pm).toString(), info.loadIcon(pm), info.packageName,
					getSize(getCacheDir(info.packageName))));
		}
		return apps;
	}

	public static long getTotalSize(Context context) {
		long total = 0;
		for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
			total += getSize(getCacheDir(info.packageName));
		}
		return total;
	}

	private static long getSize(File file) {
		File[] files = file.listFiles();
		if (files == null) {
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File f : files) {
			size += getSize(f);
		}
		return size;
	}
}
