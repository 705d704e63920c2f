/*
 * Shows one message's details, fetched by GetDetailTask through the NetInterface call that matches
 * msg's type. For type 3 it offers agree and refuse buttons. The detail text goes into contentTV,
 * and the answer row is shown for type 3 only after the fetch succeeds. A button tap starts
 * AnswerTask with the answer code, and success hides the row, so the request is answered once from
 * this screen. msg comes from the intent before super.onCreate.
 */
package com.briveto.jiankang.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
 * One message of MessageActivity, read by its type: 2 being added as family, 3 a family member
 * asking to log in as the user (answered here), 4 a complaint and its answer, 6 the answer to a
 * log-in request; any other through readMessageItem.
 */
public class NotificationActivity extends BaseActivity implements View.OnClickListener {

	MsgEntity msg;
	TextView contentTV;
	/**
	 * Holds the agree and refuse buttons; hidden for every type but 3.
	 */
	View answerLL;

	GetDetailTask getDetailTask;
	AnswerTask answerTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		msg = (MsgEntity) getIntent().getSerializableExtra(MsgEntity.class.getSimpleName());
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		TextView title = (TextView) inflater.inflate(R.layout.title_c_textview, null);
		title.setText("消息详情");
		titleBar.setCenterView(title);
		titleBar.setLeftView(inflater.inflate(R.layout.title_back, null));
		titleBar.setOnTitleListener(new NotificationActivityClickListener(this));
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_notification);
		((TextView) findViewById(R.id.notification_title)).setText(msg.getMsg());
		((TextView) findViewById(R.id.notification_time)).setText(msg.getTime());
		contentTV = (TextView) findViewById(R.id.notification_content);
		answerLL = findViewById(R.id.notification_answer_ll);
		Button agree = (Button) findViewById(R.id.notification_agree);
		Button refuse = (Button) findViewById(R.id.notification_refuse);
		agree.setOnClickListener(this);
		refuse.setOnClickListener(this);

		// The fetch starts as soon as the views exist, behind the process dialog.
		getDetailTask = new GetDetailTask();
		TaskList.add(getDetailTask);
		getDetailTask.execute();
	}

	@Override
	public void onClick(View v) {
		// Taps while an answer is still being sent are dropped.
		if (answerTask == null || answerTask.getStatus() != AsyncTask.Status.RUNNING) {
			answerTask = new AnswerTask();
			TaskList.add(answerTask);
			// 1 lets the family member log in, 2 refuses (as ManageFamilyActivity reads the answer)
			answerTask.execute(v.getId() == R.id.notification_agree ? "1" : "2");
		}
	}

	class GetDetailTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String id = msg.getMsg_id();
			String sid = app.user.getSessionId();
			HashMap<String, String> map;
			// Each type reads a different key. Types 2 and 3 read msg_content and type 6 reads
			// content. Type 4 builds its text from several fields: e.g. dispute_content "slow"
			// with is_reply "0" gives "您的投诉：slow", a blank line, then "回复：暂无回复".
			switch (msg.getType()) {
			case 2:
				map = NetInterface.getFamilytMsg(NotificationActivity.this, id, sid);
				return map == null ? null : map.get("msg_content");
			case 3:
				map = NetInterface.getFamilyApplyMsg(NotificationActivity.this, id, sid);
				return map == null ? null : map.get("msg_content");
			case 4:
				map = NetInterface.getSysMsg(NotificationActivity.this, id, sid);
				return map == null ? null : "您的投诉：" + map.get("dispute_content") + "\n\n回复："
						+ ("1".equals(map.get("is_reply")) ? map.get("reply_content") : "暂无回复");
			case 6:
				map = NetInterface.getAnswearFamilyApplyMsg(NotificationActivity.this, id, sid);
				return map == null ? null : map.get("content");
			default:
				// Unknown types fall back to the plain message and show its msg text.
				MsgEntity m = NetInterface.getMsg(NotificationActivity.this, id);
				return m == null ? null : m.getMsg();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			if (isCancelled())
				return;
			dismissProcessDialog();
			if (result != null) {
				contentTV.setText(result);
				// The row is shown only for type 3 and only after a detail has arrived.
				answerLL.setVisibility(msg.getType() == 3 ? View.VISIBLE : View.GONE);
			} else {
				Toast.makeText(getApplicationContext(), "获取消息失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class AnswerTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			return NetInterface.answearFamilyLogin(NotificationActivity.this, msg.getMsg_id(), params[0], app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (isCancelled())
				return;
			dismissProcessDialog();
			if (result) {
				// Hiding the row stops a second answer from this screen.
				answerLL.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "已回复", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
