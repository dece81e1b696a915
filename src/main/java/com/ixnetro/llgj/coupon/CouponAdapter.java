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

/**
 * Row count and items always come from the CouponManager singleton, so rows show its contents at
 * the time each row is drawn.
 */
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
        // The position is also the id, so an id moves with the row when the list changes.
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        Object obj = view;
        CouponViewHolder holder;
        if (view == null)
        {
            obj = LayoutInflater.from(context).inflate(com.ixnetro.llgj.R.layout.tehui_item, null);
            holder = new CouponViewHolder(fragment);
            holder.iconImage = (ImageView)((View) (obj)).findViewById(com.ixnetro.llgj.R.id.iv_icon);
            holder.tipImage = (ImageView)((View) (obj)).findViewById(com.ixnetro.llgj.R.id.iv_tips);
            holder.nameText = (TextView)((View) (obj)).findViewById(com.ixnetro.llgj.R.id.tv_name);
            holder.downloadCountText = (TextView)((View) (obj)).findViewById(com.ixnetro.llgj.R.id.tv_downloadcount);
            holder.valueText = (TextView)((View) (obj)).findViewById(com.ixnetro.llgj.R.id.tv_text);
            holder.buttonBackground = (LinearLayout)((View) (obj)).findViewById(com.ixnetro.llgj.R.id.ll_btn_bg);
            holder.descText = (TextView)((View) (obj)).findViewById(com.ixnetro.llgj.R.id.tv_des);
            ((View) (obj)).setTag(holder);
        } else
        {
            holder = (CouponViewHolder)view.getTag();
        }
        CouponItem coupon = CouponManager.getInstance().getItem(i);
        String s = coupon.getIconUrl();
        // The old URL is read before the tag is overwritten, so the paused branch can tell whether
        // this recycled row now needs a different image.
        Object obj1 = (String)holder.iconImage.getTag();
        holder.iconImage.setTag(s);
        if (!fragment.paused)
        {
            fragment.adHelper.displayImage(s, holder.iconImage);
        } else
        // While paused, only show an already cached bitmap when the row's image changed
        if (!s.equals(obj1))
        {
            obj1 = fragment.adHelper.getCachedBitmap(s);
            // A recycled bitmap cannot be drawn, so it is handled like a cache miss and the
            // default drawable is shown.
            if (obj1 != null && !((Bitmap) (obj1)).isRecycled())
            {
                holder.iconImage.setImageBitmap(((Bitmap) (obj1)));
            } else
            {
                holder.iconImage.setImageResource(com.ixnetro.llgj.R.drawable.tehui_moren);
            }
        }
        holder.nameText.setText(coupon.getName());
        // A null status throws here. Any status other than "1", "0" or "2" leaves these views as
        // the previous row using this recycled view set them.
        if (coupon.getStatus().equals("1"))
        {
            // 0 is View.VISIBLE and 8 is View.GONE.
            holder.buttonBackground.setVisibility(0);
            holder.valueText.setText(coupon.getButtonText());
            holder.tipImage.setVisibility(0);
            holder.tipImage.setBackgroundDrawable(fragment.getResources().getDrawable(com.ixnetro.llgj.R.drawable.coupon_geted));
            // An empty code picks one count label and any other code picks the other. Both append
            // getCount().
            if ("".equals(coupon.getCode()))
            {
                holder.downloadCountText.setText((new StringBuilder("\u8fd8\u5269")).append(coupon.getCount()).append("\u5f20").toString());
            } else
            {
                holder.downloadCountText.setText((new StringBuilder("\u5df2\u9886")).append(coupon.getCount()).append("\u5f20").toString());
            }
        } else
        if (coupon.getStatus().equals("0"))
        {
            holder.buttonBackground.setVisibility(0);
            holder.valueText.setText(coupon.getButtonText());
            holder.tipImage.setVisibility(8);
            if ("".equals(coupon.getCode()))
            {
                holder.downloadCountText.setText((new StringBuilder("\u8fd8\u5269")).append(coupon.getCount()).append("\u5f20").toString());
            } else
            {
                holder.downloadCountText.setText((new StringBuilder("\u5df2\u9886")).append(coupon.getCount()).append("\u5f20").toString());
            }
        } else
        if (coupon.getStatus().equals("2"))
        {
            holder.buttonBackground.setVisibility(8);
            holder.tipImage.setVisibility(0);
            holder.tipImage.setBackgroundDrawable(fragment.getResources().getDrawable(com.ixnetro.llgj.R.drawable.coupon_no));
            holder.downloadCountText.setText("\u5df2\u9886\u5b8c");
        }
        holder.descText.setText(coupon.getDescription());
        return ((View) (obj));
    }

    private Context context;
    final CouponFragment fragment;
}
