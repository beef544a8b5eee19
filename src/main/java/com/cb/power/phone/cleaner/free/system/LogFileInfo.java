package com.cb.power.phone.cleaner.free.system;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads and clears the device log through the logcat program.
 */
public class LogFileInfo {

	/**
	 * What "logcat -d" prints, or an empty string when it cannot run.
	 */
	public static String getLogCatDetails() {
		StringBuilder log = new StringBuilder();
		try {
			Process process = Runtime.getRuntime().exec(new String[] { "logcat", "-d" });
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				log.append(line).append('\n');
			}
			reader.close();
			process.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return log.toString();
	}

	/**
	 * Runs "logcat -c"; true when it succeeded.
	 */
	public static boolean clearLog() {
		try {
			return Runtime.getRuntime().exec(new String[] { "logcat", "-c" }).waitFor() == 0;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return false;
	}
}
