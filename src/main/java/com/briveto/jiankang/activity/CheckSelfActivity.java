/*
 * Shows a health-warning screen filled by two separate server requests: a list of exam projects
 * for a ListView, and a set of project types that become ViewPager tabs. getProject sends its
 * request through asynLoad, and the reply comes back to dataPrease under GETPROJECT. parseProject
 * then turns each row into a string map appended to itemList, which ItemAdapter draws and
 * onItemClick reads. The second request runs through DoNetWorkTask; its success callback builds
 * one FragmentA per returned row and attaches them to the pager and the tab strip.
 */
package com.briveto.jiankang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity1;
import com.briveto.jiankang.BaseRequest;
import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.BaseFragmentPageAdapter;
import com.briveto.jiankang.entity.FragmentA;
import com.briveto.jiankang.model.JiankangYuJingResult;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.until.AsyncHttpUtils;
import com.briveto.jiankang.until.GsonUtil;
import com.briveto.jiankang.until.JSONUtils;
import com.briveto.jiankang.until.L;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康预警
 */
public class CheckSelfActivity extends BaseActivity1 implements
		AdapterView.OnItemClickListener, BaseRequest {

	private ListView lvItem;
	private ItemAdapter adapter;
	/**
	 * Written only by parseProject, which appends and never clears it in this class; read by
	 * ItemAdapter and onItemClick by list position.
	 */
	private List<Map<String, String>> itemList = new ArrayList<Map<String, String>>();
	/**
	 * Request code passed to asynLoad so that dataPrease can send the matching reply to
	 * parseProject.
	 */
	private static final int GETPROJECT = 1;
	public static String nextProjectId = "";
	private ViewPager mViewpager;

	private TabLayout mTabLayout;

	private BaseFragmentPageAdapter mAdapter;

	/**
	 * Rows of the project-type reply; index i here matches index i in titilsList and in list.
	 */
	private List<JiankangYuJingResult.RowsBean> l;
	private List<Fragment> list;
	private List<String> titilsList;

	private Fragment fragmentA;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		title.setText("健康预警");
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
				CheckSelfActivity.super.onBackPressed();
			}
		});
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		// The content layout must be set before the findViewById lookups below, or they find
		// nothing.
		setMyContentView(R.layout.activity_check_self);
		lvItem = (ListView) findViewById(R.id.check_self_lv);
		lvItem.setOnItemClickListener(this);
		// The request starts before adapter is assigned; parseProject checks adapter for null
		// before its final refresh.
		getProject();
		adapter = new ItemAdapter();
		lvItem.setAdapter(adapter);
		// Registers this instance under the key checkSelfActivity so other code can reach it
		// through JKSHApplication.activitys.
		JKSHApplication.activitys.put("checkSelfActivity", this);

		mViewpager = (ViewPager) findViewById(R.id.viewpager);
		mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
		// Adds four empty placeholder tabs; once the reply arrives, setupWithViewPager replaces
		// them with tabs taken from the pager adapter.
		initTabLayout();
		mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		loadData();

		DoNetWorkTask(new NetWorkTask(
				0,
				"",
				"http://service.example:8080/doctor/getExamProjectTypeList.action",
				new String[] { "cur_user_id", "sessionid" },
				new String[] { app.user.getId(), app.user.getSessionId() },
				new NetWorkTask.OnTaskDoneCallBack() {

					@Override
					public void onTaskDoneSucess(String data, int TaskId,
												 String TaskTag) {
						L.e(data);
						JiankangYuJingResult j = GsonUtil.fromJson(data, JiankangYuJingResult.class);
						// A null parse result or null rows leaves the pager without an adapter and
						// keeps the placeholder tabs.
						if (j == null || j.getRows() == null) {
							return;
						}
						l = j.getRows();
						titilsList = new ArrayList<String>();
						// Titles are collected in row order, so tab i is labelled with the name of
						// row i.
						for (int i = 0; i < l.size(); i++) {
							L.e(l.get(i).getName());
							titilsList.add(l.get(i).getName());
						}
						list = new ArrayList<>();

						for (int i = 0; i< l.size(); i++) {
							// Each fragment gets its own Bundle carrying the session id and its
							// row id; three rows give three fragments and three tabs.
							fragmentA = new FragmentA();
							Bundle bundle = new Bundle();
							bundle.putString("sessionid", app.user.getSessionId());
							bundle.putString("id", l.get(i).getId());
							fragmentA.setArguments(bundle);
							list.add(fragmentA);
						}

						// The adapter is built only after both lists are complete, so the page
						// count and the titles agree.
						mAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), list, titilsList);
						mViewpager.setAdapter(mAdapter);

						// Called after setAdapter so the tabs are rebuilt from the adapter's page
						// titles.
						mTabLayout.setupWithViewPager(mViewpager);

					}

					@Override
					public void onTaskDoneFail(String msg, int TaskId,
											   String TaskTag) {

					}
				}));



		mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i2) {

			}

			@Override
			public void onPageSelected(int i) {


			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}


	private void initTabLayout() {
		mTabLayout.addTab(mTabLayout.newTab().setText(""));
		mTabLayout.addTab(mTabLayout.newTab().setText(""));
		mTabLayout.addTab(mTabLayout.newTab().setText(""));
		mTabLayout.addTab(mTabLayout.newTab().setText(""));
		mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
	}

	/**
	 * Renders itemList; the item id is simply the position.
	 */
	private class ItemAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public ItemAdapter() {
			inflater = LayoutInflater.from(CheckSelfActivity.this);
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViews itemviews = null;
			// Inflates a row and caches its two child views in the tag only once; recycled rows
			// reuse the cached views.
			if (convertView == null) {
				itemviews = new ItemViews();
				convertView = inflater.inflate(R.layout.item_check_self, null);
				itemviews.tvName = (TextView) convertView
						.findViewById(R.id.item_check_self_tv_name);
				itemviews.rl = (RelativeLayout) convertView
						.findViewById(R.id.item_check_self_ll);
				convertView.setTag(itemviews);
			} else {
				itemviews = (ItemViews) convertView.getTag();
			}
			setContent(itemviews, position);
			return convertView;
		}

		private void setContent(ItemViews itemviews, int position) {
			Map<String, String> dds = itemList.get(position);
			if (dds != null) {
				// cycles through the ten backgrounds 01..10
				int idx = position % 10 + 1;
				int resouceId = R.drawable.examproject01;
				// For position 13, idx is 13 % 10 + 1 = 4, which picks examproject04; position 9
				// gives 10 and picks examproject10.
				switch (idx) {
				case 1:
					resouceId = R.drawable.examproject01;
					break;
				case 2:
					resouceId = R.drawable.examproject02;
					break;
				case 3:
					resouceId = R.drawable.examproject03;
					break;
				case 4:
					resouceId = R.drawable.examproject04;
					break;
				case 5:
					resouceId = R.drawable.examproject05;
					break;
				case 6:
					resouceId = R.drawable.examproject06;
					break;
				case 7:
					resouceId = R.drawable.examproject07;
					break;
				case 8:
					resouceId = R.drawable.examproject08;
					break;
				case 9:
					resouceId = R.drawable.examproject09;
					break;
				case 10:
					resouceId = R.drawable.examproject10;
					break;
				}
				itemviews.rl.setBackgroundResource(resouceId);
				// String concatenation turns a null name into the text "null" instead of passing
				// null to setText.
				itemviews.tvName.setText(dds.get("name") + "");
			}
		}

		public final class ItemViews {
			public RelativeLayout rl;
			public TextView tvName;
		}
	}

	private void loadData() {

	}

	private void getProject() {
		// The dialog stays up until dataPrease dismisses it when the reply arrives.
		showProcessDialog("加载中...");
		RequestParams params = new RequestParams();
		params.put("cur_user_id", app.user.getId());
		params.put("sessionid", app.user.getSessionId());
		asynLoad(params,
				this.getResources().getString(R.string.home_url)
						+ this.getResources().getString(R.string.getExamProject),
				GETPROJECT);
	}

	/**
	 * @param parames 参数集合
	 * @param url     接口地址
	 */
	@Override
	public void asynLoad(RequestParams parames, String url, int requestCode) {
		// This activity is passed as the BaseRequest, so the result is delivered to dataPrease
		// with the same requestCode.
		AsyncHttpUtils asyncHttp = new AsyncHttpUtils(this, this);
		asyncHttp.getNetContent(parames, url, requestCode);
	}

	@Override
	public void dataPrease(String data, int requestCode) {
		// The dialog is dismissed for every reply, including one with null data, before any
		// parsing.
		dismissProcessDialog();
		if (data != null) {
			switch (requestCode) {
			case GETPROJECT:
				try {
					parseProject(data);
				} catch (Exception e) {

				}
				break;
			default:
				break;
			}
		}
	}

	private void parseProject(String data) {
		Map<String, Object> map = JSONUtils.parseJSON2Map(data);
		// status is compared as text, so only a value whose text is exactly 1 counts as success; a
		// missing status becomes "null" and shows the failure toast.
		if (!(map.get("status") + "").equals("1")) {
			Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
			return;
		}
		List<Map<String, Object>> rows = (List<Map<String, Object>>) map
				.get("rows");
		// A missing or empty rows list refreshes the adapter and leaves the existing items as they
		// are.
		if (rows == null || rows.size() == 0) {
			adapter.notifyDataSetChanged();
			return;
		}
		// Each row copies four fields under new keys; a missing field is stored as the text
		// "null". For example, project_title becomes name and project_id becomes projectId.
		for (Map<String, Object> oMap : rows) {
			Map<String, String> objMap = new HashMap<String, String>();
			objMap.put("name", oMap.get("project_title") + "");
			objMap.put("projectId", oMap.get("project_id") + "");
			objMap.put("desc1", oMap.get("desc1") + "");
			objMap.put("next_question_id", oMap.get("next_question_id") + "");
			itemList.add(objMap);
		}
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the clicked position in itemList; the four stored strings are passed on as
		// extras.
		Intent intent = new Intent(this, ExamDetailActivity.class);
		intent.putExtra("projectId", itemList.get(arg2).get("projectId") + "");
		intent.putExtra("desc1", itemList.get(arg2).get("desc1") + "");
		intent.putExtra("projectName", itemList.get(arg2).get("name") + "");
		intent.putExtra("next_question_id", itemList.get(arg2).get("next_question_id") + "");
		startActivity(intent);
	}
}
