/*
 * Shows a finished health-warning test's score and three description paragraphs from intent
 * extras. The user can share a summary or, when the screen is opened right after a test, retake
 * it. initView registers WeChat, WeChat Moments and QZone handlers with the social service, sets
 * the share text and builds a bottom popup whose buttons all route back to onClick. Sharing dims
 * the window through the lp attributes before showing the popup. The title bar's close button is
 * forwarded to the same listener object that handles the bar's own clicks, so both paths behave
 * alike.
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * 健康预警测试结果：得分和三段说明，可分享，可重新测试
 */
public class ExamResultActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Window attributes captured once in initView; onClick changes alpha on this same object and
	 * then reapplies it.
	 */
	WindowManager.LayoutParams lp;
	PopupWindow popWindow;
	/**
	 * Held as a field so onClick can hand the right_2_close click to it.
	 */
	ExamResultActivity$1 titleListener;
	// a service of its own, so that the personal centre's texts for each platform don't take the result's place
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share.exam");
	/**
	 * Passed to every postShare call below to receive each share's outcome.
	 */
	SocializeListeners.SnsPostListener snsPostListener = new ExamResultActivity$3(this);

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		title.setText(getIntent().getStringExtra("projectName"));
		titleBar.setCenterView(title);

		View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);

		View right = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_right_2, null);
		// This shared title layout also has a collect icon, which is hidden here. Clicks on the
		// close icon go to onClick rather than straight to the title listener.
		right.findViewById(R.id.right_2_collect).setVisibility(View.GONE);
		right.findViewById(R.id.right_2_close).setOnClickListener(this);
		titleBar.setRightView(right);
		titleListener = new ExamResultActivity$1(this);
		titleBar.setOnTitleListener(titleListener);
	}

	@Override
	protected void initView(RelativeLayout layout) {
		setMyContentView(R.layout.activity_exam_result);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.exam_result_tv_score)).setText(intent.getStringExtra("score"));
		((TextView) findViewById(R.id.exam_result_tv_desc1)).setText(intent.getStringExtra("desc1"));
		((TextView) findViewById(R.id.exam_result_tv_desc2)).setText(intent.getStringExtra("desc2"));
		((TextView) findViewById(R.id.exam_result_tv_desc3)).setText(intent.getStringExtra("desc3"));
		findViewById(R.id.exam_result_bt_share).setOnClickListener(this);
		// 刚做完测试时(activityType 1)可重新测试；从"我的健康预警"打开时只看结果
		View again = findViewById(R.id.exam_result_bt_again);
		again.setOnClickListener(this);
		// A missing activityType defaults to 1, so the retake button shows unless the caller
		// passes some other value.
		again.setVisibility(intent.getIntExtra("activityType", 1) == 1 ? View.VISIBLE : View.GONE);

		// 添加微信、微信朋友圈和QQ空间平台，和个人中心一样
		new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET").addToSocialSDK();
		UMWXHandler wxCircleHandler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		new QZoneSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
		// Example: projectName "X", score "80" and desc1 "D" give "X：80分，D". A missing extra
		// appears as the text "null" through string concatenation.
		mController.setShareContent(intent.getStringExtra("projectName") + "：" + intent.getStringExtra("score") + "分，" + intent.getStringExtra("desc1"));

		// 分享弹窗，关闭时由 ExamResultActivity$2 恢复窗口亮度
		lp = getWindow().getAttributes();
		View pop = LayoutInflater.from(this).inflate(R.layout.share_pop_view, null);
		// The last argument makes the popup focusable. Together with the background drawable set
		// below, this lets a touch outside it or the back key dismiss it.
		popWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWindow.setAnimationStyle(R.style.anim_pop_bottom);
		popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popWindow.setOnDismissListener(new ExamResultActivity$2(this));
		pop.findViewById(R.id.share_pop_view_cancle).setOnClickListener(this);
		pop.findViewById(R.id.share_pop_view_wechat).setOnClickListener(this);
		pop.findViewById(R.id.share_pop_view_friend_cricle).setOnClickListener(this);
		pop.findViewById(R.id.share_pop_view_sina).setOnClickListener(this);
		pop.findViewById(R.id.share_pop_view_qzone).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_2_close:
			titleListener.onRightClick(v);
			break;
		case R.id.exam_result_bt_share:
			// Alpha 0.7 dims the screen behind the popup; the change takes effect only once
			// setAttributes is called.
			lp.alpha = 0.7f;
			getWindow().setAttributes(lp);
			// Anchored to the bottom of the content view; the zero offsets keep it flush with the
			// edge.
			popWindow.showAtLocation(getMyContentView(), Gravity.BOTTOM, 0, 0);
			break;
		case R.id.exam_result_bt_again:
			// 从项目的第一题重新测试
			Intent intent = new Intent(this, ExamQuestionActivity.class);
			intent.putExtra("projectId", getIntent().getStringExtra("projectId"));
			// The first question id is read from "nextQ" here, whereas ExamDetailActivity sends it
			// as "next_question_id".
			intent.putExtra("next_question_id", getIntent().getStringExtra("nextQ"));
			intent.putExtra("projectName", getIntent().getStringExtra("projectName"));
			intent.putExtra("Project_pic", getIntent().getStringExtra("Project_pic"));
			startActivity(intent);
			// Finishing the result screen means pressing back from the new test does not return to
			// the old score.
			finish();
			break;
		case R.id.share_pop_view_wechat:
			// postShare sends the content set in initView; the popup is not dismissed here.
			mController.postShare(this, SHARE_MEDIA.WEIXIN, snsPostListener);
			break;
		case R.id.share_pop_view_friend_cricle:
			mController.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, snsPostListener);
			break;
		case R.id.share_pop_view_sina:
			mController.postShare(this, SHARE_MEDIA.SINA, snsPostListener);
			break;
		case R.id.share_pop_view_qzone:
			mController.postShare(this, SHARE_MEDIA.QZONE, snsPostListener);
			break;
		case R.id.share_pop_view_cancle:
			popWindow.dismiss();
			break;
		default:
			break;
		}
	}
}
