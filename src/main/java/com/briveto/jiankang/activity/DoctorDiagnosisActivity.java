/*
 * Lets the user browse medical projects as one flat list or grouped under hospital departments, or
 * search them by disease name, and opens a project's detail screen when one is tapped. Every
 * request goes through asynLoad with a request code. The reply comes back to dataPrease, which
 * clears the shared doctorDiagonsiss list and passes the JSON to parseSearch or parseKsResult to
 * refill it. MAdapter draws that same list: department rows (type 1) by department name and
 * project rows (type 2) by title. activityType records whether the user has opened a department,
 * which changes what the title bar's back button does.
 */
package com.briveto.jiankang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.BaseRequest;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.DoctorDiagnosis;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.RefreshListView;
import com.briveto.jiankang.until.AsyncHttpUtils;
import com.briveto.jiankang.until.JSONUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoctorDiagnosisActivity extends BaseActivity implements
		View.OnClickListener, BaseRequest, AdapterView.OnItemClickListener {

	/**
	 * Request codes passed to asynLoad and matched in dataPrease. GETKS is also the activityType
	 * value meaning a department has been opened.
	 */
	private final static int SEARCHCODE = 1;

	private final static int GETKS = 2;

	private final static int GETXM = 3;

	private EditText etSearch;

	private Button btSearch;

	private Button btTsxm;

	private Button btKs;

	private RelativeLayout rlTitle;

	private LinearLayout llSelect;

	private String homeUrl;

	private RefreshListView lvKsList;

	private List<DoctorDiagnosis> doctorDiagonsiss;

	private MAdapter adapter;

	/**
	 * Only onItemClick sets this to GETKS, after opening a department, and each request method
	 * resets it to 0. So the back button closes the screen unless the last action was opening a
	 * department.
	 */
	private int activityType;

	private LinearLayout llNoneResult;

	private TextView tvGuide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the tab row again on every resume, including on return from ProjectDescActivity.
		if (llSelect != null) {
			llSelect.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Uses lvKsList and llSelect, so it must run after initView has assigned them. It ends by
	 * simulating a tap on the project tab, which shows the loading dialog and fetches the
	 * unfiltered project list.
	 */
	private void init() {
		homeUrl = getResources().getString(R.string.home_url);
		doctorDiagonsiss = new ArrayList<DoctorDiagnosis>();
		adapter = new MAdapter();
		lvKsList.setAdapter(adapter);
		llSelect.setVisibility(View.VISIBLE);
		onClick(btTsxm);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		LayoutInflater inflater = LayoutInflater
				.from(getApplicationContext());
		// rlTitle is kept because initView later looks up the search button inside it, so initView
		// depends on initTitle having run first.
		rlTitle = (RelativeLayout) inflater.inflate(R.layout.title_search, null);
		etSearch = (EditText) rlTitle.findViewById(R.id.search_et);
		btSearch = (Button) findViewById(R.id.search_btn);
		etSearch.setHint("病名");
		etSearch.setHintTextColor(getResources().getColor(R.color.text_select_color_change));
		titleBar.setCenterView(rlTitle);
		// 左侧
		View view = LayoutInflater.from(this.getApplicationContext())
				.inflate(R.layout.title_back, null);
		titleBar.setLeftView(view);
		// 事件
		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
			@Override
			public void onRightClick(View v) {
			}

			@Override
			public void onLeftClick(View v) {
				// Once a department has been opened, back returns to the department list instead
				// of closing the activity.
				if (activityType == GETKS) {
					getKs();
				} else {
					DoctorDiagnosisActivity.super.onBackPressed();
				}
			}
		});
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_doctor_diagnosis);
		btSearch = (Button) rlTitle.findViewById(R.id.search_btn);
		btSearch.setOnClickListener(this);
		btTsxm = (Button) findViewById(R.id.select_tsxm);
		btKs = (Button) findViewById(R.id.select_ks);
		btTsxm.setOnClickListener(this);
		btKs.setOnClickListener(this);
		llSelect = (LinearLayout) findViewById(R.id.zktz_ll_select_parent);
		lvKsList = (RefreshListView) findViewById(R.id.zjtz_docter_lv);
		lvKsList.setOnItemClickListener(this);
		llNoneResult = (LinearLayout) findViewById(R.id.none_result);
		tvGuide = (TextView) findViewById(R.id.zktz_tv_guide);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_tsxm:
			showProcessDialog("加载中...");
			btKs.setSelected(false);
			btTsxm.setSelected(true);
			// Passing null leaves out hospital_depart_id, so the project list is requested without
			// a department filter.
			getXMByKSId(null);
			break;
		case R.id.select_ks:
			showProcessDialog("加载中...");
			getKs();
			btTsxm.setSelected(false);
			btKs.setSelected(true);
			break;
		case R.id.search_btn:
			search();
			break;
		default:
			break;
		}
	}

	@Override
	public void asynLoad(RequestParams params, String url, int requestCode) {
		AsyncHttpUtils http = new AsyncHttpUtils(this, this);
		http.getNetContent(params, url, requestCode);
	}

	@Override
	public void dataPrease(String data, int requestCode) {
		// A null reply is treated as a network failure. The dialog is closed here because the
		// parse methods, which normally close it, are not reached.
		if (data == null) {
			dismissProcessDialog();
			Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
		} else {
			// Each branch clears the shared list before parsing, so a reply replaces what is shown
			// rather than adding to it. The search branch also restores the tab row and hides the
			// department breadcrumb.
			switch (requestCode) {
			case SEARCHCODE:
				if (llSelect != null) {
					llSelect.setVisibility(View.VISIBLE);
				}
				if (tvGuide != null) {
					tvGuide.setVisibility(View.GONE);
				}
				llNoneResult.setVisibility(View.GONE);
				doctorDiagonsiss.clear();
				parseSearch(data);
				break;

			case GETKS:
				llNoneResult.setVisibility(View.GONE);
				doctorDiagonsiss.clear();
				parseKsResult(data);
				break;
			case GETXM:
				llNoneResult.setVisibility(View.GONE);
				doctorDiagonsiss.clear();
				parseSearch(data);
				break;
			}
		}
	}

	private void search() {
		// Concatenating with an empty string turns the Editable into a String. Only a completely
		// empty field is rejected, so text made only of spaces is still sent.
		String searchStr = "" + etSearch.getText();
		if (searchStr.equals("")) {
			Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_LONG).show();
			return;
		}
		showProcessDialog("加载中...");
		activityType = 0;
		RequestParams params = new RequestParams();
		params.put("target_title", searchStr);
		params.put("sessionid", app.user.getSessionId());
		params.put("cur_user_id", app.user.getId());
		asynLoad(params, homeUrl
				+ getResources().getString(R.string.getMedicalProjectList),
				SEARCHCODE);
	}

	private void getXMByKSId(String ksId) {
		activityType = 0;
		RequestParams params = new RequestParams();
		// With a department id, only that department's projects are requested. The reply arrives
		// under GETXM and is parsed the same way as a search result.
		if (ksId != null) {
			params.put("hospital_depart_id", ksId);
		}
		params.put("sessionid", app.user.getSessionId());
		params.put("cur_user_id", app.user.getId());
		asynLoad(params, homeUrl
				+ getResources().getString(R.string.getMedicalProjectList),
				GETXM);
	}

	private void getKs() {
		activityType = 0;
		// Going back to the department list undoes the opened-department view: the tab row is
		// shown and the breadcrumb hidden.
		if (llSelect != null) {
			llSelect.setVisibility(View.VISIBLE);
			tvGuide.setVisibility(View.GONE);
		}
		RequestParams params = new RequestParams();
		params.put("sessionid", app.user.getSessionId());
		params.put("cur_user_id", app.user.getId());
		asynLoad(params, homeUrl
				+ getResources().getString(R.string.getHospitalDepart), GETKS);
	}

	private void parseSearch(String data) {
		// Closes the loading dialog first, so it goes away whatever the status turns out to be.
		dismissProcessDialog();
		Map<String, Object> map = JSONUtils.parseJSON2Map(data);
		// Success requires the status value to print as exactly "1". Anything else, including a
		// missing status (which prints as "null"), shows the failure toast.
		if (!(map.get("status") + "").equals("1")) {
			Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
		} else {
			List<Map<String, Object>> rows = (List<Map<String, Object>>) (map
					.get("rows"));
			// With no rows, the empty-result view is shown and the adapter is refreshed so the
			// just-cleared list is drawn empty.
			if (rows == null || rows.size() == 0) {
				llNoneResult.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
			} else {
				for (Map<String, Object> rowMap : rows) {
					DoctorDiagnosis dds = new DoctorDiagnosis();
					// Concatenation turns a missing field into the text "null" rather than a null
					// reference. Rows built here get type 2, which MAdapter and onItemClick treat
					// as projects.
					dds.setProjectTitle(rowMap.get("project_title") + "");
					dds.setDesc1(rowMap.get("desc1") + "");
					dds.setDesc2(rowMap.get("desc2") + "");
					dds.setDesc3(rowMap.get("desc3") + "");
					dds.setDesc4(rowMap.get("desc4") + "");
					dds.setDoctorUserId(rowMap.get("doctor_user_id") + "");
					dds.setProjectId(rowMap.get("project_id") + "");
					dds.setType(2);
					doctorDiagonsiss.add(dds);
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	private void parseKsResult(String data) {
		dismissProcessDialog();
		Map<String, Object> map = JSONUtils.parseJSON2Map(data);
		if (!(map.get("status") + "").equals("1")) {
			Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
		} else {
			List<Map<String, Object>> rows = (List<Map<String, Object>>) (map
					.get("rows"));
			if (rows == null || rows.size() == 0) {
				llNoneResult.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
			} else {
				for (Map<String, Object> rowMap : rows) {
					DoctorDiagnosis dds = new DoctorDiagnosis();
					dds.setProjectTitle(rowMap.get("project_title") + "");
					// Department rows carry depart_name and hospital_depart_id, which onItemClick
					// uses for the breadcrumb and for the filtered project request. Type 1 marks
					// them as departments.
					dds.setDepartName(rowMap.get("depart_name") + "");
					dds.setDesc1(rowMap.get("desc1") + "");
					dds.setDesc2(rowMap.get("desc2") + "");
					dds.setDesc3(rowMap.get("desc3") + "");
					dds.setDesc4(rowMap.get("desc4") + "");
					dds.setDoctorUserId(rowMap.get("doctor_user_id") + "");
					dds.setType(1);
					dds.setHospitalDepartId(rowMap.get("hospital_depart_id")
							+ "");
					doctorDiagonsiss.add(dds);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DoctorDiagnosis dds;
		// List positions are shifted down by one before indexing, so tapping position 3 reads
		// entry 2 of doctorDiagonsiss.
		if (doctorDiagonsiss != null
				&& doctorDiagonsiss.get(position - 1) != null) {
			dds = doctorDiagonsiss.get(position - 1);
		} else {
			return;
		}
		if (dds.getType() == 1) {
			showProcessDialog("加载中...");
			// activityType is set to GETKS after getXMByKSId because that call resets it to 0;
			// reversing the order would lose the opened-department state. The breadcrumb then
			// reads 全部科室 --> followed by the department name.
			getXMByKSId(dds.getHospitalDepartId());
			tvGuide.setVisibility(View.VISIBLE);
			llSelect.setVisibility(View.GONE);
			tvGuide.setText("全部科室" + " --> " + dds.getDepartName());
			activityType = GETKS;
		} else {
			// A project tap passes the title, desc2 to desc4, the doctor id and the project id to
			// ProjectDescActivity as string extras.
			Intent intent = new Intent(this, ProjectDescActivity.class);
			intent.putExtra("project_title", dds.getProjectTitle());
			intent.putExtra("desc2", dds.getDesc2());
			intent.putExtra("desc3", dds.getDesc3());
			intent.putExtra("desc4", dds.getDesc4());
			intent.putExtra("doctor_id", dds.getDoctorUserId());
			intent.putExtra("project_id", dds.getProjectId());
			startActivity(intent);
		}
	}

	/**
	 * Reads doctorDiagonsiss directly, so it must be notified after every change to that list.
	 */
	class MAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public MAdapter() {
			this.inflater = LayoutInflater.from(DoctorDiagnosisActivity.this);
		}

		@Override
		public int getCount() {
			return doctorDiagonsiss.size();
		}

		@Override
		public Object getItem(int position) {
			return doctorDiagonsiss.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViews itemviews;
			// A new row view gets an ItemViews holder stored in its tag, and recycled views reuse
			// it, which avoids repeated findViewById calls.
			if (convertView == null) {
				itemviews = new ItemViews();
				convertView = inflater.inflate(R.layout.dd_check_lv_item, null);
				itemviews.tvName = (TextView) convertView
						.findViewById(R.id.content);
				convertView.setTag(itemviews);
			} else {
				itemviews = (ItemViews) convertView.getTag();
			}
			setContent(itemviews, position);
			return convertView;
		}

		private void setContent(ItemViews itemviews, int position) {
			DoctorDiagnosis dds = doctorDiagonsiss.get(position);
			if (dds != null) {
				// Type 1 rows show the department name; every other type shows the project title.
				if (dds.getType() == 1) {
					itemviews.tvName.setText(dds.getDepartName());
				} else {
					itemviews.tvName.setText(dds.getProjectTitle());
				}
			}
		}

		public final class ItemViews {
			public TextView tvName;
		}
	}
}
