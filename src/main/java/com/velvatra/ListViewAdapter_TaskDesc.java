/*
 * Shows a list of TaskStepItem rows as plain TextViews, one line per step. setData swaps in a new
 * list, and getCount treats a null list as empty.
 */
package com.velvatra;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The task rows of an offer: its text and points, grey once done.
 */
final class ListViewAdapter_TaskDesc extends BaseAdapter {
    private final Context context;
    private List<TaskStepItem> items;

    ListViewAdapter_TaskDesc(Context context, List<TaskStepItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only replaces the reference; the caller must still call notifyDataSetChanged for the list to
     * redraw.
     */
    void setData(List<TaskStepItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public TaskStepItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row is a bare TextView, so any recycled convertView can be cast and reused
        // directly.
        TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
        TaskStepItem item = getItem(position);
        row.setPadding(0, 8, 0, 8);
        // A step worth 5 points reads as its text followed by "  +5MB". Status 2 also appends the
        // done label.
        row.setText(item.text + "  +" + item.points + "MB" + (item.getStatus() == 2 ? "  已完成" : ""));
        row.setTextColor(item.getStatus() == 2 ? Color.parseColor("#a5a5a5") : Color.parseColor("#333333"));
        return row;
    }
}
