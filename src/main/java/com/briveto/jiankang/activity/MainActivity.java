/*
 * The main screen of the app: four bottom tabs, each of which swaps a fragment into
 * fragment_container and rebuilds the custom title bar for that tab. curTitleId remembers which
 * title was built last. The new-message broadcast receiver and onResume both rebuild that title,
 * so the home title's red dot follows app.haveNewMsg. For a logged-in user, initView asks the
 * server for a conversation that still needs rating; a dialog tagged 922 then leads to the
 * evaluation screen on dismissal. The service phone number is fetched once by GetPhoneNoTask,
 * cached in app.mainPhoneNo and offered through a dial dialog.
 */
package com.briveto.jiankang.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity1;
import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.News;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.until.CustomerHttpClient;
import com.briveto.jiankang.until.L;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends BaseActivity1 implements View.OnClickListener {
	final String tag = "MainActivity";
	TextView t3;
	LinearLayout guide;
	ImageView msgTip;
	/**
	 * Slot order 0 home, 1 wechat, 2 plan, 3 center must match the cases in setCurTab. Each tab
	 * layout must have its TextView as child 0 and its ImageView as child 1, because setCurTab
	 * reads them by position.
	 */
	RelativeLayout[] tabs = new RelativeLayout[4];
	RelativeLayout home, wechat, plan, center;
	TextView homeT, wechatT, planT, centerT;
	ImageView homeI, wechatI, planI, centerI;
	HomeFragment homeFragment;
	WeChatfragment WeChatfragment;
	PlanFragment planFragment;
	PersonalCenterFragment PersonalCenterFragment;
	ArrayList<News> news = new ArrayList<News>();

	GetHomePicListTask getHomePicListTask;
	GetPhoneNoTask getPhoneNoTask;
	/**
	 * Holds the view id of the last title built (such as R.id.home), not a tab index. The receiver
	 * and onResume pass it back into fetchTitle to rebuild that same title.
	 */
	int curTitleId = 0;

	IntentFilter filter;
	private BroadcastReceiver receiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		filter = new IntentFilter("com.briveto.jiankang.GOT_NEW_MSG"); // --添加感兴趣的广播类型
		receiver = new BroadcastReceiver() {
			@Override
			// 获得到消息后的处理方式
			public void onReceive(Context context, Intent intent) {
				// Rebuilding the current title re-reads app.haveNewMsg, so the red dot on the home
				// title appears or hides without switching tabs.
				fetchTitle(curTitleId);
			}
		};
		// From API 33 on, a runtime receiver must declare its export state; RECEIVER_NOT_EXPORTED
		// keeps other apps from delivering this broadcast to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}

	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {

	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_main);
		home = (RelativeLayout) findViewById(R.id.home);
		home.setOnClickListener(this);
		tabs[0] = home;
		homeT = (TextView) findViewById(R.id.home_txt);
		homeI = (ImageView) findViewById(R.id.home_img);

		wechat = (RelativeLayout) findViewById(R.id.wechat);
		wechat.setOnClickListener(this);
		tabs[1] = wechat;
		wechatT = (TextView) findViewById(R.id.wechat_txt);
		wechatI = (ImageView) findViewById(R.id.wechat_img);

		plan = (RelativeLayout) findViewById(R.id.plan);
		plan.setOnClickListener(this);
		tabs[2] = plan;
		planT = (TextView) findViewById(R.id.plan_txt);
		planI = (ImageView) findViewById(R.id.plan_img);

		center = (RelativeLayout) findViewById(R.id.persional_center);
		center.setOnClickListener(this);
		tabs[3] = center;
		centerT = (TextView) findViewById(R.id.persional_center_txt);
		centerI = (ImageView) findViewById(R.id.persional_center_img);
		// Each fragment is created once here and reused by every later replace in setCurTab, so a
		// tab gets the same instance each time it is shown.
		homeFragment = new HomeFragment();
		WeChatfragment = new WeChatfragment();
		planFragment = new PlanFragment();
		// The plan tab shows the health plan (type 0); HomeFragment's weekly self-check hands it type 1.
		Bundle planType = new Bundle();
		planType.putString("type", "0");
		planFragment.setArguments(planType);
		PersonalCenterFragment = new PersonalCenterFragment();
		// Highlights tab 0, builds the home title (which sets curTitleId to R.id.home) and puts
		// homeFragment in the container.
		setCurTab(0);

		// A null user id means nobody is logged in, so the unrated-conversation query is only sent
		// for a logged-in user.
		if(app.user.getId()!=null){
			//查询是否有需要评价的问询
			DoNetWorkTask(new NetWorkTask(0, "", "http://api.example:8080/doctor/getNotEvalCommentSessionByUser.action", 
					new String[]{"user_id", "sessionid"}, 
					new String[]{app.user.getId(), app.user.getSessionId()}, 
					new NetWorkTask.OnTaskDoneCallBack() {
				
				@Override
				public void onTaskDoneSucess(String rawRes, int taskId, String taskTag) {
					try {					
						JSONObject json = new JSONObject(rawRes);
						// Only status 1 shows the dialog. Any other status does nothing, and a
						// missing key or bad JSON lands in the catch, so no dialog appears.
						if(json.getInt("status")==1){
							Bundle data = new Bundle();
							data.putString("conversation_id", json.getString("conversation_id"));
							// 922 is the code that comes back in DoAfterDialogDismiss, and data
							// carries the conversation id across to it.
							showCustomTipDialog("提示", json.getString("tip"), "我知道了", 922, data);
						}
						
					} catch (Exception e) {
						
					}
				}
				
				@Override
				public void onTaskDoneFail(String rawRes, int taskId, String taskTag) {
					
				}
			}));
		}
	}

	@Override
	public void DoAfterDialogDismiss(int status, Bundle data) {
		super.DoAfterDialogDismiss(status);
		// Reacts only to the dialog raised in initView; other dialog codes just reach the
		// superclass.
		if(status==922){
			String conversationId = data.getString("conversation_id");
			Intent intent =  new Intent(MainActivity.this, DoctorEvaluctionActivity.class);
			// The extra key is built from the class's simple name, giving "Conversation_id".
			intent.putExtra(Conversation.class.getSimpleName()+"_id", conversationId);
			startActivity(intent);
		}
	}

	/**
	 * Each case removes the old title content, inflates a fresh title layout, wires its listeners
	 * and installs it. An id that matches no case is still stored in curTitleId, but the title is
	 * left as it was.
	 */
	protected void fetchTitle(int id) {
		curTitleId = id;
		switch (id) {
		case R.id.home:
			titleBar.removeContentView();
			RelativeLayout home = (RelativeLayout) LayoutInflater.from(
					getApplicationContext()).inflate(R.layout.title_home, null);
			FrameLayout msg = (FrameLayout) home.findViewById(R.id.home_msg);
			msg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A guest is sent to login instead of the message list.
					if (app.user.getId() == null) {
						Intent intent = new Intent(MainActivity.this,
								LoginActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(MainActivity.this,
								MessageActivity.class);

						startActivity(intent);
					}
				}
			});
			ImageView phone = (ImageView) home.findViewById(R.id.home_phone);
			phone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The first tap with no cached number starts the fetch; GetPhoneNoTask shows
					// the same dial dialog itself once the number arrives.
					if(app.mainPhoneNo==null){
						getMianPhoneNo();
					}else{
					    AlertDialog.Builder b = new AlertDialog.Builder(MainActivity.this);
						 b.setTitle("温馨提示");
						 b.setMessage(app.mainPhoneNo);
						 b.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String phoneNumber = app.mainPhoneNo;
				                    Intent phoneIntent = new Intent();  
				                      
				                    // ACTION_DIAL opens the dialer with the number filled in and
				                    // leaves placing the call to the user.
				                    phoneIntent.setAction(Intent.ACTION_DIAL);   
				                  
				                    // 关联电话号码  
				                    phoneIntent.setData(Uri.parse("tel:" + phoneNumber));  
				                      
				                    // 通过Intent发送电话拨号请求  
				                    startActivity(phoneIntent);
				                    dialog.dismiss();
							}
						});
						 b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						 b.show();
					}
				}
			});
			TextView t1 = (TextView) home.findViewById(R.id.home_title);
			t1.setText("1020家庭医生");
			ImageView redTip = (ImageView) home.findViewById(R.id.msg_point);
			// Read on every rebuild, so the dot shows the flag's value at the time of the
			// broadcast or resume.
			if(app.haveNewMsg){
				L.e("MainActivity设置红点");
				redTip.setVisibility(View.VISIBLE);
			}else{
				L.e("MainActivity隐藏红点");
				redTip.setVisibility(View.GONE);
			}
			
			titleBar.setContentView(home);
			break;
		case R.id.wechat:
			titleBar.removeContentView();
			RelativeLayout wechat = (RelativeLayout) LayoutInflater.from(
					getApplicationContext()).inflate(R.layout.title_wechat,
					null);

			TextView t2 = (TextView) wechat.findViewById(R.id.wechat_title);
			t2.setText("微信商城");
			titleBar.setContentView(wechat);
			break;
		case R.id.plan:
			titleBar.removeContentView();
			RelativeLayout plan = (RelativeLayout) LayoutInflater.from(
					getApplicationContext()).inflate(R.layout.title_plan, null);
			TextView tv = (TextView) plan.findViewById(R.id.plan_back);
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// A simulated tap on the home tab goes through onClick into setCurTab(0), so
					// the tab highlight, title and fragment all switch back together.
					MainActivity.this.home.performClick();
				}
			});

			t3 = (TextView) plan.findViewById(R.id.plan_title);
			t3.setText("健康计划");
			TextView his = (TextView) plan.findViewById(R.id.plan_his);
			his.setVisibility(View.GONE);
			his.setText("随访记录");
			his.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MainActivity.this,
							FollowUpRecActivity.class);
					startActivity(intent);
				}
			});

			titleBar.setContentView(plan);

			break;

		case R.id.persional_center:
			titleBar.removeContentView();
			RelativeLayout person = (RelativeLayout) LayoutInflater.from(
					getApplicationContext()).inflate(
					R.layout.title_personal_center, null);
			TextView t4 = (TextView) person
					.findViewById(R.id.persional_center_title);
			t4.setText("1020家庭医生");
			TextView plan_back = (TextView) person
					.findViewById(R.id.persional_center_back);
			plan_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					MainActivity.this.home.performClick();
				}
			});

			titleBar.setContentView(person);
			break;
		}
	}

	/**
	 * curTab is a tab index from 0 to 3. An index at or past tabs.length skips the highlighting,
	 * and the switch has no case for it, so nothing changes.
	 */
	protected void setCurTab(int curTab) {
		{
			if (curTab < tabs.length) {
				for (int i = 0; i < tabs.length; i++) {

					if (i == curTab) {
						// Selected tab: text turns main_green and the icon gets the selected
						// state; every other tab gets text_888888 and loses that state.
						TextView t = (TextView) (tabs[i]).getChildAt(0);
						t.setTextColor(getResources().getColor(R.color.main_green));
						ImageView img = (ImageView) (tabs[i]).getChildAt(1);
						img.setSelected(true);
					} else {
						TextView t = (TextView) (tabs[i]).getChildAt(0);
						t.setTextColor(getResources().getColor(R.color.text_888888));
						ImageView img = (ImageView) (tabs[i]).getChildAt(1);
						img.setSelected(false);
					}
				}
				
			}
				// The title is rebuilt before the fragment is swapped. fetchTitle also records
				// curTitleId, so later rebuilds show this tab's title.
				switch (curTab) {
				case 0:

					fetchTitle(R.id.home);
					getFragmentManager().beginTransaction().replace(R.id.fragment_container, homeFragment)
					.commit();
					break;
				case 1:
					fetchTitle(R.id.wechat);
					getFragmentManager().beginTransaction().replace(R.id.fragment_container, WeChatfragment)
					.commit();
					break;
				case 2:
					fetchTitle(R.id.plan);
					getFragmentManager().beginTransaction().replace(R.id.fragment_container, planFragment)
					.commit();
					break;
				case 3:
					fetchTitle(R.id.persional_center);
					getFragmentManager().beginTransaction().replace(R.id.fragment_container, PersonalCenterFragment)
					.commit();
					break;

				}
			
		}
	}

	@Override
	protected void onResume() {
		// Rebuilds the title on each return to the screen, for example after MessageActivity, so
		// the red dot is current.
		fetchTitle(curTitleId);
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.home:
			setCurTab(0);
			break;
		case R.id.wechat:
			setCurTab(1);
			break;
		case R.id.plan:
			
			 // The plan and personal-center tabs need a login. A guest is sent to LoginActivity
			 // and the current tab stays selected.
			 if (app.user.getId() == null) {
			 Intent intent = new Intent(MainActivity.this,
			 LoginActivity.class);
			 startActivity(intent);
			 break;
			 }
			 
			setCurTab(2);
			break;
		case R.id.persional_center:
			if (app.user.getId() == null) {
				Intent intent = new Intent(MainActivity.this,
						LoginActivity.class);
				startActivity(intent);
				break;
				}
			setCurTab(3);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate; every register needs this matching
		// unregister before the activity is gone.
		CustomerHttpClient.Eixt();
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Loads the home news list off the main thread behind a progress dialog. A non-empty result is
	 * stored in news and handed to homeFragment.fetchData.
	 */
	class GetHomePicListTask extends AsyncTask<String, Void, ArrayList<News>> {
		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected ArrayList<News> doInBackground(String... params) {
			// Runs on a worker thread, so only the network call belongs here; all view work stays
			// in onPostExecute.
			return NetInterface.getHomePicList(getApplicationContext(), app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(ArrayList<News> result) {
			// UI work and the dialog dismissal only happen for a task that was not cancelled.
			if (!this.isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					if (result.size() > 0) {
						// 正常
						news = result;
						homeFragment.fetchData(result);
					} else {
						Toast.makeText(getApplicationContext(), "成功",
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

	/**
	 * An AsyncTask instance can run only once, so a new one is made each time. A call while the
	 * previous task is still RUNNING is dropped, which keeps one request in flight.
	 */
	public void getHomePicList() {
		if (getHomePicListTask == null
				|| getHomePicListTask.getStatus() != AsyncTask.Status.RUNNING) {
			getHomePicListTask = new GetHomePicListTask();
			// Adds the task to TaskList before it starts.
			TaskList.add(getHomePicListTask);
			getHomePicListTask.execute();
		}
	}
	/**
	 * 获取首页电话号码
	 */
	private void getMianPhoneNo(){
		// Same single-flight guard as getHomePicList: repeated taps while a fetch is running start
		// nothing new.
		if(getPhoneNoTask == null ||getPhoneNoTask.getStatus() != AsyncTask.Status.RUNNING) {
			getPhoneNoTask = new GetPhoneNoTask();
			TaskList.add(getPhoneNoTask);
			getPhoneNoTask.execute();
		}
	}
	
	/**
	 * Fetches the service phone number behind a progress dialog. On success it caches the number
	 * and immediately offers to dial it.
	 */
	class GetPhoneNoTask extends AsyncTask<String, Void, String>{
		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return NetInterface.getMianPhone(MainActivity.this);
		}
		@Override
		protected void onPostExecute(String result) {
			if (!this.isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					// Caching here lets later taps on the phone icon open the dialog straight away
					// without another request.
					app.mainPhoneNo = result;
					 AlertDialog.Builder b = new AlertDialog.Builder(MainActivity.this);
					 b.setTitle("温馨提示");
					 b.setMessage(app.mainPhoneNo);
					 b.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String phoneNumber = app.mainPhoneNo;
			                    Intent phoneIntent = new Intent();  
			                      
			                    phoneIntent.setAction(Intent.ACTION_DIAL);   
			                  
			                    // 关联电话号码  
			                    phoneIntent.setData(Uri.parse("tel:" + phoneNumber));  
			                      
			                    // 通过Intent发送电话拨号请求  
			                    startActivity(phoneIntent);
			                    dialog.dismiss();
						}
					});
					 b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					 b.show();
				} else {
					// A null result leaves app.mainPhoneNo null, so the next tap on the phone icon
					// tries the fetch again.
					Toast.makeText(getApplicationContext(), "获取不到服务电话号码",
							Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}
}
