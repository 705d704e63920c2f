/*
 * Loads the signed-in user's health profile on a background AsyncTask and displays it. The title
 * and a trimmed time go into TextViews, and the HTML content is wrapped in a fixed mobile page and
 * rendered in a WebView built in code. initView creates the views and then calls getDate. That
 * task fills the views in onPostExecute, so they must exist before it starts.
 */
package com.briveto.jiankang.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.HealthProfile;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

public class MyHealthProfileActivity extends BaseActivity {

	class WorkTask extends AsyncTask<String, Void, HealthProfile> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected HealthProfile doInBackground(String... params) {

			return NetInterface.getMyHealthProfile(MyHealthProfileActivity.this, app.user.getId(),
					app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(HealthProfile result) {
			// A cancelled task does nothing, not even dismissing the dialog. A null result shows a
			// "no profile yet" toast and leaves the views empty.
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					profile = result;
					title.setText(profile.getTitle());
					String timeText = profile.getTime();
					if (!TextUtils.isEmpty(timeText)) {
						// drop the seconds part
						int end = timeText.lastIndexOf(":");
						// Cuts at the last colon, so "08:15:30" becomes "08:15". A time with no
						// colon is shown unchanged, and an empty time leaves the view as it was.
						time.setText(end >= 0 ? timeText.substring(0, end) : timeText);
					}

					// Page shell: the viewport meta fixes the scale at 1.0 and blocks user
					// scaling, and phone numbers and email addresses are not detected. Tap
					// highlighting is removed and every img is stretched to the page width.
					StringBuffer html = new StringBuffer(
							"<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta content=\"width=device-width, "
									+ "initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" /><meta"
									+ " content=\"telephone=no\" name=\"format-detection\" /><meta content=\"email=no\" name=\"format-detection\" />"
									+ "<style type=\"text/css\">*{-webkit-tap-highlight-color: rgba(0,0,0,0);-webkit-tap-highlight-color: transparent; }img{ width: 100%;}</style>"
									+ "</head><body></body></html>");
					// The profile content is inserted just before "</body>", so it becomes the
					// body of the shell.
					html.insert(html.indexOf("</body>"), result.getContent());
					// The assembled page is loaded with an empty base URL and UTF-8 encoding.
					myWebView.loadDataWithBaseURL("", html.toString(), "text/html", "UTF-8", "");

				} else {
					Toast.makeText(getApplicationContext(), "暂时没有档案哦", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}

	HealthProfile profile;

	TextView time;
	TextView title;
	WebView myWebView;

	MyHealthProfileActivity.WorkTask workTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {

		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		title.setText("评估报告");
		titleBar.setCenterView(title);
		View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);
		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {

			@Override
			public void onRightClick(View arg0) {

			}

			@Override
			public void onLeftClick(View arg0) {
				MyHealthProfileActivity.super.onBackPressed();
			}
		});
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_my_health_profile);
		title = (TextView) findViewById(R.id.title);
		time = (TextView) findViewById(R.id.time);
		RelativeLayout content_RL = (RelativeLayout) findViewById(R.id.web_view_container);

		// The WebView is created in code and added to web_view_container with MATCH_PARENT in both
		// directions.
		myWebView = new WebView(this);
		myWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		myWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		myWebView.getSettings().setUseWideViewPort(true);
		myWebView.getSettings().setLoadWithOverviewMode(true);
		myWebView.setScrollbarFadingEnabled(false);

		content_RL.addView(myWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		myWebView.setFocusable(false);
		myWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Zoom is supported with built-in gestures but without on-screen zoom buttons.
		myWebView.getSettings().setSupportZoom(true);
		myWebView.getSettings().setBuiltInZoomControls(true);
		myWebView.getSettings().setDisplayZoomControls(false);
		// Started only after the views are assigned, because onPostExecute writes to title, time
		// and myWebView.
		getDate();
	}

	@Override
	protected void onDestroy() {
		// Child views are removed and the WebView is destroyed before super.onDestroy.
		myWebView.removeAllViews();
		myWebView.destroy();
		super.onDestroy();
	}

	private void getDate() {

		// A new task starts only when none is running. A finished AsyncTask cannot run again, so a
		// fresh instance is made.
		if (workTask == null || workTask.getStatus() != AsyncTask.Status.RUNNING) {

			workTask = new MyHealthProfileActivity.WorkTask();
			TaskList.add(workTask);
			workTask.execute();
		}
	}
}
