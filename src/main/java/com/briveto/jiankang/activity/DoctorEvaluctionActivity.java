/*
 * Collects a text review and two star ratings, one for service attitude and one for the doctor's
 * skill, for a conversation, and submits them. Star taps write their rating into the shared
 * DoctorComment. The submit button checks the text and both ratings, then WorkTask sends the
 * comment from a background thread. On success the activity returns RESULT_OK to its caller and
 * closes.
 */
package com.briveto.jiankang.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.briveto.jiankang.until.LLog;

public class DoctorEvaluctionActivity extends BaseActivity implements
		View.OnClickListener {
	final String tag = "DoctorEvaluctionActivity";
	EditText contentET;

	LinearLayout attitude, quality;
	String conversationId;
	DoctorComment comment;
	DoctorEvaluctionActivity.WorkTask workTask;
	int att, qual;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate. initView copies it into the comment, so it has to be set by
		// then. The extra key is the class's simple name followed by "_id", that is
		// "Conversation_id".
		conversationId = getIntent().getStringExtra(
				Conversation.class.getSimpleName() + "_id");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		// 中间view
		TextView title = (TextView) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		title.setText("评价");
		titleBar.setCenterView(title);

		View view = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_back, null);
		titleBar.setLeftView(view);
		// 事件
		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
			@Override
			public void onRightClick(View v) {
			}

			@Override
			public void onLeftClick(View v) {
				DoctorEvaluctionActivity.super.onBackPressed();
			}
		});

	}

	@Override
	protected void initView(RelativeLayout mContentView) {

		setMyContentView(R.layout.activity_doctor_evaluction);

		contentET = (EditText) findViewById(R.id.content_et);
		attitude = (LinearLayout) findViewById(R.id.evaluation_attitude);
		quality = (LinearLayout) findViewById(R.id.evaluation_quality);

		// Every child of each star row must be an ImageView. Each one is tagged with the id of its
		// row and its index, which clickListener reads back to know which rating was changed and
		// how many stars were chosen.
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

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = (Integer) v.getTag(R.id.tag_first);
			int position = (Integer) v.getTag(R.id.tag_second);
			// Ratings count from one: tapping the third star (index 2) fills stars 0 to 2 with
			// star_01, empties the rest with star_02 and stores 3.
			int rating = position + 1;
			LLog.e(tag, position + "child");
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
		String str = contentET.getText().toString();
		if (TextUtils.isEmpty(str)) {
			Toast.makeText(getApplicationContext(), "请填入评价内容", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		comment.setContent(str);
		// A rating of 0 means that row was never tapped, since star clicks always store at least
		// 1. The text is stored before these checks, so it is kept if a rating is missing.
		if (comment.getAttitude() == 0) {
			Toast.makeText(getApplicationContext(), "请给服务态度打分",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (comment.getQuality() == 0) {
			Toast.makeText(getApplicationContext(), "请给医生水平打分",
					Toast.LENGTH_SHORT).show();
			return;
		}
		evaluateDoctor();
	}

	private void evaluateDoctor() {
		// A new task starts only when none is running, so repeated taps during a submission do not
		// send the comment twice.
		if (workTask == null
				|| workTask.getStatus() != AsyncTask.Status.RUNNING) {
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
		protected Boolean doInBackground(Object... params) {
			// Sends the conversation id, the current user, the filled-in comment and the session
			// id. The Boolean result decides the outcome in onPostExecute.
			return NetInterface.evaluateDoctor(DoctorEvaluctionActivity.this,
					conversationId, app.user, comment, app.user.getSessionId());
		}

		@Override
		protected void
				onPostExecute(Boolean result) {
			// A cancelled task returns here without touching the dialog or the activity.
			if (isCancelled())
				return;
			dismissProcessDialog();
			if (result) {
				// RESULT_OK is set before finish so the caller receives it.
				setResult(Activity.RESULT_OK);
				finish();
				Toast.makeText(getApplicationContext(), "成功",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT)
						.show();
			}
			super.onPostExecute(result);
		}

	}

}
