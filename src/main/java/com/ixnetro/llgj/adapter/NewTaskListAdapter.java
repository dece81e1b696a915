/*
 * Fills task rows from TaskProgress beans and sends taps to the screen for each task type. getView
 * colors rows by position in a cycle of four, shows the bonus and how many finished, and switches
 * between a done state and an open state with an action button. Open rows get a TaskClickListener
 * on both the row and the button, each built with this adapter and the bean. handleTaskClick
 * either starts ShareActivity through PrefsUtil or starts MainActivity with extras, and sends a
 * statistics code for types 2 to 6.
 */
package com.ixnetro.llgj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetro.llgj.AppConfig;
import com.ixnetro.llgj.MainActivity;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.ShareActivity;
import com.ixnetro.llgj.model.TaskProgress;
import com.ixnetro.llgj.statistics.StatisticsReporter;
import com.ixnetro.llgj.util.PrefsUtil;

import java.util.ArrayList;

/**
 * Task list; getTypeId picks each row's icon, button label and click target.
 */
public class NewTaskListAdapter extends BaseAdapter {

	/**
	 * Indexed directly by position in getView; its size is the row count.
	 */
	private ArrayList<TaskProgress> beans;
	private Context context;

	public NewTaskListAdapter(Context context, ArrayList<TaskProgress> beans) {
		this.beans = beans;
		this.context = context;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskHolder holder;
		// Each row is inflated once and its child views cached in a TaskHolder tag, so everything
		// below must reset what an earlier bean may have set.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.task_list_new_item, null);
			holder = new TaskHolder(this);
			holder.rlItem = (RelativeLayout) convertView.findViewById(R.id.rl_tlni);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_tlni_title);
			holder.tvScore = (TextView) convertView.findViewById(R.id.tv_tlni_score);
			holder.tvDownCount = (TextView) convertView.findViewById(R.id.tv_tlni_downcount);
			holder.tvProgress = (TextView) convertView.findViewById(R.id.tv_tlni_progress);
			holder.btnDo = (Button) convertView.findViewById(R.id.bt_tlni_do);
			holder.ivDone = (ImageView) convertView.findViewById(R.id.iv_tlni_done);
			holder.ivSrc = (ImageView) convertView.findViewById(R.id.iv_tlni_src);
			convertView.setTag(holder);
		} else {
			holder = (TaskHolder) convertView.getTag();
		}
		// Colors repeat every four rows: position 6 gives 6 % 4 = 2, so it is yellow, and the
		// button text takes the matching color.
		if (position % 4 == 0) {
			holder.rlItem.setBackgroundResource(R.drawable.bg_task_normal_blue);
			holder.btnDo.setTextColor(context.getResources().getColor(R.color.task_blue_normal));
		} else if (position % 4 == 1) {
			holder.rlItem.setBackgroundResource(R.drawable.bg_task_normal_green);
			holder.btnDo.setTextColor(context.getResources().getColor(R.color.task_green_normal));
		} else if (position % 4 == 2) {
			holder.rlItem.setBackgroundResource(R.drawable.bg_task_normal_yellow);
			holder.btnDo.setTextColor(context.getResources().getColor(R.color.task_yellow_normal));
		} else if (position % 4 == 3) {
			holder.rlItem.setBackgroundResource(R.drawable.bg_task_normal_purple);
			holder.btnDo.setTextColor(context.getResources().getColor(R.color.task_purple_normal));
		}
		TaskProgress bean = beans.get(position);
		holder.tvTitle.setText(bean.getTitle());
		holder.tvScore.setText(PrefsUtil.formatScore(bean.getBonus()));
		// A count of zero or below hides the label with INVISIBLE, so it keeps its space in the
		// layout.
		if (bean.getFinishedCount() > 0) {
			holder.tvDownCount.setVisibility(View.VISIBLE);
			holder.tvDownCount.setText(bean.getFinishedCount() + "万人完成");
		} else {
			holder.tvDownCount.setVisibility(View.INVISIBLE);
		}
		// A task counts as done only when progress equals totalCount exactly; 3/3 is done, 2/3
		// is not.
		if (bean.getProgress() == bean.getTotalCount()) {
			// 已完成
			holder.tvProgress.setVisibility(View.GONE);
			holder.btnDo.setVisibility(View.GONE);
			holder.ivDone.setVisibility(View.VISIBLE);
			// Removing the listener stops a recycled row that was open before from still reacting
			// to taps once its task is done.
			holder.rlItem.setOnClickListener(null);
			// Icons follow the same type mapping as in the open branch; type 0 and unknown ids get
			// the generic icon.
			if (bean.getTypeId() == 1) {
				holder.ivSrc.setImageResource(R.drawable.task_lock);
			} else if (bean.getTypeId() == 2) {// 分享
				holder.ivSrc.setImageResource(R.drawable.task_wbwx);
			} else if (bean.getTypeId() == 3 ||bean.getTypeId() == 4) {
				holder.ivSrc.setImageResource(R.drawable.task_task);
			} else  if(bean.getTypeId()==5){
				holder.ivSrc.setImageResource(R.drawable.task_share);
			}else  if(bean.getTypeId()==6){//兑换
				holder.ivSrc.setImageResource(R.drawable.task_exchange);
			} else {
				holder.ivSrc.setImageResource(R.drawable.task_other);
			}
		} else {
			// 未完成
			holder.ivDone.setVisibility(View.GONE);
			holder.tvProgress.setVisibility(View.VISIBLE);			
			holder.btnDo.setVisibility(View.VISIBLE);
			// Type 1 is locked: progress shows as "完成度 2/5", for example, and the button is
			// hidden.
			if (bean.getTypeId() == 1) {
				String needText = bean.getProgress() + "/" + bean.getTotalCount();
				holder.tvProgress.setText("完成度 " + needText);
				holder.btnDo.setVisibility(View.GONE);
				holder.ivSrc.setImageResource(R.drawable.task_lock);
			} else {
				// Brings back the button and hides the progress text, either of which a recycled
				// locked row may have changed.
				holder.btnDo.setVisibility(View.VISIBLE);
				holder.tvProgress.setVisibility(View.GONE);
				if (bean.getTypeId() == 2) {// 分享
					holder.ivSrc.setImageResource(R.drawable.task_wbwx);
					holder.btnDo.setText("分享");
				} else if (bean.getTypeId() == 3 ||bean.getTypeId() == 4) {
					holder.ivSrc.setImageResource(R.drawable.task_task);
					holder.btnDo.setText("试玩");					
				} else  if(bean.getTypeId()==6){//兑换
					holder.btnDo.setText("兑换");
					holder.ivSrc.setImageResource(R.drawable.task_exchange);
				} else  if(bean.getTypeId()==5){
					holder.ivSrc.setImageResource(R.drawable.task_share);
					holder.btnDo.setText("分享");
				}else {
					holder.ivSrc.setImageResource(R.drawable.task_other);
					holder.btnDo.setText("分享");
				}
			}
			// The row and the button each get their own listener for the same bean, so a tap on
			// either opens the same task.
			holder.rlItem.setOnClickListener(new TaskClickListener(this,bean));
			holder.btnDo.setOnClickListener(new TaskClickListener(this,bean));
		}
		return convertView;
	}

	/**
	 * Types 2 and 5 open ShareActivity and return early. 3 and 4 open the MainActivity list with
	 * tag "common" or "deep", and 6 opens exchange. Any other type starts MainActivity with no
	 * extras.
	 */
	final void handleTaskClick(TaskProgress bean) {
			if (bean.getTypeId() == 1) {
			} else if (bean.getTypeId() == 2) {
			} else if (bean.getTypeId() == 3) {
			} else if (bean.getTypeId() == 4) {
			} else if (bean.getTypeId() == 5) {
			} else if (bean.getTypeId() == 6) {
			}
			// Created first so that types 3, 4 and 6 only add extras to it; types 2 and 5 return
			// before it is used.
			Intent intent = new Intent(context, MainActivity.class);
			// Click count is reset before starting the share screen; the two share types differ
			// only in eventType and report code.
			if (bean.getTypeId() == 2) {
            AppConfig.getInstance().resetClickCount();
            Bundle b = new Bundle();
            b.putString("eventType", "TYPE_B2");
            b.putString("from", "my_task");
            PrefsUtil.startActivity(context, ShareActivity.class, b);
            StatisticsReporter.getInstance();
            StatisticsReporter.report(210005, "");
				return;
			}
			if(bean.getTypeId() == 5){
                AppConfig.getInstance().resetClickCount();
                Bundle b = new Bundle();
                b.putString("eventType", "TYPE_A2");
                b.putString("from", "my_task");
                PrefsUtil.startActivity(context, ShareActivity.class, b);
                StatisticsReporter.getInstance();
                StatisticsReporter.report(210001, "");
                return;
			}
			// Types 3 and 4 differ only in the tag and report code (210004 and 210002); type 6
			// sends no tag and reports 210003.
			if (bean.getTypeId() == 3) {
				intent.putExtra("action", "list");
				intent.putExtra("tag", "common");
				StatisticsReporter.getInstance();
				StatisticsReporter.report(210004, "");
			} else if (bean.getTypeId() == 4) {
				intent.putExtra("action", "list");
				intent.putExtra("tag", "deep");
				StatisticsReporter.getInstance();
				StatisticsReporter.report(210002, "");
			} else if (bean.getTypeId() == 6) {// 兑换
				intent.putExtra("action", "exchange");
				StatisticsReporter.getInstance();
				StatisticsReporter.report(210003, "");
			}
			// Types 1 and unknown ids reach this line without sending any report.
			context.startActivity(intent);
	}

}
