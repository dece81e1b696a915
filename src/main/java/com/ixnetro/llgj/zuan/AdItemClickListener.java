/*
 * Opens the offer detail screen for a tapped grid cell, passing the ad at that position as the
 * "ad" extra; the position indexes the fragment's adList directly.
 */
package com.ixnetro.llgj.zuan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velvatra.DiyOfferAdDetailActivity;

import java.io.Serializable;

final class AdItemClickListener implements AdapterView.OnItemClickListener {

	final RecommendFragment fragment;

	AdItemClickListener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.activity,
				DiyOfferAdDetailActivity.class);
		// The ad object must implement Serializable for this cast to succeed.
		intent.putExtra("ad", (Serializable) fragment.adList.get(position));
		fragment.startActivity(intent);
	}

}
