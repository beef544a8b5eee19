/*
 * Lists apps whose cache is above a size threshold, lets the user clear all caches, and opens the
 * system app details page for a tapped row. On every resume and refresh, CacheClearTask loads the
 * list in the background behind its own progress dialog. It copies the result into appsList, the
 * same list the adapter shows and onItemClick indexes. CacheRemovTask clears caches through
 * SysCacheCleanHelpher and then starts CacheClearTask, so the list shows what remains.
 */
package com.cb.power.phone.cleaner.free.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cb.power.phone.cleaner.free.R;
import com.cb.power.phone.cleaner.free.adapter.CacheClearAdapter;
import com.cb.power.phone.cleaner.free.model.CacheApp;
import com.cb.power.phone.cleaner.free.system.SysCacheCleanHelpher;
import com.cb.power.phone.cleaner.free.system.SysCachehelpher;

import java.util.ArrayList;

public class CacheClearActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {

	private ListView lvcacheAppsInfo;
	
	/**
	 * Created once in onCreate and refilled in place, so row positions from the list view index
	 * straight into it.
	 */
	private ArrayList<CacheApp> appsList;
	
	private CacheClearAdapter adapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.cache_clear_layout);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		lvcacheAppsInfo = (ListView) findViewById(R.id.lvcacheAppsInfo);
		lvcacheAppsInfo.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lvcacheAppsInfo.setOnItemClickListener(this);
		appsList = new ArrayList<CacheApp>();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, so the list is current after returning from the app details page.
		new CacheClearTask().execute();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cache_clear_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);

		} else if (item.getItemId() == R.id.action_clean_all) {
			
			// The list reloads once clearing finishes, from CacheRemovTask.onPostExecute.
			CacheRemovTask rTask = new CacheRemovTask();
			rTask.execute();
		}
		
		else if (item.getItemId() == R.id.action_refresh) {
			 new CacheClearTask().execute();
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
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		} else {
			retVal = super.onKeyDown(keyCode, event);
		}

		return retVal;
	}
	
	
	private class CacheClearTask extends AsyncTask<Void, Void, ArrayList<CacheApp>> {

		private ProgressDialog pd;
		
		@Override
		protected void onPreExecute() {
			pd = ProgressDialog.show(CacheClearActivity.this, "", "Please wait...");
			pd.setCancelable(false);
		}
		
		@Override
		protected ArrayList<CacheApp> doInBackground(Void... params) {

			ArrayList<CacheApp> appList = new ArrayList<CacheApp>();
			
			
			ArrayList<CacheApp> apps = SysCachehelpher.getAppLimitCacheSize(CacheClearActivity.this);
			
			for (int i = 0; apps.size() > i; i++) {
				
				CacheApp app = apps.get(i);

				// 12 * 1024 is 12288 in whatever units getSize uses. An app at exactly 12288 is
				// left out, and one at 12289 is listed.
				if (app.getSize() > 12 * 1024) {
					appList.add(app);
				}
			}
			
			if (appList.size() <= 0) {
				// Null tells onPostExecute that no app is listed.
				appList = null;
			}
			
			return appList;
		}
		
		@Override
		protected void onPostExecute(ArrayList<CacheApp> result) {

			if (pd != null) {
				pd.dismiss();
			}
			
			// Clearing before the null check means an empty result empties the screen instead of
			// leaving the old rows.
			appsList.clear();
			if (result != null){
				appsList.addAll(result);
			}
			adapter = new CacheClearAdapter(CacheClearActivity.this, appsList);
			lvcacheAppsInfo.setAdapter(adapter);
			
			
		}
		
	}
	
	
	
	
	private class CacheRemovTask extends AsyncTask<Void, Void, String>{

		@Override
		protected String doInBackground(Void... params) {
			
			SysCacheCleanHelpher.clearCache(CacheClearActivity.this);
			
			
			// The result never changes, so onPostExecute always starts a reload once clearing
			// returns.
			return "1";
		}

		

		@Override
		protected void onPostExecute(String result) {
			if (result.equals("1")) {
				CacheClearTask  task = new CacheClearTask();
				task.execute();
			}
			
		}
		
	}




	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
		// position indexes appsList directly because the adapter was built on that same list.
		CacheApp app = appsList.get(position);
		
		try {
			// For example, package com.example.app gives the URI package:com.example.app, which
			// selects that app's settings page.
			Uri uri = Uri.parse("package:"+ app.getPackagename());
			Intent bIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			bIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			bIntent.setData(uri);
			bIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			startActivity(bIntent);
		} catch (Exception e) {
			
			// Any failure to open the page is only logged, and the list stays as it is.
			e.printStackTrace();
		}
		
		
	}

	
	
	
}
