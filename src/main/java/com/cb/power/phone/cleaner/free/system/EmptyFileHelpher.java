/*
 * Walks external storage depth first and gathers each folder below the root whose listing has no
 * entries. One method counts these folders and the other deletes them, each after its own fresh
 * walk. A folder that holds only an empty folder still has an entry, so one pass never removes it.
 */
package com.cb.power.phone.cleaner.free.system;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds and deletes the folders under external storage that hold nothing.
 */
public class EmptyFileHelpher {

	public static int getEmptyFile() {
		return findEmptyFolders().size();
	}

	public static boolean clearEmptyFolder() {
		for (File folder : findEmptyFolders()) {
			folder.delete();
		}
		return true;
	}

	private static ArrayList<File> findEmptyFolders() {
		ArrayList<File> empty = new ArrayList<File>();
		File[] files = Environment.getExternalStorageDirectory().listFiles();
		if (files != null) {
			for (File f : files) {
				collect(f, empty);
			}
		}
		return empty;
	}

	private static void collect(File file, ArrayList<File> empty) {
		// Null for a plain file or an unreadable folder, which ends that branch.
		File[] files = file.listFiles();
		if (files == null) {
			return;
		}
		if (files.length == 0) {
			empty.add(file);
		}
		for (File f : files) {
			collect(f, empty);
		}
	}
}
