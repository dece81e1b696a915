/*
 * A bare ListView subclass whose one constructor only forwards the context to ListView.
 */
package com.ixnetro.llgj.view;

import android.content.Context;
import android.widget.ListView;

/**
 * The coupon tab's list.
 */
public class CustomListView extends ListView {
    public CustomListView(Context context) {
        super(context);
    }
}
