package com.cb.power.phone.cleaner.free.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app; mem is the size of its APK.
 */
public class PInfo {

	String appname = "";
	String pname = "";
	String versionName = "";
	Drawable icon;
	public long mem;

	public String getAppName() {
		return appname;
	}

	public String getpName() {
		return pname;
	}

	public String getVersionName() {
		return versionName;
	}

	public Drawable getIcon() {
		return icon;
	}
}
