/*
 * Shows the activity_dr layout as the whole screen; it loads no data and keeps no state of its
 * own.
 */
package com.ixnetro.llgj.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixnetro.llgj.R;

/**
 * The DR offer wall (extra type 1: its task list); the DR SDK brings no offers here.
 */
public class DRActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dr);
	}
}
