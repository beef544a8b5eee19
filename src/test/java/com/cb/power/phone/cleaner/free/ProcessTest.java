/*
 * Robolectric checks of the two screens that list running apps. setUp installs three ordinary apps
 * and System UI as a system app through the Apps helper. It then hands the shadow activity manager
 * five processes, one with no installed app. The battery test reads rows, uninstalls one app,
 * refreshes after a process is dropped and opens the power-usage settings. The process test
 * unchecks one row and ends the checked ones.
 */
package com.cb.power.phone.cleaner.free;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.GridView;
import android.widget.ListView;

import com.cb.power.phone.cleaner.free.activity.BatteryUsageActivity;
import com.cb.power.phone.cleaner.free.activity.GridViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProcessTest {

	private final ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.ACTIVITY_SERVICE);
	/**
	 * JUnit makes a new instance for each test, so this list starts empty every time; the battery
	 * test edits it and sets it again to simulate a process ending.
	 */
	private final List<RunningAppProcessInfo> processes = new ArrayList<RunningAppProcessInfo>();

	/**
	 * Appends a process whose pid is the list size plus 100, so pids are distinct: 100 for the
	 * first call, 101 for the next.
	 */
	private void run(String name, int importance) {
		RunningAppProcessInfo info = new RunningAppProcessInfo(name, processes.size() + 100, null);
		info.importance = importance;
		processes.add(info);
	}

	@Before
	public void setUp() {
		Apps.install("org.a", "A", null, false);
		Apps.install("org.b", "B", null, false);
		Apps.install("org.c", "C", null, false);
		Apps.install("com.android.systemui", "System UI", null, true);
		run("org.a", IMPORTANCE_FOREGROUND);
		run("org.b", IMPORTANCE_SERVICE);
		run("com.android.systemui", IMPORTANCE_PERCEPTIBLE);
		// org.unknown is the one process with no app installed by setUp.
		run("org.unknown", IMPORTANCE_BACKGROUND);
		run("org.c", IMPORTANCE_VISIBLE);
		shadowOf(am).setProcesses(processes);
	}

	@Test
	public void batteryUsageListsRunningAppsAndRefreshes() {
		// Background work is held by this paused executor, so the counts below are read only after
		// Apps.run(tasks) is called for it.
		PausedExecutorService tasks = Apps.tasks();
		BatteryUsageActivity screen = Robolectric.buildActivity(BatteryUsageActivity.class).setup().get();
		Apps.run(tasks);
		ListView list = (ListView) screen.findViewById(R.id.lvBatteryUsage);
		// Of the five processes, the expected rows are A, B and System UI, in process order;
		// org.unknown and org.c are not listed.
		assertEquals(3, list.getCount());
		assertEquals("A", Apps.text(Apps.row(screen, R.id.lvBatteryUsage, 0), R.id.txtTaskTitle));
		assertEquals("System UI", Apps.text(Apps.row(screen, R.id.lvBatteryUsage, 2), R.id.txtTaskTitle));

		Apps.row(screen, R.id.lvBatteryUsage, 1).findViewById(R.id.btnUnintall).performClick();
		// Row 1 is B, so its uninstall button must start an activity whose data is package:org.b.
		assertEquals("package:org.b", shadowOf(screen).getNextStartedActivity().getDataString());

		// Removing index 0 drops org.a; once the refresh menu item reruns the load, two rows
		// remain.
		processes.remove(0);
		shadowOf(am).setProcesses(processes);
		shadowOf(screen).clickMenuItem(R.id.action_refresh);
		Apps.run(tasks);
		assertEquals(2, list.getCount());

		Intent battery = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		ResolveInfo settings = new ResolveInfo();
		settings.activityInfo = new android.content.pm.ActivityInfo();
		settings.activityInfo.packageName = "com.android.settings";
		settings.activityInfo.name = "PowerUsage";
		// Registers a settings activity for the power-usage intent, so the intent resolves under
		// Robolectric's package manager before the menu item is clicked.
		shadowOf(screen.getPackageManager()).addResolveInfoForIntent(battery, settings);
		shadowOf(screen).clickMenuItem(R.id.action_Other);
		assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void processesEndsOnlyTheCheckedApps() {
		// Clicking grid position 2 is expected to show the process list, whose rows come from the
		// same five processes.
		GridViewActivity home = Robolectric.buildActivity(GridViewActivity.class).setup().get();
		((GridView) home.findViewById(R.id.gridView1)).performItemClick(null, 2, 2);
		shadowOf(getMainLooper()).idle();
		ListView list = (ListView) home.findViewById(R.id.lvProcess);
		assertEquals(3, list.getCount());
		// B is unchecked by the user; System UI, a core process, starts unchecked.
		Apps.row(home, R.id.lvProcess, 1).findViewById(R.id.chkAppChecked).performClick();
		home.findViewById(R.id.btnKill).performClick();
		// The shadow keeps only the package from the most recent killBackgroundProcesses call, and
		// that package must be org.a.
		assertEquals("org.a", shadowOf(am).getBackgroundPackage());
	}
}
