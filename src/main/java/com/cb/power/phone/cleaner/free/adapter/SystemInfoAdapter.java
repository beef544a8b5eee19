/*
 * Supplies rows built from the platform's two-line list item, putting each SystemInfo title in
 * text1 and its feature value in text2. Recycled rows are reused when offered, and both texts are
 * set on every call, so no row keeps an earlier entry's values.
 */
package com.cb.power.phone.cleaner.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cb.power.phone.cleaner.free.model.SystemInfo;

import java.util.ArrayList;

/**
 * Rows of device properties: the title above its feature.
 */
public class SystemInfoAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SystemInfo> infoList;

	public SystemInfoAdapter(Context context, ArrayList<SystemInfo> infoList) {
		this.context = context;
		this.infoList = infoList;
	}

	@Override
	public int getCount() {
		return infoList.size();
	}

	@Override
	public SystemInfo getItem(int pos) {
		// Returns the list's own object, not a copy.
		return infoList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup root) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2,
					root, false);
		}
		SystemInfo info = infoList.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(info.getTitle());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(info.getFeature());
		return convertView;
	}
}
