/*
 * Orders TaskProgress items by the ratio of getProgress to getTotalCount, lowest first.
 */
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
	public final int compare(Object first, Object second) {
		TaskProgress task = (TaskProgress) first;
		TaskProgress task2 = (TaskProgress) second;
		// Multiplying by 1.0F makes the division use floats, so 3 of 4 gives 0.75 instead of
		// integer 0. A total of 0 gives Infinity or NaN, and Float.compare puts both after every
		// finite ratio.
		float ratio = task.getProgress()
				/ (task.getTotalCount() * 1.0F);
		float ratio2 = task2.getProgress()
				/ (task2.getTotalCount() * 1.0F);
		return Float.compare(ratio, ratio2);
	}
}
