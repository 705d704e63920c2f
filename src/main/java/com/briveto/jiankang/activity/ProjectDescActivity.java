/*
 * Shows the details of one service project and lets the user favorite it or start a paid
 * consultation with its doctor. On creation it sends a project request. The reply is parsed into
 * `dds`, the first description section is rendered, and a doctor request follows, so the two load
 * in that order under one progress dialog. Every network reply returns through `dataPrease`, whose
 * request code picks the parser. The chat row runs a background conversation check that opens the
 * chat or asks for payment. A broadcast receiver, registered in `init` and unregistered in
 * `onDestroy`, finishes the payment flow by opening the screen that matches the stored
 * conversation.
 */
package com.briveto.jiankang.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvalia.pay.wxpay.WXPayController;
import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.BaseRequest;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.DoctorDiagnosis;
import com.briveto.jiankang.entity.Order;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.CustomTitleBar.TitleClickListener;
import com.briveto.jiankang.until.AsyncHttpUtils;
import com.briveto.jiankang.until.JSONUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

public class ProjectDescActivity extends BaseActivity implements
		OnClickListener, BaseRequest {
	/**
	 * Request codes handed to `asynLoad` and given back to `dataPrease` to choose a parser; each
	 * value must stay distinct or replies would go to the wrong parser.
	 */
	private static final int DOCTORDESC=0x0001;
	private static final int PROJECTDESC=0x0002;
	private static final int COLLECT=0x0003;
	private static final int DELCOLLECT=0x0004;
	/**
	 * `btColl` is bound in `initTitle`, not `initView`; its selected state stands for whether the
	 * project is currently favorited.
	 */
	private Button btFeature,btHome,btService,btCase,btColl;//按钮
	private WebView wvContent;
	private TextView tvWorkTime;
	private RelativeLayout rlPhoneAsk,rlAsk;
	private String baseUrl;
	//医生和服务详情
	private DoctorDiagnosis dds;
	/**
	 * Stays null until `parseDoctor` finds a row whose `user_id` matches the project's doctor user
	 * id; while it is null, taps on the chat row do nothing.
	 */
	private Doctor doctor;
	/**
	 * Written by the status tasks' `onPostExecute`; the receiver reads its type after a payment
	 * succeeds to decide which screen to open.
	 */
	Conversation conversation;
	//检测状态，获取会话信息
	CheckCoversationsStatusTask checkCoversationsStatusTask;
	/**
	 * Each task is kept so that a tap while one is RUNNING does not start a second check.
	 */
	CheckPhoneCoversationsStatusTask checkPhoneCoversationsStatusTask;

	/**
	 * Both actions end the payment progress dialog; only success moves on, to the chat screen for
	 * a message conversation or the phone screen for a phone conversation.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// These action strings must match the ones added to the filter in `init`, or the
			// broadcast is never delivered here.
			if (action.equals("com.talvalia.pay.wxpay.WXPayController.PAY_SUCCESS")) {
				ProjectDescActivity.this.dismissProcessDialog();
				if(conversation.getType()==Conversation.TYPE_MSG){
					Intent i=new Intent(ProjectDescActivity.this, ChatActivity.class);
					i.putExtra(Conversation.class.getSimpleName()+"_id", conversation.getId());
					i.putExtra(Doctor.class.getSimpleName(), doctor);
					startActivity(i);
				}else if(conversation.getType()==Conversation.TYPE_PHONE){
					Intent i=new Intent(ProjectDescActivity.this, PhoneAskActivity.class);
					i.putExtra(Conversation.class.getSimpleName()+"_id", conversation.getId());
					i.putExtra(Doctor.class.getSimpleName(), doctor);
					startActivity(i);
				}
			}else if (action.equals("com.talvalia.pay.wxpay.WXPayController.PAY_FAIL")) {
				ProjectDescActivity.this.dismissProcessDialog();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// All loading starts here, after the base class has finished its own setup in
		// `super.onCreate`.
		init();
	}

	private void init() {
		// This dialog stays up across both requests; it is dismissed by a failed or empty project
		// reply, by `parseDoctor`, or by a null reply in `dataPrease`.
		this.showProcessDialog("加载中...");
		baseUrl=getResources().getString(R.string.home_url);
		Intent intent=getIntent();
		dds=new DoctorDiagnosis();
		// Only the id and title come from the intent; `parseProjectDesc` later overwrites the
		// title and fills in the rest.
		dds.setProjectId(intent.getStringExtra("project_id"));
		dds.setProjectTitle(intent.getStringExtra("project_title"));
		// When the tab buttons are already bound, home starts selected, which matches the first
		// section that `parseProjectDesc` loads.
		if (btHome!=null) {
			btHome.setSelected(true);
		}

		// 注册广播接收者
		IntentFilter filter = new IntentFilter("com.talvalia.pay.wxpay.WXPayController.PAY_SUCCESS");
		filter.addAction("com.talvalia.pay.wxpay.WXPayController.PAY_FAIL");
		// From API 33 on, the export flag is passed; `RECEIVER_NOT_EXPORTED` keeps broadcasts from
		// other apps out of this receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
		// The receiver is registered before the first request, so the payment result can be caught
		// at any later point.
		getProjectDesc();
	}


	/**
	 * Sends the project id together with the current user's id and session; the reply comes back
	 * to `dataPrease` under `PROJECTDESC`.
	 */
	private void getProjectDesc(){
		RequestParams params=new RequestParams();
		params.put("project_id", dds.getProjectId());
		params.put("cur_user_id", app.user.getId());
		params.put("sessionid", app.user.getSessionId());
		asynLoad(params, baseUrl+getResources().getString(R.string.getProjectdesc), PROJECTDESC);
	}
	
	/**
	 * Depends on the doctor user id that `parseProjectDesc` stores, so it is only called from
	 * there, after that field is set.
	 */
	private void getDoctorDesc(){
		RequestParams params=new RequestParams();
		params.put("doctor_user_id", dds.getDoctorUserId());
		params.put("sessionid", app.user.getSessionId());
		asynLoad(params, baseUrl+ getResources().getString(R.string.getDoctorDesc), DOCTORDESC);
	}
	
	//收藏
	private void collect(String documentId){
		// The toggle of `btColl` happens in `parseColl` only when the server reports status "1",
		// so a failed request leaves the icon unchanged.
		this.showProcessDialog("收藏中...");
		RequestParams params=new RequestParams();
		params.put("project_id", documentId);
		params.put("user_id", app.user.getId());
		params.put("sessionid", app.user.getSessionId());
		asynLoad(params, baseUrl+ getResources().getString(R.string.collectZjtz), COLLECT);
	}
	//取消收藏
	private void delCollect(String documentId){
		// Same parameters as `collect`; only the endpoint and the request code differ, and both
		// replies go to `parseColl`.
		this.showProcessDialog("取消收藏中...");
		RequestParams params=new RequestParams();
		params.put("project_id", documentId);
		params.put("user_id", app.user.getId());
		params.put("sessionid", app.user.getSessionId());
		asynLoad(params, baseUrl+ getResources().getString(R.string.delCollectZjtz), DELCOLLECT);
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		// Inflated with a null parent because the title bar places each view itself.
		TextView title = (TextView) (LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_c_textview, null));
		title.setText(this.getIntent().getStringExtra("project_title"));
		titleBar.setCenterView(title);
		View v = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_back, null);
		titleBar.setLeftView(v);
		
		v = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_right_2, null);
		// The collect button is kept for later state changes; its clicks, and those of the close
		// button, go to this activity's `onClick`.
		btColl=(Button) v.findViewById(R.id.right_2_collect);
		v.findViewById(R.id.right_2_close).setOnClickListener(this);
		v.findViewById(R.id.right_2_collect).setOnClickListener(this);
		titleBar.setRightView(v);
		
		// The close button is also handled by this listener's `onRightClick`; both paths call
		// `finish`.
		titleBar.setOnTitleListener(new TitleClickListener() {
			
			@Override
			public void onRightClick(View view) {
				switch (view.getId()) {
				case R.id.right_2_close:
					ProjectDescActivity.this.finish();
					break;
					default:break;
				}
			}
			
			@Override
			public void onLeftClick(View view) {
				// Back from the title bar returns the loaded doctor (null if none matched) as a
				// `RESULT_OK` result, then runs the base back handling directly.
				Intent intent=new Intent();
				intent.putExtra("doctor", doctor);
				ProjectDescActivity.this.setResult(RESULT_OK, intent);
				ProjectDescActivity.super.onBackPressed();
			}
		});
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView(RelativeLayout mContentView) {
		// `initView` binds the tab buttons, the service-time label, the two consultation rows and
		// the WebView; the WebView settings are applied later, when content arrives.
		this.setMyContentView(R.layout.activity_project_desc);
		btFeature=(Button) findViewById(R.id.project_desc_bt_feature);
		btFeature.setOnClickListener(this);
		btHome=(Button) findViewById(R.id.project_desc_bt_home);
		btHome.setOnClickListener(this);
		btCase=(Button) findViewById(R.id.project_desc_bt_case);
		btCase.setOnClickListener(this);
		btService=(Button) findViewById(R.id.project_desc_bt_service);
		btService.setOnClickListener(this);
		
		tvWorkTime=(TextView) findViewById(R.id.project_desc_tv_service_time);
		rlAsk=(RelativeLayout) findViewById(R.id.project_desc_rl_imgtext);
		rlPhoneAsk=(RelativeLayout) findViewById(R.id.project_desc_rl_phone);
		rlAsk.setOnClickListener(this);
		rlPhoneAsk.setOnClickListener(this);
		
		wvContent=(WebView) findViewById(R.id.project_desc_wv_content);
		
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Wraps one section's HTML in a fixed page shell and marks the matching tab. Positions 1 to 4
	 * map to home, feature, service and case; any other value only reloads the content.
	 */
	@SuppressWarnings("deprecation")
	private void changeContent(String contentHtml,int position){
		wvContent.setFocusable(false);
		wvContent.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		wvContent.setVerticalScrollBarEnabled(false);
		wvContent.setHorizontalScrollBarEnabled(false);
		StringBuffer sb = new StringBuffer(
				"<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" /><meta content=\"telephone=no\" name=\"format-detection\" /><meta content=\"email=no\" name=\"format-detection\" /><style type=\"text/css\">*{-webkit-tap-highlight-color: rgba(0,0,0,0);-webkit-tap-highlight-color: transparent; }img{ width: 100%;}</style></head><body></body></html>");
		// Inserting at the index of `</body>` puts the section inside the body. For example,
		// `<p>x</p>` yields `...<body><p>x</p></body></html>`.
		sb.insert(sb.indexOf("</body>"),contentHtml);
		wvContent.loadDataWithBaseURL("", sb.toString(), "text/html",
				"UTF-8", "");
		switch (position) {
			case 1:
				// Each branch selects its own tab and clears the other three, so exactly one tab
				// shows as selected; a tap on the tab that is already selected changes nothing.
				if (!btHome.isSelected()) {
					btHome.setSelected(true);
					btFeature.setSelected(false);
					btCase.setSelected(false);
					btService.setSelected(false);
				}
				break;
			case 2:
				if (!btFeature.isSelected()) {
					btFeature.setSelected(true);
					btHome.setSelected(false);
					btCase.setSelected(false);
					btService.setSelected(false);
				}
				break;
			case 3:
				if (!btService.isSelected()) {
					btService.setSelected(true);
					btFeature.setSelected(false);
					btCase.setSelected(false);
					btHome.setSelected(false);
				}
				break;
			case 4:
				if (!btCase.isSelected()) {
					btCase.setSelected(true);
					btFeature.setSelected(false);
					btHome.setSelected(false);
					btService.setSelected(false);
				}
				break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.project_desc_bt_home:
			// Each tab reads its section from `dds`; before `parseProjectDesc` fills them, these
			// getters return whatever `DoctorDiagnosis` holds by default.
			changeContent(dds.getDesc1(),1);
			break;
		case R.id.project_desc_bt_feature:
			changeContent(dds.getDesc2(),2);
			break;
		case R.id.project_desc_bt_service:
			changeContent(dds.getDesc3(),3);
			break;
		case R.id.project_desc_bt_case:
			changeContent(dds.getDesc4(),4);
			break;
		case R.id.project_desc_rl_imgtext:
			// A null user id means nobody is logged in, so the login screen opens and no
			// conversation check runs.
			if (app.user.getId()==null) {
				//跳出登录界面
				Intent intent=new Intent(this, LoginActivity.class);
				startActivity(intent);
			}else {
				// The check needs the matched doctor; until `parseDoctor` sets one, the tap is
				// ignored.
				if(doctor!=null){
					checkCoversationsStatus();
				}
			}
			break;
		case R.id.project_desc_rl_phone:
			Intent intent=new Intent(this, PurchaseVipActivity.class);
			startActivity(intent);
			break;
		case R.id.right_2_collect:{
			// The request is chosen by the current icon state; the state itself flips only after
			// the server confirms.
			if (btColl.isSelected()) {
				delCollect(dds.getProjectId());
			}else{
				collect(dds.getProjectId());
			}}
			break;
		case R.id.right_2_close:{
			ProjectDescActivity.this.finish();
		}
			break;
		default:
			break;
		}
	}
	
	
	private void checkCoversationsStatus(){
		// An `AsyncTask` instance can execute only once, so a fresh one is created unless the
		// previous one is still RUNNING.
		if(checkCoversationsStatusTask==null||checkCoversationsStatusTask.getStatus()!=Status.RUNNING){
			checkCoversationsStatusTask=new CheckCoversationsStatusTask();
			// Registered in `TaskList` as well as in the field, which keeps its own reference to
			// the new task.
			TaskList.add(checkCoversationsStatusTask);
			checkCoversationsStatusTask.execute();
		}
	}

	/**
	 * Shows the fee. On OK, a null or non-positive fee opens the chat at once; otherwise payment
	 * starts, and the broadcast receiver handles the result.
	 */
	private void ShowPayTipDialog(final Conversation conversation) {
		final Dialog dialog = new Dialog(this);
		// 设置标题栏样式
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);			
		dialog.setContentView(R.layout.family_chose_dialog);
		TextView msgTV = (TextView) dialog.findViewById(R.id.tip_msg);
		msgTV.setText("本次咨询需付咨询费：" + conversation.getCost() + "元");

		Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// For example, a cost of "0" gives 0.0 ≤ 0 and opens the chat, while "12.5" starts
				// payment for the conversation's order number.
				if (conversation.getCost() == null
						|| Float.valueOf(conversation.getCost()) <= 0) {
					// 若支付费用不大于0，直接进入下一步
					Intent intent = new Intent(ProjectDescActivity.this, ChatActivity.class);
					intent.putExtra(Conversation.class.getSimpleName()+"_id", conversation.getId());
					intent.putExtra(Doctor.class.getSimpleName(), doctor);
					startActivity(intent);
				} else {
					// This dialog is dismissed by the receiver on either success or failure of the
					// payment.
					ProjectDescActivity.this.showProcessDialog("微信支付中...");
					Order order = new Order();
					order.setBuyer(app.user); 
					order.setNo(conversation.getOrderNo());
					WXPayController controller = new WXPayController(ProjectDescActivity.this);
					controller.pay(order);
				}
			}
		});

		Button refuseBtn = (Button) dialog.findViewById(R.id.refuse_btn);
		refuseBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Works like `checkConversationStatus`, but for phone consultations, with the same
	 * one-running-task rule.
	 */
	private void checkPhoneCoversationsStatus(){
		if(checkPhoneCoversationsStatusTask==null||checkPhoneCoversationsStatusTask.getStatus()!=Status.RUNNING){
			checkPhoneCoversationsStatusTask=new CheckPhoneCoversationsStatusTask();
			TaskList.add(checkPhoneCoversationsStatusTask);
			checkPhoneCoversationsStatusTask.execute();
		}
	}

	@Override
	public void asynLoad(RequestParams params, String url,int requestCode) {
		AsyncHttpUtils http = new AsyncHttpUtils(this, this);
		http.getNetContent(params, url, requestCode);
	}

	@Override
	public void dataPrease(String data, int requestCode) {
		// A null reply means the request failed; the progress dialog is dismissed here, because no
		// parser will run to do it.
		if (data==null) {
			this.dismissProcessDialog();
			Toast.makeText(this, "网络请求失败", Toast.LENGTH_SHORT).show();
			
		}else {
			switch (requestCode) {
			case DOCTORDESC:
				parseDoctor(data);
				break;
			case PROJECTDESC:
				parseProjectDesc(data);
				break;
			case COLLECT:
				parseColl(data);
				break;
			// Favoriting and unfavoriting share one parser, since both only toggle the icon state
			// on success.
			case DELCOLLECT:
				parseColl(data);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * `map.get("status") + ""` turns a missing status into the text "null", which is not "1", so
	 * that reply is treated as a failure and its `desc` is shown.
	 */
	private void parseColl(String data){
		this.dismissProcessDialog();
		Map<String, Object> map = JSONUtils.parseJSON2Map(data);
		String status = map.get("status") + "";
		if (!status.equals("1")) {
			Toast.makeText(this, map.get("desc") + "", Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(this, map.get("desc") + "", Toast.LENGTH_SHORT).show();
			// Flips the icon: a selected icon becomes unselected after a successful removal, and
			// the reverse after a successful favorite.
			btColl.setSelected(btColl.isSelected()?false:true);
		}
	}
	
	/**
	 * On success with at least one row, fills `dds`, renders desc1, shows the work time, sets the
	 * favorite state and chains the doctor request. A failed status or an empty row list just ends
	 * the loading dialog.
	 */
	private void parseProjectDesc(String data){
		Map<String, Object> map = JSONUtils.parseJSON2Map(data);
		String status = map.get("status") + "";
		if (!status.equals("1")) {
			this.dismissProcessDialog();
			Toast.makeText(this, map.get("desc") + "", Toast.LENGTH_LONG)
					.show();
		}else{
			List<Map<String, Object>> mapList=(List<Map<String, Object>>) map.get("rows");
			if (mapList!=null&&mapList.size()!=0) {
				// Every row writes to the same `dds`, so when there are several rows, the last one
				// wins.
				for (Map<String, Object> map2 : mapList) {
					// Appending `""` stores a missing or null field as the text "null" rather than
					// a Java null.
					dds.setProjectTitle(map2.get("project_title")+"");
					dds.setDepartName(map2.get("depart_name")+"");
					dds.setDesc1(map2.get("desc1")+"");
					dds.setDesc2(map2.get("desc2")+"");
					dds.setDesc3(map2.get("desc3")+"");
					dds.setDesc4(map2.get("desc4")+"");
					dds.setDoctorUserId(map2.get("doctor_user_id")+"");
					dds.setWorkTime(map2.get("work_time")+"");
					dds.setHospitalDepartId(map2.get("hospital_depart_id")+"");
					dds.setCollectProjectId(map2.get("collect_project_id")+"");
					dds.setHotline(map2.get("hotline")+"");
				}
				// These settings are applied once here, before the first content load;
				// `changeContent` later reuses the same WebView.
				wvContent.getSettings().setJavaScriptEnabled(true);
				wvContent.setWebChromeClient(new WebChromeClient());
				wvContent.setFocusable(false);
				wvContent.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
				wvContent.setVerticalScrollBarEnabled(false);
				wvContent.setHorizontalScrollBarEnabled(false);
				StringBuffer sb = new StringBuffer(
						"<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" /><meta content=\"telephone=no\" name=\"format-detection\" /><meta content=\"email=no\" name=\"format-detection\" /><style type=\"text/css\">*{-webkit-tap-highlight-color: rgba(0,0,0,0);-webkit-tap-highlight-color: transparent; }img{ width: 100%;}</style></head><body></body></html>");
				sb.insert(sb.indexOf("</body>"),dds.getDesc1());
				wvContent.loadDataWithBaseURL("", sb.toString(), "text/html",
						"UTF-8", "");
				tvWorkTime.setText("专家咨询("+dds.getWorkTime()+")");
				// Examples: "null" leaves the project unfavorited, "7" parses to more than 0 and
				// marks it favorited, and "0" leaves it unfavorited.
				if (dds.getCollectProjectId().equals("null")) {
					btColl.setSelected(false);
				} else if (Integer.parseInt(dds.getCollectProjectId())>0) {
					btColl.setSelected(true);
				}else {
					btColl.setSelected(false);
				}
				// The progress dialog is deliberately left open; `parseDoctor` dismisses it when
				// the doctor reply arrives.
				getDoctorDesc();
			}else {
				this.dismissProcessDialog();
			}
		}
	}
	
	private void parseDoctor(String data){
		// Dismissed first, because this is the last step of the loading chain whatever the reply
		// holds.
		this.dismissProcessDialog();
		Map<String, Object> map = JSONUtils.parseJSON2Map(data);
		String status = map.get("status") + "";
		if (!status.equals("1")) {
			Toast.makeText(this, map.get("desc") + "", Toast.LENGTH_LONG)
					.show();
		} else {
			List<Map<String, Object>> mapList = (List<Map<String, Object>>) map.get("rows");
			for (Map<String, Object> m : mapList) {
				// Only rows whose `user_id` equals the project's doctor user id build a `Doctor`;
				// if several match, the last one replaces the earlier ones.
				if (m.get("user_id").equals(dds.getDoctorUserId())) {
					doctor=new Doctor();
					doctor.setLogin_name(m.get("user_login_name")+"");
					doctor.setId(m.get("user_id")+"");
					doctor.setPhone(m.get("user_phone")+"");
					doctor.setName(m.get("user_name")+"");
					doctor.setHeadShow(m.get("photo")+"");
				}
			}
		}
	}

	/**
	 * Runs the phone-conversation status check off the UI thread, then routes the result on the UI
	 * thread in the same way as `CheckCoversationsStatusTask`.
	 */
	class CheckPhoneCoversationsStatusTask extends AsyncTask<String,Void,Conversation>{

		@Override
		protected void onPreExecute() {
			ProjectDescActivity.this.showProcessDialog("处理中...");
			super.onPreExecute();
		}
		@Override
		protected Conversation doInBackground(String... params) {
			return NetInterface.checkPhoneConversationStatus(ProjectDescActivity.this, app.user, doctor,app.user.getSessionId());
		}
		@Override
		protected void onPostExecute(Conversation result) {
			// A cancelled task skips all UI work, including dismissing the progress dialog it
			// showed.
			if (!this.isCancelled()) {
				ProjectDescActivity.this.dismissProcessDialog();
				if (result!=null) {
					conversation=result;
					// Status 0 opens the phone screen directly and status 1 asks for payment; any
					// other status only closes the dialog.
					if (conversation.getStatus()== 0){
						Intent intent = new Intent(ProjectDescActivity.this, PhoneAskActivity.class);
						intent.putExtra(Conversation.class.getSimpleName()+"_id", conversation.getId());
						intent.putExtra(Doctor.class.getSimpleName(), doctor);
						startActivity(intent);
					} else if (conversation.getStatus()== 1) {
						ShowPhonePayTipDialog(conversation);
					}
				}else {
					Toast.makeText(getApplicationContext(), "检查会话失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}


	/**
	 * Same flow as `ShowPayTipDialog`, but a free or unpriced consultation opens the phone screen
	 * instead of the chat.
	 */
	private void ShowPhonePayTipDialog(final Conversation conversation) {
		final Dialog dialog = new Dialog(this);
		// 设置标题栏样式
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);			
		dialog.setContentView(R.layout.family_chose_dialog);
		TextView msgTV = (TextView) dialog.findViewById(R.id.tip_msg);
		msgTV.setText("本次咨询需付电话咨询费：" + conversation.getCost() + "元");

		Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				if (conversation.getCost() == null
						|| Float.valueOf(conversation.getCost()) <= 0) {
					// 若支付费用不大于0，直接进入下一步
					Intent intent = new Intent(ProjectDescActivity.this, PhoneAskActivity.class);
					intent.putExtra(Conversation.class.getSimpleName()+"_id", conversation.getId());
					intent.putExtra(Doctor.class.getSimpleName(), doctor);
					startActivity(intent);
				} else {
					ProjectDescActivity.this.showProcessDialog("微信支付中...");
					Order order = new Order();
					order.setBuyer(app.user); 
					order.setNo(conversation.getOrderNo());
					WXPayController controller = new WXPayController(ProjectDescActivity.this);
					controller.pay(order);
				}
			}
		});

		Button refuseBtn = (Button) dialog.findViewById(R.id.refuse_btn);
		refuseBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * 支付方式选择对话框
	 */
	int payMethod = -1;
	/**
	 * `payMethod` holds the id of the checked radio button and is -1 until one is chosen; if OK is
	 * pressed at -1, no case matches and the dialog just closes.
	 */
	private void showPaySelectDialog(final Conversation conversation){
		final Dialog dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v=LayoutInflater.from(this).inflate(R.layout.pay_select_dialog,null);
		dialog.setContentView(v);
		Button close=(Button) v.findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		RadioGroup paySelector = (RadioGroup) v.findViewById(R.id.pay_select);
		paySelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group,int checkedId){
				// Mirrors the checked state onto each child's selected state, so the styling
				// follows the checked option.
				payMethod = checkedId;
				for (int i = 0; i < group.getChildCount(); i++) {
					View v = group.getChildAt(i);
					if (v.getId()==checkedId) {
						v.setSelected(true);
					}else {
						v.setSelected(false);
					}
				}
			}
		});
		Button okPay=(Button) v.findViewById(R.id.ok_pay);
		okPay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				conversation.getCost();
				dialog.dismiss();
				// Only the WeChat option starts a payment; the other two options show a "not
				// supported" message.
				switch (payMethod) {
				case R.id.alipay:
					Toast.makeText(getApplicationContext(), 
							"暂时不支持该支付方式",
							Toast.LENGTH_SHORT).show();
					break;
				case R.id.wechatpay: {
					showProcessDialog("微信支付中...");
					Order order = new Order();
					order.setBuyer(app.user); 
					order.setNo(conversation.getOrderNo());
					WXPayController controller = new WXPayController(ProjectDescActivity.this);
					controller.pay(order);
					}
					break;
				case R.id.unionpay:
					Toast.makeText(getApplicationContext(), 
							"暂时不支持该支付方式",
							Toast.LENGTH_SHORT).show();
					break;
				}
			} 
		});
		dialog.show();
	}

	/**
	 * Runs the message-conversation status check off the UI thread; its result decides between
	 * opening the chat and showing the fee dialog.
	 */
	class CheckCoversationsStatusTask extends AsyncTask<String,Void,Conversation>{
		
		@Override
		protected void onPreExecute() {
			ProjectDescActivity.this.showProcessDialog("处理中...");
			super.onPreExecute();
		}
		@Override
		protected Conversation doInBackground(String... params) {
			// Runs on a background thread and reads `doctor` and `app.user` from the activity;
			// `onClick` has already made sure both were set before the task started.
			return NetInterface.checkConversationStatus(ProjectDescActivity.this, app.user, doctor,app.user.getSessionId());
		}
		@Override
		protected void onPostExecute(Conversation result) {
			if (!this.isCancelled()) {
				ProjectDescActivity.this.dismissProcessDialog();
				if (result!=null) {
					conversation=result;
					// Status 0 opens the chat directly and status 1 shows the fee dialog; any
					// other status ends with only the progress dialog dismissed.
					if (conversation.getStatus()== 0){
						Intent intent = new Intent(ProjectDescActivity.this, ChatActivity.class);
						intent.putExtra(Conversation.class.getSimpleName()+"_id", conversation.getId());
						intent.putExtra(Doctor.class.getSimpleName(), doctor);
						startActivity(intent);
					} else if (conversation.getStatus()== 1) {
						ShowPayTipDialog(conversation);
					}
				}else {
					Toast.makeText(getApplicationContext(), "检查会话失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
		
	}
}
