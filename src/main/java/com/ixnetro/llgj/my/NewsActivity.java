/*
 * Lists the stored messages and keeps the list current. It registers its handler so that a 30000
 * message rebuilds the list, asks the server for new messages when a user is logged in, and
 * rebuilds again on every resume. A tapped item opens NewsDetailActivity with that item's source
 * and id.
 */
package com.ixnetro.llgj.my;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixnetro.llgj.BaseActivity;
import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.model.MessageItem;
import com.ixnetro.llgj.model.UserInfo;
import com.ixnetro.llgj.util.MessageStore;
import com.ixnetro.llgj.util.HandlerRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the message store, newest first and unread ones marked; it fetches the new ones
 * (msglist.do). With tag go_newest it opens the newest message.
 */
public class NewsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private List<MessageItem> messages;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_news);
		findViewById(R.id.ll_user_back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_news);
		listView.setEmptyView(findViewById(R.id.tv_news_empty));
		listView.setOnItemClickListener(this);
		// This registration is paired with the unregister in onDestroy.
		HandlerRegistry.getInstance().register(handler);
		UserInfo user = ((MyApplication) getApplication()).getUserInfo();
		// With no logged-in user, nothing is fetched and only the stored messages show.
		if (user != null) {
			AccountApi.fetchMessageList(MessageStore.getInstance(this), user.getUid() + "", user.getPhone(),
					user.getPassword(), this);
		}
		if ("go_newest".equals(getIntent().getStringExtra("tag"))) {
			// No extras are passed, so NewsDetailActivity falls back to the first stored message.
			startActivity(new Intent(this, NewsDetailActivity.class));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding on every resume refreshes the unread dots after a detail screen has marked a
		// message read.
		showMessages();
	}

	@Override
	protected void onDestroy() {
		HandlerRegistry.getInstance().unregister(handler);
		super.onDestroy();
	}

	private void showMessages() {
		messages = MessageStore.getInstance(this).getMessages();
		List<String> titles = new ArrayList<String>();
		for (MessageItem item : messages) {
			// Only status 0 gets the dot prefix.
			titles.add((item.getStatus() == 0 ? "● " : "") + item.getTitle());
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// messages is the same list the adapter was built from, so the position indexes it
		// directly.
		startActivity(new Intent(this, NewsDetailActivity.class)
				.putExtra("source", messages.get(position).getSource())
				.putExtra("id", messages.get(position).getId()));
	}

	@Override
	public void controlClick(View view) {
		closeActivity(this);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 30000) {
			showMessages();
		}
	}
}
