/*
 * Shows device properties as title and value rows in a ListView. onCreate binds the layout,
 * enables the action bar's up button and caches the PackageManager and SensorManager. onResume
 * then rebuilds the whole list in GetSysInfo and hands it to a new SystemInfoAdapter in
 * DisplayList, so every return to the screen re-reads every value. The feature and sensor rows
 * depend on the cached managers, which are only set in onCreate. Leaving through the up button or
 * Back finishes the activity with a slide transition.
 */
package com.cb.power.phone.cleaner.free.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ListView;

import com.cb.power.phone.cleaner.free.R;
import com.cb.power.phone.cleaner.free.adapter.DeviceMemoryInfo;
import com.cb.power.phone.cleaner.free.adapter.SystemInfoAdapter;
import com.cb.power.phone.cleaner.free.model.SystemInfo;
import com.cb.power.phone.cleaner.free.model.SystemUtil;

import java.io.File;
import java.util.ArrayList;

public class SystemInfoActivity extends ActionBarActivity {

	private ListView lvSysInfolist;
	private SystemInfoAdapter adapter;
	/**
	 * Replaced by a new list on each GetSysInfo call, and DisplayList passes whichever list is
	 * current to the adapter, so GetSysInfo must run first.
	 */
	private ArrayList<SystemInfo> infoList;
	/**
	 * Application-level PackageManager, used by getNetworks and passed to the SystemUtil feature
	 * checks.
	 */
	private PackageManager pm;
	/**
	 * Passed only to the SystemUtil sensor checks, from the magnetic field row through the gravity
	 * row.
	 */
	private SensorManager mSensorManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_info_layout);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		pm = getApplicationContext().getPackageManager();

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		lvSysInfolist = (ListView) findViewById(R.id.lvSysInfolist);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list must be built before DisplayList reads infoList, or the adapter would get the
		// previous list, or null on the first resume.
		GetSysInfo();
		DisplayList();
	}

	private void DisplayList() {
		// A fresh adapter is made on each resume because GetSysInfo has replaced infoList with a
		// new list object.
		adapter = new SystemInfoAdapter(this, infoList);
		lvSysInfolist.setAdapter(adapter);
	}

	/**
	 * GSM wins when both GSM and CDMA are declared. A device with telephony but neither feature,
	 * or with no telephony at all, reports "Not Supported".
	 */
	private String getNetworks() {

		String networks = "Not Supported";
		if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
			if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM)) {
				networks = "GSM";
			} else if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA)) {
				networks = "CDMA";
			}
		}
		return networks;
	}

	/**
	 * Rows are added in display order: fixed rows for model through ROM, then zero or more SD card
	 * rows, then PackageManager feature rows and finally SensorManager rows. Each row gets a new
	 * SystemInfo object, since reusing one would make the list hold the same object many times.
	 */
	private void GetSysInfo() {

		infoList = new ArrayList<SystemInfo>();

		// Model Name
		SystemInfo info = new SystemInfo();
		info.setTitle("Model");
		info.setFeature(SystemUtil.getModel());
		infoList.add(info);

		// Android Version
		info = new SystemInfo();
		info.setTitle("Version");
		info.setFeature(SystemUtil.getVersion());
		infoList.add(info);

		// DEvice Screen Size
		info = new SystemInfo();
		info.setTitle("Resulation");
		info.setFeature(SystemUtil.getDeviceResulation(this));
		infoList.add(info);

		// Device Supported Networks
		info = new SystemInfo();
		info.setTitle("Networks");
		info.setFeature(getNetworks());
		infoList.add(info);

		// Cpu Core
		info = new SystemInfo();
		info.setTitle("CPU Info");
		// The empty-string prefix turns the core count into text, so 4 cores becomes "4 Core".
		info.setFeature("" + SystemUtil.GetNumberOfCores() + " Core");
		infoList.add(info);

		// RAM Info
		info = new SystemInfo();
		info.setTitle("RAM");
		// formatFileSize turns the raw byte count into a short locale-aware string with a unit.
		info.setFeature(Formatter.formatFileSize(this, SystemUtil.getTotalMemory()));
		infoList.add(info);

		// ROM INfo
		info = new SystemInfo();
		info.setTitle("ROM");
		info.setFeature(Formatter.formatFileSize(this, DeviceMemoryInfo.getTotalInternalMemorySize()));
		infoList.add(info);

		// SD Card INfo
		String[] dir = DeviceMemoryInfo.getStorageDirectories();
		// One "SD Card" row is added for each storage directory that is non-empty, exists and has
		// a length above zero. Entries that fail any check are skipped, so the number of rows
		// varies by device.
		for (int j = 0; j < dir.length; j++) {

			// isEmpty rejects both null and empty entries, so new File is never given null here.
			if (!TextUtils.isEmpty(dir[j])) {

				File file = new File(dir[j]);
				if (file.exists()) {

					if (file.length() > 0) {

						info = new SystemInfo();
						info.setTitle("SD Card");
						info.setFeature(Formatter.formatFileSize(this,
								DeviceMemoryInfo.getTotalExternalMemorySize(file)));
						infoList.add(info);
					}
				}
			}
		}

		// Bluetooth Supported or Not
		info = new SystemInfo();
		info.setTitle("Bluetooth");
		// From here on, each row's value text comes entirely from the SystemUtil method it calls
		// with the PackageManager.
		info.setFeature(SystemUtil.getBluetoothSupport(pm));
		infoList.add(info);

		// Wifi Supported or Not
		info = new SystemInfo();
		info.setTitle("WiFi");
		info.setFeature(SystemUtil.getWiFiSupport(pm));
		infoList.add(info);

		// GPS Supported or NOT
		info = new SystemInfo();
		info.setTitle("GPS");
		info.setFeature(SystemUtil.getGPSSupport(pm));
		infoList.add(info);

		// Live Wallpaper
		info = new SystemInfo();
		info.setTitle("Live Wallpapers");
		info.setFeature(SystemUtil.getLiveWallpapersSupport(pm));
		infoList.add(info);

		// Microphone
		info = new SystemInfo();
		info.setTitle("Microphone");
		info.setFeature(SystemUtil.getLiveMicrophoneSupport(pm));
		infoList.add(info);

		// Accelerometer Sensor
		info = new SystemInfo();
		info.setTitle("Accelerometer Sensor");
		info.setFeature(SystemUtil.getLiveAcceleratorMeterSupport(pm));
		infoList.add(info);

		// Barometer Sensor
		info = new SystemInfo();
		info.setTitle("Barometer Sensor");
		info.setFeature(SystemUtil.getBarometerSupport(pm));
		infoList.add(info);

		// Compass Sensor
		info = new SystemInfo();
		info.setTitle("Compass Sensor");
		info.setFeature(SystemUtil.getCompassSupport(pm));
		infoList.add(info);

		// Gyroscope Sensor
		info = new SystemInfo();
		info.setTitle("Gyroscope Sensor");
		info.setFeature(SystemUtil.getGyscopeSupport(pm));
		infoList.add(info);

		// Light Sensor
		info = new SystemInfo();
		info.setTitle("Light Sensor");
		info.setFeature(SystemUtil.getLightsSupport(pm));
		infoList.add(info);

		// Proximity Sensor
		info = new SystemInfo();
		info.setTitle("Proximity Sensor");
		info.setFeature(SystemUtil.getProximitySupport(pm));
		infoList.add(info);

		// Step Counter Sensor
		info = new SystemInfo();
		info.setTitle("Step Counter Sensor");
		info.setFeature(SystemUtil.getStepCounterSupport(pm));
		infoList.add(info);

		// Step Detector Sensor
		info = new SystemInfo();
		info.setTitle("Step Detector Sensor");
		info.setFeature(SystemUtil.getStepDetectorSupport(pm));
		infoList.add(info);

		// NFC (Near Field Communication)
		info = new SystemInfo();
		info.setTitle("NFC");
		info.setFeature(SystemUtil.getNFCSupport(pm));
		infoList.add(info);

		// Magnetic Field Sensor
		info = new SystemInfo();
		info.setTitle("Magnetic Field");
		// The remaining rows query the SensorManager obtained in onCreate instead of the
		// PackageManager.
		info.setFeature(SystemUtil.getMagneticFieldSupport(mSensorManager));
		infoList.add(info);

		// Linear Acceleration Sensor
		info = new SystemInfo();
		info.setTitle("Linear Acceleration Sensor");
		info.setFeature(SystemUtil.getLinearAccelerationSupport(mSensorManager));
		infoList.add(info);

		// Orientation Sensor
		info = new SystemInfo();
		info.setTitle("Orientation Sensor");
		info.setFeature(SystemUtil.getOrientationSupport(mSensorManager));
		infoList.add(info);

		// Pressure Sensor
		info = new SystemInfo();
		info.setTitle("Pressure Sensor");
		info.setFeature(SystemUtil.getPressureSupport(mSensorManager));
		infoList.add(info);

		// Rotation Vector Sensor
		info = new SystemInfo();
		info.setTitle("Rotation Vector Sensor");
		info.setFeature(SystemUtil.getRotationVectorSupport(mSensorManager));
		infoList.add(info);

		// Temperature Sensor
		info = new SystemInfo();
		info.setTitle("Temparature Sensor");
		info.setFeature(SystemUtil.getTemparatureSupport(mSensorManager));
		infoList.add(info);

		// Gravity Sensor
		info = new SystemInfo();
		info.setTitle("Gravity Sensor");
		info.setFeature(SystemUtil.getGravitySupport(mSensorManager));
		infoList.add(info);

	}

	/**
	 * Up finishes the activity with the same slide animation as Back. Returning true marks the
	 * item as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			this.finish();
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is intercepted so the slide animation plays. Returning true keeps the default back
		// handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
