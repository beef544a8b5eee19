/*
 * Shows running app processes with their memory use, lets the user untick the ones to keep, and
 * asks the system to kill the packages that are still ticked. GetTaskList rebuilds taskList from
 * ActivityManager on each resume and after each kill. It wraps each process in a TaskInfo,
 * pre-ticks all but a fixed set of core process names, sorts the list with AppShort and gives a
 * fresh ProcessAdapter to the list. The inner adapter reads taskList directly and writes checkbox
 * changes back into the same TaskInfo objects, which onClick then scans.
 */
package com.cb.power.phone.cleaner.free;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cb.power.phone.cleaner.free.process.AppShort;
import com.cb.power.phone.cleaner.free.process.PackagesInfo;
import com.cb.power.phone.cleaner.free.process.TaskInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Running processes, chosen as BatteryUsageActivity's TaskList does, largest memory first; the
 * button ends the checked ones and loads the list again.
 */
public class ProcessFragment extends Fragment implements View.OnClickListener {

	private ListView lvProcess;
	/**
	 * Replaced wholesale by each GetTaskList call; ProcessAdapter reads this field rather than
	 * holding its own reference.
	 */
	private ArrayList<TaskInfo> taskList = new ArrayList<TaskInfo>();

	public ProcessFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.process_fragment, container, false);
		lvProcess = (ListView) root.findViewById(R.id.lvProcess);
		root.findViewById(R.id.btnKill).setOnClickListener(this);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		GetTaskList();
	}

	private void GetTaskList() {
		ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		PackagesInfo pInfo = new PackagesInfo(getActivity());
		taskList = new ArrayList<TaskInfo>();
		// Only these four importance levels are kept; processes at other levels, such as visible
		// or empty, are skipped.
		for (RunningAppProcessInfo runproInfo : am.getRunningAppProcesses()) {
			if ((runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE)
					|| (runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
					|| (runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND)
					|| (runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_SERVICE)) {
				TaskInfo task = new TaskInfo(getActivity(), runproInfo);
				// Looks up the app details through the one PackagesInfo built before the loop.
				task.getAppInfo(pInfo);
				// Core system process names start unticked, so a plain tap of the button leaves
				// them running; every other process starts ticked.
				task.setChceked(!isImportant(runproInfo.processName));
				if (task.isGoodProcess()) {
					taskList.add(task);
				}
			}
		}
		Collections.sort(taskList, new AppShort());
		lvProcess.setAdapter(new ProcessAdapter());
	}

	/**
	 * Matches exact, case-sensitive names only; a name with a suffix, such as
	 * com.android.phone:sub, is not treated as important.
	 */
	private boolean isImportant(String pname) {
		return pname.equals("android") || pname.equals("android.process.acore")
				|| pname.equals("system") || pname.equals("com.android.phone")
				|| pname.equals("com.android.systemui")
				|| pname.equals("com.android.launcher");
	}

	@Override
	public void onClick(View v) {
		ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		for (TaskInfo task : taskList) {
			if (task.isChceked()) {
				// The call takes a package name, so it targets that package's background processes
				// as a whole, not only the listed process.
				am.killBackgroundProcesses(task.getPackageName());
			}
		}
		// Reloads so the list shows which processes survived, and sets every tick back to the
		// default rule.
		GetTaskList();
	}

	private class ProcessAdapter extends BaseAdapter {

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
		public View getView(int position, View convertView, ViewGroup root) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.backup_list_row,
						root, false);
			}
			final TaskInfo task = taskList.get(position);
			((ImageView) convertView.findViewById(R.id.imgAppIcon)).setImageDrawable(task.getIcon());
			((TextView) convertView.findViewById(R.id.txtAppTitle)).setText(task.getTitle());
			((TextView) convertView.findViewById(R.id.txtAppSize)).setText("Memory: "
					+ Formatter.formatFileSize(getActivity(), task.getMem()));
			CheckBox chk = (CheckBox) convertView.findViewById(R.id.chkAppChecked);
			// The listener is removed before setChecked, so binding a recycled row does not fire
			// the previous row's listener and overwrite that task's state.
			chk.setOnCheckedChangeListener(null);
			chk.setChecked(task.isChceked());
			// The new listener captures this row's task, so later taps update the right TaskInfo
			// even after the view is reused.
			chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					task.setChceked(isChecked);
				}
			});
			return convertView;
		}
	}
}
