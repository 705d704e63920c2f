/*
 * Shows a health-warning test's introduction, built from the launching intent's extras, and starts
 * ExamQuestionActivity when its button is tapped. The project's id, first question id, name and
 * picture are copied across to the question screen. initTitle builds the title bar: the project
 * name in the centre, back on the left and a close icon on the right. initView fills in the
 * picture and text and registers the activity in JKSHApplication.activitys under
 * "examDetailActivity".
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.ui.CustomTitleBar;

/**
 * 健康预警项目介绍：项目图片、说明，开始测试
 */
public class ExamDetailActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		title.setText(getIntent().getStringExtra("projectName"));
		titleBar.setCenterView(title);

		View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);

		View close = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_rl_image, null);
		ImageView icon = (ImageView) close.findViewById(R.id.title_icon);
		icon.setBackgroundResource(R.drawable.bt_close_bg);
		titleBar.setRightView(close);
		titleBar.setOnTitleListener(new ExamDetailActivity$1(this));
	}

	@Override
	protected void initView(RelativeLayout layout) {
		setMyContentView(R.layout.activity_exam_detail);
		ImageView pic = (ImageView) findViewById(R.id.exam_detail_iv_pic);
		// The picture URL comes from "Project_pic" and loads asynchronously through the app's
		// shared image loader with its common display options.
		app.IMAGE_LOADER.displayImage(getIntent().getStringExtra("Project_pic"), pic, app.displayImageOptions);
		TextView desc = (TextView) findViewById(R.id.exam_detail_tv_desc);
		desc.setText(getIntent().getStringExtra("desc1"));
		Button start = (Button) findViewById(R.id.exam_detail_bt_start);
		start.setOnClickListener(this);
		// ExamQuestionActivity closes this screen through this entry
		JKSHApplication.activitys.put("examDetailActivity", this);
	}

	@Override
	public void onClick(View v) {
		// next_question_id is passed on as received, so the questions start wherever the caller
		// pointed. This activity is not finished, so it stays on the back stack under the
		// questions.
		Intent intent = new Intent(this, ExamQuestionActivity.class);
		intent.putExtra("projectId", getIntent().getStringExtra("projectId"));
		intent.putExtra("next_question_id", getIntent().getStringExtra("next_question_id"));
		intent.putExtra("projectName", getIntent().getStringExtra("projectName"));
		intent.putExtra("Project_pic", getIntent().getStringExtra("Project_pic"));
		startActivity(intent);
	}

	/**
	 * Static route to onBackPressed for code that holds only a reference to this activity.
	 */
	static void access$001(ExamDetailActivity activity) {
		activity.onBackPressed();
	}
}
