package com.cb.power.phone.cleaner.free.process;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.List;

/**
 * The installed applications, read once, to find the app that a running process belongs to.
 */
public class PackagesInfo {

	private List<ApplicationInfo> appList;

	public PackagesInfo(Context context) {
		appList = context.getPackageManager().getInstalledApplications(0);
	}

	/**
	 * The app whose process name (its package name when it names none) is the given one, or null.
	 */
	public ApplicationInfo getInfo(String name) {
		if (name == null) {
			return null;
		}
		for (ApplicationInfo info : appList) {
			String process = info.processName != null ? info.processName : info.packageName;
			if (name.equals(process)) {
				return info;
			}
		}
		return null;
	}
}
