/*
 * Supplies two pager pages: index 0 builds a new BackupFragment and index 1 a new RestoreFragment.
 * getCount fixes the count at two. Any other index would return null, so the count and the index
 * checks must change together.
 */
package com.cb.power.phone.cleaner.free.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cb.power.phone.cleaner.free.BackupFragment;
import com.cb.power.phone.cleaner.free.RestoreFragment;

public class BackupRestoreTabAdapter extends FragmentStatePagerAdapter {

	public BackupRestoreTabAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {

		Fragment frag = null;

		if (index == 0) {
			frag = new BackupFragment();
		}
		if (index == 1) {
			frag = new RestoreFragment();
		}

		return frag;
	}

	@Override
	public int getCount() {
		return 2;
	}

}
