/*
 * Shows one finished consultation: it loads the conversation whose id the intent carries, lists
 * its chat messages, and shows the customer's comment on the doctor if one exists. initView starts
 * GetConversationTask, whose result fills the doctor (to), the customer (from) and the data list
 * that ChatAdapt reads. onResume starts GetCommentTask each time the screen comes back, so a
 * comment written in DoctorEvaluctionActivity, opened from the title's right button, appears on
 * return. When a comment is found, its stars and text are shown and the right button is hidden.
 */
package com.briveto.jiankang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.briveto.jiankang.entity.ChatMsgEntity;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.DoctorComment;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.ArrayList;

public class CustomEvaluationActivity extends BaseActivity{
	
	ListView chatLV;
	private ChatAdapt adapter;
	/**
	 * Starts empty, so the adapter reports zero rows and never reads to or from before
	 * GetConversationTask has set them.
	 */
	private ArrayList<ChatMsgEntity> data = new ArrayList<ChatMsgEntity>();
	
	LinearLayout comment_start_ll;
	TextView commentTV;
	LinearLayout attitude;
	LinearLayout quality;
	
	GetConversationTask getConversationTask;
	GetCommentTask getCommentTask;
	
	/**
	 * to is the conversation's doctor and from its customer user; both are set only when
	 * GetConversationTask succeeds.
	 */
	String conversationId;
	User from;
	Doctor to;
	
	/**
	 * Holds the last comment fetched; it stays null until GetCommentTask returns one.
	 */
	DoctorComment comment;
	
	int att;
	int qual;
	
	TextView title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so the id is already set for any setup the base class runs
		// from onCreate.
		conversationId = getIntent().getStringExtra(Conversation.class.getSimpleName() + "_id");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		title = (TextView) inflater.inflate(R.layout.title_c_textview, null);
		title.setText("");
		titleBar.setCenterView(title);
		
		TextView comment = (TextView) inflater.inflate(R.layout.title_rl_textview, null);
		comment.setText("评价");
		titleBar.setRightView(comment);
		
