/*
 * Lists running app processes for the battery usage screen. Each resume, and each refresh from the
 * menu, starts a TaskList. The task shows a blocking progress dialog and collects processes of
 * four importance levels in the background. Back on the main thread, it sorts them with AppShort
 * and hands them to a swipeable list adapter. The dialog is held in the activity field pd, which
 * onPreExecute creates and onPostExecute dismisses and clears. Back and the home arrow both close
 * the screen with a slide animation.
 */
package com.cb.power.phone.cleaner.free.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;

import com.cb.power.phone.cleaner.free.R;
import com.cb.power.phone.cleaner.free.adapter.BatteryUsageAdapter;
import com.cb.power.phone.cleaner.free.process.AppShort;
import com.cb.power.phone.cleaner.free.process.PackagesInfo;
import com.cb.power.phone.cleaner.free.process.TaskInfo;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BatteryUsageActivity extends ActionBarActivity {

	private ListView lvBatteryUsage;

	private BatteryUsageAdapter adapter;
	/**
	 * Shared between the activity and TaskList, and null when no load is in progress.
	 */
	private ProgressDialog pd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.battery_usage_layout);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		lvBatteryUsage = (ListView) findViewById(R.id.lvBatteryUsage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from another screen refreshes the list.
		TaskList task = new TaskList(this);
		task.execute();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.battery_usage_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);

		} else if (item.getItemId() == R.id.action_Other) {
			// Resolving first means the system battery screen opens only when some activity
			// handles the intent; starting an unresolved intent would throw
			// ActivityNotFoundException.
			Intent battery = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
			PackageManager mPackageManager = getPackageManager();
			ResolveInfo resolveInfo = mPackageManager.resolveActivity(battery,
					0);
			if (resolveInfo != null) {
				startActivity(battery);
			}
		}

		else if (item.getItemId() == R.id.action_refresh) {
			TaskList task = new TaskList(this);
			task.execute();
			// Unlike the home and battery items, which return true, refresh returns whatever the
			// superclass reports.
			retVal = super.onOptionsItemSelected(item);
		}
		
		else {
			retVal = super.onOptionsItemSelected(item);
		}
		return retVal;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean retVal = true;
		// Back is consumed here so the same slide-out animation plays as for the home arrow.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		} else {
			retVal = super.onKeyDown(keyCode, event);
		}

		return retVal;
	}

	public class TaskList extends
			AsyncTask<Void, Void, ArrayList<TaskInfo>> {

		private Activity context;

		public TaskList(Activity context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {

			// setCancelable(false) keeps the dialog on screen until onPostExecute dismisses it.
			pd = new ProgressDialog(context);
			pd.setMessage("Please wait...");
			pd.setCancelable(false);

			pd.show();
		}

		@Override
		protected ArrayList<TaskInfo> doInBackground(Void... arg0) {
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			/* RUNNING process */
			List<RunningAppProcessInfo> list = am.getRunningAppProcesses();

			TaskInfo task;
			ArrayList<TaskInfo> arrList = new ArrayList<TaskInfo>();
			PackagesInfo pInfo = new PackagesInfo(context);

			for (RunningAppProcessInfo runproInfo : list) {
				String processName = runproInfo.processName;
				// Only perceptible, foreground, background and service processes are considered;
				// processes at other levels, such as visible or empty, are skipped.
				if ((runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE)
						|| (runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
						|| (runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND)
						|| (runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_SERVICE)) {

					task = new TaskInfo(context, runproInfo);
					task.getAppInfo(pInfo);
					// Processes outside the fixed system list start checked, while system ones
					// start unchecked.
					if (!isImportant(processName)) {
						task.setChceked(true);
					}

					// A process is dropped here after the app lookup if isGoodProcess rejects it.
					if (task.isGoodProcess()) {
						arrList.add(task);
					}
				}
			}

			return arrList;
		}

		@Override
		protected void onPostExecute(ArrayList<TaskInfo> arrList) {
			AppShort shortmem = new AppShort();
			// Sorting runs on the main thread after the background work, just before the adapter
			// is built.
			Collections.sort(arrList, shortmem);

			adapter = new BatteryUsageAdapter(context,
					arrList);
			lvBatteryUsage.setAdapter(adapter);
			// Single mode lets only one row be swiped open at a time.
			adapter.setMode(SwipeItemMangerImpl.Mode.Single);

			if (pd != null) {
				pd.dismiss();
				pd = null;
			}
		}

	}

	private boolean isImportant(String pname) {
		// Names must match exactly, so a process such as com.android.phone:sub does not match and
		// ends up checked.
		return pname.equals("android") || pname.equals("android.process.acore")
				|| pname.equals("system") || pname.equals("com.android.phone")
				|| pname.equals("com.android.systemui")
				|| pname.equals("com.android.launcher");
	}

}
