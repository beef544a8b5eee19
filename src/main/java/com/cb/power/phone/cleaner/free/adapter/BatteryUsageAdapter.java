/*
 * Binds TaskInfo rows for a swipe list. generateView inflates listview_item for a new row view,
 * fillValues fills that view each time a row is shown, and getSwipeLayoutResourceId tells the
 * swipe library which child is the swipeable layout. Each row shows the icon, the title and the
 * formatted memory. Its two hidden buttons act on the row's package name: one sends an uninstall
 * request and the other launches the app. The adapter keeps a reference to the caller's list
 * rather than a copy.
 */
package com.cb.power.phone.cleaner.free.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.power.phone.cleaner.free.R;
import com.cb.power.phone.cleaner.free.process.TaskInfo;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;

/**
 * Swipe rows of running processes; as in AppsInfoListAdapter, the swipe uncovers uninstall and
 * open actions for the row's app.
 */
public class BatteryUsageAdapter extends BaseSwipeAdapter {

	private Context context;
	private ArrayList<TaskInfo> taskList;

	public BatteryUsageAdapter(Context context, ArrayList<TaskInfo> taskList) {
		this.context = context;
		this.taskList = taskList;
	}

	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public TaskInfo getItem(int pos) {
		return taskList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public void fillValues(int pos, View v) {
		final TaskInfo task = taskList.get(pos);
		((ImageView) v.findViewById(R.id.imgTaskIcon)).setImageDrawable(task.getIcon());
		((TextView) v.findViewById(R.id.txtTaskTitle)).setText(task.getTitle());
		((TextView) v.findViewById(R.id.txtTaskMemory)).setText("Memory: "
				+ Formatter.formatFileSize(context, task.getMem()));
		((TextView) v.findViewById(R.id.txtTaskCPU)).setText("");

		// Listeners are set on every bind and replace the ones from the row this view last showed,
		// so taps act on the current task.
		v.findViewById(R.id.btnUnintall).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View mView) {
				// The package: URI names the app to remove; the system uninstall screen asks the
				// user to confirm before anything is removed.
				Uri uri = Uri.parse("package:" + task.getPackageName());
				context.startActivity(new Intent(Intent.ACTION_UNINSTALL_PACKAGE, uri));
			}
		});

		v.findViewById(R.id.btnOpenApp).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View mView) {
				try {
					// Returns null for a package with no launchable activity; any exception from
					// starting it is caught and printed, and the screen stays as it was.
					Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
							task.getPackageName());
					context.startActivity(launchIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public View generateView(int pos, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
	}

	@Override
	public int getSwipeLayoutResourceId(int pos) {
		// Must name the swipe layout inside listview_item, since the library looks it up by this
		// id in each row.
		return R.id.swipe;
	}
}
