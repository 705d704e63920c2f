/*
 * Runs a symptom-check screen with a left list of ten body areas and a right three-column grid of
 * questions for the chosen area, plus a search box and hot tags that switch the page to a
 * question-and-answer list. initView builds the views and selects area 0 through setdata, starts
 * the grid request for that area, and calls getTitles, whose reply reaches parseTitle through
 * dataPrease and fills two tag flows. Searching or tapping a tag calls getQAS, which runs
 * GetQASTask and getQASList on a background thread and fills QAS. The shared mode field records
 * which view is active (0 for areas and grid, 1 for the answer list), and the back key and back
 * button use it to return to mode 0.
 */
package com.briveto.jiankang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.BaseRequest;
import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.R;
import com.briveto.jiankang.adapter.RecyclerViewAdapter3;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.model.LittleIllnessResult;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.XCFlowLayout;
import com.briveto.jiankang.until.AsyncHttpUtils;
import com.briveto.jiankang.until.CustomerHttpClient;
import com.briveto.jiankang.until.GsonUtil;
import com.briveto.jiankang.until.HtmlRegexpUtil;
import com.briveto.jiankang.until.JSONUtils;
import com.briveto.jiankang.until.L;
import com.briveto.jiankang.until.StreamTool;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener for the title-bar buttons, item-click listener for lv, and BaseRequest
 * target whose dataPrease receives the hot-tag reply.
 */
public class FreeCheckActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,BaseRequest{

	/**
	 * Assigned in initTitle; initView attaches focus and click listeners to it, so initTitle has
	 * to run before initView.
	 */
	EditText searchET;
	RelativeLayout rl_all;
	LinearLayout none_result;
	private WebView wvContent;
	private LinearLayout llHot;
	// 这里存放热症
	ArrayList<HashMap<String, String>> symptoms = new ArrayList<HashMap<String, String>>();

	// 这里存放问答列表
	ArrayList<HashMap<String, String>> QAS = new ArrayList<HashMap<String, String>>();

	ArrayList<Map<String, String>> titles = new ArrayList<Map<String, String>>();

	ListView lv;
	XCFlowLayout xcfTitle;
	XCFlowLayout xcfTitle1;
	private ListView left_listView;
	private RecyclerView right_mRecyclerView;

	SymptomAdapter symptomAdapter;
	QASAdapter qasAdapter;
	/**
	 * The symptom row last clicked while in mode 0; its target_title is what gets passed to
	 * getQAS.
	 */
	HashMap<String, String> selectSymptoms;
	// the title whose questions the list shows (a symptom's, a hot tag's or the search text)
	String qasTitle;

	/**
	 * Replaced on every grid reply together with list_rows; the click listener from initEvent
	 * reads list_rows by position, so the two must always describe the same rows.
	 */
	private RecyclerViewAdapter3 adapter;
	private MyAdapter1 adapter2;
	private List<String> list;
	private List<LittleIllnessResult.RowsBean> list_rows;
	/**
	 * mode = 0 显示病症标签列表
	 * mode = 1 显示问答列表
	 */
	int mode = 0;

	/**
	 * Index of the highlighted left-list row; MyAdapter1 compares each position against it when
	 * drawing.
	 */
	int selected = 0;

	// 获取搜索热症
	SearchSymptomsTask searchSymptomsTask;
	/**
	 * Hot-search panel: shown when the search field gains focus or is clicked, hidden by touches
	 * on rl_all or the grid, by searches, tag taps and empty or failed results.
	 */
	private LinearLayout search_hot_layout;

