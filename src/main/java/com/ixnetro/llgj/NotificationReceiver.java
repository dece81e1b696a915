package com.ixnetro.llgj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.account.NewTaskActivity;
import com.ixnetro.llgj.model.PushMessage;
import com.ixnetro.llgj.my.NewsActivity;
import com.ixnetro.llgj.my.NewsDetailActivity;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;

import java.util.HashMap;

public class NotificationReceiver extends BroadcastReceiver {
	@SuppressWarnings("unchecked")
	@Override
	public void onReceive(final Context context, final Intent intent) {
		PushMessage message = (PushMessage) intent
				.getSerializableExtra("PushMessageBean");
		if (message != null) {
			String bin = PrefsUtil.getString(context, "bin");
			String user_id = "";
			String user_name = "";
			String user_passord = "";
			if (bin != null && !bin.trim().equals("")) {
				HashMap<String, String> param_map = ParamParser.parse(bin);
				user_id = param_map.get("uid");
				user_name = param_map.get("user_name");
				user_passord = param_map.get("password");
				param_map = null;
			}
			if (user_id != null && !user_id.trim().equals("")
					&& user_name != null && !user_name.trim().equals("")
					&& user_passord != null && !user_passord.trim().equals("")) {
				AccountApi.markMessageRead(context,
						"https://api.example/notifycallback.do?", user_id,
						user_name, user_passord, message.getId() + "",
						message.getTaskId() + "");
			}
			Intent mintent = new Intent();
			String action_type = message.getActionType().toLowerCase().trim();
			if (action_type.equals("intent")) {
				if (message.getTarget().equals("integral_deep")
						|| message.getTarget().equals("index")
						|| message.getTarget().equals("integral")
						|| message.getTarget().equals("cooperatelist")) {
					mintent.setClass(context, MainActivity.class);
					String type = "main";
					if (message.getTarget().equals("integral_deep")) {
						type = "deeplist";
					} else if (message.getTarget().equals("index")) {
						type = "main";
					} else if (message.getTarget().equals("integral")) {
						type = "list";
					}
					else if (message.getTarget().equals("cooperatelist")) {
						type = "cooperatelist";
					}
					mintent.putExtra("action", type);
					if (type.equals("deeplist")) {
						mintent.putExtra("tag", "deep");
					}
					else if (type.equals("cooperatelist")) {
						mintent.putExtra("tag", "cooperatelist");
					}
					mintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else if (message.getTarget().equals("external")) {
					PrefsUtil.openExternal(context, message.getPackageName());
					String all = PrefsUtil.getString(context, "pack");
					PrefsUtil.putString(context, "pack", all + message.getPackageName() + ",");
					mintent = null;
				} else if (message.getTarget().equals("uninstall")) {
					PrefsUtil.uninstallApp(context, message.getPackageName());
					String all = PrefsUtil.getString(context, "pack");
					PrefsUtil.putString(context, "pack", all + message.getPackageName() + ",");
					mintent = null;
				} else if (message.getTarget().equals("message_detail")) {
					mintent.setClass(context, NewsDetailActivity.class);
					mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else if (message.getTarget().equals("share")) {
					mintent.setClass(context, ShareActivity.class);
					mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else if (message.getTarget().equals("my_message")) {
					mintent.setClass(context, NewsActivity.class);
					mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else if (message.getTarget().equals("exchange")) {
					mintent.setClass(context, MainActivity.class);
					mintent.putExtra("action", message.getTarget());
					mintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				else if(message.getTarget().equals("my")){
					mintent.setClass(context, MainActivity.class);
					mintent.putExtra("action", message.getTarget());
					mintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				}
				//新手任务
				else if(message.getTarget().equals("task")){
					mintent.setClass(context, NewTaskActivity.class);
					mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				//外部网页
				else if(message.getTarget().equals("external_url")){
					Bundle bundle=new Bundle();
					bundle.putString("web_value",message.getUrl());
					mintent.putExtras(bundle);
					mintent.setClass(context, BannerActivity.class);
					mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else if (message.getTarget().equals("integral_detail")) {
					int flag = 1;
					if (!ParamParser.isAppInstalled(context, message.getPackageName())) {
						PrefsUtil.openExternal(context, message.getPackageName());
						flag = 0;
					}
					if (flag == 1) {
						mintent.putExtra("ad_id", message.getAdId());
						mintent.putExtra("action", "detail");
						mintent.setClass(context, OpenBrowser.class);
						mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} else {
						mintent = null;
					}
				} else {
					mintent = null;
				}
			} else {
				mintent = null;
			}
			if (mintent != null) {
				context.startActivity(mintent);
			}
		}

		return;
	}
}
