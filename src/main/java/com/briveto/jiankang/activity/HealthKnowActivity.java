/*
 * Lists health-knowledge articles and opens HomePicActDetailActivity with the tapped News item.
 * initView attaches an adapter over the news field and then starts GetNewsTask, registered in
 * TaskList. The task calls NetInterface.getHomePicList with the user's session id off the UI
 * thread. On success it replaces news and notifies the adapter. The adapter reads the news field
 * on every call instead of holding its own copy, so swapping the field is enough to refresh the
 * rows.
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.News;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.ArrayList;

/**
 * 健康知识: the clinic's articles, each opening as the home banner opens it.
 */
public class HealthKnowActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Starts empty, so the list shows no rows until the task returns. It is replaced wholesale,
	 * never appended to.
	 */
	ArrayList<News> news = new ArrayList<News>();
	NewsAdapter adapter;

	static void access$001(HealthKnowActivity activity) {
		activity.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		TextView title = (TextView) inflater.inflate(R.layout.title_c_textview, null);
		title.setText("健康知识");
		titleBar.setCenterView(title);
		titleBar.setLeftView(inflater.inflate(R.layout.title_back, null));
		titleBar.setOnTitleListener(new HealthKnowActivity$1(this));
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_health_know);
		ListView lv = (ListView) findViewById(R.id.health_know_lv);
		adapter = new NewsAdapter();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		GetNewsTask task = new GetNewsTask();
		TaskList.add(task);
		task.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, HomePicActDetailActivity.class);
		// position indexes news directly; the list has no header rows, so it matches the adapter's
		// positions.
		intent.putExtra(News.class.getSimpleName(), news.get(position));
		startActivity(intent);
	}

	class GetNewsTask extends AsyncTask<String, Void, ArrayList<News>> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected ArrayList<News> doInBackground(String... params) {
			return NetInterface.getHomePicList(HealthKnowActivity.this, app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(ArrayList<News> result) {
			// Returns early for a cancelled task, leaving the dialog and the list untouched.
			if (isCancelled())
				return;
			dismissProcessDialog();
			// A null result keeps the current list; any non-null result, even an empty one,
			// replaces it.
			if (result != null) {
				news = result;
				adapter.notifyDataSetChanged();
			}
		}
	}

	class NewsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return news.size();
		}

		@Override
		public Object getItem(int position) {
			return news.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are inflated once and then reused. Both texts are set on every call, so a
				// reused row never shows an older article.
				convertView = LayoutInflater.from(HealthKnowActivity.this).inflate(R.layout.msg_lv_item, null);
			}
			((TextView) convertView.findViewById(R.id.title)).setText(news.get(position).getTitle());
			((TextView) convertView.findViewById(R.id.time)).setText(news.get(position).getTime());
			return convertView;
		}
	}
}
