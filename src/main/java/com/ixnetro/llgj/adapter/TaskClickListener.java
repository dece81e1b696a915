/*
 * Forwards a tap to the adapter's handleTaskClick with the task fixed at construction, so each
 * listener always acts on that one task.
 */
package com.ixnetro.llgj.adapter;

import android.view.View;

import com.ixnetro.llgj.model.TaskProgress;

/**
 * A tap on an unfinished task, its row or its button.
 */
final class TaskClickListener implements View.OnClickListener {
	final NewTaskListAdapter adapter;
	private final TaskProgress task;

	TaskClickListener(NewTaskListAdapter adapter, TaskProgress task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public final void onClick(View view) {
		adapter.handleTaskClick(task);
	}
}
