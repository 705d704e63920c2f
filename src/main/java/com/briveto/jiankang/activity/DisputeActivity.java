/*
 * Lets the logged-in user write and submit a complaint. The title's right button (提交) rejects
 * empty text with a toast; otherwise WorkTask sends the text with app.user through
 * NetInterface.sendcomplaint. A true result closes the screen with a success toast, and a false
 * one keeps it open with a failure toast so the text can be sent again.
 */
package com.briveto.jiankang.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

public class DisputeActivity extends BaseActivity {

	EditText disputeET;
	
	WorkTask workTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		TextView title = (TextView) inflater.inflate(R.layout.title_c_textview, null);
		title.setText("纠纷投诉");
		titleBar.setCenterView(title);
		
		View back = inflater.inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);
		
		TextView submit = (TextView) inflater.inflate(R.layout.title_rl_textview, null);
		submit.setText("提交");
		titleBar.setRightView(submit);
		
		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
			
			@Override
			public void onRightClick(View v) {
				String str = disputeET.getText().toString();
				// TextUtils.isEmpty rejects only a text of length zero; a text of spaces alone is
				// sent.
				if(TextUtils.isEmpty(str)){
					Toast.makeText(getApplicationContext(),"请输入您的投诉内容", Toast.LENGTH_SHORT).show();
				}else{
					sendComplaint(str);
				}
			}
			
			@Override
			public void onLeftClick(View v) {
				DisputeActivity.super.onBackPressed();
			}
		});
	}
	
	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_dispute);
		disputeET = (EditText) findViewById(R.id.dispute_et);
	}
	
	private void sendComplaint(String content){
		// A tap while a submission is still running is ignored, so a double tap sends one
		// complaint.
		if (workTask == null || workTask.getStatus() != AsyncTask.Status.RUNNING) {
			workTask = new WorkTask();
			TaskList.add(workTask);
			workTask.execute(content);
		}
	}
	
	class WorkTask extends AsyncTask<String, Void, Boolean>{

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			return NetInterface.sendcomplaint(DisputeActivity.this, app.user, params[0]);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if(isCancelled()){
				return;
			}
			dismissProcessDialog();
			if(result){
				// The toast uses the application context, so it still shows after finish closes
				// the activity.
				DisputeActivity.this.finish();
				Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}
	
}
