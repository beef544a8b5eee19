/*
 * Shows nine clean-up categories as SysInfo rows, each with an id, icon, name, count and checked
 * flag. onResume first fills sysList with placeholder rows that have zero counts and no checks,
 * then SystemInfoTask measures each category on a worker thread and puts the results into sysList.
 * The clean-selected menu item runs SysInfoClearTask, which goes through sysList, runs the
 * clean-up for each checked id and then starts SystemInfoTask again to refresh the counts. Both
 * tasks block the screen with a progress dialog that can't be cancelled. The action for a row is
 * chosen by its id, not its position, and Empty Folder (id 9) is the fourth row.
 */
package com.cb.power.phone.cleaner.free.activity;

import android.app.ProgressDialog;
import android.content.SearchRecentSuggestionsProvider;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.SearchRecentSuggestions;
import android.support.v7.app.ActionBarActivity;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;

import com.cb.power.phone.cleaner.free.R;
import com.cb.power.phone.cleaner.free.adapter.SysCleanAdapter;
import com.cb.power.phone.cleaner.free.model.ExternalStorage;
import com.cb.power.phone.cleaner.free.system.EmptyFileHelpher;
import com.cb.power.phone.cleaner.free.system.LogFileInfo;
import com.cb.power.phone.cleaner.free.system.SysCacheCleanHelpher;
import com.cb.power.phone.cleaner.free.system.SysCachehelpher;
import com.cb.power.phone.cleaner.free.system.SysInfo;

import java.io.File;
import java.util.ArrayList;

