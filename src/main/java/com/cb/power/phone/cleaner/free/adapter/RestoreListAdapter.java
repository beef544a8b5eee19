/*
 * Supplies one row per RestoreApp, inflating icon_list_row only when no recycled view is offered,
 * then setting the row's icon and name. The row's size text is never set here, so it keeps
 * whatever the icon_list_row layout gives it.
 */
package com.cb.power.phone.cleaner.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.power.phone.cleaner.free.R;

import java.util.ArrayList;

/**
 * Rows of backed-up APKs: icon and file name.
 */
public class RestoreListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<RestoreApp> appList;

	public RestoreListAdapter(Context context, ArrayList<RestoreApp> appList) {
		this.context = context;
		this.appList = appList;
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public RestoreApp getItem(int pos) {
		// Returns the caller's own object, not a copy.
		return appList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup root) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.icon_list_row, root, false);
		}
		RestoreApp app = appList.get(position);
		((ImageView) convertView.findViewById(R.id.imgAppIcon)).setImageDrawable(app.getIcon());
		((TextView) convertView.findViewById(R.id.txtAppTitle)).setText(app.getName());
		return convertView;
	}
}
