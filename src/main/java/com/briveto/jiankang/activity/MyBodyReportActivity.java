/*
 * Shows one body assessment report passed in the intent: its title, its time cut at the last
 * colon, and its HTML content in a WebView created in code. The content is inserted just before
 * </body> of a fixed page whose style stretches every image to the screen width. onDestroy
 * releases the WebView.
 */
package com.briveto.jiankang.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.BodyReport;
import com.briveto.jiankang.ui.CustomTitleBar;

/**
 * 评估报告详情
 */
public class MyBodyReportActivity extends BaseActivity {

	WebView myWebView;

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		title.setText("评估报告");
		titleBar.setCenterView(title);
		View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);
		titleBar.setOnTitleListener(new MyBodyReportActivityClickListener(this));
	}

	@Override
	protected void initView(RelativeLayout layout) {
		setMyContentView(R.layout.activity_my_body_report);
		// The report must be in the extras; without it the next line throws.
		BodyReport report = (BodyReport) getIntent().getSerializableExtra(BodyReport.class.getSimpleName());
		((TextView) findViewById(R.id.title)).setText(report.getTitle());
		String time = report.getTime();
		if (!TextUtils.isEmpty(time)) {
			// Cuts at the last colon, so "10:20:30" becomes "10:20"; with no colon the text stays
			// whole.
			int end = time.lastIndexOf(":");
			((TextView) findViewById(R.id.time)).setText(end >= 0 ? time.substring(0, end) : time);
		}
		RelativeLayout container = (RelativeLayout) findViewById(R.id.web_view_container);
		myWebView = new WebView(this);
		myWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		// Transparent, so the layout's background shows through the page.
		myWebView.setBackgroundColor(Color.TRANSPARENT);
		container.addView(myWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		StringBuffer html = new StringBuffer("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" /><style type=\"text/css\">img{ width: 100%;}</style></head><body></body></html>");
		// The content goes inside body, ahead of the closing tag, so the head's viewport and image
		// style apply to it.
		html.insert(html.indexOf("</body>"), report.getContent());
		myWebView.loadDataWithBaseURL("", html.toString(), "text/html", "UTF-8", "");
	}

	@Override
	protected void onDestroy() {
		// Removes the children and destroys the WebView before the base onDestroy, so it is freed
		// with the screen.
		myWebView.removeAllViews();
		myWebView.destroy();
		super.onDestroy();
	}
}
