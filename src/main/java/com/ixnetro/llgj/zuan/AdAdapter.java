/*
 * Binds the fragment's shared ad list to the grid. Item views come from
 * RecommendFragment.createItemView and are reused through an AdViewHolder kept in the view tag.
 * The fragment's scrolling flag decides whether icons are loaded through the image cache or taken
 * only from memory.
 */
package com.ixnetro.llgj.zuan;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnetro.llgj.R;
import com.ixnetro.llgj.view.IconImageView;

import hh.jj.kk.diy.AppSummaryObject;

final class AdAdapter extends BaseAdapter {

	private Context context;
	final RecommendFragment fragment;

	public AdAdapter(RecommendFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return fragment.adList.size();
	}

	@Override
	public final Object getItem(int position) {
		return fragment.adList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AdViewHolder holder = null;
		if (convertView == null) {
			// The ids looked up below must match the ones createItemView assigns; a mismatch
			// leaves holder fields null.
			convertView = fragment.createItemView(context);
			holder = new AdViewHolder(fragment);
			holder.icon = (IconImageView) convertView.findViewById(165231);
			holder.title = (TextView) convertView.findViewById(165232);
			holder.subtitle = (TextView) convertView.findViewById(165233);
			holder.points = (TextView) convertView.findViewById(165234);
			holder.unit = (TextView) convertView.findViewById(165235);
			convertView.setTag(holder);
		} else {
			holder = (AdViewHolder) convertView.getTag();
		}
		AppSummaryObject ad = fragment.adList.get(position);
		// The icon's tag holds the URL it last showed, so a recycled view can tell whether its
		// image is stale.
		String iconUrl = (String) holder.icon.getTag();
		String newUrl = ad.getIconUrl();
		holder.icon.setTag(newUrl);
		// While idle, every bind asks the loader to display the icon. While scrolling, a changed
		// URL gets only a cached, unrecycled bitmap or the placeholder, and an unchanged URL keeps
		// its image. For example, a view recycled from ad A to ad B mid-scroll shows B's cached
		// icon or the placeholder.
		if (!fragment.scrolling) {
			fragment.imageLoader.displayImage(newUrl, holder.icon);
		} else if (!newUrl.equals(iconUrl)) {
			Bitmap bm = fragment.imageLoader.getCachedBitmap(newUrl);
			if (bm != null && !bm.isRecycled()) {
				holder.icon.setImageBitmap(bm);
			} else {
				holder.icon.setImageResource(R.drawable.loading_default);
			}
		}
		holder.title.setText(ad.getAppName());
		holder.subtitle.setText(ad.getAppSize());
		// Shows base points plus qualifying extra-task points, the same total the list is sorted
		// by.
		holder.points.setText(String.valueOf(RecommendFragment.getTotalPoints(ad)));
		holder.unit.setText("MB");
		return convertView;
	}

}
