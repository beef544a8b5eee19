package com.cb.power.phone.cleaner.free.model;

import com.cb.power.phone.cleaner.free.R;

/**
 * The Tools tiles, read by the same index: name, default icon and the id that ToolsFragment
 * switches on.
 */
public class ToolsGridColumn {

	public static final String[] columns = { "Bluetooth", "Wi-Fi", "Mobile Data", "Sync", "GPS",
			"Auto Rotate", "Vibrate", "Airplane Mode", "Brightness", "Sleep", "Volume", "Ring" };

	public static final int[] gridicons = { R.drawable.bluetooth_norm, R.drawable.wifi_norm,
			R.drawable.network_norm_ac, R.drawable.sync_norm, R.drawable.gps_norm,
			R.drawable.rotate_normal, R.drawable.vibrate_norm, R.drawable.airmode_norm,
			R.drawable.brightness_active, R.drawable.sleep_active, R.drawable.volume_active,
			R.drawable.ring_norm };

	public static final int[] idmap = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
}
