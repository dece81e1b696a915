/*
 * Shows the task list. initViews seeds it from AppConfig's cached tasks, and every onResume
 * reloads it through AccountApi.fetchDetail, whose NewTaskListener reports back through
 * handleMessage. Message 1 replaces the list contents and re-sorts them with TaskRatioComparator;
 * message 0 only ends loading and shows the empty-state text when no cached tasks existed. The
 * adapter is bound to this same ArrayList, so the list must be changed in place rather than
 * reassigned. Page time is reported from onResume to onPause.
 */
package com.ixnetro.llgj.account;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetro.llgj.AppConfig;
import com.ixnetro.llgj.BaseActivity;
import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.adapter.NewTaskListAdapter;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.model.TaskProgress;
import com.ixnetro.llgj.stats.StatisticsReporter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

public class NewTaskActivity extends BaseActivity {
	private ListView taskListView;
	private View headerView;
	private NewTaskListAdapter adapter;
	private ArrayList<TaskProgress> taskList;
	private LinearLayout backLayout;
	private TextView descText;
	private ProgressBar loadingBar;
	private boolean hasTasks;
	private RelativeLayout errorLayout;
	private TextView errorText;
	private long startTime;
	
	@Override
	public void controlClick(View view) {
		switch(view.getId()){
		case R.id.ll_user_back:
			closeActivity(this);
			break;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			loadingBar.setVisibility(View.GONE);
			// hasTasks reflects only the cached list seen in initViews, not what any later fetch
			// returned.
			if(hasTasks == false){
				errorLayout.setVisibility(View.VISIBLE);
				errorText.setText("暂时无任务,请稍后再试");
				descText.setText("我的任务");
			}
			break;
		case 1:
			loadingBar.setVisibility(View.GONE);
			// clear plus addAll keeps the adapter's list instance. msg.obj must be an ArrayList,
			// or the cast throws.
			taskList.clear();
			taskList.addAll((ArrayList<TaskProgress>) msg.obj);
			Collections.sort(taskList, new TaskRatioComparator(this));
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void initViews() {
		
		StatisticsReporter.getInstance().onPageStart(210000);
		setContentView(R.layout.layout_newtask);
		headerView = LayoutInflater.from(this).inflate(R.layout.task_header, null);
		backLayout = (LinearLayout) findViewById(R.id.ll_user_back);
		backLayout.setOnClickListener(this);
		taskListView = (ListView) findViewById(R.id.task_list);
		descText = (TextView) findViewById(R.id.tv_user_desc);
		taskList = AppConfig.getInstance().getTaskList();
		// With no cached tasks an empty list is created and no header is added. The header
		// therefore appears only when cached tasks existed at start.
		if(taskList == null || taskList.size() == 0){
			taskList = new ArrayList<TaskProgress>();
			hasTasks = false;
		}else{
			// The header is added before setAdapter, as older ListView versions require.
			taskListView.addHeaderView(headerView);
			Collections.sort(taskList, new TaskRatioComparator(this));
			hasTasks = true;
		}
		adapter = new NewTaskListAdapter(this, taskList);
		taskListView.setDividerHeight(0);
		taskListView.setAdapter(adapter);
		descText.setText(AppConfig.getInstance().getTaskTitle());
		loadingBar = (ProgressBar) findViewById(R.id.pb_task_loading);
		errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
		errorText = (TextView) findViewById(R.id.tv_error_des);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NewTaskActivity");
		MobclickAgent.onPause(this);
		StatisticsReporter.getInstance().onPageEnd(210000, startTime, System.currentTimeMillis());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NewTaskActivity");
		MobclickAgent.onResume(this);
		// startTime pairs with the page-end report in onPause, so each report covers one visible
		// stretch of the screen.
		startTime = System.currentTimeMillis();
		try{
			String uid = String.valueOf(((MyApplication)getApplication()).getUserInfo().getUid());
			String pNum = String.valueOf(((MyApplication)getApplication()).getUserInfo().getPhone());
			String urlHead = "https://api.example/questlist.do?";
			String pw = String.valueOf(((MyApplication)getApplication()).getUserInfo().getPassword());
			// The loading bar is shown only after the user fields are read. handleMessage hides it
			// again for either result code.
			loadingBar.setVisibility(View.VISIBLE);
			AccountApi.fetchDetail(this, urlHead, uid, pNum, pw, new NewTaskListener(this));
		}catch(Exception e){
			
		}
	}
}
