package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.implments.SwipeItemMangerImpl;

/**
 * Small replacement for the swipe-row library's adapter: a row is made by generateView when none
 * can be reused, bound to the item manager, then filled by fillValues.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

	private final SwipeItemMangerImpl itemManager = new SwipeItemMangerImpl(this);

	public abstract int getSwipeLayoutResourceId(int position);

	public abstract View generateView(int position, ViewGroup parent);

	public abstract void fillValues(int position, View convertView);

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = generateView(position, parent);
		}
		itemManager.bind(v, position);
		fillValues(position, v);
		return v;
	}

	public void setMode(SwipeItemMangerImpl.Mode mode) {
		itemManager.setMode(mode);
	}
}