		View back = inflater.inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);
		
		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
			
			@Override
			public void onRightClick(View v) {
				// Passes the same conversation id, under the same extra key this screen reads, to
				// the evaluation screen.
				Intent intent = new Intent(CustomEvaluationActivity.this,DoctorEvaluctionActivity.class);
				intent.putExtra(Conversation.class.getSimpleName() + "_id", conversationId);
				startActivity(intent);
			}
			
			@Override
			public void onLeftClick(View v) {
				CustomEvaluationActivity.super.onBackPressed();
			}
		});
	}
	
	@Override
	protected void initView(RelativeLayout mContentView) {
		
		setMyContentView(R.layout.activity_custom_evaluation);
		
		chatLV = (ListView) findViewById(R.id.chat_lv);
		adapter = new ChatAdapt(this);
		chatLV.setAdapter(adapter);
		
		comment_start_ll = (LinearLayout) findViewById(R.id.comment_stars_ll);
		commentTV = (TextView) findViewById(R.id.comment_tv);
		
		attitude = (LinearLayout) findViewById(R.id.evaluation_attitude);
		quality = (LinearLayout) findViewById(R.id.evaluation_quality);
		
		// Each star records its row id under tag_first and its position under tag_second, so the
		// view alone tells which row and which star it is.
		for(int i=0;i<attitude.getChildCount();i++){
			ImageView iv = (ImageView) attitude.getChildAt(i);
			iv.setTag(R.id.tag_first, R.id.evaluation_attitude);
			iv.setTag(R.id.tag_second, i);
		}
		
		for(int i=0;i<quality.getChildCount();i++){
			ImageView iv = (ImageView) quality.getChildAt(i);
			iv.setTag(R.id.tag_first, R.id.evaluation_quality);
			iv.setTag(R.id.tag_second, i);
		}
		
		getConversation();
		
	}
	
	@Override
	protected void onResume() {
		// Runs on every resume, the first one included, so the comment shown is refreshed after
		// returning from the evaluation screen.
		getComment();
		super.onResume();
	}
	
	private void getConversation(){
		// A new request starts only if none is running. An AsyncTask instance can execute only
		// once, so each request gets a fresh task, which is also added to TaskList.
		if (getConversationTask == null
				|| getConversationTask.getStatus() != AsyncTask.Status.RUNNING) {
			getConversationTask = new GetConversationTask();
			TaskList.add(getConversationTask);
			getConversationTask.execute();
		}
	}
	
	private void getComment(){
		if (getCommentTask == null
				|| getCommentTask.getStatus() != AsyncTask.Status.RUNNING) {
			getCommentTask = new GetCommentTask();
			TaskList.add(getCommentTask);
			getCommentTask.execute();
		}
	}
	
	
	
	class GetConversationTask extends AsyncTask<String, Void, Conversation>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Conversation doInBackground(String... params) {
			// The request uses the logged-in user's id and session id together with this screen's
			// conversation id.
			return NetInterface.getConversation(CustomEvaluationActivity.this, null, null, app.user.getId(), conversationId, app.user.getSessionId());
		}
		@Override
		protected void onPostExecute(Conversation result) {
			// A cancelled task leaves every view and field untouched.
			if(isCancelled()){
				return;
			}
			if(result!=null){
				// to and from are set before notifyDataSetChanged, because getItemViewType and
				// getView dereference them for every row.
				to = result.getDoctor_user();
				from = result.getCs_user();
				title.setText(to.getName());
				// Replaces the list object itself; the adapter reads the outer data field on every
				// call, so it sees the new list. On a null result the list stays empty and no
				// message is shown.
				data = result.getChatMsgs();
				adapter.notifyDataSetChanged();
				// Scrolls to the last row.
				chatLV.setSelection(chatLV.getCount()-1);
				
			}
			super.onPostExecute(result);
		}
	}
	
	class GetCommentTask extends AsyncTask<String, Void, DoctorComment>{
		
		

		@Override
		protected void onPreExecute() {
			// The progress dialog opens on each comment fetch, including the one at every resume.
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected DoctorComment doInBackground(String... params) {
			return NetInterface.getCommentByConversation(CustomEvaluationActivity.this, conversationId);
		}

		@Override
		protected void onPostExecute(DoctorComment result) {
			if(isCancelled()){
				return;
			}
			dismissProcessDialog();
			// A null result shows the "失败" toast and leaves the stars row and the right button as
			// they were.
			if(result!=null){
				comment = result;
				comment_start_ll.setVisibility(View.VISIBLE);
				// Hiding the right button removes the way into the evaluation screen once a
				// comment exists.
				titleBar.getRightView().setVisibility(View.GONE);
				commentTV.setText(comment.getContent());
				
				for(int i=0;i<attitude.getChildCount();i++){
					ImageView iv = (ImageView) attitude.getChildAt(i);
					// The stored score counts from 1, as DoctorEvaluctionActivity stores it: a
					// score of 2 fills stars 0 and 1.
					if(i<comment.getAttitude()){
						iv.setImageResource(R.drawable.star_01);
					}else{
						iv.setImageResource(R.drawable.star_02);
					}
				}
				
				for(int i=0;i<quality.getChildCount();i++){
					ImageView iv = (ImageView) quality.getChildAt(i);
					// Uses the same one-based rule as attitude: with a quality of 4, positions 0
					// to 3 get star_01 and every later position gets star_02.
					if(i<comment.getQuality()){
						iv.setImageResource(R.drawable.star_01);
					}else{
						iv.setImageResource(R.drawable.star_02);
					}
				}
				
			}else{
				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
		
	}
	
	/**
	 * Adapts the activity's data field to the list. Rows fall into two view types: a left-hand
	 * layout for the doctor's messages and a right-hand layout for all others.
	 */
	class ChatAdapt extends BaseAdapter{
		
		Context context;
		
		private int IMVT_COM_MSG = 0;
		private int IMVT_TO_MSG = 1;

		public ChatAdapt(Context context){
			this.context = context;
		}
		
		@Override
		public int getCount() {
			return data.size();
		}
		@Override
		public Object getItem(int position) {
			return data.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public int getItemViewType(int position) {
			ChatMsgEntity msg = data.get(position);
			// A message counts as the doctor's when its sender id equals the doctor's id; every
			// other sender gets IMVT_TO_MSG.
			return msg.getFrom().equals(to.getId())?IMVT_COM_MSG:IMVT_TO_MSG;
		}
		
		@Override
		public int getViewTypeCount() {
			// With two types declared, ListView passes in only a convertView that was inflated for
			// the same type as the row being drawn.
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChatMsgEntity msg = data.get(position);
			
			ViewHolder holder = null ;
			
			// The avatar is loaded only when a row is inflated. A recycled row of a given type
			// always shows that same person (the doctor on the left, the customer on the right),
			// so it needs no reload.
			if(convertView==null){
				if(getItemViewType(position)==IMVT_COM_MSG){
					convertView = LayoutInflater.from(context).inflate(R.layout.chat_item_msg_left, null);
					CircleImageView iv = (CircleImageView) convertView.findViewById(R.id.msg_user_avatar_iv);
					if(to.getHeadShow()!=null)
						app.IMAGE_LOADER.displayImage(to.getHeadShow(),iv,app.displayImageOptions);
				}else if(getItemViewType(position)==IMVT_TO_MSG){
					convertView = LayoutInflater.from(context).inflate(R.layout.chat_item_msg_right, null);
					CircleImageView iv = (CircleImageView) convertView.findViewById(R.id.msg_user_avatar_iv);
					if(from.getHeadShow()!=null)
						app.IMAGE_LOADER.displayImage(from.getHeadShow(),iv,app.displayImageOptions);
				}
				
				holder = new ViewHolder();
				holder.msgContentTV = (TextView) convertView.findViewById(R.id.chat_msg_content_tv);
				holder.nameTV = (TextView) convertView.findViewById(R.id.tv_username);
				holder.timeTV = (TextView) convertView.findViewById(R.id.chat_msg_time);
				holder.photo = (ImageView) convertView.findViewById(R.id.chat_msg_content_iv);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Left rows show the doctor's name and the message's send time.
			if(getItemViewType(position)==IMVT_COM_MSG){
				
				holder.nameTV.setText(to.getName());
				holder.timeTV.setText(msg.getSendtime());
				
				// Text messages show their text and hide the photo view.
				if(msg.getMsgtype() == ChatMsgEntity.TYPE_TEXT_MSG){
					holder.msgContentTV.setVisibility(View.VISIBLE);
					holder.photo.setVisibility(View.GONE);
					holder.msgContentTV.setText(msg.getChatcontent());
				}if(msg.getMsgtype() == ChatMsgEntity.TYPE_IMAGE_MSG){
					if(from.getId().equals(app.user.getId())){
						holder.msgContentTV.setVisibility(View.GONE);
						holder.msgContentTV.setText("[图片]");
						holder.photo.setVisibility(View.VISIBLE);
						app.IMAGE_LOADER.displayImage(msg.getChatcontent().replace("$xxx$", "$xxx$025_025"),holder.photo,app.displayImageOptions);
					}else{
						holder.msgContentTV.setVisibility(View.VISIBLE);
						holder.msgContentTV.setText("[图片]");
						holder.photo.setVisibility(View.GONE);
					}
				}
				
			}else if(getItemViewType(position)==IMVT_TO_MSG){
				
				// Right rows are labelled with the logged-in user's nickname, not with from's
				// name.
				holder.nameTV.setText(app.user.getNickName());
				holder.timeTV.setText(msg.getSendtime());
				
				if(msg.getMsgtype() == ChatMsgEntity.TYPE_TEXT_MSG){
					holder.msgContentTV.setVisibility(View.VISIBLE);
					holder.photo.setVisibility(View.GONE);
					holder.msgContentTV.setText(msg.getChatcontent());
				}if(msg.getMsgtype() == ChatMsgEntity.TYPE_IMAGE_MSG){
					if(from.getId().equals(app.user.getId())){
						holder.msgContentTV.setVisibility(View.GONE);
						holder.msgContentTV.setText("[图片]");
						holder.photo.setVisibility(View.VISIBLE);
						app.IMAGE_LOADER.displayImage(msg.getChatcontent().replace("$xxx$", "$xxx$025_025"),holder.photo,app.displayImageOptions);
					}else{
						holder.msgContentTV.setVisibility(View.VISIBLE);
						holder.msgContentTV.setText("[图片]");
						holder.photo.setVisibility(View.GONE);
					}
				}
				
			}
			
			
			return convertView;
		}
		
		/**
		 * Holds a row's child views and is stored in the row's tag, so a recycled row skips the
		 * findViewById lookups.
		 */
		class ViewHolder{
			CircleImageView userAvatar;
			TextView msgContentTV;
			TextView timeTV;
			TextView nameTV;
			ImageView photo;
		}
		
		/**
		 * Appends to the shared data list and redraws the list.
		 */
		public void addmsg(ChatMsgEntity msg){
			data.add(msg);
			notifyDataSetChanged();
		}
		
	}
}