public class SystemCleanActivity extends ActionBarActivity {
	private ListView lvSystemCleanList;
	private SysCleanAdapter adapter;
	private ArrayList<SysInfo> sysList;
	/**
	 * Indexed by id minus one, for example id 9 uses icons[8] and id 4 uses icons[3].
	 */
	private int[] icons = { R.drawable.cache, R.drawable.thumb, R.drawable.log,
			R.drawable.browser, R.drawable.clipboard, R.drawable.play,
			R.drawable.gmail, R.drawable.map, R.drawable.empty };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(Window.FEATURE_ACTION_BAR); 
		setContentView(R.layout.system_clean_activity);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The adapter is attached later, when GetSysInfoList calls DisplayList.
		lvSystemCleanList = (ListView) findViewById(R.id.lvSystemCleanList);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including a return from another screen: the placeholder list shows
		// at once and the task then fills in the real counts.
		GetSysInfoList();
		SystemInfoTask task = new SystemInfoTask();
		task.execute();
	}

	/**
	 * Placeholder rows have count 0 and start unchecked, so the list has all nine rows before the
	 * scan finishes.
	 */
	private void GetSysInfoList() {
		sysList = new ArrayList<SysInfo>();
		SysInfo sys1 = new SysInfo();
		sys1.setId(1);
		sys1.setIcon(icons[0]);
		sys1.setName("Cache");
		sys1.setCount(0);
		sys1.setChecked(false);
		sysList.add(sys1);

		SysInfo sys2 = new SysInfo();
		sys2.setId(2);
		sys2.setIcon(icons[1]);
		sys2.setName("Thumbnail Cache File");
		sys2.setCount(0);
		sys2.setChecked(false);
		sysList.add(sys2);

		SysInfo sys3 = new SysInfo();
		sys3.setId(3);
		sys3.setIcon(icons[2]);
		sys3.setName("Log File");
		sys3.setCount(0);
		sys3.setChecked(false);
		sysList.add(sys3);

		// Added fourth even though its id is 9; the clear task looks up the action by id, so row
		// order and id do not need to match.
		SysInfo sys9 = new SysInfo();
		sys9.setId(9);
		sys9.setIcon(icons[8]);
		sys9.setName("Empty Folder");
		sys9.setCount(0);
		sys9.setChecked(false);
		sysList.add(sys9);

		SysInfo sys4 = new SysInfo();
		sys4.setId(4);
		sys4.setIcon(icons[3]);
		sys4.setName("Browser History");
		sys4.setCount(0);
		sys4.setChecked(false);
		sysList.add(sys4);

		SysInfo sys5 = new SysInfo();
		sys5.setId(5);
		sys5.setIcon(icons[4]);
		sys5.setName("Clipboard");
		sys5.setCount(0);
		sys5.setChecked(false);
		sysList.add(sys5);

		SysInfo sys6 = new SysInfo();
		sys6.setId(6);
		sys6.setIcon(icons[5]);
		sys6.setName("Google Play History");
		sys6.setCount(0);
		sys6.setChecked(false);
		sysList.add(sys6);

		SysInfo sys7 = new SysInfo();
		sys7.setId(7);
		sys7.setIcon(icons[6]);
		sys7.setName("Gmail History");
		sys7.setCount(0);
		sys7.setChecked(false);
		sysList.add(sys7);

		SysInfo sys8 = new SysInfo();
		sys8.setId(8);
		sys8.setIcon(icons[7]);
		sys8.setName("Google Map History");
		sys8.setCount(0);
		sys8.setChecked(false);
		sysList.add(sys8);

		DisplayList();

	}

	/**
	 * A new adapter is built on each call instead of reusing the old one.
	 */
	private void DisplayList() {
		adapter = new SysCleanAdapter(this, sysList);
		lvSystemCleanList.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.system_clean_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		} else if (item.getItemId() == R.id.action_clean_selected) {
			SysInfoClearTask task = new SysInfoClearTask();
			task.execute();
		} else {
			// Refresh starts a new scan and still returns the result from the superclass.
			if (item.getItemId() == R.id.action_refresh) {
				SystemInfoTask task = new SystemInfoTask();
				task.execute();
			}
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// back key closes the activity with a slide animation
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Counts direct entries in DCIM/.thumbnails, subdirectories included; 0 when external storage
	 * is unavailable or the folder is missing or cannot be listed.
	 */
	private int getThumnailsFiles() {
		int count = 0;
		if (ExternalStorage.isAvailable()) {
			String path = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM).getAbsolutePath();
			File thumbailsFile = new File(path + "/.thumbnails");
			if (thumbailsFile.exists()) {
				File[] files = thumbailsFile.listFiles();
				if (files != null) {
					Log.d("THUM",
							String.valueOf(files.length));
					count = files.length;
				}

			}
		}
		return count;
	}

	/**
	 * Deletes only plain files and leaves subfolders; returns true once the folder is listed,
	 * whatever each delete returns.
	 */
	private boolean cleanThumnailFiles() {
		boolean cleaned = false;
		if (ExternalStorage.isAvailable()) {
			String path = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM).getAbsolutePath();
			File thumbailsFile = new File(path + "/.thumbnails");
			if (thumbailsFile.exists()) {
				File[] files = thumbailsFile.listFiles();
				if (files != null) {
					for (File file : files) {
						if (!file.isDirectory()) {
							file.delete();
						}
					}
					cleaned = true;

				}

			}
		}
		return cleaned;

	}

	/**
	 * Clears the recent-search suggestions stored under the given provider authority; any
	 * exception, such as a missing provider or no permission, is caught and returned as false.
	 */
	private boolean isHistoryMarket() {
		boolean clear = true;
		try {
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
					this, "com.google.android.finsky.RecentSuggestionsProvider",
					SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
			suggestions.clearHistory();
		} catch (Exception e) {
			clear = false;
		}

		return clear;
	}

	/**
	 * Same steps as isHistoryMarket, using the Gmail search-history authority.
	 */
	private boolean isGmailHistory() {
		boolean clear = true;
		try {
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
					this, "com.google.android.gm.SearchHistoryProvider",
					SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
			suggestions.clearHistory();
		} catch (Exception e) {
			clear = false;
		}

		return clear;
	}

	/**
	 * Same steps as isHistoryMarket, using the Maps search-history authority.
	 */
	private boolean isMapHistory() {
		boolean clear = true;
		try {
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
					this, "com.google.android.maps.SearchHistoryProvider",
					SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
			suggestions.clearHistory();
		} catch (Exception e) {
			clear = false;
		}
		return clear;
	}

	private class SystemInfoTask extends AsyncTask<Void, Integer, ArrayList<SysInfo>> {

		private ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			if (pd != null) {
				pd = null;

			}
			// The dialog stays on screen and blocks input until onPostExecute dismisses it.
			pd = ProgressDialog
					.show(SystemCleanActivity.this, "", "Please wait...");
			pd.setCancelable(false);

		}

		

		@Override
		protected ArrayList<SysInfo> doInBackground(Void... arg0) {

			// Builds a new list on the worker thread instead of changing sysList, which the
			// adapter shows; the swap into sysList happens in onPostExecute on the UI thread.
			ArrayList<SysInfo> smList = new ArrayList<SysInfo>();

			long cacheSize = SysCachehelpher
					.getTotalSize(SystemCleanActivity.this);

			SysInfo sys1 = new SysInfo();
			sys1.setId(1);
			sys1.setIcon(icons[0]);
			sys1.setName("Cache");
			// The cache count is the long total from SysCachehelpher, and the row is checked only
			// when it is above zero.
			sys1.setCount(cacheSize);
			sys1.setChecked(sys1.getCount() > 0);
			smList.add(sys1);
			
			SysInfo sys2 = new SysInfo();
			sys2.setId(2);
			sys2.setIcon(icons[1]);
			sys2.setName("Thumbnail Cache File");
			// The thumbnail row starts unchecked whatever the file count is.
			sys2.setCount(getThumnailsFiles());
			sys2.setChecked(false);
			smList.add(sys2);
			
			SysInfo sys3 = new SysInfo();
			sys3.setId(3);
			sys3.setIcon(icons[2]);
			sys3.setName("Log File");
			// The count is the length of the logcat text, so a log of 120 characters gives 120 and
			// the row is checked.
			sys3.setCount(LogFileInfo.getLogCatDetails().length());
			sys3.setChecked(sys3.getCount() > 0);
			smList.add(sys3);

			SysInfo sys9 = new SysInfo();
			sys9.setId(9);
			sys9.setIcon(icons[8]);
			sys9.setName("Empty Folder");
			sys9.setCount(EmptyFileHelpher.getEmptyFile());
			sys9.setChecked(sys9.getCount() > 0);
			smList.add(sys9);

			SysInfo sys4 = new SysInfo();
			sys4.setId(4);
			sys4.setIcon(icons[3]);
			sys4.setName("Browser History");
			// Browser, Clipboard, Play, Gmail and Maps are not measured; each gets a fixed count
			// of 1, so all of them except Gmail start checked.
			sys4.setCount(1);
			sys4.setChecked(sys4.getCount() > 0);
			smList.add(sys4);

			SysInfo sys5 = new SysInfo();
			sys5.setId(5);
			sys5.setIcon(icons[4]);
			sys5.setName("Clipboard");
			sys5.setCount(1);
			sys5.setChecked(sys5.getCount() > 0);
			smList.add(sys5);

			SysInfo sys6 = new SysInfo();
			sys6.setId(6);
			sys6.setIcon(icons[5]);
			sys6.setName("Google Play History");
			sys6.setCount(1);
			sys6.setChecked(sys6.getCount() > 0);
			smList.add(sys6);

			SysInfo sys7 = new SysInfo();
			sys7.setId(7);
			sys7.setIcon(icons[6]);
			sys7.setName("Gmail History");
			sys7.setCount(1);
			sys7.setChecked(false);
			smList.add(sys7);

			SysInfo sys8 = new SysInfo();
			sys8.setId(8);
			sys8.setIcon(icons[7]);
			sys8.setName("Google Map History");
			sys8.setCount(1);
			sys8.setChecked(sys8.getCount() > 0);
			smList.add(sys8);
			
		
			return smList;
		}
		
		@Override
		protected void onPostExecute(ArrayList<SysInfo> result) {
			pd.dismiss();
			if(result!=null){
				// Clears and refills the same sysList object, which SysInfoClearTask later reads,
				// instead of replacing it.
				sysList.clear();
				sysList.addAll(result);
				DisplayList();
			}
		}
		
	}

	private class SysInfoClearTask extends AsyncTask<Void, Void, String> {
		private ProgressDialog pds;
		@Override
		protected void onPreExecute() {
			if (pds != null) {
				pds = null;

			}
			pds = ProgressDialog.show(SystemCleanActivity.this, "",
					"Start System Cleaning\nPlease wait...");
			pds.setCancelable(false);

		}

		@Override
		protected String doInBackground(Void... arg0) {
			// Reads each row's checked flag as it is at the moment the loop reaches it, on the
			// worker thread.
			for (int i = 0; sysList.size() > i; i++) {
				SysInfo model = sysList.get(i);
				if (model.isChecked()) {
					// Chooses the action by the row's id, so moving rows in the list does not
					// change what runs for them.
					switch (model.getId()) {
					case 1:
						SysCacheCleanHelpher.clearCache(SystemCleanActivity.this);
						// success is a static flag read after clearCache returns; here it only
						// decides whether to log.
						if(SysCacheCleanHelpher.success)
							Log.d("CLL", "Cache Clean Successs");
						break;
					case 2:
						if( cleanThumnailFiles())
							Log.d("CLL", "Tnumnails Clean Successs");
						break;
					case 3: if(LogFileInfo.clearLog())
						Log.d("CLL", "Log Clean Successs");
						break;
					case 9: if(EmptyFileHelpher.clearEmptyFolder())
						Log.d("CLL", "Empty File Clean Successs");
						break;
					case 4:
						
						break;
					// The clipboard update is posted to the UI thread, and the loop goes on
					// without waiting for it to run.
					case 5: runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
							cm.setText("");					
							
						}
					});
						break;
					case 6: if(isHistoryMarket())
						Log.d("CLL", "Play History Clean Successs");
						break;
					case 7: if(isGmailHistory())
						Log.d("CLL", "Gmail History Clean Successs");
						break;
					case 8:	if(isMapHistory())
						Log.d("CLL", "Map History Clean Successs");
						break;

					}

				}

			}

			// Always returns "1", whatever each helper reports, so onPostExecute always starts a
			// new scan.
			return "1";
		}

		protected void onPostExecute(String result) {
			pds.dismiss();
			if (result.equals("1")) {
				// The new scan refreshes the counts and resets the checked flags to their defaults
				// after the clean.
				SystemInfoTask task = new SystemInfoTask();
				task.execute();
			}
		}

	}
}
