/*
 * Shows the user agreement fetched from the server in a WebView built in code. initView creates
 * and configures the WebView, adds it to the layout container and starts WorkTask at once. When
 * the text arrives, onPostExecute puts it inside a fixed HTML page template and loads it;
 * onDestroy tears the WebView down before the activity is destroyed.
 */
package com.briveto.jiankang.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.CustomTitleBar.TitleClickListener;

public class ProtocolActivity extends BaseActivity {
	WebView myWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		title.setText("用户协议");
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
				ProtocolActivity.super.onBackPressed();
			}
		});

	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_protocol);
		LinearLayout content_LL = (LinearLayout) findViewById(R.id.protocol_content_ll);
		// Built in code and added to protocol_content_ll filling both dimensions; onDestroy relies
		// on this field being set.
		myWebView = new WebView(this);
		myWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		myWebView.setBackgroundColor(Color.TRANSPARENT);
		// Wide viewport together with overview mode fits the page width to the screen.
		myWebView.getSettings().setUseWideViewPort(true);
		myWebView.getSettings().setLoadWithOverviewMode(true);
		content_LL.addView(myWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		myWebView.setFocusable(false);
		myWebView
				.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);

		// Loaded once when the view is built, not on each resume.
		getProtocol();
	}

	@Override
	protected void onDestroy() {
		// Child views are removed and the WebView destroyed before super.onDestroy.
		myWebView.removeAllViews();
		myWebView.destroy();
		super.onDestroy();
	}

	WorkTask workTask;

	private void getProtocol() {
		// Starts a fetch only when none is running.
		if (workTask == null || workTask.getStatus() != Status.RUNNING) {
			workTask = new WorkTask();
			TaskList.add(workTask);
			workTask.execute();
		}
	}

	class WorkTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... para) {
			return NetInterface.getProtocol(ProtocolActivity.this);
		}

		@Override
		protected void onPostExecute(String result) {
			if (isCancelled())
				return;
			dismissProcessDialog();
			if (result != null) {
				// The template fixes the viewport to the device width with zoom disabled, turns
				// off phone and email detection, hides the tap highlight and gives table cells
				// solid borders.
				StringBuffer sb = new StringBuffer(
						"<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" /><meta content=\"telephone=no\" name=\"format-detection\" /><meta content=\"email=no\" name=\"format-detection\" /><style type=\"text/css\">a,button,input{-webkit-tap-highlight-color: rgba(0,0,0,0);-webkit-tap-highlight-color: transparent; }</style><style type=\"text/css\">td {border-style: solid;}</style></head><body></body></html>");
				// The server text is inserted at the index of "</body>", so it lands inside the
				// body; "<p>x</p>" gives "<body><p>x</p></body>".
				sb.insert(sb.indexOf("</body>"), result);

				// Loaded with an empty base URL and history URL, as UTF-8 HTML.
				myWebView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");

			} else {
				// A null result shows a toast saying the agreement could not be fetched and leaves
				// the WebView empty.
				Toast.makeText(getApplicationContext(), "获取用户协议失败", Toast.LENGTH_SHORT).show();
			}

			super.onPostExecute(result);
		}
	}
}
