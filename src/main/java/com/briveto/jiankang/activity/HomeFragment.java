/*
 * Builds the home screen. It inflates the layout and sends two requests whose success callbacks
 * fill a three-column grid of feature projects and a horizontal strip of mall product types. It
 * also wires every shortcut tile to one click handler and shows a banner carousel built from the
 * host activity's news list. The raw rows from each request are kept in fields (list1, list2) so
 * that item-click handlers can map a clicked position back to the full row. Most tiles first check
 * whether the host's user has an id; with no id they route to the login screen.
 */
package com.briveto.jiankang.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseFragment;
import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.R;
import com.briveto.jiankang.adapter.RecyclerViewAdapter;
import com.briveto.jiankang.adapter.RecyclerViewAdapter2;
import com.briveto.jiankang.entity.DoctorDiagnosis;
import com.briveto.jiankang.entity.News;
import com.briveto.jiankang.model.CharacteristicProjectResult;
import com.briveto.jiankang.model.HealthMallResult;
import com.briveto.jiankang.model.HomepageCharacteristicProjectModel;
import com.briveto.jiankang.ui.AutoScrollViewPager;
import com.briveto.jiankang.until.CheckUpdateUntil;
import com.briveto.jiankang.until.GsonUtil;
import com.briveto.jiankang.until.L;
import com.briveto.jiankang.until.LLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Set in onAttach and read everywhere for the user's id and session id, the image loader and
	 * host views. Android calls onAttach before onCreateView, so it is filled by the time the
	 * requests below are built.
	 */
	MainActivity activity; 
		
	@Override
	public void onAttach(Activity activity) {
		// The cast ties this fragment to MainActivity; attaching it to any other activity throws
		// ClassCastException here.
		this.activity=(MainActivity)activity;
		super.onAttach(activity);
		
	}

	private RecyclerView mAdapter;
	public AutoScrollViewPager autoScrollViewPager;
	/**
	 * Log tag passed to LLog in onDestroy.
	 */
	final String tag="HomeFragment";
	private RecyclerView recyclerView;
	private RecyclerView recyclerView2;
	/**
	 * Display models for the project grid, built one per row of list1 in the same order. The click
	 * handler reads extra fields from list1 at the clicked position, so both lists must keep the
	 * same length and order.
	 */
	private List<HomepageCharacteristicProjectModel> list;   //新建对象list
	private RecyclerViewAdapter adapter;
	/**
	 * Mall rows taken straight from the response; adapter2 and the click handler in initEvent2
	 * index the same list.
	 */
	private List<HealthMallResult.RowsBean> list2;
	private List<CharacteristicProjectResult.RowsBean> list1;
	private  RecyclerViewAdapter2 adapter2;
	private DoctorDiagnosis dds;
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// 初始化 
		View v= inflater.inflate(R.layout.fragment_home_new, null);
		recyclerView = (RecyclerView)v.findViewById(R.id.mRecyclerView);
		// Names and values are paired by index, so the two arrays must match in length and order;
		// this asks for page 1 with 15 rows for the current user. The failure callback is empty,
		// so on a failed request the grid simply stays without an adapter.
		DoNetWorkTask(new NetWorkTask(0,"",
						"http://app-server.example:8080/doctor/getMedicalProjectListByAPP.action",
		new String[]{"cur_user_id","sessionid","page","rows"},new String[]{ activity.app.user.getId(), activity.app.user.getSessionId(), "1", "15"},
		new NetWorkTask.OnTaskDoneCallBack() {
			@Override
			public void onTaskDoneSucess(String res, int taskId, String taskTag) {

				CharacteristicProjectResult characteristicProjectResult = GsonUtil.fromJson(res, CharacteristicProjectResult.class);
				// A response that does not parse, or has no rows, leaves the grid empty and skips
				// the listener setup below.
				if (characteristicProjectResult == null || characteristicProjectResult.getRows() == null) {
					return;
				}
				HomepageCharacteristicProjectModel h;
				list = new ArrayList<>();
				list1 = characteristicProjectResult.getRows();
				// Only title and picture are copied into each model; e.g. 4 rows give models at
				// positions 0 to 3, and a click on position 2 reads list1.get(2).
				for (int i = 0; i < list1.size(); i++) {
					h = new HomepageCharacteristicProjectModel();

					h.setProject_title(list1.get(i).getProject_title());
					h.setProject_pic_url(list1.get(i).getProject_pic());
					list.add(h);
				}

				adapter = new RecyclerViewAdapter(getActivity(), list);
				// Must run after the adapter is created, because initEvent sets its listener on
				// the adapter field.
				initEvent();
				// Three spans per row, so 15 projects lay out as 5 rows of 3 tiles.
				GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

				layoutManager.setOrientation(OrientationHelper.VERTICAL);
				// The grid does not take part in nested scrolling with its parent.
				recyclerView.setNestedScrollingEnabled(false);

				recyclerView.setLayoutManager(layoutManager);

				recyclerView.setAdapter(adapter);

			}

			@Override
			public void onTaskDoneFail(String res, int taskId, String taskTag) {
			}
		}));

		recyclerView2 = (RecyclerView)v.findViewById(R.id.mRecyclerView2);
		// Mall request: page 1 with 15 rows, sent with the session id only and no user id.
		DoNetWorkTask(new NetWorkTask(0,"","http://app-server.example:8080/doctor/getMallProductTypeList.action",
				new String[]{"page","rows","sessionid"},new String[]{"1","15",activity.app.user.getSessionId()},
				new NetWorkTask.OnTaskDoneCallBack() {

					@Override
					public void onTaskDoneSucess(String rawRes, int taskId, String taskTag) {
						HealthMallResult h = GsonUtil.fromJson(rawRes, HealthMallResult.class);
						list2 = h.getRows();
						adapter2 = new RecyclerViewAdapter2(getActivity(), list2);
						initEvent2();
						// A horizontal linear list, so mall types scroll sideways in a single row.
						LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
						layoutManager2.setOrientation(OrientationHelper.HORIZONTAL);//设置为横向
						recyclerView2.setLayoutManager(layoutManager2);
						recyclerView2.setAdapter(adapter2);
					}

					@Override
					public void onTaskDoneFail(String rawRes, int taskId, String taskTag) {

					}
				}));

		// Tiles are only looked up for their listeners; all clicks go to this fragment's onClick,
		// which switches on the view id.
		RelativeLayout feeCheck = (RelativeLayout)v.findViewById(R.id.free_check);
		TextView more = (TextView)v.findViewById(R.id.tv_more);
		RelativeLayout zjzx = (RelativeLayout)v.findViewById(R.id.btn_zjzx);
		RelativeLayout jkyj = (RelativeLayout)v.findViewById(R.id.btn_jkyj);
		RelativeLayout xbzz = (RelativeLayout)v.findViewById(R.id.btn_xbzz);
		RelativeLayout jbxx = (RelativeLayout)v.findViewById(R.id.btn_jbxx);
		RelativeLayout glqr = (RelativeLayout)v.findViewById(R.id.btn_glqr);
		RelativeLayout czfk = (RelativeLayout)v.findViewById(R.id.btn_czfk);
		RelativeLayout pgbg = (RelativeLayout)v.findViewById(R.id.btn_pgbg);
		RelativeLayout jkjh = (RelativeLayout)v.findViewById(R.id.btn_jkjh);
		RelativeLayout sfzd = (RelativeLayout)v.findViewById(R.id.btn_sfzd);
		RelativeLayout jkjl = (RelativeLayout)v.findViewById(R.id.btn_jkjl);
		RelativeLayout mzzp = (RelativeLayout)v.findViewById(R.id.btn_mzzp);

		feeCheck.setOnClickListener(this);
		more.setOnClickListener(this);
		zjzx.setOnClickListener(this);
		jkyj.setOnClickListener(this);
		xbzz.setOnClickListener(this);
		jbxx.setOnClickListener(this);
		glqr.setOnClickListener(this);
		czfk.setOnClickListener(this);
		pgbg.setOnClickListener(this);
		jkjh.setOnClickListener(this);
		sfzd.setOnClickListener(this);
		jkjl.setOnClickListener(this);
		mzzp.setOnClickListener(this);
		
		autoScrollViewPager=(AutoScrollViewPager)v.findViewById(R.id.mian_scroll_vp);
		// With no news yet the host is asked to load it, and fetchData can fill the banner later;
		// otherwise the banner is set up at once, the same way fetchData does it.
		if(activity.news.size()==0){
			activity.getHomePicList();
		}else{
			MyAdapter adapter=new MyAdapter(autoScrollViewPager,activity.news);
			autoScrollViewPager.setAdapter(adapter);
			autoScrollViewPager.setCurrentItem(0);
			autoScrollViewPager.SetTitle(activity.news.get(0).getTitle());
			autoScrollViewPager.StartScroll(4000);
		}
		
		return v;
	}

	private void loadData() {

	}

	/**
	 * Opens the project description screen for the clicked grid item, passing the title, the three
	 * descriptions, the doctor id and the project id read from list1 at that position. Long clicks
	 * are ignored.
	 */
	private void initEvent() {
		//设置点击事件
		adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Log.e("itemclick", "点击了" + position);
				Intent intent = new Intent(getActivity(), ProjectDescActivity.class);
				intent.putExtra("project_title",list1.get(position).getProject_title());
				intent.putExtra("desc2",list1.get(position).getDesc2());
				intent.putExtra("desc3",list1.get(position).getDesc3());
				intent.putExtra("desc4", list1.get(position).getDesc4());
				intent.putExtra("doctor_id", list1.get(position).getDoctor_user_id());
				intent.putExtra("project_id", list1.get(position).getProject_id());
				startActivity(intent);

			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
	}


	/**
	 * Opens the shop screen for the clicked mall type, passing its id as "id" and its name as
	 * "title" from list2 at that position.
	 */
	private void initEvent2() {
		//设置点击事件
		adapter2.setOnItemClickListener(new RecyclerViewAdapter2.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Log.e("itemclick", "点击了" + position);
				Intent intent = new Intent(getActivity(), HealthShopActivity.class);
				intent.putExtra("id",list2.get(position).getId());
				intent.putExtra("title",list2.get(position).getName());
				startActivity(intent);

			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
	}


	@Override
	public void onClick(View v) {
		// One Intent is reused by every branch; each branch only sets its target class before
		// starting it.
		Intent intent = new Intent();
		switch(v.getId()){
		
			case R.id.btn_zjzx://专家咨询
				intent.setClass(activity, AskDoctorActivity.class);
				startActivity(intent);
			break;
			// Both the free-check tile and btn_xbzz fall through to the free check screen, with no
			// login check.
			case R.id.free_check:
			case R.id.btn_xbzz:
				intent.setClass(activity, FreeCheckActivity.class);
				startActivity(intent);
		
			break;
			// Logged-out users go to login through the host's startActivity; logged-in users go
			// through the fragment's. The same pattern repeats in the branches below.
			case R.id.btn_jkyj://健康云筋
				if(activity.app.user.getId()==null){
					intent.setClass(activity, LoginActivity.class);
					activity.startActivity(intent);
				}else{
					intent.setClass(activity, CheckSelfActivity.class);
					startActivity(intent);
				}
				
		
			break;
			case R.id.btn_jbxx://基本信息
				if(activity.app.user.getId()==null){
					Intent i=new Intent(activity, LoginActivity.class);
					startActivity(i);
				}else{
					// Instead of starting an activity, a logged-in user gets a simulated click on
					// the host's center view, so the host handles the switch.
					activity.center.performClick();
				}
				
				break;
			case R.id.btn_glqr://管理亲人
				if(activity.app.user.getId()==null){
					intent.setClass(activity, LoginActivity.class);
					activity.startActivity(intent);
				}else{
					intent.setClass(activity, ManageFamilyActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.btn_czfk://成为粉客
				if(activity.app.user.getId()==null){
					intent.setClass(activity, LoginActivity.class);
					activity.startActivity(intent);
				}else{
					intent.setClass(activity, BeVipActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.btn_pgbg://评估报告
				if(activity.app.user.getId()==null){
					intent.setClass(activity, LoginActivity.class);
					activity.startActivity(intent);
				}else{
					intent.setClass(activity, HealthProfileActivity.class);
					startActivity(intent);
				}
				break;	
			case R.id.btn_jkjh://健康计划
				if(activity.app.user.getId()==null){
					intent.setClass(activity, LoginActivity.class);
					activity.startActivity(intent);
				}else{
					// The plan screen opens only after the server confirms the user has plans. A
					// failed request shows a network toast instead.
					DoNetWorkTask(new NetWorkTask(0,"",
							"http://app-server.example:8080/doctor/getHealthPlanListByUser.action",
							new String[]{"user_id","sessionid"},
							new String[]{activity.app.user.getId(),activity.app.user.getSessionId()},
							new NetWorkTask.OnTaskDoneCallBack() {
								
								@Override
								public void onTaskDoneSucess(String res, int taskId, String taskTag) {
									L.e(res);
									try {
										JSONObject jsonObj = new JSONObject(res);
										//获取状态值
										if(jsonObj.optInt("status")==-11){
											Toast.makeText(getActivity(), "您没有健康计划", Toast.LENGTH_SHORT).show();
										}else if(jsonObj.getJSONArray("rows")==null||jsonObj.getJSONArray("rows").length()<=0){
											Toast.makeText(getActivity(), "您没有健康计划", Toast.LENGTH_SHORT).show();
										}else{
											L.e("执行到了这里");
											Intent intent = new Intent();
											intent.setClass(activity, HealthPlanActivity.class);
											startActivity(intent);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								
								@Override
								public void onTaskDoneFail(String res, int taskId, String taskTag) {
									Toast.makeText(activity, "网络请求失败，请检查网络", Toast.LENGTH_SHORT).show();
								}
							}));
					
				}
				break;
			case R.id.btn_sfzd://随访指导
				if(activity.app.user.getId()==null){
					intent.setClass(activity, LoginActivity.class);
					activity.startActivity(intent);
				}else{
					intent.setClass(activity, FollowUpRecActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.btn_jkjl://健康记录
				if(activity.app.user.getId()==null){
					intent.setClass(activity, LoginActivity.class);
					activity.startActivity(intent);
				}else{
					intent.setClass(activity, CaseHisActivity.class);
					startActivity(intent);
				}
				break;
				
			case R.id.btn_mzzp:
				if(activity.app.user.getId()==null){
					intent.setClass(activity, LoginActivity.class);
					activity.startActivity(intent);
				}else{
					// Sends the same plan check as btn_jkjh, but on success it switches the host
					// to its plan view instead of starting an activity.
					DoNetWorkTask(new NetWorkTask(0,"",
							"http://app-server.example:8080/doctor/getHealthPlanListByUser.action",
							new String[]{"user_id","sessionid"},
							new String[]{activity.app.user.getId(),activity.app.user.getSessionId()},
							new NetWorkTask.OnTaskDoneCallBack() {
								
								@Override
								public void onTaskDoneSucess(String res, int taskId, String taskTag) {
									L.e(res);
									try {
										JSONObject jsonObj = new JSONObject(res);
										//获取状态值
										if(jsonObj.optInt("status")==-11){
											Toast.makeText(getActivity(), "您没有健康计划", Toast.LENGTH_SHORT).show();
										}else if(jsonObj.getJSONArray("rows")==null||jsonObj.getJSONArray("rows").length()<=0){
											Toast.makeText(getActivity(), "您没有健康计划", Toast.LENGTH_SHORT).show();
										}else{
											
											L.e("执行到了这里");
											Bundle bundle2 = new Bundle();
									    	// The plan fragment gets type "1" as its arguments
									    	// before the host's plan view is clicked, so it can
									    	// read them when it is shown.
									    	bundle2.putString("type","1");
									    	activity.planFragment.setArguments(bundle2);
											activity.plan.performClick();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								
								@Override
								public void onTaskDoneFail(String res, int taskId, String taskTag) {
									Toast.makeText(activity, "网络请求失败，请检查网络", Toast.LENGTH_SHORT).show();
								}
							}));
					
				}
				break;	
				
			// Opens the doctor diagnosis list without a login check.
			case R.id.tv_more:
				intent.setClass(activity, DoctorDiagnosisActivity.class);
				startActivity(intent);
				break;	
			}
		
	}


	
	/**
	 * Banner pages: each page is a full-size, center-cropped image loaded by the app's image
	 * loader. A tap opens the picture detail screen with that page's News item.
	 */
	class MyAdapter extends AutoScrollViewPager.AutoScrollViewPagerAdapter{

		 public MyAdapter(AutoScrollViewPager autoScrollViewPager,
				List<? extends Object> data2) {
			// AutoScrollViewPagerAdapter is an inner class of AutoScrollViewPager, so its
			// constructor must be called on an enclosing instance with this qualified super call.
			autoScrollViewPager.super(data2);
		}
		@Override
		public View myInstantiateItem(ViewGroup container, int position) {
			ImageView iv=new ImageView(activity.getApplicationContext());
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Every data item must be a News or this cast throws. The item is final so the click
			// listener below captures this page's item.
			final News item=(News)this.getData().get(position);
			if(getCount()>0){
				activity.app.IMAGE_LOADER.displayImage(item.getImage(), iv,activity.app.displayImageOptions);
			}
			iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(activity, HomePicActDetailActivity.class);
					// The extra key is News' simple class name, so the detail screen must read it
					// under that same key.
					intent.putExtra(News.class.getSimpleName(), item);
					HomeFragment.this.startActivity(intent);
				}
			});
			
			// The view added here is the one myDestroyItem later removes, so each page owns
			// exactly one ImageView in the container.
			container.addView(iv);
			return iv;
		}

		@Override
		public void myDestroyItem(ViewGroup container, int position,
				View view) {
			container.removeView(view);
			
		}
		@Override
		public void setItemTitle(int position) {
			// Called per page position so the banner title follows the page being shown.
			News item=(News)this.getData().get(position);
			HomeFragment.this.autoScrollViewPager.SetTitle(item.getTitle());
		}
		
		
	}
	/**
	 * Shows a fresh news list in the banner. It must be called after onCreateView has set
	 * autoScrollViewPager, and the list must not be empty, because get(0) on an empty list throws
	 * IndexOutOfBoundsException.
	 */
	public void fetchData(ArrayList<News> news) {
		MyAdapter adapter=new MyAdapter(autoScrollViewPager,news);
		autoScrollViewPager.setAdapter(adapter);
		autoScrollViewPager.setCurrentItem(0);
		autoScrollViewPager.SetTitle(news.get(0).getTitle());
		autoScrollViewPager.StartScroll(4000);
	}
	@Override
	public void onDestroy() {
		LLog.e(tag,"onDestroy~~~");
		// Lets the pager tear down its own views before the fragment finishes destroying.
		autoScrollViewPager.DestoryView();
		super.onDestroy();
	}
	/**
	 * Holds the latest update check so checkUpdate starts a new one only when none exists or the
	 * last one is no longer running, which keeps checks from overlapping.
	 */
	WorkTask workTask;
	@SuppressWarnings("unused")
	private void checkUpdate(){
		if(workTask==null||workTask.getStatus()!=AsyncTask.Status.RUNNING){
			workTask=new WorkTask();
			workTask.execute();
		}
	}
	public void he(){
		// Opens the free check screen and shows a short toast.
		L.e("213");
		Intent i = new Intent();
		i.setClass(getActivity(), FreeCheckActivity.class);
		startActivity(i);
		Toast.makeText(activity.getApplicationContext(), "内容", Toast.LENGTH_SHORT)
		.show();
		if ("1".equals("123")) {
			Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT)
			.show();

			Intent intent = new Intent();

			i.setClass(getActivity(), FreeCheckActivity.class);
			startActivity(i);
			getActivity().finish();
		}
	}
	/**
	 * Checks for a newer app version. It shows a progress dialog before the work, fetches the
	 * latest version JSON in the background, and compares version codes on the UI thread.
	 */
	class WorkTask extends AsyncTask<String , Void ,JSONObject> {
		 @Override
		protected void onPreExecute() {
			 activity.showProcessDialog("处理中...");
			 super.onPreExecute();
			 
		 }
		 @Override
		protected JSONObject doInBackground(String... params) {	
			 JSONObject object=null;
			 try {
				// Any exception during the fetch is printed and leaves the result null, which
				// onPostExecute treats as already up to date.
				object = CheckUpdateUntil.getIndtence(activity).checkLastVersionByNet();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e){
				e.printStackTrace();
			}
			return object;
		}
		@Override
		protected void onPostExecute(JSONObject result) {
			if(isCancelled()) return;
			activity.dismissProcessDialog();
			int curVer;
			int lastVer;
			if(result!=null){
				curVer = CheckUpdateUntil.getIndtence(activity).getCurVersion();
				try {
					lastVer = result.getInt("version_code");
					System.out.println("============================");
					LLog.e("check update", "curVer:"+curVer+"lastVer:"+lastVer);
					// For example, curVer 5 and version_code 7 store version_name and 7 in the
					// app's Config preferences, while curVer 5 and version_code 5 only show the
					// up-to-date toast; commit writes the values synchronously.
					if (lastVer > curVer) {
						SharedPreferences.Editor e=activity.app.Config.edit();
						e.putString("versionName", result.getString("version_name"));
						e.putInt("versionCode", lastVer);
						e.commit();
					}else {
						// 提示当前版本已为最新版本
						Toast.makeText(activity.getApplicationContext(),
								"已经是最新版本", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else {
				// 提示当前版本已为最新版本
				Toast.makeText(activity.getApplicationContext(),
						"已经是最新版本-", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}
}
