/*
 * Lists the signed-in user's follow-up records, loaded by a background task when the screen is
 * built. Tapping a row opens the detail screen with that record attached. The list and its adapter
 * share the records field, which the task's onPostExecute replaces on success. A guard keeps a
 * second load from starting while one is running, and each task is added to the shared TaskList.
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

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.VisitRecord;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.ArrayList;

public class FollowUpRecActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initTitle(CustomTitleBar arg0) {
		View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		TextView center=(TextView)v;
		center.setText("随访指导");
        arg0.setCenterView(v);
        
        View views = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
        arg0.setLeftView(views);
        arg0.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
			
			@Override
			public void onRightClick(View arg0) {
				
			}
			
			@Override
			public void onLeftClick(View arg0) {
				FollowUpRecActivity.super.onBackPressed();
			}
		});
	}

	@Override
	protected void initView(RelativeLayout arg0) {
		setMyContentView(R.layout.activity_follow_up_rec);
		ListView lv = (ListView)findViewById(R.id.follow_up_rec_lv);
		adapter = new MyAdapter();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		
		TextView tv = (TextView)findViewById(R.id.zhiDao_desc);
		// Tapping the description text opens a dialog that explains what follow-up guidance is.
		tv.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				showCustomTipDialog("随访指导", "随访指导是后台家庭医生团队为您在计划执行过程中提供的药方、健康建议等内容，请及时查看，认真执行。", "我知道了", -1);
			}
		});
		
		getFollowRecList();
	}
	
	/**
	 * Reads the records field on each call, so replacing that list and calling
	 * notifyDataSetChanged is enough to refresh the rows.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VisitRecord record = records.get(position);
			if (convertView == null){
				// Inflates only when no recycled view exists. It looks up both TextViews on every
				// call.
				convertView = LayoutInflater.from(FollowUpRecActivity.this).inflate(R.layout.msg_lv_item, null);
			}
			TextView title = (TextView)convertView.findViewById(R.id.title);
			title.setText(record.getTitle());
			TextView time = (TextView)convertView.findViewById(R.id.time);
			String timeStr = record.getTime();
			if (!TextUtils.isEmpty(timeStr)){
				// drop the seconds part of the time
				int end = timeStr.lastIndexOf(":");
				// With lastIndexOf, "10:30:15" shows as "10:30". A value without a colon is shown
				// unchanged.
				time.setText(end >= 0 ? timeStr.substring(0,end) : timeStr);
			}
			return convertView;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,long id) {
		Intent intent = new Intent(this,FollowUpRecDetailActivity.class);
		// The record travels as an extra keyed by the VisitRecord class's simple name, and the
		// detail screen reads it under that key.
		intent.putExtra(VisitRecord.class.getSimpleName(), records.get(position));
		startActivity(intent);
	}
	
	MyAdapter adapter;
	ArrayList<VisitRecord> records = new ArrayList<VisitRecord>();
	private void getFollowRecList(){
		// Starts a new task only if none exists or the last one is no longer running.
		if (workTask == null || workTask.getStatus() != AsyncTask.Status.RUNNING){
			workTask = new WorkTask();
			// Each task is added to TaskList so that the base activity can track it.
			TaskList.add(workTask);
			workTask.execute(new String[0]);
		}
	}
	
	WorkTask workTask;
	class WorkTask extends AsyncTask<String, Void, ArrayList<VisitRecord>>{
		
		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected ArrayList<VisitRecord> doInBackground(String... params) {
			// Runs off the main thread, using the signed-in user's id and session id.
			return NetInterface.getVisitRecList(FollowUpRecActivity.this, app.user.getId(), app.user.getSessionId());
		}
		@Override
		protected void onPostExecute(ArrayList<VisitRecord> result) {
			// A cancelled task skips every UI step, including closing the dialog.
			if (!isCancelled()){
				dismissProcessDialog();
				// null means the request failed, while an empty list means the user has no
				// records. The two cases show different messages.
				if (result != null){
					if (result.size() > 0){
						// Replaces the list the adapter reads instead of copying into it.
						records = result;
						adapter.notifyDataSetChanged();
					} else {
						Toast.makeText(getApplicationContext(), "未有记录", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}
}
