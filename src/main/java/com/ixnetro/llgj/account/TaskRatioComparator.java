package com.ixnetro.llgj.account;

import com.ixnetro.llgj.model.TaskProgress;

import java.util.Comparator;

final class TaskRatioComparator implements Comparator {
	final NewTaskActivity owner;

	TaskRatioComparator(NewTaskActivity activity) {
		owner = activity;
	}

	// Orders by progress per total count, lower ratio first.
	@Override
	public final int compare(Object obj, Object obj1) {
		TaskProgress taskprogress = (TaskProgress) obj;
		TaskProgress taskprogress1 = (TaskProgress) obj1;
		// Multiplying by 1.0F forces float division, so 5 over 2 is 2.5. A count of 0 gives
		// Infinity or NaN rather than throwing.
		float i = taskprogress.getProgress()
				/ (taskprogress.getTotalCount() * 1.0F);
		float j = taskprogress1.getProgress()
				/ (taskprogress1.getTotalCount() * 1.0F);
		return Float.compare(i, j);
	}
}
