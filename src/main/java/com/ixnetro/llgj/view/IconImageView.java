/*
 * A bare ImageView subclass whose one constructor only forwards the context to ImageView.
 */
package com.ixnetro.llgj.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * An offer's icon in the earn tab's grid.
 */
public class IconImageView extends ImageView {
    public IconImageView(Context context) {
        super(context);
    }
}
