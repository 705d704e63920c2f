/*
 * Shows one phone consultation for a conversation and lets the user call from it. onCreate takes
 * the conversation id and a Doctor from the Intent, initView binds the text views, and each
 * onResume starts GetPhoneAskHisListTask when the id is present. The task fetches a list of JSON
 * records off the main thread, and onPostExecute fills the views from the first record only, using
 * fallback text when a time is empty. Tapping the call row opens a confirmation dialog whose
 * positive button hands the number to the dialer.
 */
package com.briveto.jiankang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ui.CircleImageView;
import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.CustomTitleBar.TitleClickListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneAskActivity extends BaseActivity implements OnClickListener {

	/**
	 * Taken from the Intent extra keyed by Conversation's simple name plus "_id", which gives
	 * "Conversation_id"; when it is null, onResume never loads anything.
	 */
	String conversationId;
	Doctor doctor;
	/*
	 * 医生头像
	 */
	CircleImageView avator;
	/*
	 * 医生姓名
	 */
	TextView docName;

	/**
	 * Filled by onPostExecute from the first record; Paytime is only written when pay_time is
	 * non-empty, so it otherwise keeps the text the layout gives it.
	 */
	TextView orderNO,docTime, beginTime, Paytime, remainTime;
	/**
	 * Replaced by each non-empty result rather than merged, so it always reflects the latest
	 * fetch.
	 */
	ArrayList<JSONObject> phoneConversations = new ArrayList<JSONObject>();
	GetPhoneAskHisListTask getPhoneAskHisListTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		conversationId = getIntent().getStringExtra(Conversation.class.getSimpleName() + "_id");
		doctor = (Doctor) getIntent().getSerializableExtra(Doctor.class.getSimpleName());
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		title.setText("电话咨询");
		titleBar.setCenterView(title);

		View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);

		titleBar.setOnTitleListener(new TitleClickListener() {

			@Override
			public void onRightClick(View clickView) {
			}

			@Override
			public void onLeftClick(View clickView) {
				// 返回
				PhoneAskActivity.super.onBackPressed();
			}
		});

	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_phone_ask);

		orderNO = (TextView) findViewById(R.id.order_no);
		docTime = (TextView) findViewById(R.id.doc_time);
		beginTime = (TextView) findViewById(R.id.begin_time);
		avator = (CircleImageView) findViewById(R.id.head_show);
		docName = (TextView) findViewById(R.id.name);
		Paytime = (TextView) findViewById(R.id.pay_time);
		remainTime = (TextView) findViewById(R.id.remain_time);
		LinearLayout phoneCall = (LinearLayout) findViewById(R.id.phone_ask_docter_ll);
		phoneCall.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen reloads the consultation.
		if (conversationId != null)
			getPhoneAskHisList();
	}

	@Override
	public void onClick(View v) {
		// The number shown in the dialog and the one dialed in the positive button are separate
		// literals and must be kept equal.
		new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("000-00000000")
				.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String phoneNumber = "000-00000000";
						Intent intent = new Intent();
						// ACTION_DIAL opens the dialer with the number filled in, so it needs no
						// CALL_PHONE permission.
						intent.setAction(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:" + phoneNumber));
						startActivity(intent);
						dialog.dismiss();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	private void getPhoneAskHisList() {
		// Starts a new task only when none is running; a finished task is replaced because an
		// AsyncTask instance can be executed only once.
		if (getPhoneAskHisListTask == null || getPhoneAskHisListTask.getStatus() != Status.RUNNING) {
			getPhoneAskHisListTask = new GetPhoneAskHisListTask();
			// The task is added to TaskList before it is executed.
			TaskList.add(getPhoneAskHisListTask);
			getPhoneAskHisListTask.execute();
		}
	}

	class GetPhoneAskHisListTask extends AsyncTask<String, Void, ArrayList<JSONObject>> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected ArrayList<JSONObject> doInBackground(String... para) {
			return NetInterface.getPhoneAskDHisList(PhoneAskActivity.this, conversationId, app.user.getId(),
					app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(ArrayList<JSONObject> result) {
			if (isCancelled())
				return;
			dismissProcessDialog();

			// Three outcomes: null gives a failure toast ("失败"), an empty list gives a no-history
			// toast, and anything else fills the views.
			if (result != null) {
				if (result.size() > 0) {
					phoneConversations = result;
					if (phoneConversations.size() > 0) {
						JSONObject conv = phoneConversations.get(0);
						try {
							// getString throws JSONException for a missing key; the catch below
							// then stops filling, so views after the failing key keep their
							// previous text.
							orderNO.setText(conv.getString("consume_no"));

							// An empty doctor_cfg_time shows a waiting-for-the-doctor message; an
							// empty phone_start_time below shows "未开始" (not started).
							if (!TextUtils.isEmpty(conv.getString("doctor_cfg_time"))) {
								docTime.setText(conv.getString("doctor_cfg_time"));
							} else {
								docTime.setText("正在等待医生填写时间");
							}

							if (!TextUtils.isEmpty(conv.getString("phone_start_time"))) {
								beginTime.setText(conv.getString("phone_start_time"));
							} else {
								beginTime.setText("未开始");
							}
							// The value gets "分钟" (minutes) appended, so "15" is shown as "15分钟".
							remainTime.setText(conv.getString("remain_time")+"分钟");


							// The avatar is loaded from the record's photo URL through the app's
							// shared image loader and display options.
							app.IMAGE_LOADER.displayImage(conv.getString("photo"), avator, app.displayImageOptions);
							docName.setText(conv.getString("user_name"));
							String time = conv.getString("pay_time");
							if (!TextUtils.isEmpty(time)) {
								Paytime.setText(time);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				} else {
					Toast.makeText(getApplicationContext(), "未有咨询历史", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}
}
