/*
 * Read-only value set once in the constructor: the display name, icon, package name and cache
 * size, which CacheClearAdapter formats for display.
 */
package com.cb.power.phone.cleaner.free.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app and the size in bytes of its cache.
 */
public class CacheApp {

	private String name;
	private Drawable icon;
	private String packagename;
	private long size;

	public CacheApp(String name, Drawable icon, String packagename, long size) {
		this.name = name;
		this.icon = icon;
		this.packagename = packagename;
		this.size = size;
	}

	public String getName() {
		return name;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getPackagename() {
		return packagename;
	}

	public long getSize() {
		return size;
	}
}
