/*
 * Shows the user's health records as two switchable lists: medical cases and health-activity
 * records. Each list is filled by a background task that calls NetInterface and is drawn by its
 * own adapter, which reads a field list. Tapping the tab headers goes through onClick, which swaps
 * the visible list, stores the chosen tab in selectId and refetches that list; initView selects
 * the case tab once at startup. Long-pressing a row asks for confirmation and sends a delete
 * request through DoNetWorkTask, and the row is removed locally only when the request succeeds.
 * The title bar's plus button opens AddCaseRecordActivity, and the result code it returns decides
 * which list is reloaded.
 */
package com.briveto.jiankang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.CaseHistory;
import com.briveto.jiankang.entity.MyActHistory;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.ArrayList;

public class CaseHisActivity extends BaseActivity implements View.OnClickListener{
	RelativeLayout myCase;
	RelativeLayout actRecord;
	ListView myCaseLV;
	ListView actRecordLV;
	TextView actDesc;
	CaseAdapter caseAdapter; //病例列表
	GetMyCaseListTask getMyCaseListTask;
	/**
	 * Backing list for CaseAdapter. The adapter reads this field on every call, so when
	 * onPostExecute replaces the reference, notifyDataSetChanged shows the new list.
	 */
	ArrayList<CaseHistory> cases=new ArrayList<CaseHistory>();
	
	RecordAdapter recordAdapter;//活动记录
	GetActRecListTask getActRecListTask;
	ArrayList<MyActHistory> actRecords=new ArrayList<MyActHistory>();
	/**
	 * Resource id of the selected tab (R.id.my_case or R.id.act_record), or -1 until initView's
	 * first onClick. It picks the description dialog and is passed to the add screen.
	 */
	int selectId=-1;
	/**
	 * Request code that onActivityResult matches to recognise results coming back from
	 * AddCaseRecordActivity.
	 */
	static final int reqAdd=10001;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		//设置标题栏-------------------------------------------------
		TextView centerTitle=(TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		centerTitle.setText("健康记录");
		titleBar.setCenterView(centerTitle);
		//设置左键
		View view=LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(view);
		//设置右键
		view=	LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_rl_image, null);
		((ImageView)view.findViewById(R.id.title_icon)).setBackgroundResource(R.drawable.title_plus);
		titleBar.setRightView(view);
		
		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
			
			@Override
			public void onRightClick(View v) {
				Intent intent=new Intent(CaseHisActivity.this,AddCaseRecordActivity.class);
				// The current tab id goes under the key "selet_id" as spelled here, so the
				// receiving screen must read that exact key.
				intent.putExtra("selet_id", selectId);
				startActivityForResult(intent, reqAdd);
			}
			
