/*
 * Shows a question's title and its HTML answer, with a collect icon on the right of the title bar
 * starting as title_un_collect. The answer from "quest_desc" is spliced into a fixed HTML shell
 * with a device-width viewport. The page renders in a WebView that is created in code and added to
 * web_view_container. onDestroy tears that WebView down.
 */
package com.briveto.jiankang.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.ui.CustomTitleBar;

/**
 * 小病问答详情：问题标题和答案(html)，标题栏右键收藏
 */
public class FreeCheckDetailActivity_new extends BaseActivity {

	ImageView collectIV;
	boolean isCollect;
	WebView myWebView;

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		title.setText("详情");
		titleBar.setCenterView(title);
		View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);
		View icon = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_rl_image, null);
		titleBar.setRightView(icon);
		collectIV = (ImageView) icon.findViewById(R.id.title_icon);
		collectIV.setImageResource(R.drawable.title_un_collect);
		titleBar.setOnTitleListener(new FreeCheckDetailActivity_new$1(this));
	}

	@Override
	protected void initView(RelativeLayout layout) {
		setMyContentView(R.layout.activity_free_check_detail_new);
		TextView question = (TextView) findViewById(R.id.question_tv);
		question.setText(getIntent().getStringExtra("quest_title"));
		RelativeLayout container = (RelativeLayout) findViewById(R.id.web_view_container);
		// Built with the activity as its context and added at full width with wrap-content height,
		// so it grows to fit the answer.
		myWebView = new WebView(this);
		myWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		// Transparent so the container's background shows through the page.
		myWebView.setBackgroundColor(Color.TRANSPARENT);
		container.addView(myWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		StringBuffer sb = new StringBuffer("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" /></head><body></body></html>");
		// The answer goes just before the closing body tag and so becomes the page body.
		sb.insert(sb.indexOf("</body>"), getIntent().getStringExtra("quest_desc"));
		// Empty base and history URLs; the data is declared as UTF-8 HTML, matching the meta
		// charset and the default encoding set above.
		myWebView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
	}

	@Override
	protected void onDestroy() {
		// Children are removed and the WebView destroyed before super.onDestroy; it must not be
		// used after this.
		myWebView.removeAllViews();
		myWebView.destroy();
		super.onDestroy();
	}
}
