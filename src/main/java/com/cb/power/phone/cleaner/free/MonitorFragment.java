/*
 * Fills two arc gauges and two captions with used versus total RAM and internal storage.
 * onCreateView only looks up the views. onResume gathers the numbers, RAM from
 * ActivityManager.MemoryInfo and storage from DeviceMemoryInfo's StatFs figures, and passes each
 * pair to show, which turns them into a percentage and readable sizes.
 */
package com.cb.power.phone.cleaner.free;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cb.power.phone.cleaner.free.adapter.DeviceMemoryInfo;
import com.github.lzyzsd.circleprogress.ArcProgress;

/**
 * How much RAM and internal storage is in use, as percentages and as "used / total"; read again
 * on every resume.
 */
public class MonitorFragment extends Fragment {

	private ArcProgress arcRam, arcStorage;
	private TextView txtRam, txtStorage;

	public MonitorFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.monitor_fragment, container, false);
		arcRam = (ArcProgress) root.findViewById(R.id.arc_ram);
		arcStorage = (ArcProgress) root.findViewById(R.id.arc_storage);
		txtRam = (TextView) root.findViewById(R.id.txtRam);
		txtStorage = (TextView) root.findViewById(R.id.txtStorage);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memoryInfo);
		// Used RAM is total minus available; for example, 3 GB total and 1 GB available gives 2 GB
		// used.
		show(arcRam, txtRam, "RAM: ", memoryInfo.totalMem - memoryInfo.availMem,
				memoryInfo.totalMem);

		long total = DeviceMemoryInfo.getTotalInternalMemorySize();
		show(arcStorage, txtStorage, "Storage: ",
				total - DeviceMemoryInfo.getAvailableInternalMemorySize(), total);
	}

	private void show(ArcProgress arc, TextView text, String label, long used, long total) {
		// The percentage is an integer and is truncated: 2 GB used of 3 GB gives 2*100/3 = 66.
		// Multiplying before dividing keeps the precision, and the zero check avoids dividing by
		// zero.
		arc.setProgress(total > 0 ? (int) (used * 100 / total) : 0);
		text.setText(label + Formatter.formatFileSize(getActivity(), used) + " / "
				+ Formatter.formatFileSize(getActivity(), total));
	}
}