	/**
	 * Kept so getQAS can tell whether a question request is still running and refuse to start
	 * another.
	 */
	GetQASTask getQASTask;
	/**
	 * Set from a string resource in initView; getQASList builds its request URL from it, so
	 * getQASList only works once initView has run.
	 */
	private static String homeUrl;
	/**
	 * Request code passed to asynLoad by getTitles; dataPrease uses it to send the reply to
	 * parseTitle.
	 */
	private static final int GETTITLE = 0;
	private TextView free_check_tv_searct_hot;
	/**
	 * Popup content inflated once in initView; it holds xcfTitle1, which parseTitle fills even
	 * when the popup is not showing.
	 */
	View view;
	PopupWindow window;
	boolean isclick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		// 加载自定义布局作为title
		LayoutInflater inflater =  LayoutInflater.from(getApplicationContext());  
        RelativeLayout  search = (RelativeLayout) inflater.inflate(R.layout.title_search, null);  
        searchET = (EditText)search.findViewById(R.id.search_et);
		ImageView back = (ImageView)search.findViewById(R.id.back);
		back.setOnClickListener(this);
        Button searchBtn = (Button)search.findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(this);	        
        titleBar.setContentView(search);
	}

	/**
	 * Order matters here: the content view must be set before any findViewById, and both side
	 * lists must be found before setdata, because setdata immediately starts a request whose reply
	 * writes to right_mRecyclerView.
	 */
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_free_check);
		homeUrl = getResources().getString(R.string.home_url);

		none_result = (LinearLayout) findViewById(R.id.none_result);
		lv = (ListView) findViewById(R.id.free_check_lv);

		symptomAdapter = new SymptomAdapter();
		qasAdapter = new QASAdapter();

		lv.setOnItemClickListener(this);
		xcfTitle = (XCFlowLayout) findViewById(R.id.free_check_gv);
		wvContent = (WebView) findViewById(R.id.free_check_wv);
		llHot = (LinearLayout) findViewById(R.id.free_check_ll_hot);
		// JavaScript is enabled for the HTML that parseTitle loads from the hot-tag reply.
		wvContent.getSettings().setJavaScriptEnabled(true);
		wvContent.setWebChromeClient(new WebChromeClient());

		mode = 0;

		search_hot_layout = (LinearLayout) findViewById(R.id.search_hot_layout);

		rl_all = (RelativeLayout) findViewById(R.id.rl_all);
		// Hides the hot panel on every touch event that reaches rl_all and returns true, so the
		// event is consumed here.
		rl_all.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
					search_hot_layout.setVisibility(View.GONE);
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Toast.makeText(FreeCheckActivity.this, "触发 了onTouch的事件", Toast.LENGTH_SHORT).show();
					}
				return true;
			}
		});
		// The popup layout is inflated once and kept in view, so showPopwindow can reuse it and
		// parseTitle can add tags to xcfTitle1 inside it.
		view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.serach_popwindow_layout, null);
		xcfTitle1 = (XCFlowLayout) view.findViewById(R.id.free_check_gv1);
		free_check_tv_searct_hot = (TextView) findViewById(R.id.free_check_tv_searct_hot);
		// Gaining focus shows the panel, the tag flow and its heading; losing focus hides only the
		// tag flow and heading and leaves the panel's visibility as it was.
		searchET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					search_hot_layout.setVisibility(View.VISIBLE);
					xcfTitle.setVisibility(View.VISIBLE);
					free_check_tv_searct_hot.setVisibility(View.VISIBLE);
				}else{
					xcfTitle.setVisibility(View.GONE);
					free_check_tv_searct_hot.setVisibility(View.GONE);
				}
			}
		});
		// A click on the already focused field shows the panel again but hides the heading text.
		searchET.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				free_check_tv_searct_hot.setVisibility(View.GONE);
				search_hot_layout.setVisibility(View.VISIBLE);
			}
		});
		left_listView = (ListView) findViewById(R.id.left_listview);
		right_mRecyclerView = (RecyclerView) findViewById(R.id.right_mRecyclerView);
		setdata();
		/**
		 * 设置了右侧RecyclerView的触摸事件
		 */
		right_mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				search_hot_layout.setVisibility(View.GONE);
				((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				return true;
			}
		});

		// Loads the grid for the same parent_quest_id that setdata maps to position 0, with the
		// same success handling as doOnItemClickChangeRecyclerView; whichever of the two replies
		// arrives last decides list_rows and adapter. An empty failure callback leaves the grid
		// unchanged.
		DoNetWorkTask(new NetWorkTask(0, "", "http://mobile.clinic-service.example:8080/doctor/getParentQuestList.action", new String[]{"parent_quest_id", "sessionid"}, new String[]{"424", app.user.getSessionId()}, new NetWorkTask.OnTaskDoneCallBack() {
			@Override
			public void onTaskDoneSucess(String res, int taskId, String taskTag) {
				L.e(res);
				LittleIllnessResult l = GsonUtil.fromJson(res, LittleIllnessResult.class);
				list_rows = l.getRows();
				adapter = new RecyclerViewAdapter3(FreeCheckActivity.this, list_rows);
				initEvent();
				// Three columns in vertical order; nested scrolling is turned off so the grid does
				// not scroll together with an enclosing scrolling parent.
				GridLayoutManager layoutManager = new GridLayoutManager(FreeCheckActivity.this, 3);
				layoutManager.setOrientation(OrientationHelper.VERTICAL);
				right_mRecyclerView.setNestedScrollingEnabled(false);
				right_mRecyclerView.setLayoutManager(layoutManager);
				right_mRecyclerView.setAdapter(adapter);
			}

			@Override
			public void onTaskDoneFail(String res, int taskId, String taskTag) {

			}
		}));
		/*
		 * 标签(title)网络请求
		 */
		getTitles();
	}

	private void showPopwindow() {
		// A new PopupWindow is built on each call around the shared view; being focusable, it
		// takes key and touch input while open.
		window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		// Translucent black background, alpha 0xb0 in ARGB form.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		window.setBackgroundDrawable(dw);
		window.setAnimationStyle(R.style.mypopwindow_anim_style);
		// Shown at the top of the window containing search_et, offset 200 pixels in x and y.
		window.showAtLocation((View) findViewById(R.id.search_et), Gravity.TOP, 200, 200);
	}

	private void setdata() {
		// Ten area labels; each index here matches a case in the click switch below, so adding or
		// reordering labels means changing that switch too.
		list = new ArrayList<String>();
		list.add("头部");
		list.add("颈部");
		list.add("胸部");
		list.add("腹部");
		list.add("腰部");
		list.add("四肢");
		list.add("皮肤");
		list.add("生殖器");
		list.add("排泄物");
		list.add("全身症状");
		adapter2 = new MyAdapter1(this, list);
		left_listView.setAdapter(adapter2);

		left_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// selected must be updated before notifyDataSetChanged so MyAdapter1 redraws the
				// highlight on the tapped row.
				selected = position;
				adapter2.notifyDataSetChanged();
				String parent_quest_id = "";
				// Positions 0 to 9 map to consecutive parent_quest_id strings starting at "424";
				// for example position 3 gives "427". Any other position leaves the id empty and
				// the empty string is still sent.
				switch (position) {
					case 0:
						parent_quest_id = "424";
						break;
					case 1:
						parent_quest_id = "425";
						break;
					case 2:
						parent_quest_id = "426";
						break;
					case 3:
						parent_quest_id = "427";
						break;
					case 4:
						parent_quest_id = "428";
						break;
					case 5:
						parent_quest_id = "429";
						break;
					case 6:
						parent_quest_id = "430";
						break;
					case 7:
						parent_quest_id = "431";
						break;
					case 8:
						parent_quest_id = "432";
						break;
					case 9:
						parent_quest_id = "433";
						break;
					default:
						break;
				}
				doOnItemClickChangeRecyclerView(parent_quest_id);
			}
		});
		// Calls the listener above for position 0 without a real tap, setting the initial
		// highlight and request; the listener never uses its view argument, so a child that is not
		// yet laid out does not matter.
		left_listView.performItemClick(left_listView.getChildAt(0), 0, left_listView.getItemIdAtPosition(0));
	}

	/**
	 * 根据左侧ListView的点击,更换右侧RecyclerView的数据
	 */
	private void doOnItemClickChangeRecyclerView(String parent_quest_id) {
		// Sends parent_quest_id and the session id. On success the JSON is parsed with Gson into
		// LittleIllnessResult, its rows replace list_rows, a new adapter is built, initEvent
		// attaches the item click, and a fresh three-column layout manager is set. The empty
		// failure callback keeps the previous grid.
		L.e("那个id-->"+parent_quest_id);
		DoNetWorkTask(new NetWorkTask(0, "", "http://mobile.clinic-service.example:8080/doctor/getParentQuestList.action", new String[]{"parent_quest_id", "sessionid"}, new String[]{parent_quest_id, app.user.getSessionId()}, new NetWorkTask.OnTaskDoneCallBack() {
			@Override
			public void onTaskDoneSucess(String res, int taskId, String taskTag) {
				L.e(res);
				LittleIllnessResult l = GsonUtil.fromJson(res, LittleIllnessResult.class);
				list_rows = l.getRows();
				adapter = new RecyclerViewAdapter3(FreeCheckActivity.this, list_rows);
				// initEvent registers on the adapter field, so it has to come after the new
				// adapter is assigned, or the click would attach to the old one.
				initEvent();
				GridLayoutManager layoutManager = new GridLayoutManager(FreeCheckActivity.this, 3);
				layoutManager.setOrientation(OrientationHelper.VERTICAL);
				right_mRecyclerView.setNestedScrollingEnabled(false);
				right_mRecyclerView.setLayoutManager(layoutManager);
				right_mRecyclerView.setAdapter(adapter);
			}

			@Override
			public void onTaskDoneFail(String res, int taskId, String taskTag) {

			}
		}));
	}

	private void initEvent() {
		// A tap opens FreeCheckDetailActivity_new with the quest_title and quest_desc of the
		// tapped row, read from list_rows at the same position as the adapter item.
		adapter.setOnItemClickListener(new RecyclerViewAdapter3.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(FreeCheckActivity.this, FreeCheckDetailActivity_new.class);
				intent.putExtra("quest_title", list_rows.get(position).getQuest_title ());
				intent.putExtra("quest_desc",  list_rows.get(position).getQuest_desc ());
				startActivity(intent);
			}
			@Override
			public void onItemLongClick(View view, int position) {
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In mode 1 the back key restores the area list, grid and hot section, hides none_result
		// and returns true so the activity stays open; in every other case the default key
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && mode == 1) {
			mode = 0;
			llHot.setVisibility(View.VISIBLE);
			left_listView.setVisibility(View.VISIBLE);
			right_mRecyclerView.setVisibility(View.VISIBLE);
			if (none_result != null) {
				none_result.setVisibility(View.GONE);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.free_check_lv:
			Toast.makeText(FreeCheckActivity.this, "点到了free_check_lv",Toast.LENGTH_SHORT).show();
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.search_btn:
			// An empty field only shows a toast. Otherwise the area views, panel and keyboard are
			// hidden when llHot exists, and getQAS runs with the typed text in either case.
			String str = searchET.getText().toString();
			if(TextUtils.isEmpty(str)){
				Toast.makeText(getApplicationContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
			}else{if(llHot!=null){
				llHot.setVisibility(View.GONE);
				left_listView.setVisibility(View.GONE);
				right_mRecyclerView.setVisibility(View.GONE);
				search_hot_layout.setVisibility(View.GONE);
				((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			getQAS(str);}
			break;
		case R.id.back:
			// Mirrors onKeyDown: in mode 1 it returns to the area view, and in mode 0 it leaves
			// the screen through onBackPressed.
			if (mode == 1) {
				mode = 0;
				if (none_result != null) {
					none_result.setVisibility(View.GONE);
				}
				llHot.setVisibility(View.VISIBLE);
				left_listView.setVisibility(View.VISIBLE);
				right_mRecyclerView.setVisibility(View.VISIBLE);
			} else if (mode == 0) {
				super.onBackPressed();
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// What lv holds depends on mode: in mode 0 a symptom row triggers a question search by its
		// target_title, and in mode 1 a question row opens the detail screen. Any exception, such
		// as a position outside the current list, is caught and the click is ignored.
		try {
			if (mode == 0) {
				selectSymptoms = symptoms.get(position);

				getQAS(selectSymptoms.get("target_title"));
			} else if (mode == 1) {
				HashMap<String, String> item = QAS.get(position);

				Intent intent = new Intent(FreeCheckActivity.this,
						FreeCheckDetailActivity.class);
				L.e("问答详情跳转传过去的值-->"+item);
				intent.putExtra("qa_data", item);
				// The whole row map is passed as the qa_data extra, and request code 10002
				// identifies this launch in onActivityResult.
				startActivityForResult(intent, 10002);
			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the detail screen returns RESULT_OK for request 10002, the list is fetched again
		// for qasTitle, the last title requested.
		if (resultCode == RESULT_OK && requestCode == 10002) {
			getQAS(qasTitle);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getQAS(String id) {
		// Starts a request only when none is running; otherwise the call is dropped and qasTitle
		// keeps its old value. For example, tapping a second tag while the first request runs has
		// no effect. The task goes into TaskList as well.
		if (getQASTask == null
				|| getQASTask.getStatus() != AsyncTask.Status.RUNNING) {
			qasTitle = id;
			getQASTask = new GetQASTask();
			TaskList.add(getQASTask);
			getQASTask.execute(id);
		}
	}

	private void searchSymptoms(String content) {
		// Same guard as getQAS: while a symptom search is running, further calls are ignored.
		if (searchSymptomsTask == null
				|| searchSymptomsTask.getStatus() != AsyncTask.Status.RUNNING) {
			searchSymptomsTask = new SearchSymptomsTask();
			TaskList.add(searchSymptomsTask);
			searchSymptomsTask.execute(content);
		}
	}

	/**
	 * 搜索热症
	 */
	class SearchSymptomsTask extends
			AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		// onPreExecute方法用于在执行后台任务前做一些UI操作
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		// doInBackground方法内部执行后台任务,不可在此方法内修改UI
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... params) {
			// Runs off the UI thread and passes "2", the search text and the session id to
			// NetInterface.getSymptomsList.
			return NetInterface.getSymptomsList(FreeCheckActivity.this, "2",
					params[0], app.user.getSessionId());
		}

		// onPostExecute方法用于在执行完后台任务后更新UI,显示结果
		// 如果 cancel() 方法被调用,那么就不会执行这个方法了
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				// Three outcomes: a non-empty list replaces symptoms, an empty list clears it and
				// shows none_result, and null shows none_result with a failure toast; the first
				// two both set mode 0 and put symptomAdapter on lv.
				if (result != null) {
					if(result.size() > 0){
						none_result.setVisibility(View.GONE);
						symptoms.clear();

						// clear() empties the old list object and then the field points to the new
						// result; symptomAdapter reads the field on every call, so it sees the new
						// list without being rebuilt.
						symptoms = result;

						mode = 0;
						lv.setAdapter(symptomAdapter);
						symptomAdapter.notifyDataSetChanged();
					}else{

						symptoms.clear();

						mode = 0;
						lv.setAdapter(symptomAdapter);
						symptomAdapter.notifyDataSetChanged();
						none_result.setVisibility(View.VISIBLE);
						search_hot_layout.setVisibility(View.GONE);
						((InputMethodManager) getSystemService(
								Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
				} else {
					none_result.setVisibility(View.VISIBLE);
					search_hot_layout.setVisibility(View.GONE);
					((InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT)
							.show();
				}
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * 获取问答列表
	 */
	class GetQASTask extends
			AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		// onPreExecute方法用于在执行后台任务前做一些UI操作
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		// doInBackground方法内部执行后台任务,不可在此方法内修改UI
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... params) {
			// Runs off the UI thread; getQASList returns null on any failure and an empty list
			// when there are no answers, and onPostExecute depends on telling these two apart.
			return getQASList(FreeCheckActivity.this, app.user, params[0]);
		}

		// onPostExecute方法用于在执行完后台任务后更新UI,显示结果
		// 如果 cancel() 方法被调用,那么就不会执行这个方法了
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			if (!isCancelled()) {
				dismissProcessDialog();

				// A non-empty list replaces QAS; an empty one clears it, shows none_result and a
				// toast; null shows none_result and a failure toast. Both list cases set mode 1 so
				// later lv clicks open the detail screen.
				if (result != null) {
					none_result.setVisibility(View.GONE);
					if (result.size() > 0) {

						QAS.clear();

						// The field is reassigned rather than filled, and qasAdapter reads QAS
						// each time, so notifyDataSetChanged is enough to show the new rows.
						QAS = result;

						mode = 1;
						lv.setAdapter(qasAdapter);
						qasAdapter.notifyDataSetChanged();
					} else {

						QAS.clear();

						mode = 1;
						lv.setAdapter(qasAdapter);
						qasAdapter.notifyDataSetChanged();
						none_result.setVisibility(View.VISIBLE);
						search_hot_layout.setVisibility(View.GONE);

						((InputMethodManager) getSystemService(
								Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						Toast.makeText(getApplicationContext(), "该标签还没有问答", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					none_result.setVisibility(View.VISIBLE);
					search_hot_layout.setVisibility(View.GONE);
					((InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT)
							.show();
				}
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * Shows each symptom row's target_title, reusing convertView when the list gives one back.
	 */
	class SymptomAdapter extends BaseAdapter {
		public int getCount() {
			return symptoms.size();
		}

		public Object getItem(int position) {
			return symptoms.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			HashMap<String, String> item = symptoms.get(position);

			if (convertView == null) {
				convertView = LayoutInflater.from(FreeCheckActivity.this)
						.inflate(R.layout.free_check_lv_item, null);
			}

			TextView tv = (TextView) convertView.findViewById(R.id.content);
			tv.setText(item.get("target_title"));

			return convertView;
		}
	}

	/**
	 * Shows each question with every space removed; for example "a b c" becomes "abc". The answer
	 * text is first passed through HtmlRegexpUtil.filterHtml and then has its spaces removed the
	 * same way.
	 */
	class QASAdapter extends BaseAdapter {
		public int getCount() {
			return QAS.size();
		}

		public Object getItem(int position) {
			return QAS.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			HashMap<String, String> item = QAS.get(position);

			if (convertView == null) {
				convertView = LayoutInflater.from(FreeCheckActivity.this)
						.inflate(R.layout.free_check_lv_item2, null);
			}

			TextView q = (TextView) convertView.findViewById(R.id.question_tv);
			q.setText(item.get("quest_title").replaceAll(" ", ""));

			TextView a = (TextView) convertView.findViewById(R.id.answer_tv);
			a.setText(HtmlRegexpUtil.filterHtml(item.get("quest_desc")).replaceAll(" ", ""));

			return convertView;
		}
	}

	public ArrayList<HashMap<String, String>> getQASList(Context context,
			User user, String title) {
		// Runs on GetQASTask's background thread and makes a blocking form POST with target_title
		// and status "1", adding user_id and sessionid only when the user has an id. Only an HTTP
		// 200 reply with JSON status 1 builds a list; any other status, or a caught exception,
		// returns null.
		String url = FreeCheckActivity.homeUrl + "getMedicalQuestList.action";

		ArrayList<HashMap<String, String>> result = null;

		HttpPost httpPost = new HttpPost(url);

		ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();

		postParams.add(new BasicNameValuePair("target_title", title));
		if (user.getId() != null) {
			postParams.add(new BasicNameValuePair("user_id", user.getId()));
			postParams
					.add(new BasicNameValuePair("sessionid", user.getSessionId()));
		}
		postParams.add(new BasicNameValuePair("status", "1"));

		HttpEntity entity;
		try {
			entity = new UrlEncodedFormEntity(postParams, "utf-8");
			byte[] buffer = new byte[entity.getContent().available()];
			entity.getContent().read(buffer);

			httpPost.setEntity(entity);

			HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
					.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] buff = StreamTool.read(httpResponse.getEntity()
						.getContent());

				// The reply body is decoded as UTF-8 before JSON parsing.
				String raw = new String(buff, Charset.forName("UTF-8"));
				JSONObject json = new JSONObject(raw);

				int status = json.getInt("status");

				if (status == 1) {
					JSONArray rows = json.getJSONArray("rows");

					result = new ArrayList<HashMap<String, String>>();

					for (int i = 0; i < rows.length(); i++) {
						JSONObject item = rows.getJSONObject(i);
						HashMap<String, String> o = new HashMap<String, String>();
						o.put("quest_id", item.getString("quest_id"));
						o.put("target_id", item.getString("target_id"));
						o.put("quest_title", item.getString("quest_title"));
						o.put("quest_desc", item.getString("quest_desc"));

						// collect_quest_id is read only when user_id was sent; if it is missing
						// from a row, getString throws JSONException, the catch below handles it,
						// and the whole call returns null.
						if (user.getId() != null) {
							o.put("collect_quest_id",
									item.getString("collect_quest_id"));
						}
						result.add(o);
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 加载获取标签
	 */
	public void getTitles() {
		  // Sends only the session id; the URL is the home URL plus the search-target path
		  // resource, and GETTITLE marks the reply for parseTitle.
		  RequestParams params=new RequestParams();  
		  params.put("sessionid",app.user.getSessionId());
		  asynLoad(params,getResources().getString(R.string.home_url)+getResources().getString(R.string.getSearchTargetList),GETTITLE);
	}
	@Override
	public void asynLoad(RequestParams params, String url, int requestCode) {
		
		// Issues the request through AsyncHttpUtils with this activity; dataPrease handles the
		// requestCode given here.
		AsyncHttpUtils http=new AsyncHttpUtils(this,FreeCheckActivity.this);
		http.getNetContent(params, url, requestCode);
		
	}

	@Override
	public void dataPrease(String data,int requestCode) {
			// Closes the progress dialog, ignores a null reply, and sends the data to a parser by
			// request code; only GETTITLE has one.
			dismissProcessDialog();
			if(data!=null){
			    switch (requestCode) {
				case GETTITLE:
					parseTitle(data);
					break;

				default:
					break;
				}
		}
           
	}

	private void parseTitle(String data) {
		// Any status other than "1" shows a failure toast and stops. Prefixing "" makes the
		// comparison work whether the map holds the status as text or as a number.
		dismissProcessDialog();
		Map<String, Object> map = JSONUtils.parseJSON2Map(data);
		if (!("" + map.get("status")).equals("1")) {	
				Toast.makeText(FreeCheckActivity.this, "加载失败", Toast.LENGTH_LONG).show();
			return;
		}
		List<Map<String, Object>> rows = (List<Map<String, Object>>) map.get("rows");
		if(rows == null || rows.size() == 0){
			//没有标签的，暂不处理
		}else{
			String titleResule = "";
			String content = "";
			// Joins every row's hot_target_title with nothing in between and keeps only the last
			// row's content. With one row "A、B、C" the tokenizer below yields A, B and C; with
			// several rows, one row's last title and the next row's first become a single token.
			for (Map<String, Object> row : rows) {
				titleResule += row.get("hot_target_title");
				content = "" + row.get("content");
			}
			StringTokenizer st = new StringTokenizer(titleResule, "、");
			// One MarginLayoutParams with 10-pixel margins on each side is shared by every tag in
			// both flows.
			ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = 10;
			lp.rightMargin = 10;
			lp.topMargin = 10;
			lp.bottomMargin = 10;
			while (st.hasMoreTokens()) {
				final String title = st.nextToken();
				// Each token gets two tag views: one in xcfTitle on the page and a copy in
				// xcfTitle1 in the popup. Both hide the area views, show a progress dialog and
				// call getQAS with the token; the page tag also hides the panel and keyboard.
				TextView view = new TextView(this);
				view.setTextColor(getResources().getColor(R.color.freecheck_title_hot));
				view.setText(title);
				view.setBackgroundResource(R.drawable.search_hot_title);
				view.setPadding(10, 10, 10, 10);
				xcfTitle.addView(view, lp);

				TextView view1 = new TextView(this);
				view1.setTextColor(getResources().getColor(R.color.freecheck_title_hot));
				view1.setText(title);
				view1.setBackgroundResource(R.drawable.search_hot_title);
				view1.setPadding(10, 10, 10, 10);
				xcfTitle1.addView(view1, lp);
				view1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						llHot.setVisibility(View.GONE);
						left_listView.setVisibility(View.GONE);
						right_mRecyclerView.setVisibility(View.GONE);
						showProcessDialog("加载中...");
						getQAS(title);
					}
				});

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						llHot.setVisibility(View.GONE);
						left_listView.setVisibility(View.GONE);
						right_mRecyclerView.setVisibility(View.GONE);
						search_hot_layout.setVisibility(View.GONE);
						((InputMethodManager) getSystemService(
								Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						showProcessDialog("加载中...");
						getQAS(title);
					}
				});
			}

			// Renders the last row's content as HTML with no base URL.
			wvContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			
			// The area list, grid and hot section are shown only after tags load successfully; an
			// empty rows list changes nothing.
			llHot.setVisibility(View.VISIBLE);
			left_listView.setVisibility(View.VISIBLE);
			right_mRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 左侧listview的适配器
	 */
	public class MyAdapter1 extends BaseAdapter {

		List<String> list;
		Context context;

		public MyAdapter1(Context context, List<String> list) {
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(R.layout.left_listview_item, null, true);
			RelativeLayout l = (RelativeLayout) view.findViewById(R.id.rl_item);
			TextView textView = (TextView) view.findViewById(R.id.textView);
			textView.setText(list.get(position));
			if (position == selected) {
				l.setBackgroundColor(getResources().getColor(R.color.green_as_title));
			} else {
				l.setBackgroundColor(Color.WHITE);
			}
			return view;
		}
	}

	/**
	 * Holder-based adapter over titles: each row's TextView is cached in its tag, and only the
	 * "name" entry is shown. A null map or null name leaves whatever text the reused view already
	 * had.
	 */
	public class GvAdapter extends BaseAdapter{
		
		private LayoutInflater inflater =LayoutInflater.from(FreeCheckActivity.this);

		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public Object getItem(int position) {
			return titles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			ItemViews itemviews;
			if (view==null) {
				itemviews=new ItemViews();
				view=inflater.inflate(R.layout.item_free_check_title, null);
				itemviews.tvName=(TextView) view.findViewById(R.id.item_free_check_tv_name);
				view.setTag(itemviews);
			}else{
				itemviews=(ItemViews) view.getTag();
			}
			setContent(itemviews, position);
			return view;
		}
		private void setContent(ItemViews itemviews,int position){
			Map<String, String> dds=titles.get(position);
			if (dds==null) {
				return ;
			}
			if (dds.get("name")!=null) {
				itemviews.tvName.setText(dds.get("name"));
			}
		}
		
		public final class ItemViews{
			public TextView tvName;
		}
		
	}
}
