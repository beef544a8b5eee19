/*
 * Shows BackupApp entries as rows with an icon, name, size, version and checkbox, and writes
 * checkbox taps back into the entries so the list carries the selection. getView reuses row views
 * through a ViewHolder stored as the view's tag. The adapter itself is the click listener for
 * every checkbox and finds the entry from the position stored in the checkbox's tag.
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
import com.cb.power.phone.cleaner.free.model.BackupApp;

import java.util.ArrayList;

public class BackupListAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private ArrayList<BackupApp> appList;

	public BackupListAdapter(Context context, ArrayList<BackupApp> appList) {
		this.context = context;
		this.appList = appList;
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public BackupApp getItem(int pos) {
		return appList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertVew, ViewGroup root) {

		ViewHolder holder = null;

		// A row is inflated and its child views looked up only when there is no recycled view.
		// Otherwise the holder saved in the tag avoids repeated findViewById calls.
		if (convertVew == null) {

			convertVew = LayoutInflater.from(context).inflate(R.layout.backup_list_row, root, false);

			holder = new ViewHolder();

			holder.imgAppIcon = (ImageView) convertVew.findViewById(R.id.imgAppIcon);
			holder.txtAppTitle = (TextView) convertVew.findViewById(R.id.txtAppTitle);
			holder.txtAppSize = (TextView) convertVew.findViewById(R.id.txtAppSize);
			holder.txtAppVersion = (TextView) convertVew.findViewById(R.id.txtAppVersion);
			holder.chkAppChecked = (CheckBox) convertVew.findViewById(R.id.chkAppChecked);

			convertVew.setTag(holder);

		} else {
			holder = (ViewHolder) convertVew.getTag();
		}

		BackupApp app = appList.get(position);

		holder.imgAppIcon.setImageDrawable(app.getIcon());
		holder.txtAppTitle.setText(app.getAppName());
		holder.txtAppSize.setText("Size: " + Formatter.formatFileSize(context, app.getMem()));
		holder.txtAppVersion.setText("Version: " + app.getVersionName());
		// The checked state is set on every bind because a recycled row still shows the previous
		// entry's state.
		holder.chkAppChecked.setChecked(app.isChecked());

		// The tag is reset on each bind so a recycled checkbox points at its new position. For
		// example, a row first used for position 0 and reused for 12 reports 12 when tapped.
		holder.chkAppChecked.setTag(Integer.valueOf(position));
		holder.chkAppChecked.setOnClickListener(this);

		return convertVew;
	}

	private class ViewHolder {

		ImageView imgAppIcon;
		TextView txtAppTitle;
		TextView txtAppSize;
		TextView txtAppVersion;
		CheckBox chkAppChecked;

	}

	@Override
	public void onClick(View v) {
		CheckBox chk = (CheckBox) v;
		// The position comes from the tag set in getView. The checkbox has already toggled by the
		// time onClick runs, so isChecked gives the new state.
		int pos = (Integer) chk.getTag();
		BackupApp ap = appList.get(pos);
		ap.setChecked(chk.isChecked());
	}
}
