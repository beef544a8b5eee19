/*
 * Drives the home grid in Robolectric through one activity controller per test. tap clicks a tile
 * and idles the main looper so that fragment transactions and posted work finish. The tests check
 * that tiles 0 to 2 show fragments and tiles 3 to 6 start activities. They also check that tile 7
 * opens a store search, or shows a toast when no store is installed, and that the Tools grid's
 * icons follow Wi-Fi and Bluetooth state.
 */
package com.cb.power.phone.cleaner.free;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.cb.power.phone.cleaner.free.activity.BackupRestoreActivity;
import com.cb.power.phone.cleaner.free.activity.BatteryUsageActivity;
import com.cb.power.phone.cleaner.free.activity.GridViewActivity;
import com.cb.power.phone.cleaner.free.activity.SystemCleanActivity;
import com.cb.power.phone.cleaner.free.activity.SystemInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets a freshly set up activity.
	 */
	private final ActivityController<GridViewActivity> controller = Robolectric.buildActivity(
			GridViewActivity.class).setup();
	private final GridViewActivity home = controller.get();

	private void tap(int position) {
		((GridView) home.findViewById(R.id.gridView1)).performItemClick(null, position, position);
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void firstThreeTilesOpenTheirScreenOverTheGridAndBackReturns() {
		Class<?>[] screens = { ToolsFragment.class, MonitorFragment.class, ProcessFragment.class };
		for (int i = 0; i < screens.length; i++) {
			tap(i);
			// The fragments are added under the tag "null", and back pops them off, leaving no
			// fragment with that tag.
			assertEquals(screens[i], home.getSupportFragmentManager().findFragmentByTag("null").getClass());
			home.onBackPressed();
			shadowOf(getMainLooper()).idle();
			assertNull(home.getSupportFragmentManager().findFragmentByTag("null"));
		}
	}

	@Test
	public void otherTilesStartTheirActivitiesAndTheStoreSearch() {
		Class<?>[] screens = { BackupRestoreActivity.class, SystemCleanActivity.class,
				BatteryUsageActivity.class, SystemInfoActivity.class };
		for (int i = 0; i < screens.length; i++) {
			tap(3 + i);
			assertEquals(screens[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		tap(7);
		assertEquals("market://search?q=pub:\"\"Sample+Publisher",
				shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void storeTileToastsWhenNoStoreIsInstalled() {
		// With activity checking on, the store link resolves to no activity and starting it fails,
		// so the tile's toast is expected.
		shadowOf(home.getApplication()).checkActivities(true);
		tap(7);
		assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
	}

	private int icon(GridView tools, int position) {
		View tile = tools.getAdapter().getView(position, null, tools);
		// getCreatedFromResId gives the drawable resource that the tile's image was loaded from.
		return shadowOf(((ImageView) tile.findViewById(R.id.imgTile)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void toolsTilesFollowDeviceStateAndOpenSettings() {
		WifiManager wifi = (WifiManager) home.getSystemService(Context.WIFI_SERVICE);
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		wifi.setWifiEnabled(true);
		shadowOf(bluetooth).setEnabled(false);
		tap(0);
		GridView tools = (GridView) home.findViewById(R.id.gridViewTools);
		// There are twelve tiles, one for each entry of ToolsGridColumn at the same index: 0 is
		// Bluetooth and 1 is Wi-Fi.
		assertEquals(12, tools.getCount());
		View wifiTile = tools.getAdapter().getView(1, null, tools);
		assertEquals("Wi-Fi", Apps.text(wifiTile, R.id.txtTile));
		assertEquals(R.drawable.wifi_active, icon(tools, 1));
		assertEquals(R.drawable.bluetooth_norm, icon(tools, 0));

		wifi.setWifiEnabled(false);
		shadowOf(bluetooth).setEnabled(true);
		// Pause and resume make the screen read device state again, so the grid is looked up
		// afresh afterwards.
		controller.pause().resume();
		tools = (GridView) home.findViewById(R.id.gridViewTools);
		assertEquals(R.drawable.wifi_norm, icon(tools, 1));
		assertEquals(R.drawable.bluetooth_active, icon(tools, 0));

		// wifiTile was built before the resume, yet its click still opens the Wi-Fi settings.
		wifiTile.performClick();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
	}
}
