package com.ixnetro.llgj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnetro.llgj.util.NotificationHelper;
import com.ixnetro.llgj.util.PrefsUtil;

public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent it = intent;
		if (it.getAction().equals(context.getPackageName() + ".action.add_score.success")) {
			try {

				String score = it.getStringExtra("number");
				String flag = it.getStringExtra("notify");
				if (!flag.equals("0")) {
					NotificationHelper.show(context, "流量到账", "流量助手", "恭喜您获得了" + PrefsUtil.formatScore(Integer.valueOf(score)), MainActivity.class);
				}
				String ad_id = it.getStringExtra("ad_id");
				if(!ad_id.equals("deep") )
				{
					if(!flag.equals("0"))
					{
					String temp_count = PrefsUtil.getString(context, "download_count", "0") ;
					int count = Integer.parseInt(temp_count);
					if(count==0){
						if(!PrefsUtil.isNotEmpty(PrefsUtil.getString(context, "ftime", "")))
						{
							PrefsUtil.putString(context, "ftime", System.currentTimeMillis()+"");
						}
					}
					String data = (++count)+"";
					PrefsUtil.putString(context, "download_count", data);
					}
					Intent remoteIntent =new Intent();
					if(!flag.equals("0"))
					{
					remoteIntent.setAction("action.add_point_common_success");
					}
					else
					{
						remoteIntent.setAction("action.add_point_lp_success");
					}
					context.sendBroadcast(remoteIntent);
				}
				else 
				{
					Intent remoteIntent =new Intent();
					remoteIntent.setAction("action.add_point_deep_success");
					context.sendBroadcast(remoteIntent);
				}
			} catch (Exception e) {
			}
		}
	}

}
