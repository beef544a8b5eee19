/*
 * Static helpers that size file systems with StatFs. The block count, or the count of available
 * blocks, multiplied by the block size gives bytes, for the data partition or for any path passed
 * in. getStorageDirectories lists candidate external storage paths for callers to measure.
 */
package com.cb.power.phone.cleaner.free.adapter;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Sizes of the internal storage and of the external storage folders.
 */
public class DeviceMemoryInfo {

	public static long getTotalInternalMemorySize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		// Both factors are long, so large partitions do not overflow; for example, 1,000,000
		// blocks of 4096 bytes gives 4,096,000,000 bytes.
		return stat.getBlockCountLong() * stat.getBlockSizeLong();
	}

	public static long getAvailableInternalMemorySize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		// Available blocks are those a normal app may use, which can be fewer than the free
		// blocks, since some are reserved for root.
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
	}

	/**
	 * The primary external storage folder, then any secondary one that SECONDARY_STORAGE names.
	 */
	public static String[] getStorageDirectories() {
		ArrayList<String> dirs = new ArrayList<String>();
		dirs.add(Environment.getExternalStorageDirectory().getPath());
		String secondary = System.getenv("SECONDARY_STORAGE");
		if (!TextUtils.isEmpty(secondary)) {
			// Split on the path separator (':' on Android); the entries are added as given,
			// without checking that they exist.
			for (String dir : secondary.split(File.pathSeparator)) {
				dirs.add(dir);
			}
		}
		return dirs.toArray(new String[dirs.size()]);
	}

	public static long getTotalExternalMemorySize(File path) {
		StatFs stat = new StatFs(path.getPath());
		return stat.getBlockCountLong() * stat.getBlockSizeLong();
	}
}
