/*
 * Runs a branching questionnaire for one project: it loads every question, then every option,
 * files each option under its question, and shows one question at a time, starting from the
 * question id passed in the intent. Each option click records the question and option pair and
 * jumps to that option's next-question id. When that id matches no loaded question, the collected
 * answers are submitted and the result screen opens with the server's first result row. All three
 * requests report to dataPrease, which dispatches on the request code. Options are requested only
 * after questions parse, because filing them needs questionMap filled.
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.BaseRequest;
import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.until.AsyncHttpUtils;
import com.briveto.jiankang.until.JSONUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamQuestionActivity extends BaseActivity implements View.OnClickListener,BaseRequest {
	/**
	 * Request codes passed to asynLoad and handed back to dataPrease, so one callback can tell the
	 * three calls apart.
	 */
	private static final int GETQUESTION=1;
	private static final int GETOPTION=2;
	private static final int SUBOPTIONS=3;
	private TextView tvQuestion;
	private ListView optionLv;
	private OptionAdapter optionAdapter;
	/**
	 * Options of the question now on screen. changeQuestion swaps this reference for the current
	 * question's list, and the adapter always reads the field. It starts empty, so the list shows
	 * no rows before loading finishes.
	 */
	private List<Map<String,String>> optionList =new ArrayList<Map<String,String>>();
	/**
	 * Keyed by question_id as a string. Each value is a map holding "options" (a list of option
	 * maps), "sort" and "questionTitle".
	 */
	private Map<String,Object> questionMap=new HashMap<String,Object>();
	/**
	 * Answers in click order, each a map of question_id and option_id. This list is serialised to
	 * JSON on submit.
	 */
	private List<Map<String,Object>> resultList=new ArrayList<Map<String,Object>>();
	
	private String projectId;
	/**
	 * These four fields are copied in subOptions so that parseSub can forward the submitted values
	 * to the result screen.
	 */
	private String user_id;
	private String sessionid;
	private String desc_result_out;
	private String project_id_out;
	@Override
	protected void initTitle(CustomTitleBar arg0) {
		View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		TextView center=(TextView)v;
		center.setText(getIntent().getStringExtra("projectName"));
        arg0.setCenterView(v);
        
        View views = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
        arg0.setLeftView(views);
        
        v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_rl_image, null);		
		ImageView icon = (ImageView)v.findViewById(R.id.title_icon);
		icon.setBackgroundResource(R.drawable.bt_close_bg);
        arg0.setRightView(v);
        arg0.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
			
			@Override
			public void onRightClick(View v) {
				// The close button finishes both this screen and the one stored in the shared map
				// under "examDetailActivity".
				JKSHApplication.activitys.get("examDetailActivity").finish();
				finish();
			}
			
			@Override
			public void onLeftClick(View v) {
				ExamQuestionActivity.super.onBackPressed();
			}
		});
	}
	
	@Override
	protected void initView(RelativeLayout paramRelativeLayout) {
		this.setMyContentView(R.layout.activity_exam_question);
		optionLv=(ListView)findViewById(R.id.question_lv_option);
		optionAdapter=new OptionAdapter();
		optionLv.setAdapter(optionAdapter);
		tvQuestion=(TextView)findViewById(R.id.question_tv_question);
		projectId=getIntent().getStringExtra("projectId");
		// Starts the chain: questions first, then getQuestion's parser requests options, and the
		// option parser shows the first question.
		getQuestion(projectId);
		// Registers this screen in the shared activity map under "examQuestionActivity".
		JKSHApplication.activitys.put("examQuestionActivity",this );
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	private void getQuestion(String project_id){
		// This dialog stays up through both the question and option requests. parseOption
		// dismisses it, or a question failure path does.
		showProcessDialog("问题加载中...");
		RequestParams params=new RequestParams();
		params.put("project_id", project_id);
		params.put("cur_user_id", app.user.getId());
		params.put("sessionid", app.user.getSessionId());
		// Asks for the first page of up to 100 rows, so only that page is ever loaded.
		params.put("page",1);
		params.put("rows", 100);
		
		asynLoad(params, this.getResources().getString(R.string.home_url)+getResources().getString(R.string.getExamQuestionList), GETQUESTION);
	}
	
	/**
	 * Opens no dialog of its own, because the one from getQuestion is still showing.
	 */
	private void getOption(String project_id){
		RequestParams params=new RequestParams();
		params.put("project_id", project_id);
		params.put("cur_user_id", app.user.getId());
		params.put("sessionid", app.user.getSessionId());
		params.put("page",1);
		params.put("rows", 100);
		
		asynLoad(params, this.getResources().getString(R.string.home_url)+getResources().getString(R.string.getExamOptionList), GETOPTION);
	}
	
	private void subOptions(String project_id,String desc_result){
		showProcessDialog("正在提交...");
		RequestParams params=new RequestParams();
		params.put("project_id", project_id);
		params.put("user_id", app.user.getId());
		params.put("sessionid", app.user.getSessionId());
		params.put("desc_result", desc_result);
		// Saved so that parseSub, which runs later in the response callback, can pass these values
		// on.
		this.project_id_out=project_id;
		this.user_id=app.user.getId();
		this.sessionid=app.user.getSessionId();
		this.desc_result_out=desc_result;
		asynLoad(params, this.getResources().getString(R.string.home_url)+getResources().getString(R.string.subOptions), SUBOPTIONS);
	}
	
	@Override
	public void asynLoad(RequestParams params, String url,int requestCode) {
		AsyncHttpUtils http=new AsyncHttpUtils(this, this);
		http.getNetContent(params, url, requestCode);
	}

	@Override
	public void dataPrease(String data, int requestCode) {
		// A null response only closes the dialog, with no message and no further request.
		if (data == null) {
			dismissProcessDialog();
			return;
		}
		switch (requestCode) {
		case GETQUESTION:
			// A parse exception closes the progress dialog and shows a load failure message.
			try {
				parseQuestion(data);
			} catch (Exception e) {
				dismissProcessDialog();
				Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
				break;
			}
			break;
		case GETOPTION:
			// parseOption and parseSub dismiss the dialog themselves before parsing, so an
			// exception here leaves no dialog but shows no message.
			try {
				parseOption(data);
			} catch (Exception e) {
				break;
			}
			break;
		case SUBOPTIONS:
			try {
				parseSub(data);
			} catch (Exception e) {				
				break;
			}
			break;
		default:
			break;
		}
	}
	
	private void parseSub(String data){
		dismissProcessDialog();
		Map<String,Object> map=JSONUtils.parseJSON2Map(data);
		// Adding "" turns any value into text, so a missing status becomes "null" and takes the
		// failure branch.
		if(!(map.get("status")+"").equals("1")){
			Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
			dismissProcessDialog();
			return;
		}
		
		@SuppressWarnings("unchecked")
		List<Map<String,Object>> rows=(List<Map<String,Object>>) map.get("rows");
		if(rows==null||rows.size()==0){
			Toast.makeText(this, "提交失败", Toast.LENGTH_LONG).show();
			dismissProcessDialog();
			return;
		}
		
		// Only the first row is used, and every missing field becomes the string "null".
		Map<String,Object> r=rows.get(0);
		String resultId=r.get("result_id")+"";
		String score=r.get("score")+"";
		String desc1=r.get("desc1")+"";
		String desc2=r.get("desc2")+"";
		String desc3=r.get("desc3")+"";
		String next_option_id=r.get("next_option_id")+"";
		String next_question_id=r.get("next_question_id")+"";	
		
		Intent intent = new Intent(this, ExamResultActivity.class);
		intent.putExtra("score", score);
		intent.putExtra("resultId", resultId);
		intent.putExtra("desc1", desc1);
		intent.putExtra("desc2", desc2);
		intent.putExtra("desc3", desc3);
		intent.putExtra("activityType", 1);
		intent.putExtra("projectId", projectId);
		intent.putExtra("next_option_id", next_option_id);
		intent.putExtra("next_question_id", next_question_id);		
		// "nextQ" carries the starting question id this screen was opened with, as distinct from
		// next_question_id from the server row.
		intent.putExtra("nextQ", getIntent().getStringExtra("next_question_id"));
		intent.putExtra("Project_pic", getIntent().getStringExtra("Project_pic"));
		intent.putExtra("projectName", getIntent().getStringExtra("projectName"));
		intent.putExtra("project_id",this.project_id_out);
		intent.putExtra("user_id",this.user_id);
		intent.putExtra("sessionid",this.sessionid);
		intent.putExtra("desc_result",this.desc_result_out);
		startActivity(intent);
		// Removes the finished questionnaire from the back stack once the result screen opens.
		finish();
	}
	
	@SuppressWarnings("unchecked")
	private void parseQuestion(String data){
		Map<String,Object> map=JSONUtils.parseJSON2Map(data);
		if(!(map.get("status")+"").equals("1")){
			Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
			dismissProcessDialog();
			return;
		}
		
		List<Map<String,Object>> rows=(List<Map<String,Object>>) map.get("rows");
		if(rows==null||rows.size()==0){
			Toast.makeText(this, "该项目没有测试问题", Toast.LENGTH_LONG).show();
			dismissProcessDialog();
			return;
		}

		// A repeated question_id replaces the earlier entry, along with its empty option list.
		for(Map<String,Object> r:rows){
			String questionId=r.get("question_id")+"";
			String questionTitle=r.get("question_title")+"";
			String sort=r.get("sort")+"";
			
			Map<String,Object> questionData=new HashMap<String,Object>();
			List<Map<String,String>> optionList=new ArrayList<Map<String,String>>();
			questionData.put("options",optionList);
			questionData.put("sort",sort);
			questionData.put("questionTitle",questionTitle);
			questionMap.put(questionId, questionData);
		}	
		// Options are fetched only here, after questionMap holds every question, because
		// parseOption files each option by looking up its question.
		getOption(projectId);
	}
	
	@SuppressWarnings("unchecked")
	private void parseOption(String data){
		// Closes the dialog opened in getQuestion, before any check, so every outcome below leaves
		// it closed.
		dismissProcessDialog();
		Map<String,Object> map=JSONUtils.parseJSON2Map(data);
		if(!(map.get("status")+"").equals("1")){
			Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
			return;
		}
		
		List<Map<String,Object>> rows=(List<Map<String,Object>>) map.get("rows");
		if(rows==null||rows.size()==0){
			Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
			return;
		}

		for(Map<String,Object> r : rows){
			Map<String,String> rowMap=new HashMap<String,String>();
			String questionId=r.get("question_id")+"";
			String optionTitle=r.get("option_title")+"";
			String optionId=r.get("option_id")+"";
			rowMap.put("optionTitle", optionTitle);
			rowMap.put("sort", r.get("sort")+"");
			rowMap.put("optionId",optionId );
			rowMap.put("questionId", questionId);
			rowMap.put("nextQuestionId", r.get("next_question_id")+"");
			// An option whose question_id is not in questionMap throws a NullPointerException on
			// question.get. That exception is caught, and the option is dropped.
			try{
				Map<String,Object> question=(Map<String,Object>)questionMap.get(questionId);
				List<Map<String,String>> options=(List<Map<String,String>>) question.get("options");
				options.add(rowMap);
			}catch(Exception e){}
		}
		// Starts at the question id the launching screen supplied. If that id is not loaded,
		// changeQuestion submits at once with no answers recorded.
		changeQuestion(getIntent().getStringExtra("next_question_id"));
	}
	
	@SuppressWarnings("unchecked")
	private void changeQuestion(String questionId){
		// For example, an option row with no next_question_id stores the string "null" as its
		// nextQuestionId. The lookup then returns null, so that click ends the questionnaire and
		// submits.
		Map<String,Object> question=(Map<String,Object>) questionMap.get(questionId);
		// no further question: submit the collected answers
		if(question==null){
			subOptions(projectId, JSONUtils.listToJson(resultList));
			return;
		}
		tvQuestion.setText(question.get("sort")+"、"+question.get("questionTitle"));
		// Points the adapter's data at the new question's list. notifyDataSetChanged then redraws
		// the rows from it.
		optionList=(List<Map<String, String>>) question.get("options");
		if(optionAdapter!=null)
		optionAdapter.notifyDataSetChanged();
	}

	/**
	 * Draws the current question's options from the optionList field, one row per option map.
	 * Tapping a row's text or button advances the questionnaire.
	 */
	private class OptionAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
	
		public OptionAdapter() {
			this.mInflater = LayoutInflater.from(ExamQuestionActivity.this);
		}
	
		@Override
		public int getCount() {
			return optionList.size();
		}
	
		@Override
		public Object getItem(int position) {
			return optionList.get(position);
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ItemViews itemViews;
			// Inflates a row only when there is no recycled view, and caches its two views in a
			// tag holder so that findViewById runs once per row.
			if (convertView == null) {
				itemViews = new ItemViews();
				convertView = mInflater.inflate(R.layout.item_exam_option, null);
				
				itemViews.tvName = ((TextView) convertView.findViewById(R.id.item_option_tv_option));
				itemViews.btSelect=((Button)convertView.findViewById(R.id.item_option_bt_select));
				convertView.setTag(itemViews);
			} else {
				itemViews = (ItemViews) convertView.getTag();
			}
			setContent(itemViews, position);
			return convertView;
		}

		/**
		 * Rebinds every field on each call, and resets the button to the unselected background,
		 * because a recycled row may still show the previous question's selection.
		 */
		private void setContent(final ItemViews itemviews, int position) {
			final Map<String,String> map=optionList.get(position);
			if(map==null){
				return;
			}
			
			itemviews.tvName.setText(map.get("optionTitle"));
			itemviews.btSelect.setBackgroundResource(R.drawable.option_no_select);
			
			itemviews.btSelect.setText(map.get("sort"));
			// The touch listeners only highlight on press. They return false so the event is not
			// consumed and the click listeners below still fire.
			itemviews.tvName.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action=event.getAction();
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						itemviews.btSelect.setBackgroundResource(R.drawable.option_select);
						break;

					default:
						break;
					}
					return false;
				}
			});
			
			itemviews.btSelect.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action=event.getAction();
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						itemviews.btSelect.setBackgroundResource(R.drawable.option_select);
						break;

					default:
						break;
					}
					return false;
				}
			});
			
			
			itemviews.btSelect.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					click(itemviews,map);
				}
			});
			itemviews.tvName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					click(itemviews,map);
				}
			});
		}
		
		/**
		 * Each click appends a new entry to resultList, and nothing removes earlier ones. It then
		 * moves to the option's next question or, if there is none, submits.
		 */
		private void click(final ItemViews itemviews,final Map<String,String> map){
			itemviews.btSelect.setBackgroundResource(R.drawable.option_select);
			
			// record the answer before moving on, so the last answer is included on submit
			Map<String,Object> optionMap=new HashMap<String,Object>();
			optionMap.put("question_id", map.get("questionId"));
			optionMap.put("option_id", map.get("optionId"));
			resultList.add(optionMap);
			
			changeQuestion(map.get("nextQuestionId"));
		}
		
		/**
		 * View holder stored as the row's tag.
		 */
		public final class ItemViews {
			public Button btSelect;
			public TextView tvName;
		}
	}
}
