/*
 * Shows the user's consultation history in two tabs, text consultations and phone consultations,
 * each with its own ListView, adapter and AsyncTask. Tapping a tab header switches which list is
 * visible, and it fetches that tab's records only while its list is still empty. Each task swaps
 * the fetched list into a field that the adapter reads directly, then notifies the adapter. Text
 * rows open ChatActivity or CustomEvaluationActivity by status. Phone rows carry their own buttons
 * for dialling, for rating through PhoneEvelActivity, and for reopening a chat once
 * CheckCoversationsStatusTask reports it as ongoing. Each task is added to TaskList and shows a
 * progress dialog in onPreExecute.
 */
package com.briveto.jiankang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ui.CircleImageView;
import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.DoctorComment;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AskRecordActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	RelativeLayout tuwenAsk, phoneAsk;
	ListView docLV,phoneAskLV;
	/**
	 * Text-history fetch, kept so that a second request is dropped while this one is RUNNING.
	 */
	AskRecordActivity.WorkTask workTask;
	convAdapter adapter;
	PhoneConvAdapter phoneConvAdapter;
	/**
	 * Text-consult records, read on every call by convAdapter; a fetch that returns rows replaces
	 * the list as a whole rather than appending to it.
	 */
	ArrayList<Conversation> conversations = new ArrayList<Conversation>();
	boolean isEval = false;
	GetPhoneAskHisListTask getPhoneAskHisListTask;
	/**
	 * Phone-consult records kept as raw JSON rows and read on every call by PhoneConvAdapter; a
	 * non-empty fetch replaces the list as a whole.
	 */
	ArrayList<JSONObject> phoneConversations = new ArrayList<JSONObject>();
	CheckCoversationsStatusTask checkCoversationsStatusTask;
	/**
	 * Request code for PhoneEvelActivity; onActivityResult reloads the phone list only when this
	 * code comes back with RESULT_OK.
	 */
	final int reqEvel = 10002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_c_textview, null);
		title.setText("咨询记录");
		titleBar.setCenterView(title);

		View back = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_back, null);
		titleBar.setLeftView(back);

		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
			@Override
			public void onLeftClick(View v) {
				AskRecordActivity.super.onBackPressed();
			}

			@Override
			public void onRightClick(View v) {
			}
		});
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_ask_record);

		tuwenAsk = (RelativeLayout) findViewById(R.id.tuwen_ask);
		phoneAsk = (RelativeLayout) findViewById(R.id.phone_ask);
		tuwenAsk.setOnClickListener(this);
		phoneAsk.setOnClickListener(this);

		docLV = (ListView) findViewById(R.id.my_ask_rec_lv);
		adapter = new convAdapter();
		docLV.setAdapter(adapter);
		docLV.setOnItemClickListener(this);
		phoneAskLV = (ListView) findViewById(R.id.my_phone_ask_rec_lv);
		phoneConvAdapter = new PhoneConvAdapter();
		phoneAskLV.setAdapter(phoneConvAdapter);
		// A simulated tap selects the text tab on entry, which also triggers its first fetch
		// because conversations starts empty.
		onClick(tuwenAsk);
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tuwen_ask:
			// Each tab header must hold a TextView at child 0 and an indicator ImageView at child
			// 1; the casts in both cases rely on that order.
			TextView tv = (TextView) tuwenAsk.getChildAt(0);
			tv.setSelected(true);
			ImageView iv = (ImageView) tuwenAsk.getChildAt(1);
			iv.setVisibility(View.VISIBLE);

			TextView tv1 = (TextView) phoneAsk.getChildAt(0);
			tv1.setSelected(false);
			ImageView iv1 = (ImageView) phoneAsk.getChildAt(1);
			iv1.setVisibility(View.INVISIBLE);
			
			docLV.setVisibility(View.VISIBLE);
			phoneAskLV.setVisibility(View.GONE);
			// Lazy load: the fetch runs only while the list is empty. If the server returns no
			// rows, size stays 0, so the next tap on this tab requests again.
			if (conversations.size() <= 0) {
				getAskDoctorHisList();
			}
			break;
		case R.id.phone_ask:
			TextView tv2 = (TextView) tuwenAsk.getChildAt(0);
			tv2.setSelected(false);
			ImageView iv2 = (ImageView) tuwenAsk.getChildAt(1);
			iv2.setVisibility(View.INVISIBLE);

			TextView tv3 = (TextView) phoneAsk.getChildAt(0);
			tv3.setSelected(true);
			ImageView iv3 = (ImageView) phoneAsk.getChildAt(1);
			iv3.setVisibility(View.VISIBLE);
			
			docLV.setVisibility(View.GONE);
			phoneAskLV.setVisibility(View.VISIBLE);

			// Same lazy-load rule for the phone tab, checked against phoneConversations.
			if (phoneConversations.size() <= 0) {
				getPhoneAskHisList();
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only docLV has this item listener, so position always indexes conversations; phone rows
		// react through listeners on their child views instead.
		Conversation item = conversations.get(position);
		// Status 0 opens the chat with the conversation id and its doctor; status 1 opens the
		// evaluation screen with the id only; any other value starts nothing.
		if (item.getStatus() == 0) {
			Intent i1 = new Intent(AskRecordActivity.this, ChatActivity.class);
			i1.putExtra(Conversation.class.getSimpleName() + "_id",
					conversations.get(position).getId());
			i1.putExtra(Doctor.class.getSimpleName(), conversations.get(position)
					.getDoctor_user());
			startActivity(i1);
		} else if (item.getStatus() == 1) {
			Intent i1 = new Intent(AskRecordActivity.this,
					CustomEvaluationActivity.class);
			i1.putExtra(Conversation.class.getSimpleName() + "_id",
					conversations.get(position).getId());
			startActivity(i1);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads the phone list after a rating is saved. If the reload fails or comes back empty,
		// the old list stays on screen and only a toast shows.
		if (requestCode == reqEvel && resultCode == RESULT_OK) {
			getPhoneAskHisList();
		}
	}

	/** 图文咨询历史 */
	private void getAskDoctorHisList() {
		// A finished AsyncTask cannot be executed again, so a fresh instance is made each time;
		// the RUNNING check keeps two text fetches from overlapping.
		if (workTask == null || workTask.getStatus() != AsyncTask.Status.RUNNING) {
			workTask = new WorkTask();
			TaskList.add(workTask);
			workTask.execute();
		}
	}

	/** 电话咨询历史 */
	private void getPhoneAskHisList() {
		if (getPhoneAskHisListTask == null
				|| getPhoneAskHisListTask.getStatus() != AsyncTask.Status.RUNNING) {
			// Same single-running-task guard as the text fetch, using its own field.
			getPhoneAskHisListTask = new GetPhoneAskHisListTask();
			TaskList.add(getPhoneAskHisListTask);
			getPhoneAskHisListTask.execute();
		}
	}

	class WorkTask extends AsyncTask<String, Void, ArrayList<Conversation>> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Conversation> doInBackground(String... params) {
			// Runs on the worker thread, using the id and session of the signed-in app.user.
			return NetInterface.getAskDoctorHisList(AskRecordActivity.this,
					app.user.getId(), app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(ArrayList<Conversation> result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				// A null result is shown as failure, and an empty list as having no history; in
				// both cases the current list is kept.
				if (result != null) {
					if (result.size() > 0) {
						// Assigning the field is enough, because convAdapter reads conversations
						// on every call and notifyDataSetChanged then picks up the new list.
						conversations = result;
						adapter.notifyDataSetChanged();
					} else {
						Toast.makeText(getApplicationContext(), "未有咨询历史",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT)
							.show();
				}
				super.onPostExecute(result);
			}
		}
	}

	class GetPhoneAskHisListTask extends AsyncTask<String, Void, ArrayList<JSONObject>> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected ArrayList<JSONObject> doInBackground(String... params) {
			return NetInterface.getPhoneAskDHisList(AskRecordActivity.this, null,
					app.user.getId(), app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(ArrayList<JSONObject> result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					if (result.size() > 0) {
						// PhoneConvAdapter reads this field directly, so the swap plus the notify
						// refreshes the phone list.
						phoneConversations = result;
						phoneConvAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(getApplicationContext(), "未有咨询历史",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT)
							.show();
				}
				super.onPostExecute(result);
			}
		}
	}

	class convAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return conversations.size();
		}

		@Override
		public Object getItem(int position) {
			return conversations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row's doctor supplies the avatar URL and the name; the image goes through the
			// app-wide loader with the shared display options.
			Conversation conv = conversations.get(position);
			Doctor item = conv.getDoctor_user();
			// Recycles the row view when the ListView hands one back, and inflates a new one only
			// when it does not.
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.ask_rec_lv_item, null);
			}
			CircleImageView headshow = (CircleImageView) convertView
					.findViewById(R.id.head_show);
			app.IMAGE_LOADER.displayImage(item.getHeadShow(), headshow,
					app.displayImageOptions);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			name.setText(item.getName());

			TextView timeTv = (TextView) convertView.findViewById(R.id.time);
			String str = conv.getComment_start_time();
			if (!TextUtils.isEmpty(str)) {
				timeTv.setText(str);
			}

			TextView status = (TextView) convertView.findViewById(R.id.status);
			// Status 0 marks the label enabled as ongoing, and status 1 marks it disabled as
			// ended.
			if (conv.getStatus() == 0) {
				status.setEnabled(true);
				status.setText("进行中");
			} else if (conv.getStatus() == 1) {
				status.setEnabled(false);
				status.setText("已结束");
			}
			return convertView;
		}
	}

	class PhoneConvAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return phoneConversations.size();
		}

		@Override
		public Object getItem(int position) {
			return phoneConversations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final JSONObject conv = phoneConversations.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.phone_ask_his_lv_item, null);
			}
			TextView orderNO = (TextView) convertView.findViewById(R.id.order_no);
			// Each field is read in its own try. A missing key makes getString throw
			// JSONException, which leaves only that view unchanged while the rest of the row still
			// fills.
			try {
				orderNO.setText(conv.getString("consume_no"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			
			TextView docTime = (TextView) convertView.findViewById(R.id.doc_time);
			try {
				// An empty doctor-set time shows a waiting placeholder instead.
				if(!TextUtils.isEmpty(conv.getString("doctor_cfg_time"))){
					docTime.setText(conv.getString("doctor_cfg_time"));
				}else{
					docTime.setText("正在等待医生填写时间");
				}
				
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			TextView beginTime = (TextView) convertView.findViewById(R.id.begin_time);
			try {
				// An empty phone start time shows a not-started placeholder.
				if(!TextUtils.isEmpty(conv.getString("phone_start_time"))){
					beginTime.setText(conv.getString("phone_start_time"));
				}else{
					beginTime.setText("未开始");
				}
				
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			TextView remainTime = (TextView) convertView.findViewById(R.id.remain_time);
			try {
				// The minutes unit is appended as is, so a remain_time of "15" shows "15分钟".
				remainTime.setText(conv.getString("remain_time") + "分钟");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			CircleImageView headshow = (CircleImageView) convertView
					.findViewById(R.id.head_show);
			try {
				app.IMAGE_LOADER.displayImage(conv.getString("photo"), headshow,
						app.displayImageOptions);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			TextView name = (TextView) convertView.findViewById(R.id.name);
			try {
				name.setText(conv.getString("user_name"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			TextView Paytime = (TextView) convertView.findViewById(R.id.pay_time);
			try {
				 String str = conv.getString("pay_time");
				if(!TextUtils.isEmpty(str)){
					// Drops the first two characters and everything from the last colon onward;
					// for example "AB-CD 12:30:45" has its last colon at index 11, so substring(2,
					// 11) gives "-CD 12:30".
					Paytime.setText(str.substring(2, str.lastIndexOf(":")));
				}
				
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			RelativeLayout phone_ask_rl = (RelativeLayout) convertView.findViewById(R.id.phone_ask_rl);
			LinearLayout phone_ask_docter_finish_ll = (LinearLayout) convertView.findViewById(R.id.phone_ask_docter_finish_ll);
			TextView status = (TextView) convertView.findViewById(R.id.status);
			// One try covers the whole status block, so a missing phone_chart_status, chart_status
			// or is_eval key stops the rest of this branch.
			try {
				// An ongoing phone consult shows the call panel and hides the finished panel.
				if (conv.getInt("phone_chart_status") == 0) {
					status.setEnabled(true);
					status.setText("进行中");
					phone_ask_rl.setVisibility(View.VISIBLE);
					phone_ask_docter_finish_ll.setVisibility(View.GONE);
					LinearLayout phone_ask_docter_ll = (LinearLayout) convertView.findViewById(R.id.phone_ask_docter_ll);
					// The listener is set anew on every bind because row views are recycled across
					// positions.
					phone_ask_docter_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							new AlertDialog.Builder(AskRecordActivity.this).setTitle("温馨提示").setMessage("0123-45678901")  
							.setPositiveButton("拨打", new DialogInterface.OnClickListener() {  
								@Override  
								public void onClick(DialogInterface dialog, int which) {
									String phoneNumber = "0123-45678901";
		    						Intent intent=new Intent();
		    						// ACTION_DIAL only opens the dialer with the number filled in;
		    						// the user still places the call.
		    						intent.setAction(Intent.ACTION_DIAL);
		    						intent.setData(Uri.parse("tel:" + phoneNumber));
		    						startActivity(intent);
									dialog.dismiss();
								}  
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {  
								@Override  
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}  
							}).show();
						}
					});
				} else if (conv.getInt("phone_chart_status") == 1) {
					status.setEnabled(false);
					status.setText("已结束");
					phone_ask_rl.setVisibility(View.GONE);
					phone_ask_docter_finish_ll.setVisibility(View.VISIBLE);
					RelativeLayout tuwenzixun = (RelativeLayout) convertView.findViewById(R.id.ask_docter_rl);
					// chart_status 0 offers to reopen the text chat. A Doctor is rebuilt from this
					// row's photo, doctor_user_id and user_name, and conversation_id goes along to
					// the status check.
					if(conv.getInt("chart_status")==0){
						tuwenzixun.setVisibility(View.VISIBLE);
						tuwenzixun.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									Doctor d = new Doctor();
									d.setHeadShow(conv.getString("photo"));
									d.setId(conv.getString("doctor_user_id"));
									d.setName(conv.getString("user_name"));
									checkCoversationsStatus(d,conv.getString("conversation_id"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}else if(conv.getInt("chart_status")==1){
						// chart_status 1 hides the whole finished panel along with the
						// text-consult entry.
						phone_ask_docter_finish_ll.setVisibility(View.GONE);
						tuwenzixun.setVisibility(View.GONE);
					}
					
					RelativeLayout phoneEvel = (RelativeLayout) convertView.findViewById(R.id.phone_evel);
					LinearLayout comment_stars_ll = (LinearLayout) convertView.findViewById(R.id.comment_stars_ll);
					// is_eval 0 shows the rate button; any other value shows the stored comment
					// and star scores instead.
					if (conv.getInt("is_eval") == 0) {
						comment_stars_ll.setVisibility(View.GONE);
						phoneEvel.setVisibility(View.VISIBLE);
						// conv is final and captured, so the handler always opens the rating for
						// this row's record even after the view is reused for another position.
						phoneEvel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(AskRecordActivity.this, PhoneEvelActivity.class);
									intent.putExtra(Conversation.class.getSimpleName() + "_id",
											conv.getString("phone_conversation_id"));
									// A rating saved comes back under reqEvel and reloads the list.
									startActivityForResult(intent, reqEvel);
								} catch (Exception e) {
								}
							}
						});
					}else {
						comment_stars_ll.setVisibility(View.VISIBLE);
						phoneEvel.setVisibility(View.GONE);
						TextView commentTV = (TextView) comment_stars_ll.findViewById(R.id.comment_tv);
						LinearLayout attitude = (LinearLayout) comment_stars_ll.findViewById(R.id.evaluation_attitude);
						LinearLayout quality = (LinearLayout) comment_stars_ll.findViewById(R.id.evaluation_quality);
						DoctorComment comment = new DoctorComment();
						comment.setContent(conv.getString("comment_msg"));
						comment.setAttitude(conv.getInt("attitude_star"));
						comment.setQuality(conv.getInt("ability_star"));
						commentTV.setText(comment.getContent());
						int i = 0;
						for (; i < attitude.getChildCount(); i++) {
							ImageView iv = (ImageView) attitude.getChildAt(i);
							// The score counts from 1, as PhoneEvelActivity stores it: a score of
							// 3 lights children 0 to 2.
							if (i < comment.getAttitude()) {
								iv.setImageResource(R.drawable.star_01);
							} else {
								iv.setImageResource(R.drawable.star_02);
							}
						}
						// The quality row follows the same count-from-one rule, so a score of 0
						// leaves every child at star_02.
						for (i = 0; i < quality.getChildCount(); i++) {
							ImageView iv = (ImageView) quality.getChildAt(i);
							if (i < comment.getQuality()) {
								iv.setImageResource(R.drawable.star_01);
							} else {
								iv.setImageResource(R.drawable.star_02);
							}
						}
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			return convertView;
		}
	}
	/**
	 * Drops the request while a previous check is RUNNING, so a quick double tap starts only one
	 * check and one chat.
	 */
	private void checkCoversationsStatus(Doctor d, String id) {
		if(checkCoversationsStatusTask==null||checkCoversationsStatusTask.getStatus()!=AsyncTask.Status.RUNNING){
			checkCoversationsStatusTask = new CheckCoversationsStatusTask(d, id);
			TaskList.add(checkCoversationsStatusTask);
			checkCoversationsStatusTask.execute();
		}
	}
	/**
	 * Carries the Doctor and conversation id from the tapped phone row into the background check
	 * and then into the chat launch.
	 */
	class CheckCoversationsStatusTask extends AsyncTask<String, Void, Conversation>{

		Doctor doctor;
		String convId;
		public CheckCoversationsStatusTask(Doctor doctor, String convId) {
			this.doctor = doctor;
			this.convId = convId;
		}
		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}
		@Override
		protected Conversation doInBackground(String... params) {
			// The check is sent with the signed-in user, the rebuilt doctor and the session id.
			return NetInterface.checkConversationStatus(AskRecordActivity.this, app.user, this.doctor, app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(Conversation result) {
			if(!isCancelled()){
				dismissProcessDialog();
				if(result!=null){
					// Only status 0 opens ChatActivity, passing the row's convId and the rebuilt
					// Doctor under the same extra keys onItemClick uses; other statuses keep the
					// user on this screen.
					if (result.getStatus() == 0) {
						Intent intent = new Intent(AskRecordActivity.this, ChatActivity.class);
						intent.putExtra(Conversation.class.getSimpleName() + "_id", this.convId);
						intent.putExtra(Doctor.class.getSimpleName(), this.doctor);
						startActivity(intent);
					} else if (result.getStatus() == 1) {
					}
				}else{
					// A null result means the check itself failed, which is reported with a short
					// toast.
					Toast.makeText(getApplicationContext(), "检查会话失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
		
	}
}
