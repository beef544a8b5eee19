/*
 * Mutable holder filled through setters. The icon, file and name are read back through getters,
 * while path has a setter only and is never read within this class.
 */
package com.cb.power.phone.cleaner.free.adapter;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * A backed-up APK in ANDROID_ASSISTANT_BACKUP.
 */
public class RestoreApp {

	private Drawable icon;
	private File file;
	private String path;
	private String name;

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
