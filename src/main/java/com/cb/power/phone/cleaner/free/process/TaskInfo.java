package com.cb.power.phone.cleaner.free.process;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Debug;

/**
 * A running process and the installed app it belongs to.
 */
public class TaskInfo {

	private Context context;
	private RunningAppProcessInfo runinfo;
	private ApplicationInfo appinfo;
	private String title;
	private Drawable icon;
	private long mem;
	private boolean checked;

	public TaskInfo(Context context, RunningAppProcessInfo runinfo) {
		this.context = context;
		this.runinfo = runinfo;
	}

	/**
	 * Fills in the app's label, icon and package, and the process's memory (total PSS in bytes; 0
	 * when the system gives none).
	 */
	public void getAppInfo(PackagesInfo pInfo) {
		appinfo = pInfo.getInfo(runinfo.processName);
		if (appinfo == null) {
			return;
		}
		PackageManager pm = context.getPackageManager();
		title = appinfo.loadLabel(pm).toString();
		icon = appinfo.loadIcon(pm);
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(new int[] { runinfo.pid });
		if (memInfo != null && memInfo.length > 0 && memInfo[0] != null) {
			mem = memInfo[0].getTotalPss() * 1024L;
		}
	}

	/**
	 * True when the process belongs to an installed app.
	 */
	public boolean isGoodProcess() {
		return appinfo != null;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getPackageName() {
		return appinfo.packageName;
	}

	public long getMem() {
		return mem;
	}

	public boolean isChceked() {
		return checked;
	}

	public void setChceked(boolean checked) {
		this.checked = checked;
	}
}
