/*
 * Supplies the rows of a coupon list, reading the count and each item from the CouponManager
 * singleton rather than from a list held here. Each row view is inflated once, its child widgets
 * cached in a CouponViewHolder stored as the view's tag, and reused on later calls. The icon is
 * loaded through the owning fragment's adHelper unless the fragment's paused flag is set, in which
 * case only an already cached bitmap or a default drawable is shown. The coupon's status string
 * chooses which badge, button and count text the row shows.
 */
package com.ixnetro.llgj.coupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetro.llgj.data.CouponManager;
import com.ixnetro.llgj.model.CouponItem;

final class CouponAdapter extends BaseAdapter
{

    public CouponAdapter(CouponFragment couponfragment, Context context)
    {
        super();
        fragment = couponfragment;
        this.context = context;
    }

    @Override
    public final int getCount()
    {
        return CouponManager.getInstance().getCount();
    }

    @Override
    public final Object getItem(int i)
    {
        return CouponManager.getInstance().getItem(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // Ids are just positions, so the id for a given coupon changes whenever its position in
        // the manager changes.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        CouponViewHolder holder;
        // A null view means no recycled row is available, so a new one is inflated and its widgets
        // are looked up once; otherwise the holder stored in the tag is reused.
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(com.ixnetro.llgj.R.layout.tehui_item, null);
            holder = new CouponViewHolder(fragment);
            holder.iconImage = (ImageView)view.findViewById(com.ixnetro.llgj.R.id.iv_icon);
            holder.tipImage = (ImageView)view.findViewById(com.ixnetro.llgj.R.id.iv_tips);
            holder.nameText = (TextView)view.findViewById(com.ixnetro.llgj.R.id.tv_name);
            holder.downloadCountText = (TextView)view.findViewById(com.ixnetro.llgj.R.id.tv_downloadcount);
            holder.valueText = (TextView)view.findViewById(com.ixnetro.llgj.R.id.tv_text);
            holder.buttonBackground = (LinearLayout)view.findViewById(com.ixnetro.llgj.R.id.ll_btn_bg);
            holder.descText = (TextView)view.findViewById(com.ixnetro.llgj.R.id.tv_des);
            view.setTag(holder);
        } else
        {
            holder = (CouponViewHolder)view.getTag();
        }
        CouponItem coupon = CouponManager.getInstance().getItem(i);
        String s = coupon.getIconUrl();
        // The icon view's tag holds the URL last set on it, read before being overwritten so the
        // paused branch can tell whether this recycled row now shows a different coupon.
        String oldUrl = (String)holder.iconImage.getTag();
        holder.iconImage.setTag(s);
        if (!fragment.paused)
        {
            fragment.adHelper.displayImage(s, holder.iconImage);
        } else
        // While paused, only show an already cached bitmap when the row's image changed
        if (!s.equals(oldUrl))
        {
            Bitmap cached = fragment.adHelper.getCachedBitmap(s);
            if (cached != null && !cached.isRecycled())
            {
                holder.iconImage.setImageBitmap(cached);
            } else
            {
                holder.iconImage.setImageResource(com.ixnetro.llgj.R.drawable.tehui_moren);
            }
        }
        holder.nameText.setText(coupon.getName());
        // Statuses "1" and "0" both show the button and count text, with "1" adding the
        // coupon_geted badge and "0" hiding the badge; "2" hides the button and shows 已领完. Any
        // other status sets none of these, so a recycled row keeps the values from its previous
        // coupon.
        if (coupon.getStatus().equals("1"))
        {
            holder.buttonBackground.setVisibility(View.VISIBLE);
            holder.valueText.setText(coupon.getButtonText());
            holder.tipImage.setVisibility(View.VISIBLE);
            holder.tipImage.setBackgroundDrawable(fragment.getResources().getDrawable(com.ixnetro.llgj.R.drawable.coupon_geted));
            // An empty code selects the 还剩 text and any other code, including null, the 已领 text;
            // both use getCount(), so a count of 5 gives 还剩5张 or 已领5张.
            if ("".equals(coupon.getCode()))
            {
                holder.downloadCountText.setText("还剩" + coupon.getCount() + "张");
            } else
            {
                holder.downloadCountText.setText("已领" + coupon.getCount() + "张");
            }
        } else
        if (coupon.getStatus().equals("0"))
        {
            holder.buttonBackground.setVisibility(View.VISIBLE);
            holder.valueText.setText(coupon.getButtonText());
            holder.tipImage.setVisibility(View.GONE);
            if ("".equals(coupon.getCode()))
            {
                holder.downloadCountText.setText("还剩" + coupon.getCount() + "张");
            } else
            {
                holder.downloadCountText.setText("已领" + coupon.getCount() + "张");
            }
        } else
        if (coupon.getStatus().equals("2"))
        {
            holder.buttonBackground.setVisibility(View.GONE);
            holder.tipImage.setVisibility(View.VISIBLE);
            holder.tipImage.setBackgroundDrawable(fragment.getResources().getDrawable(com.ixnetro.llgj.R.drawable.coupon_no));
            holder.downloadCountText.setText("已领完");
        }
        holder.descText.setText(coupon.getDescription());
        return view;
    }

    private Context context;
    final CouponFragment fragment;
}
