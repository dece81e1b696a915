package com.velvatra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures to its full content height, for use inside a scrolling parent.
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An AT_MOST spec this large lets every row be measured, so the grid takes its full height
     * instead of scrolling.
     */
    @Override
    public void onMeasure(final int width, final int height)
    {
        // Just set a big value for the height
        // Margins and padding are not necessary with this workaround
        super.onMeasure(width, MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
    }
}
