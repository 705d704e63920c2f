/*
 * Shows one of the four parts of a weekly health plan (medical, nutrition, rehabilitation, sport)
 * as HTML in a WebView. start maps the tapped row's view id to a type from 0 to 3. That type
 * indexes both TITLES for the title bar and the contents array in initView, so the two must keep
 * the same order. initTitle reads the intent extras, and initView then uses plan and type.
 */
package com.briveto.jiankang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.HealthPlan;
import com.briveto.jiankang.ui.CustomTitleBar;

/**
 * 健康计划中一项计划(医疗、营养、康复、运动)的内容
 */
public class PlanDetailActivity extends BaseActivity {

	/**
	 * The index is the type value; the order matches contents in initView.
	 */
	static final String[] TITLES = { "医疗计划", "营养计划", "康复计划", "运动计划" };
	HealthPlan plan;
	int type;
	WebView myWebView;

	/**
	 * 打开计划的一项；viewId 是计划页上被点的那一行
	 */
	public static void start(Context context, HealthPlan plan, int viewId) {
		// A null plan opens nothing.
		if (plan == null) {
			return;
		}
		Intent intent = new Intent(context, PlanDetailActivity.class);
		intent.putExtra(HealthPlan.class.getSimpleName(), plan);
		// Any view id other than the three named rows gives 0, the medical plan; e.g. the sport
		// row gives 3 and the title 运动计划.
		intent.putExtra("type", viewId == R.id.nurtrition_plan_ll ? 1 : viewId == R.id.rehabiliation_plan_ll ? 2 : viewId == R.id.sport_plan_ll ? 3 : 0);
		context.startActivity(intent);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		plan = (HealthPlan) getIntent().getSerializableExtra(HealthPlan.class.getSimpleName());
		// Defaults to 0, the medical plan, when the extra is missing.
		type = getIntent().getIntExtra("type", 0);
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		title.setText(TITLES[type]);
		titleBar.setCenterView(title);
		View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);
		titleBar.setOnTitleListener(new PlanDetailActivity$1(this));
	}

	@Override
	protected void initView(RelativeLayout layout) {
		setMyContentView(R.layout.activity_plan_detail);
		TextView week = (TextView) findViewById(R.id.time);
		week.setText("第" + plan.getWeek_index() + "周");
		String[] contents = { plan.getMedical_plan(), plan.getNutri_plan(), plan.getBody_health_plan(), plan.getSport_plan() };
		RelativeLayout container = (RelativeLayout) findViewById(R.id.web_view_container);
		myWebView = new WebView(this);
		myWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		myWebView.setBackgroundColor(Color.TRANSPARENT);
		container.addView(myWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		StringBuffer html = new StringBuffer("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" /><style type=\"text/css\">img{ width: 100%;}</style></head><body></body></html>");
		// A part that is null shows an empty page.
		html.insert(html.indexOf("</body>"), contents[type] == null ? "" : contents[type]);
		myWebView.loadDataWithBaseURL("", html.toString(), "text/html", "UTF-8", "");
	}

	@Override
	protected void onDestroy() {
		myWebView.removeAllViews();
		myWebView.destroy();
		super.onDestroy();
	}

	/**
	 * Lets the title bar listener close the screen as the back key does.
	 */
	static void access$001(PlanDetailActivity activity) {
		activity.onBackPressed();
	}
}
