package com.cb.power.phone.cleaner.free.process;

import java.util.Comparator;

/**
 * Orders tasks by memory, the largest first.
 */
public class AppShort implements Comparator<TaskInfo> {

	@Override
	public int compare(TaskInfo lhs, TaskInfo rhs) {
		return Long.compare(rhs.getMem(), lhs.getMem());
	}
}
