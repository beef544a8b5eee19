/*
 * Shows a grid of eight tiles and routes each tap by its position. Positions 0 to 2 swap a
 * fragment over the whole content view and push it on the back stack, 3 to 6 start separate
 * activities, and 7 opens a Play Store search. An interstitial ad is created and starts loading in
 * onCreate, before the grid listener is attached. Some taps show the ad only if it has already
 * loaded, and each close of the ad starts a new load. The tile order in prepareList has to match
 * the switch positions in the click handler.
 */
package com.cb.power.phone.cleaner.free.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.cb.power.phone.cleaner.free.MonitorFragment;
import com.cb.power.phone.cleaner.free.ProcessFragment;
import com.cb.power.phone.cleaner.free.R;
import com.cb.power.phone.cleaner.free.ToolsFragment;
import com.cb.power.phone.cleaner.free.adapter.GridviewAdapter;
import com.cb.power.phone.cleaner.free.model.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class GridViewActivity extends FragmentActivity {
	public static final String ARG_ITEM_ID = "product_list";
	private GridviewAdapter mAdapter;
	private GridView gridView;
	/**
	 * Drawable ids in tile order; an item's index is the position that onItemClick switches on.
	 */
	private ArrayList<Integer> listFlag;
	/**
	 * Created once by InterstitialAdmob and reused for every show; a new ad is loaded into it
	 * after each close.
	 */
	private InterstitialAd mInterstitialAd;

	int back_count = 0;

	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.grid_main);

		// Runs before the listener is attached, so mInterstitialAd is already set when onItemClick
		// reads it without a null check.
		InterstitialAdmob();

		// Fills listFlag, which the adapter takes in its constructor on the next line.
		prepareList();
		mAdapter = new GridviewAdapter(this, listFlag);

		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(mAdapter);

		// on seleting grindview

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View v, int position,
					long id) {
				// Position follows the listFlag order, for example the fourth tile (position 3,
				// backup_selector) opens BackupRestoreActivity.
				switch (position) {

				case 0:
					// Display items
					final ToolsFragment tools_fm = new ToolsFragment();
					FragmentTransaction fragmentTransaction = getSupportFragmentManager()
							.beginTransaction();
					// Replacing android.R.id.content puts the fragment over the whole activity
					// layout, and the back stack entry lets Back pop it and show the grid again.
					fragmentTransaction.replace(android.R.id.content, tools_fm,
							"null");
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();

					// The ad is shown only if a load has already finished; otherwise it is skipped
					// and the tap does not wait.
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}

					break;

				case 1:

					final MonitorFragment monitor_fm = new MonitorFragment();
					FragmentTransaction fragmentTransaction_monitor = getSupportFragmentManager()
							.beginTransaction();
					fragmentTransaction_monitor.replace(android.R.id.content,
							monitor_fm, "null");
					fragmentTransaction_monitor.addToBackStack(null);
					fragmentTransaction_monitor.commit();

					break;

				case 2:

					final ProcessFragment process = new ProcessFragment();
					FragmentTransaction process_transtion = getSupportFragmentManager()
							.beginTransaction();
					process_transtion.replace(android.R.id.content, process,
							"null");
					process_transtion.addToBackStack(null);
					process_transtion.commit();

					break;

				case 3:

					startActivity(new Intent(GridViewActivity.this,
							BackupRestoreActivity.class));

					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}

					break;

				case 4:

					startActivity(new Intent(GridViewActivity.this,
							SystemCleanActivity.class));

					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}

					break;

				case 5:

					startActivity(new Intent(GridViewActivity.this,
							BatteryUsageActivity.class));

					break;
				case 6:

					startActivity(new Intent(GridViewActivity.this,
							SystemInfoActivity.class));

					break;
				case 7:
					// Builds a market: scheme search URI; if no installed app handles it,
					// startActivity throws ActivityNotFoundException, which is caught to show a
					// toast.
					final String BaseUrl = "market://search?q=pub:" ;
					final String appPublisher = "\"\"Sample+Publisher"   ;
					final String URL = BaseUrl + appPublisher;

					try {
						startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri
								.parse(URL)));
					} catch (ActivityNotFoundException anfe) {
						Toast.makeText(GridViewActivity.this,
								"Couldn't launch the market",
								Toast.LENGTH_SHORT).show();
					}
					break;

				default:
					break;
				}
			}
		});
	}

	// Icons for the grid tiles

	public void prepareList() {
		// A new list is made on each call, so calling it again replaces the icons instead of
		// adding a second copy.
		listFlag = new ArrayList<Integer>();

		listFlag.add(R.drawable.utili_selector);
		listFlag.add(R.drawable.monitor_selector);
		listFlag.add(R.drawable.processes_selector);
		listFlag.add(R.drawable.backup_selector);
		listFlag.add(R.drawable.clear_selector);
		listFlag.add(R.drawable.battery_selector);
		listFlag.add(R.drawable.sysin_selector);
		listFlag.add(R.drawable.more_selector);

	}

	

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		// Returning false keeps the options menu from being shown.
		return false;
	}

	/**
	 * Sets the ad unit id from Utils.interStitial, adds a close listener and starts the first
	 * load.
	 */
	public void InterstitialAdmob() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(Utils.interStitial);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

				// Loads a new ad after each close, so a later tap can find isLoaded true again.
				requestNewInterstitial();
			}

		});
		requestNewInterstitial();
	}

	protected void requestNewInterstitial() {

		// A default request with no extra options; loadAd returns at once and isLoaded turns true
		// only when the load finishes.
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
}
