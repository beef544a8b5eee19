/*
 * Static queries for the System Info screen, most of them returning display strings. Build fields
 * give the model and release, display metrics give the resolution, the runtime gives the core
 * count, and /proc/meminfo gives the total RAM. Each hardware check goes through one of two
 * helpers. feature asks PackageManager whether the device declares a system feature, and sensor
 * asks SensorManager for a default sensor of a given type. Both helpers turn the answer into
 * Supported or Not Supported.
 */
package com.cb.power.phone.cleaner.free.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device properties for the System Info screen.
 */
public class SystemUtil {

	private static final String SUPPORTED = "Supported";
	private static final String NOT_SUPPORTED = "Not Supported";

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Width x height of the screen in pixels.
	 */
	public static String getDeviceResulation(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Uses the display metrics for the current orientation, so width and height swap when the
		// screen is rotated; for example, a portrait 1080 by 1920 screen gives "1080 x 1920".
		return dm.widthPixels + " x " + dm.heightPixels;
	}

	public static int GetNumberOfCores() {
		// Processors available to the VM at the time of the call; the value can change between
		// calls.
		return Runtime.getRuntime().availableProcessors();
	}

	/**
	 * MemTotal from /proc/meminfo in bytes; 0 when it cannot be read.
	 */
	public static long getTotalMemory() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					// Takes the first MemTotal line, for example "MemTotal:  3887052 kB".
					// Stripping every non-digit leaves 3887052, and multiplying by 1024 turns
					// kilobytes into bytes.
					if (line.startsWith("MemTotal:")) {
						return Long.parseLong(line.replaceAll("\\D+", "")) * 1024;
					}
				}
			} finally {
				// Closed in finally, so the reader is released on the early return as well as on a
				// read error.
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached when no line starts with MemTotal or when the file cannot be read.
		return 0;
	}

	private static String feature(PackageManager pm, String name) {
		// hasSystemFeature reports what the device declares, not whether the hardware is switched
		// on.
		return pm.hasSystemFeature(name) ? SUPPORTED : NOT_SUPPORTED;
	}

	private static String sensor(SensorManager sm, int type) {
		// A null default sensor means the device has none of that type; the sensor is only looked
		// up, never registered.
		return sm.getDefaultSensor(type) != null ? SUPPORTED : NOT_SUPPORTED;
	}

	public static String getBluetoothSupport(PackageManager pm) {
		return feature(pm, PackageManager.FEATURE_BLUETOOTH);
	}

	public static String getWiFiSupport(PackageManager pm) {
		return feature(pm, PackageManager.FEATURE_WIFI);
	}

	public static String getGPSSupport(PackageManager pm) {
		return feature(pm, PackageManager.FEATURE_LOCATION_GPS);
	}

	public static String getLiveWallpapersSupport(PackageManager pm) {
		return feature(pm, PackageManager.FEATURE_LIVE_WALLPAPER);
	}

	public static String getLiveMicrophoneSupport(PackageManager pm) {
		return feature(pm, PackageManager.FEATURE_MICROPHONE);
	}

	public static String getLiveAcceleratorMeterSupport(PackageManager pm) {
		return feature(pm, PackageManager.FEATURE_SENSOR_ACCELEROMETER);
	}

	public static String getBarometerSupport(PackageManager pm) {
		// The barometer is checked by two routes: here through the declared feature, and in
		// getPressureSupport through a pressure sensor, so the two answers can differ.
		return feature(pm, PackageManager.FEATURE_SENSOR_BAROMETER);
	}

	public static String getCompassSupport(PackageManager pm) {
		// The compass feature and the magnetic field sensor in getMagneticFieldSupport are
		// separate checks and can disagree on the same device.
		return feature(pm, PackageManager.FEATURE_SENSOR_COMPASS);
	}

	public static String getGyscopeSupport(PackageManager pm) {
		return feature(pm, PackageManager.FEATURE_SENSOR_GYROSCOPE);
	}

	public static String getLightsSupport(PackageManager pm) {
		return feature(pm, PackageManager.FEATURE_SENSOR_LIGHT);
	}

	public static String getProximitySupport(PackageManager pm) {
		return feature(pm, PackageManager.FEATURE_SENSOR_PROXIMITY);
	}

	public static String getStepCounterSupport(PackageManager pm) {
		return feature(pm, PackageManager.FEATURE_SENSOR_STEP_COUNTER);
	}

	public static String getStepDetectorSupport(PackageManager pm) {
		return feature(pm, PackageManager.FEATURE_SENSOR_STEP_DETECTOR);
	}

	public static String getNFCSupport(PackageManager pm) {
		return feature(pm, PackageManager.FEATURE_NFC);
	}

	public static String getMagneticFieldSupport(SensorManager sm) {
		return sensor(sm, Sensor.TYPE_MAGNETIC_FIELD);
	}

	public static String getLinearAccelerationSupport(SensorManager sm) {
		// The linear acceleration sensor type is separate from the accelerometer feature above, so
		// either can be reported as supported alone.
		return sensor(sm, Sensor.TYPE_LINEAR_ACCELERATION);
	}

	public static String getOrientationSupport(SensorManager sm) {
		return sensor(sm, Sensor.TYPE_ORIENTATION);
	}

	public static String getPressureSupport(SensorManager sm) {
		return sensor(sm, Sensor.TYPE_PRESSURE);
	}

	public static String getRotationVectorSupport(SensorManager sm) {
		return sensor(sm, Sensor.TYPE_ROTATION_VECTOR);
	}

	public static String getTemparatureSupport(SensorManager sm) {
		return sensor(sm, Sensor.TYPE_AMBIENT_TEMPERATURE);
	}

	public static String getGravitySupport(SensorManager sm) {
		return sensor(sm, Sensor.TYPE_GRAVITY);
	}
}