			@Override
			public void onLeftClick(View v) {
				// Calls the superclass back handling directly from the anonymous listener.
				CaseHisActivity.super.onBackPressed();
			}
		});
		
	}
	 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the list matching the returned code is refetched; any other result code, such as a
		// cancel, leaves both lists untouched.
		if(requestCode==reqAdd){
			if(resultCode==AddCaseRecordActivity.resCase){
				getMyCaseList();
			}else if(resultCode==AddCaseRecordActivity.resAct){
				getActRecList();
			}
		}
	}
	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_case_his);
		myCase=(RelativeLayout) findViewById(R.id.my_case);
		actRecord=(RelativeLayout) findViewById(R.id.act_record);
		myCase.setOnClickListener(this);
		actRecord.setOnClickListener(this);
		//病例列表--------------------------------------
		myCaseLV=(ListView) findViewById(R.id.my_case_lv);
		caseAdapter=new CaseAdapter();
		myCaseLV.setAdapter(caseAdapter);
		myCaseLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(CaseHisActivity.this,CaseDetailActivity.class);
				// The whole CaseHistory travels under its simple class name as the extra key, so
				// CaseDetailActivity has to read it with the same key.
				intent.putExtra(CaseHistory.class.getSimpleName(), cases.get(position));
				startActivity(intent);
			}
		});
		myCaseLV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, final long id) {
				//提示是否删除条目
				AlertDialog.Builder builder=new AlertDialog.Builder(CaseHisActivity.this);
				builder.setTitle("提示");
				builder.setMessage("确定要删除此记录?");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Uses the row position captured when the dialog opened to pick the record
						// id, sent as medical_record_id together with the user's session id.
						DoNetWorkTask(new NetWorkTask(-1, "", "http://api.service.example:8080/doctor/deleteMedicalRecordById.action", new String[]{"medical_record_id","sessionid"},
								new String[]{cases.get(position).getId(),app.user.getSessionId()}, new NetWorkTask.OnTaskDoneCallBack() {
									
									@Override
									public void onTaskDoneSucess(String rawRes, int taskId,
											String taskTag) {
										Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
										// The local row is dropped only after the server reports
										// success; on failure the list stays as it was and only a
										// toast is shown.
										cases.remove(position);
										caseAdapter.notifyDataSetChanged();
									}
									
									@Override
									public void onTaskDoneFail(String rawRes, int taskId,
											String taskTag) {
										Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
									}
								}));
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
				// Returning true consumes the long press, so the ordinary item click does not also
				// open the detail screen.
				return true;
			}
		});
		//活动记录----------------------------------------------------------
		actRecordLV=(ListView) findViewById(R.id.act_record_lv);
		recordAdapter=new RecordAdapter();
		actRecordLV.setAdapter(recordAdapter);
		actRecordLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(CaseHisActivity.this,ActRecordDetailActivity.class);
				intent.putExtra(MyActHistory.class.getSimpleName(), actRecords.get(position));
				startActivity(intent);
			}
		});
		actRecordLV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				//提示是否删除条目
				AlertDialog.Builder builder=new AlertDialog.Builder(CaseHisActivity.this);
				builder.setTitle("提示");
				builder.setMessage("确定要删除此记录?");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Same delete flow as the case list, but the id is sent as
						// health_active_id to the activity-record endpoint.
						DoNetWorkTask(new NetWorkTask(-1, "", "http://api.service.example:8080/doctor/deleteUserHealthActiveById.action", new String[]{"health_active_id","sessionid"},
								new String[]{actRecords.get(position).getId(),app.user.getSessionId()}, new NetWorkTask.OnTaskDoneCallBack() {
									
									@Override
									public void onTaskDoneSucess(String rawRes, int taskId,
											String taskTag) {
										Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
										actRecords.remove(position);
										recordAdapter.notifyDataSetChanged();
									}
									
									@Override
									public void onTaskDoneFail(String rawRes, int taskId,
											String taskTag) {
										Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
									}
								}));
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
				return true;
			}
		});
		//顶部说明 
		actDesc=(TextView) findViewById(R.id.act_desc);
		actDesc.setOnClickListener(this);
		//默认加载列表
		onClick(myCase);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_case:
			selectId=v.getId();
			// Relies on the tab layout's child order: child 0 must be the TextView label and child
			// 1 the ImageView indicator, or these casts fail.
			TextView tv=(TextView) myCase.getChildAt(0);
			tv.setSelected(true);
			ImageView iv=(ImageView) myCase.getChildAt(1);
			iv.setVisibility(View.VISIBLE);
			
			tv=(TextView) actRecord.getChildAt(0);
			tv.setSelected(false);
			iv=(ImageView) actRecord.getChildAt(1);
			iv.setVisibility(View.INVISIBLE);
			
			myCaseLV.setVisibility(View.VISIBLE);
			actRecordLV.setVisibility(View.GONE);
			actDesc.setText("我的病历是什么？");
			// Every tap refetches, even when this tab was already selected; getMyCaseList ignores
			// the tap only while a fetch is still running.
			getMyCaseList();//访问网络加载病例列表
			break;
		case R.id.act_record:
			selectId=v.getId();
			tv=(TextView) myCase.getChildAt(0);
			tv.setSelected(false);
			iv=(ImageView) myCase.getChildAt(1);
			iv.setVisibility(View.INVISIBLE);
			
			tv=(TextView) actRecord.getChildAt(0);
			tv.setSelected(true);
			iv=(ImageView) actRecord.getChildAt(1);
			iv.setVisibility(View.VISIBLE);
			
			myCaseLV.setVisibility(View.GONE);
			actRecordLV.setVisibility(View.VISIBLE);
			actDesc.setText("健康活动记录是什么？");
			getActRecList();//访问网络加载活动记录列表
			break;
		case R.id.act_desc:
			// The dialog text follows the last tab chosen; while selectId is still -1, tapping the
			// description shows nothing.
			if(selectId==R.id.my_case){
				showCustomTipDialog("我的病历", "我的病例是永久保存病例的超强神器。你可以随时随地自己(或委托后台医生帮您)上传和删减病例、化验单等资料，方便自己调阅，也可以供后台医生分析查看。", "我知道了", -1);
			}else if(selectId==R.id.act_record){
				showCustomTipDialog("健康活动记录", "请按医嘱及时将您的血压、血糖、心率等测量数据以及、用药、饮食运动等健康资料上传，便于后台医生和监护人随时了解您的健康状况，已提供更精准周到的服务。", "我知道了", -1);
			}
			break;

		default:
			break;
		}
		
	}
