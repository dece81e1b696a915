/*
 * Adapter that shows a list of bitmaps, one ImageView per grid cell; a null list counts as zero
 * items.
 */
package com.velvatra;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnetro.llgj.R;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied; setData swaps it, and callers must call notifyDataSetChanged
	 * afterwards to redraw.
	 */
	private ArrayList<Bitmap> lists;
	private final Context context;

	public GridViewAdapter(Context context, ArrayList<Bitmap> lists) {
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists == null ? 0 : lists.size();
	}

	@Override
	public Bitmap getItem(int position) {
		// Throws if lists is null or position is out of range; the grid only asks for positions
		// below getCount.
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder viewHolder;
		// Inflates a cell only when no recycled view is given, and keeps its ImageView in the tag
		// so reuse skips findViewById.
		if (convertView == null) {
			viewHolder = new GridViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gv_item, null);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.gv_detailpage_appscreenshot);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridViewHolder) convertView.getTag();
		}

		viewHolder.imageView.setImageBitmap(getItem(position));
		return convertView;
	}

	public void setData(ArrayList<Bitmap> lists) {
		this.lists = lists;
	}
}
