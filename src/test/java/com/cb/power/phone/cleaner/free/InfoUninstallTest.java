/*
 * Checks the System Info list and the Uninstall list against a Robolectric shadow package manager.
 * rows reads the System Info list into a map from each row's title (text1) to its value (text2).
 * The info test sets features and sensors and reads the rows, then changes telephony features and
 * resumes to see the Networks row change. The uninstall test installs three apps: a user app with
 * an APK and a launcher activity, a system app, and a user app without an APK. It then checks the
 * listing and the two row buttons.
 */
package com.cb.power.phone.cleaner.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.ListView;

import com.cb.power.phone.cleaner.free.activity.SystemInfoActivity;
import com.cb.power.phone.cleaner.free.activity.UninstallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InfoUninstallTest {

	private final ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

	private Map<String, String> rows(SystemInfoActivity screen) {
		Map<String, String> rows = new HashMap<String, String>();
		ListView list = (ListView) screen.findViewById(R.id.lvSysInfolist);
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is built twice, once per text view; if two rows share a title, the map
			// keeps the last value.
			rows.put(Apps.text(Apps.row(screen, R.id.lvSysInfolist, i), android.R.id.text1),
					Apps.text(Apps.row(screen, R.id.lvSysInfolist, i), android.R.id.text2));
		}
		return rows;
	}

	@Test
	public void systemInfoShowsTheDeviceProperties() {
		pm.setSystemFeature(PackageManager.FEATURE_NFC, true);
		pm.setSystemFeature(PackageManager.FEATURE_SENSOR_BAROMETER, false);
		pm.setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		pm.setSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM, true);
		pm.setSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA, true);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.SENSOR_SERVICE);
		// Only a gravity sensor is added, so Gravity Sensor reads Supported while Magnetic Field,
		// which has no sensor, reads Not Supported.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GRAVITY));
		ActivityController<SystemInfoActivity> controller = Robolectric.buildActivity(
				SystemInfoActivity.class).setup();
		Map<String, String> rows = rows(controller.get());
		assertEquals("Supported", rows.get("NFC"));
		assertEquals("Not Supported", rows.get("Barometer Sensor"));
		assertEquals("Supported", rows.get("Gravity Sensor"));
		assertEquals("Not Supported", rows.get("Magnetic Field"));
		// Telephony with both GSM and CDMA reads GSM. With GSM turned off it reads CDMA, and
		// without telephony it reads Not Supported even though CDMA is still set.
		assertEquals("GSM", rows.get("Networks"));
		DisplayMetrics dm = controller.get().getResources().getDisplayMetrics();
		// The key is spelled as the screen labels it, and the value is width x height in pixels.
		assertEquals(dm.widthPixels + " x " + dm.heightPixels, rows.get("Resulation"));
		assertFalse(rows.get("RAM").startsWith("0"));

		pm.setSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM, false);
		// Pause and resume rebuild the rows from the changed features.
		controller.pause().resume();
		assertEquals("CDMA", rows(controller.get()).get("Networks"));
		pm.setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
		controller.pause().resume();
		assertEquals("Not Supported", rows(controller.get()).get("Networks"));
	}

	@Test
	public void uninstallListsUserAppsWhoseRowsUninstallOrOpen() throws Exception {
		File apk = Apps.write(new File(Environment.getExternalStorageDirectory(), "a.apk"), 100);
		Apps.install("org.a", "A", apk, false);
		// Sys shares the APK but is flagged as a system app, and the loop below asserts that it
		// never appears.
		Apps.install("org.sys", "Sys", apk, true);
		Apps.install("org.z", "Z", null, false);
		ComponentName main = new ComponentName("org.a", "org.a.Main");
		// Registering a MAIN/LAUNCHER filter for org.a.Main gives the open button an activity to
		// launch.
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);

		// tasks() is called before the activity is built so that its loading tasks queue on this
		// executor.
		PausedExecutorService tasks = Apps.tasks();
		UninstallActivity screen = Robolectric.buildActivity(UninstallActivity.class).setup().get();
		Apps.run(tasks);
		ListView list = (ListView) screen.findViewById(R.id.lvAppsInfo);
		// The positions of A and Z stay -1 until they are found, so the list's order is not
		// assumed.
		int a = -1, z = -1;
		for (int i = 0; i < list.getCount(); i++) {
			String name = Apps.text(Apps.row(screen, R.id.lvAppsInfo, i), R.id.txtTaskTitle);
			assertFalse(name.equals("Sys"));
			a = name.equals("A") ? i : a;
			z = name.equals("Z") ? i : z;
		}
		// An app whose APK size reads as 0 still shows its name.
		assertTrue(a >= 0 && z >= 0);
		Apps.row(screen, R.id.lvAppsInfo, a).findViewById(R.id.btnUnintall).performClick();
		Intent uninstall = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
		assertEquals("package:org.a", uninstall.getDataString());
		// The open button starts the activity registered as org.a's launcher.
		Apps.row(screen, R.id.lvAppsInfo, a).findViewById(R.id.btnOpenApp).performClick();
		assertEquals(main, shadowOf(screen).getNextStartedActivity().getComponent());
	}
}
