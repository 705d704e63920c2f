/*
 * Lists the signed-in user's consumption records. initView sets the layout, attaches MyAdapter
 * over consumptions and calls getConsumList. That call starts a WorkTask unless one is already
 * running. WorkTask shows a progress dialog and fetches the records off the UI thread through
 * NetInterface.getMyConsumeList, using the user's id and session id. Back on the UI thread, it
 * either swaps in the new list and refreshes the adapter or shows a toast.
 */
package com.briveto.jiankang.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消费记录
 */
public class ConsumptionRecActivity extends BaseActivity {
	/**
	 * Reads the consumptions field on every call, so replacing that reference and notifying is
	 * enough to show new data.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return consumptions.size();
		}

		@Override
		public Object getItem(int position) {
			return consumptions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HashMap<String, String> item = consumptions.get(position);
			// A view is inflated only when no recycled view is given; the three child lookups run
			// on every call.
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.consumpion_lv_item, null);
			}
			TextView title = (TextView) convertView.findViewById(R.id.title);
			title.setText(item.get("consume_title"));
			TextView time = (TextView) convertView.findViewById(R.id.time);
			time.setText(item.get("create_date"));
			TextView price = (TextView) convertView.findViewById(R.id.price);
			// Prefixes the fee with the fullwidth currency sign U+FFE5.
			price.setText("\uffe5" + item.get("fee"));
			return convertView;
		}

	}

	class WorkTask extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... params) {
			return NetInterface.getMyConsumeList(ConsumptionRecActivity.this,
					app.user.getId(), app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			// A cancelled task skips both the dialog dismissal and the list update.
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					// A non-empty result replaces the list, an empty one keeps the old list and
					// shows a toast, and null shows the failure toast.
					if (result.size() > 0) {
						consumptions = result;
						adapter.notifyDataSetChanged();
					}else{
						Toast.makeText(getApplicationContext(), "无消费记录", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * The most recently started task, checked so that a second fetch does not start while one is
	 * running.
	 */
	WorkTask workTask;
	ArrayList<HashMap<String, String>> consumptions = new ArrayList<HashMap<String, String>>();
	MyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		title.setText("消费记录");
		titleBar.setCenterView(title);
		View back = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_back, null);
		titleBar.setLeftView(back);
		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {

			@Override
			public void onRightClick(View pV) {

			}

			@Override
			public void onLeftClick(View pV) {
				ConsumptionRecActivity.super.onBackPressed();
			}
		});
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_consumption_rec);
		ListView lv = (ListView) findViewById(R.id.consumption_rec_lv);
		adapter = new MyAdapter();
		lv.setAdapter(adapter);
		getConsumList();
	}

	private void getConsumList() {
		// A task that is pending or finished does not block a new one; only a running task does.
		if (workTask == null || workTask.getStatus() != AsyncTask.Status.RUNNING) {
			workTask = new WorkTask();
			TaskList.add(workTask);
			workTask.execute();
		}
	}
}
