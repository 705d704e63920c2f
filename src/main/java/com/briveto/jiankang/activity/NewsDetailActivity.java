/*
 * Shows a news message. The title from the passed MsgEntity shows at once, then GetNewsTask
 * fetches the title and content and replaces it. Once the fetch is done, a failure leaves the
 * first title and an empty content.
 */
package com.briveto.jiankang.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.MsgEntity;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.HashMap;

/**
 * A news message pushed to the user (MessageActivity's type 5), read through getNewsMsg.
 */
public class NewsDetailActivity extends BaseActivity {

	MsgEntity msg;
	TextView titleTV;
	TextView contentTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Taken from the intent before super.onCreate runs, so msg is already in place for the
		// set-up that follows.
		msg = (MsgEntity) getIntent().getSerializableExtra(MsgEntity.class.getSimpleName());
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		TextView title = (TextView) inflater.inflate(R.layout.title_c_textview, null);
		title.setText("资讯详情");
		titleBar.setCenterView(title);
		titleBar.setLeftView(inflater.inflate(R.layout.title_back, null));
		titleBar.setOnTitleListener(new NewsDetailActivityClickListener(this));
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_news_detail);
		titleTV = (TextView) findViewById(R.id.news_detail_title);
		contentTV = (TextView) findViewById(R.id.news_detail_content);
		// The list's text serves as the title until the fetch returns.
		titleTV.setText(msg.getMsg());
		GetNewsTask task = new GetNewsTask();
		TaskList.add(task);
		task.execute();
	}

	class GetNewsTask extends AsyncTask<String, Void, HashMap<String, String>> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected HashMap<String, String> doInBackground(String... params) {
			return NetInterface.getNewsMsg(NewsDetailActivity.this, msg.getMsg_id(), app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(HashMap<String, String> result) {
			if (isCancelled())
				return;
			dismissProcessDialog();
			if (result != null) {
				// The reply map carries the keys title and msg_content.
				titleTV.setText(result.get("title"));
				// msg_content is HTML; Html.fromHtml turns its markup into styled text for a plain
				// TextView.
				contentTV.setText(Html.fromHtml(result.get("msg_content")));
			} else {
				Toast.makeText(getApplicationContext(), "获取资讯失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
