/*
 * Shows three tabs of the signed-in user's saved items: collected Q&A entries, collected doctors
 * and a list of DoctorDiagnosis projects. The Q&A and doctor lists are fetched by AsyncTasks
 * through NetInterface the first time their tab is selected. The project list is requested once
 * from onCreate through asynLoad, and its response arrives in dataPrease. Each list is held in an
 * activity field that its BaseAdapter reads on every call, so a task only has to replace or extend
 * that field and call notifyDataSetChanged. Tapping a row opens a detail activity with that row's
 * data as an extra.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ui.CircleImageView;
import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.BaseRequest;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.DoctorDiagnosis;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.until.AsyncHttpUtils;
import com.briveto.jiankang.until.HtmlRegexpUtil;
import com.briveto.jiankang.until.JSONUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectActivity extends BaseActivity implements
		View.OnClickListener, BaseRequest {

	/**
	 * Tab header. Like doctor and rlZjtz, onClick casts its child 0 to a TextView and child 1 to
	 * an ImageView, so the layout must keep that child order.
	 */
	RelativeLayout qa;

	RelativeLayout rlZjtz;
	RelativeLayout doctor;
	ListView qaLV;
	ListView doctorLV;
	ListView lvZjtz;
	
	/**
	 * Kept so that getMyDoctor and getMyQAS can skip starting a second fetch while one is still
	 * running.
	 */
	GetMyDoctorTask getMyDoctorTask;
	GetQASTask getQASTask;
	/**
	 * Rows of the Q&A list. onClick treats an empty list as a sign that the tab has not been
	 * loaded yet.
	 */
	ArrayList<HashMap<String, String>> qas = new ArrayList<HashMap<String, String>>();
	QAAdapter qaAdapter;

	ArrayList<Doctor> doctors = new ArrayList<Doctor>();
	DoctorAdapter doctorAdapter;
	
	ArrayList<DoctorDiagnosis> zjtzs = new ArrayList<DoctorDiagnosis>();
	ZjtzAdapter zjtzAdapter;
	/**
	 * Request code passed to asynLoad and matched again in dataPrease to send the response to
	 * parseZjtzColl.
	 */
	private static final int ZJTZCOLL = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the project list is requested here; the other two lists wait until their tab is
		// clicked.
		getZjtzCollect();
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {

		TextView title = (TextView) LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_c_textview, null);
		title.setText("我的收藏");
		titleBar.setCenterView(title);
		View back = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_back, null);
		titleBar.setLeftView(back);
		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {

			@Override
			public void onRightClick(View arg0) {

			}

			@Override
			public void onLeftClick(View arg0) {
				// The left title view works as a back button through the superclass onBackPressed.
				MyCollectActivity.super.onBackPressed();
			}
		});
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_my_collect);
		qa = (RelativeLayout) findViewById(R.id.my_case);
		doctor = (RelativeLayout) findViewById(R.id.act_record);
		rlZjtz = (RelativeLayout) findViewById(R.id.act_zjtz);
		qa.setOnClickListener(this);
		doctor.setOnClickListener(this);
		rlZjtz.setOnClickListener(this);

		qaLV = (ListView) findViewById(R.id.my_qa_lv);
		qaAdapter = new QAAdapter();
		qaLV.setAdapter(qaAdapter);
		qaLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(MyCollectActivity.this,
						FreeCheckDetailActivity.class);
				// The row's HashMap is passed whole as a serializable extra. arg2 is the row
				// position, which matches qas because the adapter indexes the same list.
				intent.putExtra("qa_data", qas.get(arg2));
				startActivity(intent);
			}
		});

		doctorLV = (ListView) findViewById(R.id.my_doctor_lv);
		doctorAdapter = new DoctorAdapter();
		doctorLV.setAdapter(doctorAdapter);
		doctorLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent2 = new Intent(MyCollectActivity.this,
						DoctorDetailActivity.class);
				// Passes the Doctor object itself, so Doctor has to be a type that putExtra
				// accepts.
				intent2.putExtra("doctor", doctors.get(arg2));
				startActivity(intent2);
			}
		});
		
		lvZjtz = (ListView) findViewById(R.id.my_zjtz_lv);
		zjtzAdapter = new ZjtzAdapter();
		lvZjtz.setAdapter(zjtzAdapter);
		lvZjtz.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				DoctorDiagnosis dds = zjtzs.get(arg2);
				Intent it = new Intent(MyCollectActivity.this,ProjectDescActivity.class);
				// Only the project id is forwarded, not the whole DoctorDiagnosis.
				it.putExtra("project_id", dds.getProjectId());
				startActivity(it);
			}
		});
		
		// Selects the Q&A tab at startup; because qas is still empty, this also starts the first
		// Q&A fetch.
		onClick(qa);
	}

	@Override
	public void onClick(View arg0) {
		// Each case highlights one header with selected text and a visible indicator, dims the
		// other two headers, and shows only the matching ListView. The other lists are set to GONE
		// so they take no space.
		switch (arg0.getId()) {
		case R.id.my_case:
			TextView qaText = (TextView) qa.getChildAt(0);
			qaText.setSelected(true);
			ImageView qaIcon = (ImageView) qa.getChildAt(1);
			qaIcon.setVisibility(View.VISIBLE);

			TextView doctorText = (TextView) doctor.getChildAt(0);
			doctorText.setSelected(false);
			ImageView doctorIcon = (ImageView) doctor.getChildAt(1);
			doctorIcon.setVisibility(View.INVISIBLE);
			
			TextView zjtzText = (TextView) rlZjtz.getChildAt(0);
			zjtzText.setSelected(false);
			ImageView zjtzIcon = (ImageView) rlZjtz.getChildAt(1);
			zjtzIcon.setVisibility(View.INVISIBLE);

			qaLV.setVisibility(View.VISIBLE);
			lvZjtz.setVisibility(View.GONE);
			doctorLV.setVisibility(View.GONE);
			// Fetches only when the list is empty, so returning to a loaded tab reuses its rows.
			// After a fetch that returned no rows, every visit to the tab fetches again.
			if (qas.size() <= 0) {
				getMyQAS();
			}
			break;
		case R.id.act_record:
			TextView qaText2 = (TextView) qa.getChildAt(0);
			qaText2.setSelected(false);
			ImageView qaIcon2 = (ImageView) qa.getChildAt(1);
			qaIcon2.setVisibility(View.INVISIBLE);

			TextView doctorText2 = (TextView) doctor.getChildAt(0);
			doctorText2.setSelected(true);
			ImageView doctorIcon2 = (ImageView) doctor.getChildAt(1);
			doctorIcon2.setVisibility(View.VISIBLE); 
			
			TextView zjtzText2 = (TextView) rlZjtz.getChildAt(0);
			zjtzText2.setSelected(false);
			ImageView zjtzIcon2 = (ImageView) rlZjtz.getChildAt(1);
			zjtzIcon2.setVisibility(View.INVISIBLE);

			qaLV.setVisibility(View.GONE);
			lvZjtz.setVisibility(View.GONE);
			doctorLV.setVisibility(View.VISIBLE);
			// Same lazy-loading rule as the Q&A tab.
			if (doctors.size() <= 0) {
				getMyDoctor();
			}

			break;
		case R.id.act_zjtz:
			TextView qaText3 = (TextView) qa.getChildAt(0);
			qaText3.setSelected(false);
			ImageView qaIcon3 = (ImageView) qa.getChildAt(1);
			qaIcon3.setVisibility(View.INVISIBLE);

			TextView doctorText3 = (TextView) doctor.getChildAt(0);
			doctorText3.setSelected(false);
			ImageView doctorIcon3 = (ImageView) doctor.getChildAt(1);
			doctorIcon3.setVisibility(View.INVISIBLE);
			
			TextView zjtzText3 = (TextView) rlZjtz.getChildAt(0);
			zjtzText3.setSelected(true);
			ImageView zjtzIcon3 = (ImageView) rlZjtz.getChildAt(1);
			zjtzIcon3.setVisibility(View.VISIBLE);

			// No fetch here: this list was requested in onCreate and is not refreshed when the tab
			// is switched.
			qaLV.setVisibility(View.GONE);
			lvZjtz.setVisibility(View.VISIBLE);
			doctorLV.setVisibility(View.GONE);

			break;

		default:
			break;
		}
	}

	private void getMyQAS() {

		// A task starts only when there is none or the last one is not RUNNING. An AsyncTask
		// cannot be executed twice, so a fresh instance is created each time.
		if (getQASTask == null
				|| getQASTask.getStatus() != AsyncTask.Status.RUNNING) {

			getQASTask = new GetQASTask();
			TaskList.add(getQASTask);
			getQASTask.execute();
		}
	}
	
	private void getMyDoctor() {

		if (getMyDoctorTask == null
				|| getMyDoctorTask.getStatus() != AsyncTask.Status.RUNNING) {

			getMyDoctorTask = new GetMyDoctorTask();
			TaskList.add(getMyDoctorTask);
			getMyDoctorTask.execute();
		}
	}

	class GetMyDoctorTask extends
			AsyncTask<String, Void, ArrayList<Doctor>> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Doctor> doInBackground(
				String... params) {

			// Runs on a background thread and reads the id and session from app.user, so app.user
			// must be set.
			return NetInterface.getMyDoctorList(MyCollectActivity.this,app.user
					.getId(), app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(
				ArrayList<Doctor> result) {
			// A cancelled task skips all UI work, including dismissing the progress dialog.
			if (!isCancelled()) {
				dismissProcessDialog();
				// null means the request failed and shows a failure toast. An empty list keeps the
				// previous rows and shows a "no collected doctors" toast.
				if (result != null) {
					if (result.size() > 0) {
						// Replacing the reference is enough, because DoctorAdapter reads the
						// doctors field on every call.
						doctors = result;
						doctorAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(getApplicationContext(), "没有收藏医生",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "失败",
							Toast.LENGTH_SHORT).show();
				}

				super.onPostExecute(result);
			}
		}
	}
	
	
	class GetQASTask extends
	AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		
		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}
		
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... params) {
			
			return NetInterface.getMyQASList(MyCollectActivity.this,app.user
					.getId(), app.user.getSessionId());
		}
		
		@Override
		protected void onPostExecute(
				ArrayList<HashMap<String, String>> result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					if (result.size() > 0) {
						// Empties the old list object before the field is pointed at the new
						// result, which the adapter then reads.
						qas.clear();
						qas = result;
						qaAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(getApplicationContext(), "没有收藏经验",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "失败",
							Toast.LENGTH_SHORT).show();
				}
				
				super.onPostExecute(result);
			}
		}
	}

	class QAAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Count and rows come straight from qas, so they follow whichever list the field
			// currently holds.
			return qas.size();
		}

		@Override
		public Object getItem(int position) {
			return qas.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HashMap<String, String> item = qas.get(position);
			if (convertView == null) {
				// Recycled rows are reused as they are, but both TextViews are looked up again on
				// every bind.
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.qa_lv_item, null);
			}

			TextView question = (TextView) convertView
					.findViewById(R.id.question_tv);
			question.setText("提问:" +item.get("quest_title"));

			TextView answer = (TextView) convertView
					.findViewById(R.id.answer_tv);
			// The description is passed through HtmlRegexpUtil.filterHtml before it is set as
			// text.
			answer.setText(HtmlRegexpUtil.filterHtml(item.get("quest_desc")));

			return convertView;
		}

	}

	class DoctorAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return doctors.size();
		}

		@Override
		public Object getItem(int position) {
			return doctors.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Doctor doctor = doctors.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.ask_doctor_lv_item, null);
			}

			CircleImageView headPortrait = (CircleImageView) convertView
					.findViewById(R.id.head_show);
			headPortrait.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

				}
			});
			TextView name = (TextView) convertView.findViewById(R.id.name);
			name.setText(doctor.getName());

			TextView desc = (TextView) convertView.findViewById(R.id.desc);
			desc.setText(doctor.getSpecialty());
			
			TextView TuWenZiXun = (TextView) convertView
						.findViewById(R.id.tu_wen_zi_xun);
			TextView DianhuaZiXun = (TextView) convertView
					.findViewById(R.id.dian_hua_zi_xun);
			// A doctor whose status and getPhone_staus are both 0 is drawn greyed: gray image
			// options, light text, and both consult labels GONE. Otherwise each label shows only
			// when its own flag is 1 and is INVISIBLE, keeping its space, for any other value. For
			// example, status 1 with phone status 0 shows only tu_wen_zi_xun.
			if (doctor.getStatus() == 0 && doctor.getPhone_staus() == 0) {
				app.IMAGE_LOADER.displayImage(doctor.getHeadShow(), headPortrait,
						app.GraydisplayImageOptions);	
				name.setTextColor(getResources().getColor(R.color.text_cccccc));
				desc.setTextColor(getResources().getColor(R.color.text_cccccc));
				TuWenZiXun.setVisibility(View.GONE);
				DianhuaZiXun.setVisibility(View.GONE);
			} else {
				app.IMAGE_LOADER.displayImage(doctor.getHeadShow(), headPortrait,
						app.displayImageOptions);
				
				name.setTextColor(getResources().getColor(R.color.text_333333));
				desc.setTextColor(getResources().getColor(R.color.text_999999));
				
				if (doctor.getStatus() == 1 ) {
					TuWenZiXun.setVisibility(View.VISIBLE);
				} else {
					TuWenZiXun.setVisibility(View.INVISIBLE);
				}
			 if(doctor.getPhone_staus() == 1){
				 DianhuaZiXun.setVisibility(View.VISIBLE);
				}else {
					DianhuaZiXun.setVisibility(View.INVISIBLE);
				}
			}
			return convertView;
		}

	}

	@Override
	public void asynLoad(RequestParams params, String url, int requestCode) {
		// A new AsyncHttpUtils is built for each request, with this activity passed as both
		// constructor arguments.
		AsyncHttpUtils http = new AsyncHttpUtils(this,this);
		http.getNetContent(params, url, requestCode);
	}

	@Override
	public void dataPrease(String data, int requestCode) {
		// The dialog is dismissed before the null check, so it also closes when no data came back;
		// null data is otherwise ignored.
		dismissProcessDialog();
		if (data != null) {
			switch (requestCode) {
			case ZJTZCOLL:
				parseZjtzColl(data);
				break;

			default:
				break;
			}
		}

	}

	private void getZjtzCollect() {
		RequestParams params = new RequestParams();
		params.put("user_id", app.user.getId());
		params.put("sessionid", app.user.getSessionId());
		asynLoad(params, this.getResources().getString(R.string.home_url)
				+ this.getResources().getString(R.string.getZJTZcoll), ZJTZCOLL);

	}
	
	private void parseZjtzColl(String data) {
		Map<String, Object> map = JSONUtils.parseJSON2Map(data);

		// Concatenating with "" turns the status into a string, so an Integer 1 and the String "1"
		// both match. A missing status becomes "null" and takes the failure branch.
		if (("" + map.get("status")).equals("1")) {
			List<Map<String, Object>> rows = (List<Map<String, Object>>) map
					.get("rows");
			// Rows are appended to zjtzs without clearing it first. A null or empty rows list
			// leaves the list unchanged and shows no message.
			if (!(rows == null) && !(rows.size() == 0)) {
				for (Map<String, Object> row : rows) {
					DoctorDiagnosis dds = new DoctorDiagnosis();
					// "" + value turns a missing key into the text "null" rather than a null
					// field.
					dds.setProjectTitle("" + row.get("project_title"));
					dds.setProjectId("" + row.get("project_id"));
					dds.setDepartName("" + row.get("depart_name"));
					// Every parsed row is tagged with type 2.
					dds.setType(2);
					zjtzs.add(dds);
				}
				zjtzAdapter.notifyDataSetChanged();
			}
		} else {
			Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
		}
	}
	
	class ZjtzAdapter extends BaseAdapter {
		
		private LayoutInflater inflater;
		
		ZjtzAdapter() {
			// The inflater is created once from the activity, not from the application context
			// that the other two adapters use.
			inflater = LayoutInflater.from(MyCollectActivity.this);
		}
		
		@Override
		public int getCount() {
			
			return zjtzs.size();
		}

		@Override
		public Object getItem(int position) {
			return zjtzs.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViews itemViews;
			// View holder: the lookups happen only when a row is first inflated, and recycled rows
			// reuse the ItemViews stored in their tag.
			if (convertView == null) {
				itemViews = new ItemViews();
				convertView = inflater.inflate(
						R.layout.zztz_collect_lv_item, null);
				itemViews.tvName = (TextView) convertView
						.findViewById(R.id.item_xm);
				itemViews.tvKsName = (TextView) convertView
						.findViewById(R.id.item_ks);
				convertView.setTag(itemViews);
			} else {
				itemViews = (ItemViews) convertView.getTag();
			}

			setContent(itemViews, position);
			return convertView;

		}

		private void setContent(ItemViews itemViews, int position) {
			DoctorDiagnosis dds = zjtzs.get(position);
			// A null entry leaves a recycled row showing its previous texts.
			if (dds != null) {
				itemViews.tvKsName.setText(dds.getDepartName());
				itemViews.tvName.setText(dds.getProjectTitle());
			}
		}

		/**
		 * Holds a row's two TextViews so that getView can skip findViewById on recycled rows.
		 */
		public final class ItemViews {
			public TextView tvKsName;
			public TextView tvName;
		}

	}
}
