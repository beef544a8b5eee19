/*
 * Shows a grid of device toggles whose icons reflect the current state of Bluetooth, Wi-Fi, mobile
 * data, contact sync, GPS, auto-rotate, touch vibration and airplane mode. onCreateView looks up
 * the grid and the system services once. GetToolsList then rebuilds every grid item from the
 * parallel arrays in ToolsGridColumn, picks each icon and active flag by the item's id, and
 * installs a fresh adapter. The list is rebuilt on every resume and whenever a Bluetooth scan-mode
 * or Wi-Fi network-state broadcast arrives. Both receivers are registered only between onResume
 * and onPause.
 */
package com.cb.power.phone.cleaner.free;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cb.power.phone.cleaner.free.adapter.ToolsGridAdapter;
import com.cb.power.phone.cleaner.free.model.ToolsColumn;
import com.cb.power.phone.cleaner.free.model.ToolsGridColumn;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ToolsFragment extends Fragment {
	
	private GridView gridViewTools;
	
	private ToolsGridAdapter adapter;
	
	private ArrayList<ToolsColumn> tools;
	
	/**
	 * Null when the device has no Bluetooth support, in which case GetToolsList leaves the
	 * Bluetooth item with its default icon.
	 */
	private BluetoothAdapter bAdapter;
	
	private WifiManager wifiManager;
	
	private LocationManager locationManager;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View root = inflater.inflate(R.layout.tools_fragment_layout, container, false);
		
		gridViewTools = (GridView) root.findViewById(R.id.gridViewTools);
		
		bAdapter = BluetoothAdapter.getDefaultAdapter();
		
		
		wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
		
		
		locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		
		return root;
	}
	
	
	/**
	 * A Bluetooth scan-mode change triggers the refresh, and the action check ignores any other
	 * intent that reaches this receiver.
	 */
	private BroadcastReceiver bReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			String action = intent.getAction();
			if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
				
				GetToolsList();
				
			}
			
		}
	};
	
	/**
	 * Registered only for network state changes, so every delivery triggers a full rebuild without
	 * the intent being inspected.
	 */
	private BroadcastReceiver wifiListener = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			GetToolsList();
		}
	};
	
	
	@Override
	public void onResume() {
		super.onResume();
		// The grid is built before the receivers are registered, so the icons are current even if
		// no broadcast arrives while the fragment is visible.
		GetToolsList();
		getActivity().registerReceiver(bReceiver, new IntentFilter(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED));
		getActivity().registerReceiver(wifiListener, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
	}
	

	@Override
	public void onPause() {
		// These calls must mirror the registrations in onResume, because unregistering a receiver
		// that is not registered throws IllegalArgumentException.
		getActivity().unregisterReceiver(bReceiver);
		getActivity().unregisterReceiver(wifiListener);
		super.onPause();
	}
	

	private void GetToolsList() {
		
		// Every call creates a new list and, at the end, a new adapter, so no state from an
		// earlier refresh survives.
		tools = new ArrayList<ToolsColumn>();
		
		// The length of columns sets the item count, so gridicons and idmap need at least as many
		// entries. Item i takes the name, default icon and id found at index i.
		for (int i = 0; i < ToolsGridColumn.columns.length; i++) {
			
			tools.add(new ToolsColumn(ToolsGridColumn.columns[i], ToolsGridColumn.gridicons[i], ToolsGridColumn.idmap[i]));
			
		}
		
		for (int i = 0; i < tools.size(); i++) {
			
			// The id, not the grid position, selects the state check. Ids without a case keep the
			// icon from gridicons.
			switch (tools.get(i).getId()) {
			case 1:
				if (bAdapter != null) {
					if (bAdapter.isEnabled()) {
						tools.get(i).setIcon(R.drawable.bluetooth_active);
					} else {
						tools.get(i).setIcon(R.drawable.bluetooth_norm);
					}
				}
				break;
				
			case 2:
				if (wifiManager.isWifiEnabled()) {
					tools.get(i).setIcon(R.drawable.wifi_active);
					
				}else {
					tools.get(i).setIcon(R.drawable.wifi_norm);
				}
				break;
				
			case 3:
				boolean result;
				ConnectivityManager conMan = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
				try {
					// getMobileDataEnabled is hidden, so it is reached through reflection
					final Class<?> conManClass = Class.forName(conMan.getClass().getName());
					// Any failure here, such as the method being absent or a security error, falls
					// into the catch and counts as mobile data off.
					final Method method = conManClass.getDeclaredMethod("getMobileDataEnabled");
					method.setAccessible(true);
					result = (Boolean) method.invoke(conMan);
				}
				catch (Exception e) 
				{
					result = false;
					e.printStackTrace();
				}

				// Enabled data maps to network_norm, and disabled data maps to network_norm_ac.
				if (result) {
					tools.get(i).setIcon(R.drawable.network_norm);
					tools.get(i).setActive(true);
				} else {
					tools.get(i).setIcon(R.drawable.network_norm_ac);
					tools.get(i).setActive(false);
				}
				break;
				
			case 4:
			
				boolean isSyncEnabled;
				try {
					 AccountManager mAccountManager = AccountManager.get(getActivity()); 
			    	 Account[] accounts = mAccountManager.getAccountsByType("com.google");
					 // Only the contacts sync flag of the first Google account is read. With no
					 // such account, accounts[0] throws, the catch sets isSyncEnabled to true, and
					 // the item shows as active.
					 isSyncEnabled = ContentResolver.getSyncAutomatically(accounts[0], ContactsContract.AUTHORITY);
				} catch (Exception e1) {
					isSyncEnabled	= true;
					e1.printStackTrace();
				}
				if (isSyncEnabled) {
					tools.get(i).setActive(true);
					tools.get(i).setIcon(R.drawable.sync_active);
				} else {
					tools.get(i).setActive(false);
					tools.get(i).setIcon(R.drawable.sync_norm);
				}
				break;
				
			case 5:
				if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					tools.get(i).setActive(true);
					tools.get(i).setIcon(R.drawable.gps_active);
				} else {
					tools.get(i).setActive(false);
					tools.get(i).setIcon(R.drawable.gps_norm);
				}
				break;
				
			case 6:
				// A missing rotation setting defaults to 0 and shows as inactive; only a value of
				// exactly 1 counts as on.
				if (android.provider.Settings.System.getInt(
						getActivity().getContentResolver(),
						android.provider.Settings.System.ACCELEROMETER_ROTATION, 0)
						== 1) {
					tools.get(i).setActive(true);
					tools.get(i).setIcon(R.drawable.rotate_active);
				} else {
					tools.get(i).setActive(false);
					tools.get(i).setIcon(R.drawable.rotate_normal);
					
				}

				break;
				
			case 7:
				// Here the default is 1, so a missing haptic setting counts as enabled, and any
				// nonzero value means on.
				final boolean isVibrateOnTouchEnabled = android.provider.Settings.System.getInt(getActivity().getContentResolver(), android.provider.Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
				
				if (isVibrateOnTouchEnabled) {
					tools.get(i).setActive(true);
					tools.get(i).setIcon(R.drawable.vibrate_active);
				} else {
					tools.get(i).setActive(false);
					tools.get(i).setIcon(R.drawable.vibrate_norm);
				}

				break;
				
			case 8:
				final boolean isAirplMode = android.provider.Settings.System.getInt(getActivity().getContentResolver(), android.provider.Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
				
				if (isAirplMode) {
					tools.get(i).setActive(true);
					tools.get(i).setIcon(R.drawable.airmode_active);
					
				} else {
					tools.get(i).setActive(false);
					tools.get(i).setIcon(R.drawable.airmode_norm);

				}
				break;
				
			// Ids 9 to 12 have no state check and are always shown active with a fixed icon.
			case 9:
				tools.get(i).setActive(true);
				tools.get(i).setIcon(R.drawable.brightness_active);
				
				break;
				
				
			case 10:
				tools.get(i).setActive(true);
				tools.get(i).setIcon(R.drawable.sleep_active);
				break;
				
			case 11:
				tools.get(i).setActive(true);
				tools.get(i).setIcon(R.drawable.volume_active);
				
				break;
				
			case 12:
				tools.get(i).setActive(true);
				tools.get(i).setIcon(R.drawable.ring_norm);
				
				
				break;

			default:
				break;
			}
			
		}
		
		
		// Replacing the adapter redraws the whole grid from the rebuilt list.
		adapter = new ToolsGridAdapter(getActivity(), tools, getFragmentManager());
		
		gridViewTools.setAdapter(adapter);
		
	}

	
	
}