//-----------------------------------病例历史列表
	//网络任务
	private void getMyCaseList(){
		// A new task is created only when none exists or the previous one is not RUNNING. Repeated
		// taps during a fetch are ignored, and finished tasks are replaced because an AsyncTask
		// instance can be executed only once.
		if(getMyCaseListTask==null||getMyCaseListTask.getStatus()!=AsyncTask.Status.RUNNING){
			getMyCaseListTask=new GetMyCaseListTask();
			// Registers the task in BaseActivity's TaskList before starting it.
			TaskList.add(getMyCaseListTask);
			getMyCaseListTask.execute();
		}
		
	}
	class GetMyCaseListTask extends AsyncTask<String,Void,ArrayList<CaseHistory>>{

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}
		@Override
		protected ArrayList<CaseHistory> doInBackground(String... param) {
			// Runs off the UI thread. onPostExecute treats a null return as failure and an empty
			// list as no records.
			return NetInterface.getMyCaseHisList(CaseHisActivity.this, app.user.getId(),app.user.getSessionId() );
		}
	   @Override
	   protected void onPostExecute(ArrayList<CaseHistory> result) {
		   // A cancelled task skips all UI work, including dismissing the progress dialog.
		   if(!isCancelled()){
			   dismissProcessDialog();
			   if(result!=null){
				   // An empty result keeps the previous rows on screen and only shows a toast. A
				   // non-empty result replaces the field reference with the returned list.
				   if(result.size()>0){
					   cases.clear();
					   cases=result;
					   caseAdapter.notifyDataSetChanged();
				   }else{
					   Toast.makeText(getApplicationContext(), "未有病历", Toast.LENGTH_SHORT).show();
				   }
				   
			   }else{
				   Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
			   }
			   super.onPostExecute(result);
		   }
	   }
	}
	
	class CaseAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return cases.size();
		}

		@Override
		public Object getItem(int position) {
			return cases.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they change after a deletion shifts the rows.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CaseHistory item=cases.get(position);
			if(convertView==null){
				// Both adapters inflate the same my_case_lv_item row, with a title view and a time
				// view.
				convertView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.my_case_lv_item, null);
			}
			TextView titleTV=(TextView) convertView.findViewById(R.id.title);
			titleTV.setText(item.getTitle());
			TextView timeTv=(TextView) convertView.findViewById(R.id.time);
			String str=item.getTime();
			if(!TextUtils.isEmpty(str)){
				// Cuts the time at its last colon, so "10:20:30" becomes "10:20". A non-empty time
				// must contain a colon, since lastIndexOf returns -1 otherwise.
				timeTv.setText(str.substring(0, str.lastIndexOf(":")));
			}
			return convertView;
		}
		
	}

//---------------------------------------活动记录历史列表
	//网络任务
	private void getActRecList(){
		// Same guard as getMyCaseList: at most one activity-record fetch runs at a time.
		if(getActRecListTask==null||getActRecListTask.getStatus()!=AsyncTask.Status.RUNNING){
			getActRecListTask=new GetActRecListTask();
			TaskList.add(getActRecListTask);
			getActRecListTask.execute();
		}
		
	}
	class GetActRecListTask extends AsyncTask<String,Void,ArrayList<MyActHistory>>{

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}
		@Override
		protected ArrayList<MyActHistory> doInBackground(String... param) {
			return NetInterface.getMyActHisList(CaseHisActivity.this, app.user.getId(), app.user.getSessionId());
		}
	   @Override
	   protected void onPostExecute(ArrayList<MyActHistory> result) {
		   if(!isCancelled()){
			   dismissProcessDialog();
			   if(result!=null){
				   // As with cases, an empty reply leaves the old rows visible, and a non-empty
				   // one swaps in the returned list.
				   if(result.size()>0){
					   actRecords.clear();
					   actRecords=result;
					   recordAdapter.notifyDataSetChanged();
				   }else{
					   Toast.makeText(getApplicationContext(), "未有活动记录", Toast.LENGTH_SHORT).show();
				   }
			   }else{
				   Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
			   }
			   super.onPostExecute(result);
		   }
	   }
	}
	class RecordAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return actRecords.size();
		}

		@Override
		public Object getItem(int position) {
			return actRecords.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reads actRecords at draw time, so it always reflects the latest reference set by
			// GetActRecListTask.
			MyActHistory item=actRecords.get(position);
			if(convertView==null){
				convertView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.my_case_lv_item, null);
			}
			TextView titleTV=(TextView) convertView.findViewById(R.id.title);
			titleTV.setText(item.getTitle());
			TextView timeTv=(TextView) convertView.findViewById(R.id.time);
			String str=item.getTime();
			if(!TextUtils.isEmpty(str)){
				// Same trimming as the case rows: everything from the last colon on is dropped.
				timeTv.setText(str.substring(0, str.lastIndexOf(":")));
			}
			return convertView;
		}
		
	}
}
