/*
 * Sends a message about a VIP purchase. onCreate reads the VIP id and time from the Intent, and
 * initView binds three text fields: name, contact and message. The title bar's right button checks
 * each field for text in turn, starts WorkTask with the five strings and leaves the screen without
 * waiting. The task posts them with the user's id and session id and reports the outcome only by
 * toast.
 */
package com.briveto.jiankang.activity;

import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.CustomTitleBar.TitleClickListener;

public class PurchaseMsgActivity extends BaseActivity {
	/**
	 * Read from the Intent extras "vipId" and "vipTime" and passed on unchanged as the last two
	 * request values; vipTime is sent as the time length.
	 */
	String vipId;
	String vipTime;

	EditText name, contect, msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		vipId = getIntent().getStringExtra("vipId");
		vipTime = getIntent().getStringExtra("vipTime");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		title.setText("留言");
		titleBar.setCenterView(title);

		View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);

		TextView comment = (TextView) LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_rl_textview, null);
		comment.setText("提交");
		titleBar.setRightView(comment);

		titleBar.setOnTitleListener(new TitleClickListener() {

			@Override
			public void onRightClick(View clickView) {
				// The checks are nested, so only the first empty field (name, then contact, then
				// message) gets its toast and nothing is sent.
				String nameStr = name.getText().toString();
				if (TextUtils.isEmpty(nameStr)) {
					Toast.makeText(getApplicationContext(), "姓名不能为空！", Toast.LENGTH_SHORT).show();
				} else {
					String contactStr = contect.getText().toString();
					if (TextUtils.isEmpty(contactStr)) {
						Toast.makeText(getApplicationContext(), "联系方式不能为空！", Toast.LENGTH_SHORT).show();
					} else {
						String msgStr = msg.getText().toString();
						if (TextUtils.isEmpty(msgStr)) {
							Toast.makeText(getApplicationContext(), "留言内容不能为空！", Toast.LENGTH_SHORT).show();
						} else {
							// The send is started and the screen is left straight away; the
							// success or failure toast appears later on the application context.
							sendPurchaseMsg(nameStr, contactStr, msgStr, vipId, vipTime);
							PurchaseMsgActivity.super.onBackPressed();
						}
					}
				}
			}

			@Override
			public void onLeftClick(View clickView) {
				// 返回
				PurchaseMsgActivity.super.onBackPressed();
			}
		});

	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_purchase_msg);
		name = (EditText) findViewById(R.id.name);
		contect = (EditText) findViewById(R.id.contect);
		msg = (EditText) findViewById(R.id.comment);
	}

	WorkTask workTask;

	/**
	 * The parameter named contect holds the message text here, and the argument order fixes the
	 * para indexes read in doInBackground.
	 */
	private void sendPurchaseMsg(String name, String connInfo, String contect, String vipId, String timeLen) {
		// Starts a send only when none is running.
		if (workTask == null || workTask.getStatus() != Status.RUNNING) {
			workTask = new WorkTask();
			TaskList.add(workTask);
			workTask.execute(name, connInfo, contect, vipId, timeLen);
		}
	}

	class WorkTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... para) {
			// para[0] is the name, para[1] the contact, para[2] the message, para[3] the VIP id
			// and para[4] the time length; app.user must be set for its id and session id.
			return NetInterface.sendPurchaseVIPMsg(PurchaseMsgActivity.this, app.user.getId(), para[0], para[1],
					para[2], para[3], para[4], app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (isCancelled())
				return;
			dismissProcessDialog();
			// True shows "成功" (success); false shows "失败" (failure).
			if (result) {
				Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}
}
