/*
 * Lists the APK files kept in a backup folder on external storage and lets the user reinstall,
 * share or delete one. Each time the fragment is made visible the list is rebuilt from disk.
 * Tapping a row records its position in selposition and flips to the page of action buttons. Each
 * button then acts on the recorded item, and delete also rebuilds the list and flips back to it.
 */
package com.cb.power.phone.cleaner.free;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.cb.power.phone.cleaner.free.adapter.RestoreApp;
import com.cb.power.phone.cleaner.free.adapter.RestoreListAdapter;
import com.cb.power.phone.cleaner.free.model.Sliding;

import java.io.File;
import java.util.ArrayList;

public class RestoreFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ViewFlipper pageFlipper;
	private ListView lvrestorelist;
	private Button btnRestore, btnShare, btnDelete, btnBack;
	private ArrayList<RestoreApp> appList;
	private RestoreListAdapter adapter;
	/**
	 * Page numbers handed to Sliding together with pageFlipper: VIEW_TYPE_LIST for the list page,
	 * VIEW_TYPE_OPTION for the action buttons.
	 */
	private static final int VIEW_TYPE_LIST = 0;
	private static final int VIEW_TYPE_OPTION = 1;
	/**
	 * Adapter position of the last tapped row. It is -1 until a row is tapped, and while it is -1
	 * the Restore, Share and Delete buttons do nothing.
	 */
	private int selposition = -1;

	public RestoreFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.restore_fragment, container,
				false);
		pageFlipper = (ViewFlipper) rootView.findViewById(R.id.pageFlipper);
		lvrestorelist = (ListView) rootView.findViewById(R.id.lvrestorelist);
		lvrestorelist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lvrestorelist.setOnItemClickListener(this);
		btnRestore = (Button) rootView.findViewById(R.id.btnRestore);
		btnShare = (Button) rootView.findViewById(R.id.btnShare);
		btnDelete = (Button) rootView.findViewById(R.id.btnDelete);
		btnBack = (Button) rootView.findViewById(R.id.btnBack);
		btnRestore.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void setMenuVisibility(final boolean visible) {
		super.setMenuVisibility(visible);
		// Rebuilds the list whenever the fragment is made visible, so backups added or removed
		// since it was last shown are picked up.
		if (visible) {
			GetList();
		}
	}

	/**
	 * Replaces appList and the adapter on every call. If the folder is missing, an empty adapter
	 * is still set, so the list shows no rows.
	 */
	private void GetList() {
		appList = new ArrayList<RestoreApp>();
		String sdcard = Environment.getExternalStorageDirectory().toString();
		String strpath = sdcard + "/ANDROID_ASSISTANT_BACKUP";
		File dir = new File(strpath);
		if (dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			// listFiles() returns null when the directory cannot be read
			if (files == null) {
				files = new File[0];
			}
			for (File f : files) {
				// Skips empty files and names not ending in ".apk"; for example, a zero-byte
				// "x.apk" is left out.
				if (f.length() > 0 && f.getPath().endsWith(".apk")) {
					String filename = f.getPath();
					PackageInfo info = getActivity().getPackageManager()
							.getPackageArchiveInfo(filename,
									PackageManager.GET_ACTIVITIES);
					// getPackageArchiveInfo returns null for an archive it cannot parse, so such
					// files get no row.
					if (info != null) {
						ApplicationInfo pkginfo = info.applicationInfo;
						// Pointing both source paths at the archive lets loadIcon read the icon
						// from the uninstalled file itself.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
							pkginfo.sourceDir = filename;
							pkginfo.publicSourceDir = filename;
						}
						Drawable icon = pkginfo.loadIcon(getActivity()
								.getPackageManager());
						RestoreApp rapp = new RestoreApp();
						rapp.setIcon(icon);
						rapp.setFile(f);
						rapp.setPath(filename);
						rapp.setName(f.getName());
						appList.add(rapp);
					}
				}
			}
		}
		adapter = new RestoreListAdapter(getActivity(), appList);
		lvrestorelist.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selposition = position;
		Sliding.slideFromRightToLeft(VIEW_TYPE_OPTION, pageFlipper);
	}
 
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnRestore:
			if (selposition != -1) {
				RestoreApp rstapp = adapter.getItem(selposition);
				// ACTION_VIEW with the package-archive MIME type passes the backed-up file to
				// whichever app handles installing packages.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				intent.setDataAndType(Uri.fromFile(rstapp.getFile()),
						"application/vnd.android.package-archive");
				startActivity(intent);
			}
			break;
		case R.id.btnShare:
			if (selposition != -1) {
				RestoreApp rstapp = adapter.getItem(selposition);
				Intent intent = new Intent(Intent.ACTION_SEND);
				Uri fileUri = Uri.fromFile(rstapp.getFile());
				intent.putExtra(Intent.EXTRA_STREAM, fileUri);
				// The wildcard type lets any app that accepts a stream be offered, whatever the
				// file's real type.
				intent.setType("*/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(intent);
			}
			break;
		case R.id.btnDelete:
			if (selposition != -1) {
				RestoreApp rstapp = adapter.getItem(selposition); 
					// GetList then rescans the folder, so the deleted file's row disappears before
					// the view flips back to the list.
					if (rstapp.getFile().exists())
						rstapp.getFile().delete();
					GetList();
					Sliding.slideFromLeftToRight(VIEW_TYPE_LIST, pageFlipper); 
			}
			break; 
		case R.id.btnBack:
			// Returns to the list without changing selposition.
			Sliding.slideFromLeftToRight(VIEW_TYPE_LIST, pageFlipper);
			break;
		default:
			break;

		}
	}
}
