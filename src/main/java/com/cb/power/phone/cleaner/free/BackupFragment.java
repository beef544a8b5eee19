/*
 * Builds a checkable list of the installed non-system apps when the view is created, and on a tap
 * of the button copies the APK of every checked entry. onCreateView fills appList and hands that
 * same list to BackupListAdapter, so any checked flags set on those BackupApp objects are what
 * onClick reads; onClick therefore relies on onCreateView having run first. Each copy streams the
 * app's sourceDir file into the backup folder under the app label plus ".apk", and a toast then
 * reports how many copies finished.
 */
package com.cb.power.phone.cleaner.free;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.cb.power.phone.cleaner.free.adapter.BackupListAdapter;
import com.cb.power.phone.cleaner.free.model.BackupApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lists the installed apps that are not system apps; Backup copies each checked app's APK into
 * ANDROID_ASSISTANT_BACKUP on external storage, the folder RestoreFragment lists.
 */
public class BackupFragment extends Fragment implements View.OnClickListener {

	/**
	 * Filled in onCreateView and shared with the list adapter; onClick reads the checked state
	 * from these same objects.
	 */
	private ArrayList<BackupApp> appList;

	public BackupFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.backup_fragment, container, false);
		PackageManager pm = getActivity().getPackageManager();
		appList = new ArrayList<BackupApp>();
		for (PackageInfo p : pm.getInstalledPackages(0)) {
			ApplicationInfo app = p.applicationInfo;
			// Skips packages with no application info or no APK path, and any package with
			// FLAG_SYSTEM set.
			if (app != null && app.sourceDir != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				appList.add(new BackupApp(app.loadIcon(pm), app.loadLabel(pm).toString(),
						p.versionName, app.sourceDir));
			}
		}
		ListView lvBackupList = (ListView) rootView.findViewById(R.id.lvBackupList);
		lvBackupList.setAdapter(new BackupListAdapter(getActivity(), appList));
		rootView.findViewById(R.id.btnBackup).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		File dir = new File(Environment.getExternalStorageDirectory(), "ANDROID_ASSISTANT_BACKUP");
		// The result of mkdirs is not checked; if the folder already exists or cannot be made, the
		// copies below still run, and any that fail land in the catch.
		dir.mkdirs();
		int saved = 0;
		for (BackupApp app : appList) {
			if (app.isChecked()) {
				try {
					// The target name comes from the label, so two checked apps with the same
					// label write to the same file, and the later copy replaces the earlier one.
					copy(new File(app.getSourceDir()), new File(dir, app.getAppName() + ".apk"));
					// Counted only after copy returns, so an app whose copy fails adds nothing;
					// the toast counts successes, not selections.
					saved++;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Toast.makeText(getActivity(), saved + " apps saved to " + dir.getName(), Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Streams in 8 KB chunks until read returns -1 at end of file. The nested finally blocks close
	 * the output before the input, and they close the input even when opening the output throws.
	 */
	private static void copy(File from, File to) throws IOException {
		InputStream in = new FileInputStream(from);
		try {
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
