/*
 * Wraps one PackageManager taken from the context and builds a PInfo record for each installed
 * package it keeps. Each record copies the label, package name, version name, icon and APK size in
 * bytes.
 */
package com.cb.power.phone.cleaner.free.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the installed apps from the package manager.
 */
public class AppInfo {

	private PackageManager pm;

	public AppInfo(Context context) {
		pm = context.getPackageManager();
	}

	/**
	 * System apps are left out unless getSysPackages is true.
	 */
	public ArrayList<PInfo> getInstalledApps(boolean getSysPackages) {
		ArrayList<PInfo> res = new ArrayList<PInfo>();
		List<PackageInfo> packs = pm.getInstalledPackages(0);
		for (PackageInfo p : packs) {
			ApplicationInfo app = p.applicationInfo;
			// Packages without application info are always skipped, and system packages are
			// skipped only when getSysPackages is false; with false, an app with FLAG_SYSTEM set
			// is dropped.
			if (app == null || (!getSysPackages && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
				continue;
			}
			PInfo info = new PInfo();
			info.appname = app.loadLabel(pm).toString();
			info.pname = p.packageName;
			info.versionName = p.versionName;
			info.icon = app.loadIcon(pm);
			// With no source dir, mem keeps its default of 0; File.length also gives 0 for a path
			// that does not exist.
			if (app.sourceDir != null) {
				info.mem = new File(app.sourceDir).length();
			}
			res.add(info);
		}
		return res;
	}
}
