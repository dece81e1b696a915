package com.velvatra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that grows to show every row instead of scrolling itself, for use inside a scrolling
 * parent.
 */
public class NoScrollListView extends ListView {
	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(final int width, final int height) {
		// Just set a big value for the height
		// Margins and padding are not necessary with this workaround
		super.onMeasure(width,
				MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
	}
}
