/*
 * Keeps the views of one task row together with its adapter; every view field starts null and is
 * assigned outside this class.
 */
package com.ixnetro.llgj.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one task row.
 */
final class TaskHolder {
	final NewTaskListAdapter adapter;
	RelativeLayout rlItem;
	TextView tvTitle;
	TextView tvScore;
	TextView tvDownCount;
	TextView tvProgress;
	Button btnDo;
	ImageView ivDone;
	ImageView ivSrc;

	TaskHolder(NewTaskListAdapter adapter) {
		this.adapter = adapter;
	}
}
