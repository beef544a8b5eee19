/*
 * Adapts a list of PInfo entries to swipeable rows. generateView inflates a row, and fillValues
 * binds the icon, name, version and size and wires two buttons: one sends an uninstall request for
 * the package, and the other starts the package's launch intent. The swipe base class uses
 * getSwipeLayoutResourceId to find the swipeable part of each row.
 */
package com.cb.power.phone.cleaner.free.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.power.phone.cleaner.free.R;
import com.cb.power.phone.cleaner.free.model.PInfo;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;

public class AppsInfoListAdapter extends BaseSwipeAdapter {

	private ArrayList<PInfo> appList = null;
	private Context context;

	public AppsInfoListAdapter(Context context, ArrayList<PInfo> appList) {
		this.context = context;
		this.appList = appList;
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public PInfo getItem(int pos) {
		return appList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so ids follow list order rather than the app.
		return pos;
	}

	@Override
	public void fillValues(int pos, View v) {

		ImageView appIcon = (ImageView) v.findViewById(R.id.imgTaskIcon);
		TextView appTitle = (TextView) v.findViewById(R.id.txtTaskTitle);
		TextView appSize = (TextView) v.findViewById(R.id.txtTaskMemory);
		TextView appVersion = (TextView) v.findViewById(R.id.txtTaskCPU);

		// Declared final so the click listeners below can capture it. Both listeners are replaced
		// on every bind, so a reused row acts on its current entry.
		final PInfo info = appList.get(pos);
		appIcon.setImageDrawable(info.getIcon());

		// The size is filled only when mem is non-zero. A zero mem blanks the size text.
		appTitle.setText(info.getAppName());
		appVersion.setText("Version: " + info.getVersionName());
		if (info.mem == 0) {
			appSize.setText("");
		} else {
			String m = Formatter.formatFileSize(context, info.mem);
			appSize.setText("Size: " + m);
		}

		ImageView btnUinstall = (ImageView) v.findViewById(R.id.btnUnintall);

		btnUinstall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View mView) {

				// The package: scheme names the app, so a package com.example.app gives
				// package:com.example.app for the system uninstall request.
				Uri uri = Uri.parse("package:" + info.getpName());
				Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, uri);
				context.startActivity(uninstallIntent);

			}
		});

		Button btnAppOpen = (Button) v.findViewById(R.id.btnOpenApp);
		btnAppOpen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View mView) {

				// Any failure to find or start the launch intent is caught and logged, so the tap
				// has no effect instead of ending the app.
				try {
					Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(info.getpName());
					context.startActivity(LaunchIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	@Override
	public View generateView(int pos, ViewGroup parent) {
		View v = LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
		return v;
	}

	@Override
	public int getSwipeLayoutResourceId(int pos) {
		return R.id.swipe;
	}

}
