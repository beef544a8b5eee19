/*
 * Fixed app details plus a checked flag, false at first, that BackupFragment reads to choose which
 * APKs to copy.
 */
package com.cb.power.phone.cleaner.free.model;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * An installed app that can be backed up; mem is the size of its APK.
 */
public class BackupApp {

	private Drawable icon;
	private String appName;
	private String versionName;
	private String sourceDir;
	private long mem;
	private boolean checked;

	public BackupApp(Drawable icon, String appName, String versionName, String sourceDir) {
		this.icon = icon;
		this.appName = appName;
		this.versionName = versionName;
		this.sourceDir = sourceDir;
		// Measured once, here; File.length returns 0 for a missing file, and new File(null)
		// throws, so callers must pass a non-null path.
		this.mem = new File(sourceDir).length();
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getAppName() {
		return appName;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getSourceDir() {
		return sourceDir;
	}

	public long getMem() {
		return mem;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
