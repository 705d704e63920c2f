/*
 * Shows one question-and-answer entry passed in the launching intent and lets the user mark or
 * unmark it as a favorite. The question title goes into a TextView, and the HTML description is
 * wrapped in a fixed page and shown in a WebView. The title-bar icon reflects the favorite flag
 * isCollect. Tapping it starts one of two background tasks, and each task changes the flag and the
 * icon only after its network call succeeds.
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.HashMap;

public class FreeCheckDetailActivity extends BaseActivity {

	HashMap<String, String> qa;
	TextView question;
	TextView answer;
	WebView myWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The map is read before super.onCreate, because initTitle and initView both read qa.
		qa = (HashMap<String, String>) getIntent().getSerializableExtra("qa_data");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		title.setText("详情");
		titleBar.setCenterView(title);

		View back = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_back, null);
		titleBar.setLeftView(back);
		
		final View icon = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_rl_image, null);
		titleBar.setRightView(icon);
		collectIV = (ImageView) icon.findViewById(R.id.title_icon);
		// A missing or empty id means not a favorite. Otherwise the flag is set when the value is
		// above zero: "12" gives true and "0" gives false. A non-numeric string makes
		// Integer.valueOf throw NumberFormatException.
		if (qa.get("collect_quest_id") != null && qa.get("collect_quest_id").length() > 0)
			isCollect = Integer.valueOf(qa.get("collect_quest_id")) > 0 ? true : false;
		else
			isCollect = false;
		if (isCollect)
			collectIV.setImageResource(R.drawable.title_collect);
		else
			collectIV.setImageResource(R.drawable.title_un_collect);


		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {

			@Override
			public void onLeftClick(View v) {
				finish();
			}

			@Override
			public void onRightClick(View v) {
				// A null user id sends the user to LoginActivity and does not toggle anything, so
				// the user must tap again after logging in.
				if (app.user.getId() == null) {
					Intent intent = new Intent(FreeCheckDetailActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					// The branch is chosen by isCollect. The flag changes only in a task's
					// onPostExecute, so it always matches the last confirmed server state.
					if (isCollect)
						uncollectQA();
					else
						collectQA();
				}
			}

		});
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_free_check_detail);
		question = (TextView) findViewById(R.id.question_tv);
		question.setText(qa.get("quest_title"));
		RelativeLayout WV_container = (RelativeLayout) findViewById(R.id.web_view_container);
		// The WebView is created in code and added with wrap-content height, so the description
		// sizes the page area. onDestroy later releases this same instance.
		myWebView = new WebView(this);
		myWebView.getSettings().setDefaultTextEncodingName("UTF-8");  
		myWebView.setBackgroundColor(Color.TRANSPARENT);	//设置webView的背景色透明 
		myWebView.getSettings().setUseWideViewPort(true);
	    myWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小 
		WV_container.addView(myWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		myWebView.setFocusable(false);
		myWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		myWebView.setVerticalScrollBarEnabled(false);
		myWebView.setHorizontalScrollBarEnabled(false);

		// The page shell fixes UTF-8, a non-scalable device-width viewport, no phone or email
		// auto-linking, no tap highlight, and solid table cell borders.
		StringBuffer sb = new StringBuffer("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" /><meta content=\"telephone=no\" name=\"format-detection\" /><meta content=\"email=no\" name=\"format-detection\" /><style type=\"text/css\">a,button,input{-webkit-tap-highlight-color: rgba(0,0,0,0);-webkit-tap-highlight-color: transparent; }</style><style type=\"text/css\">td {border-style: solid;}</style></head><body></body></html>"); 
		// The description is spliced in just before the closing body tag. If the key is absent,
		// StringBuffer.insert writes the text "null".
		sb.insert(sb.indexOf("</body>"), qa.get("quest_desc")); 
		// The empty base URL and history URL mean relative links in the description have no base
		// to resolve against.
		myWebView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
	}
	
	@Override
	protected void onDestroy() {
		myWebView.removeAllViews();
		myWebView.destroy();
		super.onDestroy();
	}
	
	ImageView collectIV;
	boolean isCollect;
	private void collectQA() {
		// A new task is created only when none exists or the previous one is no longer RUNNING, so
		// repeated taps during a request are ignored. The collect and uncollect tasks are guarded
		// separately.
		if (collectQATask == null || collectQATask.getStatus() != AsyncTask.Status.RUNNING) {
			collectQATask = new CollectQATask();
			collectQATask.execute();
		}
	}
	
	private void uncollectQA() {
		if (uncollectQATask == null || uncollectQATask.getStatus() != AsyncTask.Status.RUNNING) {
			uncollectQATask = new UncollectQATask();
			uncollectQATask.execute();
		}
	}
	
	CollectQATask collectQATask;
	UncollectQATask uncollectQATask;
	class UncollectQATask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Runs off the UI thread. Success is whatever Boolean NetInterface returns for this
			// quest_id with the current user id and session id.
			return NetInterface.UnCollectQA(FreeCheckDetailActivity.this, qa.get("quest_id"), app.user.getId(), app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// A cancelled task skips every UI change, including dismissing the progress dialog.
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result == true) {
					FreeCheckDetailActivity.this.isCollect = false;
					collectIV.setImageResource(R.drawable.title_un_collect);
					// RESULT_OK tells the launching activity that the favorite state changed
					// during this visit.
					setResult(RESULT_OK);
					Toast.makeText(FreeCheckDetailActivity.this.getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(FreeCheckDetailActivity.this.getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * Mirrors UncollectQATask but calls CollectQA, and on success sets the flag to true and shows
	 * the filled icon.
	 */
	class CollectQATask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			return NetInterface.CollectQA(FreeCheckDetailActivity.this, qa.get("quest_id"), app.user.getId(), app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result == true) {
					FreeCheckDetailActivity.this.isCollect = true;
					collectIV.setImageResource(R.drawable.title_collect);
					setResult(RESULT_OK);
					Toast.makeText(FreeCheckDetailActivity.this.getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(FreeCheckDetailActivity.this.getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}
}
