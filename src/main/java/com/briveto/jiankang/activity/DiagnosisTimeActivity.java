/*
 * Shows the hours on a chosen day when a doctor, passed in the intent as a serialized Doctor, sees
 * patients. initView sets up a calendar starting at today with flinging off and asks for today's
 * hours; each tapped day asks again. WorkTask gets back a comma-separated list of hour numbers and
 * merges runs of adjacent hours into ranges such as "08:00至11:00", joined by "、".
 */
package com.briveto.jiankang.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvalia.ui.widget.calendar.CalendarCardView;
import com.talvalia.ui.widget.calendar.CalendarGridViewAdapter;
import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.Calendar;

public class DiagnosisTimeActivity extends BaseActivity {

	private CalendarCardView mCalendarCardView;
	
	TextView timeTV;
	
	WorkTask workTask;
	
	Doctor doctor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so the doctor is set before any setup the base class runs.
		doctor = (Doctor) getIntent().getSerializableExtra(Doctor.class.getSimpleName());
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		TextView title = (TextView) inflater.inflate(R.layout.title_c_textview, null);
		title.setText("出诊时间");
		titleBar.setCenterView(title);
		
		View back = inflater.inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);
		
		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
			
			@Override
			public void onRightClick(View v) {
				
			}
			
			@Override
			public void onLeftClick(View v) {
				DiagnosisTimeActivity.super.onBackPressed();
			}
		});
	}
	
	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_diagnosis_time);
		mCalendarCardView = (CalendarCardView) findViewById(R.id.custom_calendar);
		mCalendarCardView.setCurrentDate(Calendar.getInstance());
		mCalendarCardView.setCanFling(false);
		mCalendarCardView.setOnDaySelectListener(new CalendarGridViewAdapter.OnDaySelectListener() {
			@Override
			public void onDaySelectListener(Calendar date) {
				// Builds the day as year-month-day with no zero padding; Calendar.MONTH counts
				// from 0, so March (2) becomes 3.
				String s = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH)+1) + "-" + date.get(Calendar.DAY_OF_MONTH);
				getVisitTime(s);
			}
		});
		
		timeTV = (TextView) findViewById(R.id.diagnosis_time_tv);
		
		Calendar date = Calendar.getInstance();
		// Asks for today's hours once, when the screen opens.
		String s = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH)+1) + "-" + date.get(Calendar.DAY_OF_MONTH);
		getVisitTime(s);
		
	}
	
	private void getVisitTime(String day){
		// If a request is still running, a new day tap is dropped rather than queued, so the text
		// keeps showing the earlier day's result.
		if (workTask == null || workTask.getStatus() != AsyncTask.Status.RUNNING) {
			workTask = new WorkTask();
			TaskList.add(workTask);
			workTask.execute(day);
		}
	}
	
	class WorkTask extends AsyncTask<String, Void, String>{

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the day string built by the caller.
			return NetInterface.getDocVisitTime(DiagnosisTimeActivity.this, doctor, params[0], app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(String result) {
			if(isCancelled()){
				return;
			}
			dismissProcessDialog();
			if(result!=null){
				
				int lastIndex=0;
				int index=0;
				
				String temp2 = "";
				String temp1= "";
				
				String outStr ="";
				
				// An empty answer shows "暂无" with no toast, unlike a null answer.
				if(result.length()<1){
					timeTV.setText("暂无");
					return;
				}
					
				String[] t1=result.split(",");
				// lastIndex starts at the first hour, so the first step is 0 and the first label
				// opens the first run.
				lastIndex = Integer.valueOf(t1[0]);
				
				System.out.println(t1.length + "...");
				
				// consecutive hour slots are merged into one range
				for(int i=0;i<t1.length;i++){
					index = Integer.valueOf(t1[i]);
					
					// Maps hour h to the label "h:00至h+1:00", with 23 ending at 00:00. A number
					// outside 0 to 23 leaves temp2 holding the previous label.
					switch (index) {
					case 0:
						temp2="00:00至01:00";
						break;
					case 1:
						temp2="01:00至02:00";
						break;
					case 2:
						temp2="02:00至03:00";
						break;
					case 3:
						temp2="03:00至04:00";
						break;
					case 4:
						temp2="04:00至05:00";
						break;
					case 5:
						temp2="05:00至06:00";
						break;
					case 6:
						temp2="06:00至07:00";
						break;
					case 7:
						temp2="07:00至08:00";
						break;
					case 8:
						temp2="08:00至09:00";
						break;
					case 9:
						temp2="09:00至10:00";
						break;
					case 10:
						temp2="10:00至11:00";
						break;
					case 11:
						temp2="11:00至12:00";
						break;
					case 12:
						temp2="12:00至13:00";
						break;
					case 13:
						temp2="13:00至14:00";
						break;
					case 14:
						temp2="14:00至15:00";
						break;
					case 15:
						temp2="15:00至16:00";
						break;
					case 16:
						temp2="16:00至17:00";
						break;
					case 17:
						temp2="17:00至18:00";
						break;
					case 18:
						temp2="18:00至19:00";
						break;
					case 19:
						temp2="19:00至20:00";
						break;
					case 20:
						temp2="20:00至21:00";
						break;
					case 21:
						temp2="21:00至22:00";
						break;
					case 22:
						temp2="22:00至23:00";
						break;
					case 23:
						temp2="23:00至00:00";
						break;
					default:
						break;
					}
					
					
					// A step of at most one from the previous hour extends the current run; temp1
					// collects the labels back to back.
					if(index-lastIndex <= 1){
						temp1+=temp2;
					}
					
					if(index-lastIndex > 1){
						// Closes a run by keeping the text before its first "至" (the start) and
						// the text from its last "至" (the end). For "8,9,10,14", temp1 holds three
						// labels when 14 arrives, giving "08:00至11:00" followed by "、", and 14
						// starts a new run.
						outStr += temp1.substring(0, temp1.indexOf("至")) + temp1.substring(temp1.lastIndexOf("至"), temp1.length());
						outStr += "、";
						temp1 = temp2;
					}
					
					lastIndex = index;
					
				}
				
				// The last run is closed after the loop, so "8,9,10,14" ends as
				// "08:00至11:00、14:00至15:00".
				outStr += temp1.substring(0, temp1.indexOf("至")) + temp1.substring(temp1.lastIndexOf("至"), temp1.length());
				
				timeTV.setText(outStr);
				
			}else{
				// A null answer shows "暂无" and a toast saying no time was set for that day.
				timeTV.setText("暂无");
				Toast.makeText(getApplicationContext(),
						"该天没有设置时间", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	
		
		
	}
	
	
}
