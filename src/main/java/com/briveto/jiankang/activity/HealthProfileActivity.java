/*
 * Shows the signed-in user's body reports in a list, under a header holding their avatar, nickname
 * and two links. initView builds the list and header, then calls getDate, which starts a WorkTask.
 * The task fetches the reports off the UI thread, swaps them into the shared reports field that
 * MyAdapter reads, and refreshes the list. Tapping a row opens that report's detail screen. The
 * header links open other screens, and the description text shows a tip dialog.
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ui.CircleImageView;
import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.BodyReport;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.ArrayList;

//健康概况
public class HealthProfileActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener {

	/**
	 * Created in initView before any fetch, so WorkTask can always notify it.
	 */
	MyAdapter adapter;
	/**
	 * The last task started; getDate checks it so two fetches never run at once.
	 */
	WorkTask workTask;
	/**
	 * Starts empty, so the list shows no rows until a fetch returns. WorkTask replaces the
	 * reference rather than adding to it, and MyAdapter reads this field on every call.
	 */
	ArrayList<BodyReport> reports = new ArrayList<BodyReport>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {

		TextView center_title = (TextView) LayoutInflater
				.from(getApplicationContext()).inflate(
						R.layout.title_c_textview, null);
		center_title.setText("评估报告");
		titleBar.setCenterView(center_title);

		View left_title = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_back, null);
		titleBar.setLeftView(left_title);

		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {

			@Override
			public void onRightClick(View view) {

			}

			@Override
			public void onLeftClick(View view) {
				HealthProfileActivity.super.onBackPressed();

			}

		});
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_health_profile);
		ListView lv = (ListView) findViewById(R.id.health_profile_lv);
		adapter = new MyAdapter();
		View v=LayoutInflater.from(this).inflate(R.layout.health_profile_hv, null);
		// The header goes in before setAdapter, as older ListView versions require. It moves every
		// data row down by one position, which onItemClick corrects for.
		lv.addHeaderView(v);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		
		//头部
		CircleImageView headshow = (CircleImageView) v
				.findViewById(R.id.head_show);
		app.IMAGE_LOADER.displayImage(app.user.getHeadShow(),
				headshow, app.displayImageOptions);

		TextView name = (TextView) v.findViewById(R.id.name);
		name.setText(app.user.getNickName());
		
		RelativeLayout PInfo= (RelativeLayout) v.findViewById(R.id.person_info);
		RelativeLayout MyProfile= (RelativeLayout) v.findViewById(R.id.my_h_profile);
		PInfo.setOnClickListener(this);
		MyProfile.setOnClickListener(this);
		
		// Looked up in the activity's content view, not in the header view v.
		TextView profile_desc=(TextView) findViewById(R.id.profile_desc);
		profile_desc.setOnClickListener(this);
		//listview
		getDate();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.person_info:
			intent.setClass(this, PersonInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.my_h_profile:
			intent.setClass(this, MyHealthProfileActivity.class);
			startActivity(intent);
			break;
		case R.id.profile_desc:
			showCustomTipDialog("评估报告", "评估报告是示例医护团队为购买相关服务的客户所做的健康评估，便于客户、监护人和后台医生随时查看，配合执行。评估报告由示例医护负责维护和更新，客户和监护人无法修改。", "我知道了", -1);
			
			break;
		default:
			break;
		}

	}

	class WorkTask extends AsyncTask<String, Void, ArrayList<BodyReport>> {
		@Override
		protected void onPreExecute() {
			HealthProfileActivity.this.showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected ArrayList<BodyReport> doInBackground(String... params) {
			// The params are ignored; the request uses only the current user's id and session id.
			ArrayList<BodyReport> body_reports = NetInterface.getBodyReport(
					HealthProfileActivity.this, app.user.getId(),
					app.user.getSessionId());
			return body_reports;
		}

		@Override
		protected void onPostExecute(ArrayList<BodyReport> result) {
			// A cancelled task skips all UI work, including closing the progress dialog.
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					// A non-null but empty result keeps the current list and shows no toast; only
					// null shows the toast.
					if (result.size() > 0) {
						reports = result;
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(getApplicationContext(), "暂时没有数据哦",
							Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}

	private void getDate() {
		// A task that is pending or finished gets replaced; only a running one blocks a new fetch.
		if (workTask == null
				|| workTask.getStatus() != AsyncTask.Status.RUNNING) {
			workTask = new WorkTask();
			// Registered in TaskList before execute is called.
			TaskList.add(workTask);
			workTask.execute();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the header view
		if (position < 1) {
			return;
		}
		BodyReport report = reports.get(position-1);
		Intent intent = new Intent();
		intent.setClass(this, MyBodyReportActivity.class);
		// The key is the simple class name, so the detail activity must read the extra with the
		// same key.
		intent.putExtra(BodyReport.class.getSimpleName(), report);
		startActivity(intent);
	}

	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return reports.size();
		}

		@Override
		public Object getItem(int position) {
			return reports.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as its id; no stable ids come from the reports.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BodyReport r = reports.get(position);

			// A recycled row is reused as is; its views are only refreshed below.
			if (convertView == null) {
				convertView = LayoutInflater.from(HealthProfileActivity.this)
						.inflate(R.layout.health_profile_lv_item, null);
			}

			TextView title = (TextView) convertView
					.findViewById(R.id.body_report_title);
			title.setText(r.getTitle());

			TextView time = (TextView) convertView.findViewById(R.id.time);
			String str = r.getTime();

			if (!TextUtils.isEmpty(str)) {
				// show only the date part
				int space = str.lastIndexOf(" ");
				time.setText(space >= 0 ? str.substring(0, space) : str);
			}

			return convertView;
		}

	}

}
