/*
 * Finds one message in the store by its source and id, fills in the title, formatted time and
 * content, then marks it read. The search stops at the first match.
 */
package com.ixnetro.llgj.my;

import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.ixnetro.llgj.BaseActivity;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.model.MessageItem;
import com.ixnetro.llgj.util.MessageStore;

/**
 * One message (extras source and id; without them the newest), marked read once shown.
 */
public class NewsDetailActivity extends BaseActivity {

	@Override
	public void initViews() {
		setContentView(R.layout.activity_news_detail);
		findViewById(R.id.ll_user_back).setOnClickListener(this);
		MessageStore store = MessageStore.getInstance(this);
		int source = getIntent().getIntExtra("source", -1);
		int id = getIntent().getIntExtra("id", -1);
		for (MessageItem item : store.getMessages()) {
			// && binds tighter than ||, so a missing source (-1) matches the first message at once
			// and the id is ignored. With no match, the views keep their layout text and nothing
			// is marked read.
			if (source < 0 || item.getSource() == source && item.getId() == id) {
				((TextView) findViewById(R.id.tv_news_title)).setText(item.getTitle());
				((TextView) findViewById(R.id.tv_news_time)).setText(DateFormat.format("yyyy-MM-dd HH:mm", item.getTime()));
				((TextView) findViewById(R.id.tv_news_content)).setText(item.getContent());
				store.markRead(item);
				return;
			}
		}
	}

	@Override
	public void controlClick(View view) {
		closeActivity(this);
	}

	@Override
	public void handleMessage(Message message) {
	}
}
