/*
 * Hosts the two pages supplied by BackupRestoreTabAdapter and keeps the action bar tab and the
 * pager on the same index in both directions: a swipe calls setSelectedNavigationItem, and picking
 * a tab calls setCurrentItem. The Up button and the back key both finish the activity with a
 * slide-out animation instead of the default transition.
 */
package com.cb.power.phone.cleaner.free.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.cb.power.phone.cleaner.free.R;
import com.cb.power.phone.cleaner.free.adapter.BackupRestoreTabAdapter;

/**
 * Backup and Restore pages in a ViewPager, with action bar tabs kept in step with it.
 */
public class BackupRestoreActivity extends ActionBarActivity implements ActionBar.TabListener {

	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup_restore_activity);

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new BackupRestoreTabAdapter(getSupportFragmentManager()));
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Selecting the tab calls onTabSelected, which sets the pager to the same page;
				// setCurrentItem on the page already shown does nothing more, so the two listeners
				// do not call each other in a loop.
				actionBar.setSelectedNavigationItem(position);
			}
		});

		// Adding the first tab selects it and calls onTabSelected, so viewPager must already be
		// assigned here. Tab positions 0 and 1 must match the adapter's page order, because both
		// listeners pass the index straight across.
		actionBar.addTab(actionBar.newTab().setText("Backup").setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText("Restore").setTabListener(this));
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			// Called right after finish, so the closing screen slides out to the right while the
			// previous one slides in from the left.
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so that it uses the same animation as Up; returning true stops the
		// default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
