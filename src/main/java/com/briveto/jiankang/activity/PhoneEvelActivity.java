/*
 * Collects a text review and two star ratings for a phone consultation and posts them. initView
 * tags each star ImageView in the attitude and quality rows with its row id and index, and
 * clickListener reads those tags to redraw the row and store a 1-based rating in the shared
 * DoctorComment. The submit button checks content, attitude and quality in that order, then
 * WorkTask sends the comment and, on success, sets RESULT_OK and closes the screen.
 */
package com.briveto.jiankang.activity;

import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.DoctorComment;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.CustomTitleBar.TitleClickListener;
import com.briveto.jiankang.until.LLog;

public class PhoneEvelActivity extends BaseActivity implements OnClickListener {

	final String tag = "DoctorEvaluctionActivity";
	String conversationId;
	EditText contentET;
	LinearLayout attitude, quality;
	int att;
	int qual;
	/**
	 * Created in initView with the conversation id; onClick treats an attitude or quality of 0 as
	 * not rated yet.
	 */
	DoctorComment comment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be set before initView runs, because initView copies it into the comment.
		conversationId = getIntent().getStringExtra(Conversation.class.getSimpleName() + "_id");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		title.setText("评价");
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
				PhoneEvelActivity.super.onBackPressed();
			}
		});

	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_doctor_evaluction);
		contentET = (EditText) findViewById(R.id.content_et);
		attitude = (LinearLayout) findViewById(R.id.evaluation_attitude);
		quality = (LinearLayout) findViewById(R.id.evaluation_quality);
		// Every child of the row must be an ImageView or the cast fails; tag_first holds the row
		// id and tag_second the child index.
		for (int i = 0; i < attitude.getChildCount(); i++) {
			ImageView iv = (ImageView) attitude.getChildAt(i);
			iv.setOnClickListener(clickListener);
			iv.setTag(R.id.tag_first, R.id.evaluation_attitude);
			iv.setTag(R.id.tag_second, i);
		}
		for (int i = 0; i < quality.getChildCount(); i++) {
			ImageView iv = (ImageView) quality.getChildAt(i);
			iv.setOnClickListener(clickListener);
			iv.setTag(R.id.tag_first, R.id.evaluation_quality);
			iv.setTag(R.id.tag_second, i);
		}
		comment = new DoctorComment();
		comment.setConversationId(conversationId);

		Button submit = (Button) findViewById(R.id.submit_btn);
		submit.setOnClickListener(this);
	}

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Example: tapping the third star of the quality row gives id evaluation_quality and
			// position 2, so rating is 3, stars 0 to 2 get star_01 and the rest star_02.
			int id = (Integer) v.getTag(R.id.tag_first);
			int position = (Integer) v.getTag(R.id.tag_second);
			int rating = position + 1;
			LLog.e("DoctorEvaluctionActivity", position + "child");
			// The row id from tag_first chooses which row to redraw and which rating to set.
			switch (id) {
			case R.id.evaluation_attitude:
				for (int i = 0; i < attitude.getChildCount(); i++) {
					ImageView iv = (ImageView) attitude.getChildAt(i);
					if (i <= position) {
						iv.setImageResource(R.drawable.star_01);
					} else {
						iv.setImageResource(R.drawable.star_02);
					}
				}
				comment.setAttitude(rating);
				break;
			case R.id.evaluation_quality:
				for (int i = 0; i < quality.getChildCount(); i++) {
					ImageView iv = (ImageView) quality.getChildAt(i);
					if (i <= position) {
						iv.setImageResource(R.drawable.star_01);
					} else {
						iv.setImageResource(R.drawable.star_02);
					}
				}
				comment.setQuality(rating);
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		String content = contentET.getText().toString();
		// The first failing check shows its toast and stops; the content is stored before the
		// rating checks, so it is overwritten on the next tap.
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(getApplicationContext(), "请填入评价内容", Toast.LENGTH_SHORT).show();
		} else {
			comment.setContent(content);
			if (comment.getAttitude() == 0) {
				Toast.makeText(getApplicationContext(), "请给服务态度打分", Toast.LENGTH_SHORT).show();
			} else if (comment.getQuality() == 0) {
				Toast.makeText(getApplicationContext(), "请给医生水平打分", Toast.LENGTH_SHORT).show();
			} else {
				evaluateDoctor();
			}
		}
	}

	WorkTask workTask;

	private void evaluateDoctor() {
		// Starts a new send only when none is running, so repeated taps during a send are ignored.
		if (workTask == null || workTask.getStatus() != Status.RUNNING) {
			workTask = new WorkTask();
			workTask.execute();
		}
	}

	class WorkTask extends AsyncTask<Object, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... para) {
			// Sends the conversation id, the whole user object, the filled comment and the session
			// id.
			return NetInterface.evaluatePhoneDoctor(PhoneEvelActivity.this, conversationId, app.user, comment,
					app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (isCancelled())
				return;
			dismissProcessDialog();
			if (result) {
				// Lets the calling screen see the evaluation succeeded; the toast uses the
				// application context, so it still shows after finish.
				setResult(RESULT_OK);
				finish();
				Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}
}
