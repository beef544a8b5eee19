/*
 * Lists installed apps in a swipeable list so each can be opened or uninstalled. onCreate sets up
 * the list view and an AppInfo helper. Every onResume starts a RunningAppsTask, which loads the
 * apps off the main thread behind a progress dialog and then binds a new AppsInfoListAdapter.
 * Because the load repeats on each resume, returning from the system uninstall screen refreshes
 * the list.
 */
package com.cb.power.phone.cleaner.free.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ListView;

import com.cb.power.phone.cleaner.free.R;
import com.cb.power.phone.cleaner.free.adapter.AppsInfoListAdapter;
import com.cb.power.phone.cleaner.free.model.AppInfo;
import com.cb.power.phone.cleaner.free.model.PInfo;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;

import java.util.ArrayList;

public class UninstallActivity extends ActionBarActivity {

	private ListView lvAppsInfo;
	/**
	 * Created in onCreate and read on the background thread in doInBackground, so onCreate must
	 * have run before any task starts.
	 */
	private AppInfo appInfo = null;
	private AppsInfoListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uninstall_layout);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		lvAppsInfo = (ListView) findViewById(R.id.lvAppsInfo);
		appInfo = new AppInfo(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			this.finish();
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new task instance is made on each resume because an AsyncTask can execute only once.
		RunningAppsTask task = new RunningAppsTask();
		task.execute();
	}

	private class RunningAppsTask extends AsyncTask<Void, Void, ArrayList<PInfo>> {

		private ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			pd = ProgressDialog.show(UninstallActivity.this, "", "Please wait...");
		}

		@Override
		protected ArrayList<PInfo> doInBackground(Void... arg0) {
			ArrayList<PInfo> list = appInfo.getInstalledApps(false);
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<PInfo> result) {

			// The dialog from onPreExecute is dismissed before the list is bound so it does not
			// stay over the filled list.
			if (pd != null) {
				pd.dismiss();
			}
			adapter = new AppsInfoListAdapter(UninstallActivity.this, result);
			lvAppsInfo.setAdapter(adapter);
			// Single mode lets only one row be swiped open at a time.
			adapter.setMode(SwipeItemMangerImpl.Mode.Single);
		}

	}

}
