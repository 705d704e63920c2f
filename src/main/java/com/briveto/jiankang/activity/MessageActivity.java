/*
 * Lists the user's unread messages and opens the one tapped. GetMsgListTask fetches the list on
 * every resume and whenever the GOT_NEW_MSG broadcast arrives. It replaces msgs and refreshes
 * MsgAdapter, which reads msgs directly. A tap starts OpenMsgTask, which fetches the message and,
 * for type 1, its chat record, then picks the screen to open. The screen registers in app.actList
 * and clears app.haveNewMsg, tying it to the app-wide message state.
 */
package com.briveto.jiankang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.ChatMsgEntity;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.MsgEntity;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.ArrayList;

/**
 * 我的消息: the user's unread messages; a chat message (type 1) opens its conversation, a news
 * message (type 5) the news, every other one its notification. While this screen is open CoreService
 * shows no notification, and each new message reloads the list.
 */
public class MessageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	ListView msgLV;
	MsgAdapter adapter;
	/**
	 * Replaced whole by each successful fetch; the adapter and onItemClick index into whichever
	 * list is current.
	 */
	ArrayList<MsgEntity> msgs = new ArrayList<MsgEntity>();

	GetMsgListTask getMsgListTask;
	OpenMsgTask openMsgTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added here and removed in onDestroy, so app.actList holds this screen exactly while it
		// exists.
		app.actList.add(this);
	}

	@Override
	protected void onResume() {
		// Cleared before the fetch, since the list about to load will show the new messages.
		app.haveNewMsg = false;
		getMsgList();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		app.actList.remove(this);
		super.onDestroy();
	}

	@Override
	protected void addAction(IntentFilter filter) {
		super.addAction(filter);
		// Adds this action to the broadcasts the base class already listens for; onMyReceive
		// reacts to it.
		filter.addAction("com.briveto.jiankang.GOT_NEW_MSG");
	}

	@Override
	protected void onMyReceive(Context context, Intent intent) {
		super.onMyReceive(context, intent);
		if ("com.briveto.jiankang.GOT_NEW_MSG".equals(intent.getAction())) {
			app.haveNewMsg = false;
			getMsgList();
		}
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		TextView title = (TextView) inflater.inflate(R.layout.title_c_textview, null);
		title.setText("我的消息");
		titleBar.setCenterView(title);

		View back = inflater.inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);

		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {

			@Override
			public void onRightClick(View v) {
			}

			@Override
			public void onLeftClick(View v) {
				MessageActivity.super.onBackPressed();
			}
		});
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_message);
		msgLV = (ListView) findViewById(R.id.msg_lv);
		// The empty view shows whenever msgs has no entries, including before the first fetch
		// returns.
		msgLV.setEmptyView(findViewById(R.id.msg_empty_tv));
		adapter = new MsgAdapter();
		msgLV.setAdapter(adapter);
		msgLV.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap while a message is still opening is ignored, so a double tap opens only one
		// screen.
		if (openMsgTask == null || openMsgTask.getStatus() != AsyncTask.Status.RUNNING) {
			openMsgTask = new OpenMsgTask(msgs.get(position));
			TaskList.add(openMsgTask);
			openMsgTask.execute();
		}
	}

	private void getMsgList() {
		// If a resume and a broadcast come together, only one fetch starts; the later call is
		// dropped, not queued.
		if (getMsgListTask == null || getMsgListTask.getStatus() != AsyncTask.Status.RUNNING) {
			getMsgListTask = new GetMsgListTask();
			TaskList.add(getMsgListTask);
			getMsgListTask.execute();
		}
	}

	class GetMsgListTask extends AsyncTask<String, Void, ArrayList<MsgEntity>> {

		@Override
		protected ArrayList<MsgEntity> doInBackground(String... params) {
			return NetInterface.getUnreadMsg(MessageActivity.this, app.user);
		}

		@Override
		protected void onPostExecute(ArrayList<MsgEntity> result) {
			if (isCancelled())
				return;
			if (result != null) {
				// On failure the old list stays on screen and only a toast shows.
				msgs = result;
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(getApplicationContext(), "获取消息失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Reads the message (which marks it read) and opens what it is about; a chat message names its
	 * conversation, which opens as CoreService's notification opens it.
	 */
	class OpenMsgTask extends AsyncTask<String, Void, Boolean> {
		MsgEntity msg;
		ChatMsgEntity chatMsg;

		OpenMsgTask(MsgEntity msg) {
			this.msg = msg;
		}

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// getMsg must succeed first; its result is only tested for null.
			if (NetInterface.getMsg(MessageActivity.this, msg.getMsg_id()) == null) {
				return false;
			}
			if (msg.getType() == 1) {
				// chatMsg is set here on the worker thread and read in onPostExecute, which runs
				// after doInBackground returns.
				chatMsg = NetInterface.getChatMsg(MessageActivity.this, msg.getMsg_id(), app.user.getSessionId());
				return chatMsg != null;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (isCancelled())
				return;
			dismissProcessDialog();
			if (!result) {
				Toast.makeText(getApplicationContext(), "获取消息失败", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent;
			if (msg.getType() == 1) {
				intent = new Intent(MessageActivity.this, ChatActivity.class);
				// ChatActivity receives the conversation id under the key "Conversation_id" and a
				// Doctor that holds only the sender id.
				intent.putExtra(Conversation.class.getSimpleName() + "_id", chatMsg.getConversationId());
				Doctor d = new Doctor();
				d.setId(msg.getFromId());
				intent.putExtra(Doctor.class.getSimpleName(), d);
			} else {
				// Type 5 goes to NewsDetailActivity and every other non-chat type to
				// NotificationActivity; both receive the whole MsgEntity.
				intent = new Intent(MessageActivity.this, msg.getType() == 5 ? NewsDetailActivity.class : NotificationActivity.class);
				intent.putExtra(MsgEntity.class.getSimpleName(), msg);
			}
			startActivity(intent);
		}
	}

	class MsgAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return msgs.size();
		}

		@Override
		public Object getItem(int position) {
			return msgs.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id, because the items carry no stable ids.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused when the list view passes one back; only the two texts are bound
			// again.
			if (convertView == null) {
				convertView = LayoutInflater.from(MessageActivity.this).inflate(R.layout.msg_lv_item, null);
			}
			((TextView) convertView.findViewById(R.id.title)).setText(msgs.get(position).getMsg());
			((TextView) convertView.findViewById(R.id.time)).setText(msgs.get(position).getTime());
			return convertView;
		}
	}
}
