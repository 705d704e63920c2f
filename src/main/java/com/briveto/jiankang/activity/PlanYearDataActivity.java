/*
 * Turns a list of weekly health plans from the intent into a four-line chart, with one x label per
 * week. Each of the four plan parts gets a line of its weekly completion ratios. The four series
 * in data share indexes with weeks, and series i is drawn in colors[i]. A missing extra gives an
 * empty chart.
 */
package com.briveto.jiankang.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.HealthPlan;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.MyLineView;

import java.util.ArrayList;

/**
 * 全年数据：每周自评的四项完成度(医疗、营养、康复、运动)画成折线，横轴为周
 */
public class PlanYearDataActivity extends BaseActivity {

	MyLineView lineView;

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		title.setText("全年数据");
		titleBar.setCenterView(title);
		View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);
		titleBar.setOnTitleListener(new PlanYearDataActivity$1(this));
	}

	@Override
	protected void initView(RelativeLayout layout) {
		setMyContentView(R.layout.activity_plan_year_data);
		lineView = (MyLineView) findViewById(R.id.plan_year_data_line);
		ArrayList<HealthPlan> plans = (ArrayList<HealthPlan>) getIntent().getSerializableExtra(HealthPlan.class.getSimpleName());
		if (plans == null) {
			plans = new ArrayList<HealthPlan>();
		}
		ArrayList<String> weeks = new ArrayList<String>();
		ArrayList<ArrayList<Integer>> data = new ArrayList<ArrayList<Integer>>();
		// One series per part, in the order medical, nutrition, rehabilitation, sport, matching
		// the colour list below.
		for (int i = 0; i < 4; i++) {
			data.add(new ArrayList<Integer>());
		}
		// the newest plan comes first; the chart runs from the oldest week to the newest
		for (int i = plans.size() - 1; i >= 0; i--) {
			HealthPlan plan = plans.get(i);
			weeks.add("第" + plan.getWeek_index() + "周");
			// Each pass adds one point to every series, so all four stay the same length as weeks.
			data.get(0).add(ratio(plan.getMedical_plan_ratio()));
			data.get(1).add(ratio(plan.getNutri_plan_ratio()));
			data.get(2).add(ratio(plan.getBody_health_plan_ratio()));
			data.get(3).add(ratio(plan.getSport_plan_ratio()));
		}
		ArrayList<Integer> colors = new ArrayList<Integer>();
		colors.add(Color.parseColor("#E8534F"));
		colors.add(Color.parseColor("#F5A623"));
		colors.add(Color.parseColor("#4A90E2"));
		colors.add(Color.parseColor("#50B848"));
		// weeks holds one label for each point of each series.
		lineView.setBottomTextList(weeks);
		lineView.setColorList(colors);
		lineView.setDataList(data);
	}

	/**
	 * Empty or null gives 0; any other text must be an integer, e.g. "80" gives 80, while a
	 * non-number throws NumberFormatException.
	 */
	private static int ratio(String value) {
		return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
	}

	/**
	 * Lets the title bar listener close the screen as the back key does.
	 */
	static void access$001(PlanYearDataActivity activity) {
		activity.onBackPressed();
	}
}
