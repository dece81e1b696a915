/*
 * Caches the five views of one grid cell; AdAdapter finds them once by id and keeps the holder in
 * the cell's tag.
 */
package com.ixnetro.llgj.zuan;

import android.widget.TextView;

import com.ixnetro.llgj.view.IconImageView;

final class AdViewHolder {

	final RecommendFragment fragment;

	AdViewHolder(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	IconImageView icon;
	TextView title;
	TextView subtitle;
	TextView points;
	TextView unit;

}
