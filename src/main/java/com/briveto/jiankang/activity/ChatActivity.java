/*
 * Loads the whole conversation once through GetConversationTask, then only appends to it. New
 * messages are fetched on each MSG_CHAT_MSG broadcast, and each message the user sends is added
 * once the server accepts it. All three tasks are AsyncTasks whose onPostExecute updates data and
 * the list through showMsgs on the main thread. The screen is in app.actList from creation to
 * destruction, and lifeStatus is 1 after onCreate, 2 while resumed and 3 while paused. ChatAdapt
 * draws each row from data using doctor and from, which the loaded conversation replaces.
 */
package com.briveto.jiankang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.ChatMsgEntity;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.until.TimeFormatUntil;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * One conversation with a doctor. CoreService reads getLifeStatus (2 shown, 3 hidden) and getToId
 * to decide whether a chat push needs a notification; the MSG_CHAT_MSG broadcast fetches the new
 * messages.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

	ListView chatLV;
	EditText inputET;
	TextView title;
	ChatAdapt adapter;
	/**
	 * Messages in the order shown; only showMsgs adds to it and only GetConversationTask clears
	 * it.
	 */
	ArrayList<ChatMsgEntity> data = new ArrayList<ChatMsgEntity>();

	String conversationId;
	Doctor doctor;
	/**
	 * The user's side of the conversation as the server returns it; null until the conversation is
	 * loaded.
	 */
	User from;
	int lifeStatus = 0;

	GetConversationTask getConversationTask;
	GetMsgTask getMsgTask;
	/**
	 * Set when a broadcast arrives while a fetch is running, so that one more fetch follows it.
	 */
	boolean msgPending;
	SendMsgTask sendMsgTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These are read before super.onCreate, so anything it calls already has the conversation
		// id and the doctor; the Intent must carry a Doctor, since initTitle and getToId use it.
		conversationId = getIntent().getStringExtra(Conversation.class.getSimpleName() + "_id");
		doctor = (Doctor) getIntent().getSerializableExtra(Doctor.class.getSimpleName());
		super.onCreate(savedInstanceState);
		app.actList.add(this);
		lifeStatus = 1;
	}

	@Override
	protected void onResume() {
		lifeStatus = 2;
		super.onResume();
	}

	@Override
	protected void onPause() {
		lifeStatus = 3;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		app.actList.remove(this);
		super.onDestroy();
	}

	public int getLifeStatus() {
		return lifeStatus;
	}

	public String getToId() {
		return doctor.getId();
	}

	@Override
	protected void addAction(IntentFilter filter) {
		super.addAction(filter);
		// Adds the chat push to the actions the base filter already holds.
		filter.addAction("com.briveto.jiankang.MSG_CHAT_MSG");
	}

	@Override
	protected void onMyReceive(Context context, Intent intent) {
		super.onMyReceive(context, intent);
		if ("com.briveto.jiankang.MSG_CHAT_MSG".equals(intent.getAction())) {
			getNewMsg();
		}
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		title = (TextView) inflater.inflate(R.layout.title_c_textview, null);
		title.setText(doctor.getName() == null ? "" : doctor.getName());
		titleBar.setCenterView(title);

		View back = inflater.inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);

		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {

			@Override
			public void onRightClick(View v) {
			}

			@Override
			public void onLeftClick(View v) {
				ChatActivity.super.onBackPressed();
			}
		});
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_chat);
		chatLV = (ListView) findViewById(R.id.chat_lv);
		adapter = new ChatAdapt();
		chatLV.setAdapter(adapter);
		inputET = (EditText) findViewById(R.id.chat_input_et);
		Button send = (Button) findViewById(R.id.chat_send_btn);
		send.setOnClickListener(this);

		// Loading starts only when no load is running, so a repeated initView does not load twice.
		if (getConversationTask == null || getConversationTask.getStatus() != AsyncTask.Status.RUNNING) {
			getConversationTask = new GetConversationTask();
			TaskList.add(getConversationTask);
			getConversationTask.execute();
		}
	}

	@Override
	public void onClick(View v) {
		String content = inputET.getText().toString();
		// Blank or whitespace-only text is refused; text that is sent keeps its spaces.
		if (TextUtils.isEmpty(content.trim())) {
			Toast.makeText(getApplicationContext(), "请输入内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// While a send is running, taps are ignored and the text stays in the box to be sent
		// later.
		if (sendMsgTask == null || sendMsgTask.getStatus() != AsyncTask.Status.RUNNING) {
			ChatMsgEntity msg = new ChatMsgEntity();
			msg.setMsgtype(ChatMsgEntity.TYPE_TEXT_MSG);
			msg.setChatcontent(content);
			// from is the signed-in user and to is the doctor; the conversation id comes from the
			// Intent and is null if it was not given.
			msg.setFrom(app.user.getId());
			msg.setTo(doctor.getId());
			msg.setConversationId(conversationId);
			sendMsgTask = new SendMsgTask();
			TaskList.add(sendMsgTask);
			sendMsgTask.execute(msg);
		}
	}

	private void getNewMsg() {
		// A running fetch is never doubled: the request is marked in msgPending and GetMsgTask
		// starts one more when it ends, so any number of broadcasts during a fetch lead to one
		// extra fetch.
		if (getMsgTask == null || getMsgTask.getStatus() != AsyncTask.Status.RUNNING) {
			msgPending = false;
			getMsgTask = new GetMsgTask();
			TaskList.add(getMsgTask);
			getMsgTask.execute();
		} else {
			msgPending = true;
		}
	}

	private void showMsgs(ArrayList<ChatMsgEntity> msgs) {
		data.addAll(msgs);
		adapter.notifyDataSetChanged();
		// Scrolls to the last row, which holds the newest message.
		chatLV.setSelection(adapter.getCount() - 1);
	}

	class GetConversationTask extends AsyncTask<String, Void, Conversation> {

		@Override
		protected void onPreExecute() {
			// The dialog is closed again in onPostExecute.
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected Conversation doInBackground(String... params) {
			return NetInterface.getConversation(ChatActivity.this, null, null, app.user.getId(), conversationId, app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(Conversation result) {
			if (isCancelled())
				return;
			dismissProcessDialog();
			if (result != null) {
				// The server's doctor and user replace those from the Intent, so names and avatars
				// follow the loaded conversation.
				doctor = result.getDoctor_user();
				from = result.getCs_user();
				title.setText(doctor.getName());
				// Clearing first makes a reload replace the list instead of adding to it.
				data.clear();
				showMsgs(result.getChatMsgs());
			} else {
				Toast.makeText(getApplicationContext(), "获取会话失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class GetMsgTask extends AsyncTask<String, Void, ArrayList<ChatMsgEntity>> {

		@Override
		protected ArrayList<ChatMsgEntity> doInBackground(String... params) {
			// Whatever comes back is appended to data, not merged with it.
			return NetInterface.getMsg(ChatActivity.this, app.user.getId(), conversationId, app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(ArrayList<ChatMsgEntity> result) {
			if (!isCancelled() && result != null) {
				showMsgs(result);
			}
			if (!isCancelled() && msgPending) {
				// getMsgTask still reports RUNNING during onPostExecute, because AsyncTask sets
				// FINISHED only after it returns, so it is dropped here to let getNewMsg start the
				// next fetch.
				getMsgTask = null;
				getNewMsg();
			}
		}
	}

	class SendMsgTask extends AsyncTask<ChatMsgEntity, Void, JSONObject> {
		/**
		 * Kept from doInBackground so that onPostExecute can show the same message.
		 */
		ChatMsgEntity msg;

		@Override
		protected JSONObject doInBackground(ChatMsgEntity... params) {
			msg = params[0];
			return NetInterface.SendMsg(ChatActivity.this, conversationId, msg, app.user.getId(), doctor.getId());
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if (isCancelled())
				return;
			// Only status 1 counts as sent.
			if (result != null && result.optInt("status") == 1) {
				// The time shown is the phone's time when the answer arrived, formatted by
				// timeFormater.
				msg.setSendtime(TimeFormatUntil.timeFormater.format(new Date()));
				inputET.setText("");
				ArrayList<ChatMsgEntity> sent = new ArrayList<ChatMsgEntity>();
				sent.add(msg);
				// The sent message is appended locally; no fetch follows.
				showMsgs(sent);
			} else {
				// A refusal shows the server's desc when it gives one.
				Toast.makeText(getApplicationContext(), result == null ? "发送失败" : result.optString("desc", "发送失败"), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The doctor's messages on the left, the user's on the right; type 1 is text, type 2 a picture.
	 */
	class ChatAdapt extends BaseAdapter {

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
			// Rows whose sender is the doctor's id are type 0 and all others type 1; with two view
			// types, the ListView hands getView only a convertView inflated for the same side.
			return data.get(position).getFrom().equals(doctor.getId()) ? 0 : 1;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChatMsgEntity msg = data.get(position);
			boolean left = getItemViewType(position) == 0;
			if (convertView == null) {
				convertView = LayoutInflater.from(ChatActivity.this).inflate(
						left ? R.layout.chat_item_msg_left : R.layout.chat_item_msg_right, null);
			}
			ImageView avatar = (ImageView) convertView.findViewById(R.id.msg_user_avatar_iv);
			// Before the conversation loads, from is null and the signed-in user's avatar is used.
			String head = left ? doctor.getHeadShow() : (from == null ? app.user.getHeadShow() : from.getHeadShow());
			if (head != null) {
				app.IMAGE_LOADER.displayImage(head, avatar, app.displayImageOptions);
			}
			((TextView) convertView.findViewById(R.id.tv_username)).setText(left ? doctor.getName() : app.user.getNickName());
			((TextView) convertView.findViewById(R.id.chat_msg_time)).setText(msg.getSendtime());
			TextView content = (TextView) convertView.findViewById(R.id.chat_msg_content_tv);
			ImageView photo = (ImageView) convertView.findViewById(R.id.chat_msg_content_iv);
			// A picture message's content is the image address, loaded like the avatars; text
			// messages hide the image view, and both views are set on every call so a recycled row
			// shows the right one.
			if (msg.getMsgtype() == ChatMsgEntity.TYPE_IMAGE_MSG) {
				content.setVisibility(View.GONE);
				photo.setVisibility(View.VISIBLE);
				app.IMAGE_LOADER.displayImage(msg.getChatcontent(), photo, app.displayImageOptions);
			} else {
				content.setVisibility(View.VISIBLE);
				photo.setVisibility(View.GONE);
				content.setText(msg.getChatcontent());
			}
			return convertView;
		}
	}
}
