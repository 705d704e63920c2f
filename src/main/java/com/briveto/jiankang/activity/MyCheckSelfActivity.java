/*
 * Shows the signed-in user's list of past health-warning results and opens the detail of one when
 * it is tapped. Each onResume calls getItem, which sends the user and session ids. dataPrease then
 * routes the response by request code to parseItem, which rebuilds itemList and refreshes
 * ItemAdapter. A row click stores projectName and calls getDesc, whose response parseDesc packs
 * into extras for ExamResultActivity. Both requests go through asynLoad and share the loading
 * dialog that dataPrease dismisses.
 */
package com.briveto.jiankang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.briveto.jiankang.BaseRequest;
import com.briveto.jiankang.R;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.until.AsyncHttpUtils;
import com.briveto.jiankang.until.JSONUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCheckSelfActivity extends BaseActivity implements
		BaseRequest,AdapterView.OnItemClickListener{
	/**
	 * Request codes passed to asynLoad and handed back to dataPrease so it can pick the matching
	 * parser.
	 */
	private final static int GETITEM = 1;
	private final static int GETDESC =2;
	private ListView lvItem;
	private ItemAdapter adapter;
	/**
	 * Title of the last clicked row, set in onItemClick before getDesc so that parseDesc can
	 * forward it, since it does not read a title from the detail response.
	 */
	private String projectName = "";

	/**
	 * Backing list for ItemAdapter; each map holds name, date, resultId and projectId, built with
	 * +"" so a missing JSON field becomes the text "null".
	 */
	private List<Map<String, String>> itemList = new ArrayList<Map<String, String>>();

	@SuppressLint("InflateParams")
	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		// 中间标题
		TextView centerTextView = (TextView) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		centerTextView.setText("我的健康预警");
		titleBar.setCenterView(centerTextView);
		// 左侧按钮
		View leftView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_back, null);
		titleBar.setLeftView(leftView);
		// 设置监听
		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
			@Override
			public void onRightClick(View view) {
		
			}

			@Override
			public void onLeftClick(View view) {
				MyCheckSelfActivity.super.onBackPressed();
			}
		});
		// Only starts LoginActivity; this screen is not finished and stays underneath.
		if(app.user.getId( )== null){
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_my_checkself);
		lvItem=(ListView)findViewById(R.id.my_checkself_lv);
		adapter = new ItemAdapter();
		lvItem.setAdapter(adapter);
		lvItem.setOnItemClickListener(this);
	}

	private void getItem() {
		showProcessDialog("加载中...");
		RequestParams params = new RequestParams();
		// The list request sends the id as cur_user_id, while getDesc sends it as user_id.
		params.put("cur_user_id", app.user.getId());
		params.put("sessionid", app.user.getSessionId());
		asynLoad(params, getResources().getString(R.string.home_url)
				+ getResources().getString(R.string.getJKYJitem),
				GETITEM);
	}
	private void getDesc(String projectId,String resultId) {
		showProcessDialog("加载中...");
		RequestParams params = new RequestParams();
		params.put("user_id", app.user.getId());
		params.put("sessionid", app.user.getSessionId());
		params.put("project_id", projectId);
		params.put("result_id", resultId);
		asynLoad(params, getResources().getString(R.string.home_url)
				+ getResources().getString(R.string.getJKYJDesc),
				GETDESC);
	}

	@Override
	public void asynLoad(RequestParams params, String url, int requestCode) {
		// A new AsyncHttpUtils is made per request with this activity as the BaseRequest callback,
		// so the result comes back to dataPrease with the same requestCode.
		AsyncHttpUtils asynchttp = new AsyncHttpUtils(this, this);
		asynchttp.getNetContent(params, url, requestCode);
	}

	@Override
	public void dataPrease(String result, int requestCode) {
		// Dismissed before the null check, so a null result still closes the loading dialog, but
		// nothing else happens and no message is shown.
		dismissProcessDialog();
		if (result != null) {
			switch (requestCode) {
			case GETITEM:
				// Any parse exception is swallowed with no message; since itemList is cleared
				// before the loop, a failure midway can leave a partly filled list.
				try {
					parseItem(result);
				} catch (Exception e) {
				}
				break;
			case GETDESC:
				try {
					parseDesc(result);
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
		}
	}

	private void parseDesc(String result) {
		dismissProcessDialog();
		Map<String, Object> jsonMap = JSONUtils.parseJSON2Map(result);
		// status is turned into text and compared with "1", so a missing status ("null") counts as
		// a failure and shows the toast.
		if (!(jsonMap.get("status") + "").equals("1")) {
			Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
		} else {
			List<Map<String, Object>> rows = (List<Map<String, Object>>) jsonMap
					.get("rows");
			if (rows != null && rows.size() != 0) {
				// Only the first row is used; a missing or empty rows list does nothing at all,
				// with no toast and no navigation.
				Map<String, Object> row = rows.get(0);
				Intent intent = new Intent(MyCheckSelfActivity.this,ExamResultActivity.class);
				String resultId = row.get("result_id")+"";
				String projectId = row.get("project_id")+"";
				String score =row.get("score")+"";
				String desc1= row.get("desc1")+"";
				String desc2 = row.get("desc2")+"";
				String desc3 = row.get("desc3")+"";
				intent.putExtra("score", score);
				intent.putExtra("resultId", resultId);
				intent.putExtra("desc1", desc1);
				intent.putExtra("desc2", desc2);
				intent.putExtra("desc3", desc3);
				intent.putExtra("activityType", 2);
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				// next_question_id is passed on as text, so if it is absent the extra holds
				// "null".
				intent.putExtra("nextQ", row.get("next_question_id")+"");
				startActivity(intent);
			}
		}
	}

	private void parseItem(String result) {
		Map<String, Object> jsonMap = JSONUtils.parseJSON2Map(result);
		if (!(jsonMap.get("status") + "").equals("1")) {
			Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
		} else {
			List<Map<String, Object>> rows = (List<Map<String, Object>>) jsonMap
					.get("rows");
			if (rows != null && rows.size() != 0) {
				// Cleared only when rows are present; an empty or missing rows list keeps the
				// previous items and just refreshes the view.
				itemList.clear();
				for (Map<String, Object> item : rows) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("name", item.get("project_title")+"");
					map.put("date", item.get("create_date")+"");
					map.put("resultId", item.get("result_id")+"");
					map.put("projectId", item.get("project_id")+"");
					itemList.add(map);
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	private class ItemAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public ItemAdapter() {
			inflater = LayoutInflater.from(MyCheckSelfActivity.this);
		}

		@Override
		public int getCount() {
			return itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id because the rows carry no numeric key the adapter
			// uses.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViews itemviews;
			// Inflates and caches the two TextViews in a tagged holder only for a new row; a
			// recycled row gets its holder back from getTag, which avoids repeated findViewById
			// calls.
			if (convertView == null) {
				itemviews = new ItemViews();
				convertView = inflater.inflate(R.layout.item_my_checkself_item, null);
				itemviews.tvName = (TextView) convertView
						.findViewById(R.id.item_my_checkself_tv_name);
				itemviews.tvTime = (TextView) convertView
						.findViewById(R.id.item_my_checkself_tv_date);
				convertView.setTag(itemviews);
			} else {
				itemviews = (ItemViews) convertView.getTag();
			}
			setContent(itemviews, position);
			return convertView;
		}

		private void setContent(ItemViews itemviews, int position) {
			Map<String, String> map = itemList.get(position);
			if (map != null) {
				itemviews.tvName.setText(map.get("name"));
				itemviews.tvTime.setText(map.get("date"));
			}
		}

		public final class ItemViews {
			public TextView tvName, tvTime;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes itemList directly; the name is saved before the request because
		// parseDesc reads projectName when the reply arrives.
		projectName = itemList.get(position).get("name");
		getDesc(itemList.get(position).get("projectId"), itemList.get(position).get("resultId"));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the list every time the screen returns to the foreground, for example after
		// coming back from ExamResultActivity.
		getItem();
	}
}
