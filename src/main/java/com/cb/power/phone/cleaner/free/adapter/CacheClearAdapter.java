/*
 * Supplies rows for a list of CacheApp entries, each showing the app icon, its name and its cache
 * size passed through Formatter.formatFileSize. Rows reuse convertView when the list offers one
 * and inflate icon_list_row only otherwise. Every field is set again on each call, so recycled
 * rows show the right app. The caller's list is read directly, so after changing it the caller
 * must call notifyDataSetChanged.
 */
package com.cb.power.phone.cleaner.free.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.power.phone.cleaner.free.R;
import com.cb.power.phone.cleaner.free.model.CacheApp;

import java.util.ArrayList;

/**
 * Rows of apps with their cache size.
 */
public class CacheClearAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CacheApp> appList;

	public CacheClearAdapter(Context context, ArrayList<CacheApp> appList) {
		this.context = context;
		this.appList = appList;
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public CacheApp getItem(int pos) {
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
		CacheApp app = appList.get(position);
		((ImageView) convertView.findViewById(R.id.imgAppIcon)).setImageDrawable(app.getIcon());
		((TextView) convertView.findViewById(R.id.txtAppTitle)).setText(app.getName());
		((TextView) convertView.findViewById(R.id.txtAppSize)).setText("Cache: "
				+ Formatter.formatFileSize(context, app.getSize()));
		return convertView;
	}
}
