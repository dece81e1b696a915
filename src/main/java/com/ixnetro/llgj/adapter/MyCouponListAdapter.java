/*
 * Shows coupons in one list with four row kinds: a banner giving the about-to-expire count, normal
 * coupon rows, and two section-marker rows. The constructor takes the list with an about-to-expire
 * count, an expired count and a position checked against the last index. getItemViewType turns
 * these into a row kind, and getView inflates and fills the matching layout. Every position,
 * marker rows included, indexes the same list, and coupon icons come only from the local image
 * cache.
 */
package com.ixnetro.llgj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetro.llgj.R;
import com.ixnetro.llgj.model.Coupon;
import com.ixnetro.llgj.util.ImageCache;

import java.util.ArrayList;

public class MyCouponListAdapter extends BaseAdapter {

	private ArrayList<Coupon> list;	
	Context context;
	/**
	 * Checked only when there are expired coupons and none about to expire; if it equals
	 * list.size() - 1, row 0 becomes the expired marker instead of the about-to-expire marker.
	 */
	private int lastPosition;
	/**
	 * About-to-expire count; it is shown in the row 0 banner and, when nonzero, puts a marker at
	 * row count + 1.
	 */
	private int count;
	/**
	 * Expired count; the expired marker is placed at list.size() - out - 1.
	 */
	private int out;	
	/**
	 * Counts getView calls for the log line at the end of getView; it never resets.
	 */
	private int change = 0;
	public MyCouponListAdapter(Context context, ArrayList<Coupon> list,
			int count,int out,int lastPosition) {
		this.list = list;
		this.context = context;		
		this.count = count;
		this.out = out;
		this.lastPosition = lastPosition;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	// 判断列表项的显示状态
	@Override
	public int getItemViewType(int position) {
		// A row that no rule below matches stays type 1, a normal coupon.
		int result = 1;
		// 即将过期，正式显示
		if (count != 0 && out == 0) {			
			if (position == 0) {
				return 0;				
			} else if (position == count + 1) {
				return 2;
			} 
		} else if (count != 0 && out + count == list.size() - 2) {			
			if (position == 0) {
				return 0;
			} else if (position == count + 1) {
				return 3;
			} 
		} else if(count != 0) {	
			if (position == 0) {
				return 0;
			} else if (position == count + 1) {
				return 2;
			} 
		}

		// 过期，正式显示
		if (out != 0 && count == 0) {			
			if(lastPosition != list.size() - 1 ){						
				if (position == 0) {
					result = 2;
				} else if (position == list.size() - out - 1) {
					result = 3;
				} 
			}else{
				if (position == 0) {
					result = 3;
				} else if (position == list.size() - out - 1) {
					result = 1;
				} 
			}
		} else if (out != 0) {	
			if (position == list.size() - out - 1) {
					result = 3;
			} 
		}

		return result;
	}

	// 返回所有的layout的数量
	public int getViewTypeCount() {
		// Matches the four values getItemViewType can return, so a recycled view is always of the
		// same kind and the holder cast below fits.
		return 4;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		CouponHolder holder = null;
		if (convertView == null) {
			holder = new CouponHolder(this);
			// Marker rows (types 2 and 3) get a holder with no views bound, because nothing is
			// filled in for them.
			switch (type) {

			case 0: // 独立显示时间提示的layout	
				convertView = LayoutInflater.from(context).inflate(
						R.layout.coupon_timeing, null);
				holder.title = (TextView)convertView.findViewById(R.id.istimes);
				break;
			case 1: // 	正常显示的layout			

				convertView = LayoutInflater.from(context).inflate(
						R.layout.my_coupon_item, null);
				holder.itemLayout  = (RelativeLayout)convertView.findViewById(R.id.rela);
				holder.icon = (ImageView) convertView.findViewById(R.id.coupon_item_icon);
				holder.title = (TextView) convertView.findViewById(R.id.coupon_item_title);
				holder.content = (TextView) convertView.findViewById(R.id.coupon_item_content);
				holder.time = (TextView) convertView.findViewById(R.id.coupon_item_time);
				holder.backLayout = (RelativeLayout) convertView.findViewById(R.id.rl_back);
				holder.tipsIcon = (ImageView) convertView.findViewById(R.id.iv_tips);
				holder.belowLayout = (LinearLayout)convertView.findViewById(R.id.below);				
				break;
			case 2: // "即将过期"的layout

				convertView = LayoutInflater.from(context).inflate(
						R.layout.coupon_times, null);
				break;
			case 3: // "已失效"的layout

				convertView = LayoutInflater.from(context).inflate(
						R.layout.coupon_timeout, null);
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (CouponHolder) convertView.getTag();
		}
		// Read for every row kind, so the list needs an element at each position, marker rows
		// included.
		Coupon entity = list.get(position);
		switch (type) {
		case 0:				
			// The count appears in a larger font through the HTML big tag.
			holder.title.setText(Html.fromHtml("您有<big>"+ count + "</big>张券即将过期，请尽快使用"));
			break;
		case 1:				
			holder.title.setText(entity.getTitle());
			holder.content.setText(entity.getContent());
			holder.time.setText("有效期至:" + entity.getExpireDate());			
			// The icon is read only from the local image cache; a null decode shows the default
			// icon.
			Bitmap bm = BitmapFactory.decodeFile(ImageCache.getPath(entity.getImageUrl(), false));
			if (null != bm) {
				holder.icon.setImageBitmap(bm);
			} else {
				holder.icon.setImageResource(R.drawable.tehui_moren);
			}
			holder.itemLayout.setOnClickListener(new CouponClickListener(this,entity));
			// Both branches set every color and the tips icon, so a recycled row never keeps the
			// previous coupon's grey or normal look.
			if(entity.getStatus() != 0){// 置灰显示
				holder.tipsIcon.setVisibility(View.VISIBLE);
				holder.title.setTextColor(Color.parseColor("#a5a5a5"));
				holder.content.setTextColor(Color.parseColor("#a5a5a5"));
				holder.time.setTextColor(Color.parseColor("#a5a5a5"));
				holder.backLayout.setBackgroundColor(Color.parseColor("#e7e7e7"));				
			}else{
				holder.tipsIcon.setVisibility(View.GONE);
				holder.backLayout.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.title.setTextColor(Color.parseColor("#333333"));
				holder.content.setTextColor(Color.parseColor("#333333"));
				holder.time.setTextColor(Color.parseColor("#333333"));						
			}
			break;						 
		case 2:
			break;
		case 3:	
			break;			
		}
		change++;
		Log.i("change", "" + change);
		return convertView;
	}
		
}
