/*
 * Runs a two-step doctor search. Text typed into the search field is sent by SearchSymptomsTask,
 * and the list of string maps it gets back is shown through SymptomAdapter. Tapping a row passes
 * that row's "target_id" to WorkTask, which fetches doctors. A non-empty doctor list goes back to
 * the caller as the "doctors" extra with RESULT_OK, and the activity finishes. Both tasks and the
 * adapter share the symptoms field and the none_result view, and initView must have run before any
 * click, because it sets the views those handlers use.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchDoctorActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener{


	/**
	 * Holds the last doctor search, so that searchDoctor can refuse to start a second one while
	 * this one is running.
	 */
	WorkTask  workTask;
	ListView lv;
	EditText content;
	SearchSymptomsTask searchSymptomsTask;
	SymptomAdapter  symptomAdapter ;
	LinearLayout  none_result;
	HashMap<String, String> selectSymptoms;
	ArrayList<Doctor> dotors=new ArrayList<Doctor>();

	/**
	 * The adapter reads this field on every call, so reassigning it and then calling
	 * notifyDataSetChanged is enough to show a new result.
	 */
	ArrayList<HashMap<String,String>> symptoms=new ArrayList<HashMap<String,String>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	int mode=0;


	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView tv=(TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		tv.setText("搜索");
		titleBar.setCenterView(tv);
		View v= LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(v);

		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
			@Override
			public void onRightClick(View v) {

			}

			@Override
			public void onLeftClick(View v) {
				// The caller always receives RESULT_CANCELED with no data when the user leaves
				// through the title bar's back view.
				setResult(RESULT_CANCELED);
				SearchDoctorActivity.super.onBackPressed();
			}
		});

	}
	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_search_doctor);
		Button bt=(Button) findViewById(R.id.search_btn);
		bt.setOnClickListener(this);
		content=(EditText) findViewById(R.id.search_et);
		none_result=(LinearLayout) findViewById(R.id.none_result);
		lv=(ListView) findViewById(R.id.search_doctor_lv);
		// Only created here; it is attached to the list when the first search result arrives, so
		// the list stays empty before that.
		symptomAdapter=new  SymptomAdapter();
		lv.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View v) {
		String s=content.getText().toString();
		if(TextUtils.isEmpty(s)){
			Toast.makeText(getApplicationContext(), "请填入要搜索医生!", Toast.LENGTH_LONG).show();
		}else{
			searchSymptoms(s);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The position indexes symptoms directly, which holds because SymptomAdapter serves rows
		// from that same list in the same order.
		selectSymptoms=symptoms.get(position);
		searchDoctor(selectSymptoms.get("target_id"));
	}
	private void searchSymptoms(String content){

		// A click while a search is still running is ignored rather than queued, and a finished
		// task is replaced because an AsyncTask can only execute once.
		if(searchSymptomsTask==null || searchSymptomsTask.getStatus()!=AsyncTask.Status.RUNNING){
			searchSymptomsTask=new SearchSymptomsTask();
			TaskList.add(searchSymptomsTask);
			searchSymptomsTask.execute(content);
		}
	}

	class SearchSymptomsTask  extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>>{

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... params) {
			return NetInterface.getSymptomsList(SearchDoctorActivity.this, "1", params[0], app.user.getSessionId());
		}
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			if(!isCancelled()){
				dismissProcessDialog();
				if(result!=null){

					if(result.size()>0){
						none_result.setVisibility(View.GONE);
						// Empties the old list before the field is pointed at the result, so the
						// adapter sees only the new entries.
						symptoms.clear();
						symptoms=result;
						mode=0;
						lv.setAdapter(symptomAdapter);
						symptomAdapter.notifyDataSetChanged();
					}else{
						symptoms.clear();
						symptoms=result;
						mode=0;
						lv.setAdapter(symptomAdapter);
						symptomAdapter.notifyDataSetChanged();

						none_result.setVisibility(View.VISIBLE);
					}

				}else{

					// A null result means the request failed; the previous rows stay in the list.
					none_result.setVisibility(View.VISIBLE);
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}
	private void searchDoctor(String tagId){

		if(workTask==null || workTask.getStatus()!=AsyncTask.Status.RUNNING){
			workTask=new WorkTask();
			TaskList.add(workTask);
			workTask.execute(tagId);
		}
	}

	class WorkTask  extends AsyncTask<String, Void, ArrayList<Doctor>>{

		@Override
		protected void onPreExecute() {
			// Hides any earlier no-result message while the doctor lookup runs.
			none_result.setVisibility(View.GONE);
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Doctor> doInBackground(String... params) {

			return NetInterface.getDoctorList(SearchDoctorActivity.this,params[0],null,null, app.user, 1);
		}
		@Override
		protected void onPostExecute(ArrayList<Doctor> result) {
			if(!isCancelled()){
				dismissProcessDialog();
				if(result!=null){

					if(result.size()>0){
						Intent intent=new Intent();
						// The ArrayList goes in as a Serializable extra, so its Doctor elements
						// must serialize for the intent to deliver them.
						intent.putExtra("doctors", result);
						setResult(RESULT_OK, intent);
						finish();
					}else{
						// Finding no doctors also clears the symptom rows, so the user must search
						// again rather than pick another row.
						symptoms.clear();
						mode=0;
						lv.setAdapter(symptomAdapter);
						symptomAdapter.notifyDataSetChanged();
						none_result.setVisibility(View.VISIBLE);
					}

				}else{

					none_result.setVisibility(View.VISIBLE);
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}
	class SymptomAdapter  extends BaseAdapter{

		@Override
		public int getCount() {
			return symptoms.size();
		}

		@Override
		public Object getItem(int position) {
			return symptoms.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled through convertView, and only the "target_title" value of each map
			// is displayed.
			HashMap<String,String> symptom=symptoms.get(position);
			if(convertView==null){
				convertView=LayoutInflater.from(SearchDoctorActivity.this).inflate(R.layout.free_check_lv_item, null);
			}

			TextView tv=(TextView) convertView.findViewById(R.id.content);
			tv.setText(symptom.get("target_title"));

			return convertView;
		}



	}
}
