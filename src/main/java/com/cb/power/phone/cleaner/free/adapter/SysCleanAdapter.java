/*
 * Binds SysInfo items to backup_list_row views, showing an icon, a name, a count and a checkbox
 * that mirrors the item's checked flag. getView sets every field again on each call, the tag
 * included, so a recycled row points at the item it now shows. onClick copies the box's new state
 * into that item.
 */
package com.cb.power.phone.cleaner.free.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.power.phone.cleaner.free.R;
import com.cb.power.phone.cleaner.free.system.SysInfo;

import java.util.ArrayList;

/**
 * Rows of cleanable items. As in BackupListAdapter, the adapter is the click listener of every
 * row's checkbox and finds the item through the checkbox tag.
 */
public class SysCleanAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private ArrayList<SysInfo> sysList;

	public SysCleanAdapter(Context context, ArrayList<SysInfo> sysList) {
		this.context = context;
		this.sysList = sysList;
	}

	@Override
	public int getCount() {
		return sysList.size();
	}

	@Override
	public SysInfo getItem(int pos) {
		return sysList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup root) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.backup_list_row, root, false);
		}
		SysInfo item = sysList.get(position);
		((ImageView) convertView.findViewById(R.id.imgAppIcon)).setImageResource(item.getIcon());
		((TextView) convertView.findViewById(R.id.txtAppTitle)).setText(item.getName());
		// Item 1, the cache, counts bytes.
		((TextView) convertView.findViewById(R.id.txtAppSize)).setText(item.getId() == 1
				? Formatter.formatFileSize(context, item.getCount()) : String.valueOf(item.getCount()));
		CheckBox chk = (CheckBox) convertView.findViewById(R.id.chkAppChecked);
		// setChecked does not fire an OnClickListener, so binding a row never writes back into the
		// list.
		chk.setChecked(item.isChecked());
		// The tag is set again on every bind, so a recycled checkbox refers to its new position,
		// not to the one it was first inflated for.
		chk.setTag(Integer.valueOf(position));
		chk.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		CheckBox chk = (CheckBox) v;
		// isChecked already holds the toggled state when the click listener runs, so this copies
		// the user's new choice; for example, unticking row 2 sets item 2 to false.
		sysList.get((Integer) chk.getTag()).setChecked(chk.isChecked());
	}
}
