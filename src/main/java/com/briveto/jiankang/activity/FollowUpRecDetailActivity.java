/*
 * Shows one follow-up guidance record, passed as a serialized VisitRecord, with its title, its
 * time cut at the last colon, and its HTML content rendered as styled text.
 */
package com.briveto.jiankang.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.VisitRecord;
import com.briveto.jiankang.ui.CustomTitleBar;

/**
 * 随访指导详情
 */
public class FollowUpRecDetailActivity extends BaseActivity {

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		title.setText("随访指导");
		titleBar.setCenterView(title);
		View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);
		titleBar.setOnTitleListener(new FollowUpRecDetailActivity$1(this));
	}

	@Override
	protected void initView(RelativeLayout layout) {
		setMyContentView(R.layout.activity_follow_up_rec_detail);
		// The extra's key is the class's simple name, so the sender must put it under
		// VisitRecord.class.getSimpleName() as well.
		VisitRecord record = (VisitRecord) getIntent().getSerializableExtra(VisitRecord.class.getSimpleName());
		((TextView) findViewById(R.id.title)).setText(record.getTitle());
		String time = record.getTime();
		if (!TextUtils.isEmpty(time)) {
			// Everything from the last colon onward is dropped, so "10:20:30" becomes "10:20". A
			// time with no colon is shown whole, and an empty or null time leaves the time view as
			// laid out.
			int end = time.lastIndexOf(":");
			((TextView) findViewById(R.id.time)).setText(end >= 0 ? time.substring(0, end) : time);
		}
		((TextView) findViewById(R.id.content)).setText(Html.fromHtml(record.getContent()));
	}
}
