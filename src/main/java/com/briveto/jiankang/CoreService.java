/*
 * Bound Service that listens for JPush broadcasts, turns custom messages into MsgEntity objects
 * and routes them by type to chat notifications, general notifications or an in-app broadcast. It
 * also registers the user's alias with JPush: the callback persists whether an alias was set and
 * retries after 30 seconds on code 6002 through a Timer. onCreate must run first, since it stores
 * the JKSHApplication whose haveNewMsg, actList, user and Config fields the receiver and callback
 * read and write. onDestroy unregisters the receiver and stops any pending retry.
 */
package com.briveto.jiankang;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.briveto.jiankang.activity.ChatActivity;
import com.briveto.jiankang.activity.MessageActivity;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.MsgEntity;
import com.briveto.jiankang.entity.MyConfig;
import com.briveto.jiankang.until.L;
import com.briveto.jiankang.until.LLog;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreService extends Service {
	final String tag = "CoreService";

	@Override
	public IBinder onBind(Intent intent) {
		// Clients bind and call GetService on this binder to reach this same service instance
		// directly.
		return binder;
	}

	private CSBinder binder = new CSBinder();
	JKSHApplication app;

	public class CSBinder extends Binder {
		public CoreService GetService() {
			return CoreService.this;
		}
	}

	/*
	 * 
	 * -------------------------------------------------------------------
	 * 
	 * |		
	 * 
	 * |消息广播
	 * 
	 * |-------------------------------------------------------------------
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Bundle bundle = intent.getExtras();
			JSONObject json = null;
			try {
				// Parsed before the action is checked; a missing extra or a parse failure leaves
				// json null and the message branch then fails on json.toString().
				String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
				if (extra != null) {
					json = new JSONObject(extra);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Custom messages carry their fields in the extra JSON; the text itself comes from
			// EXTRA_MESSAGE.
			if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
				LLog.d(tag, "接受到推送下来的自定义消息");
				
				L.e("接收到的自定义消息??-->");
				try {
					L.e("走了app.haveNewMsg = true");
					// The flag is set and GOT_NEW_MSG is sent before any field is read, so both
					// happen even when parsing below fails; a second GOT_NEW_MSG follows once a
					// user is known.
					app.haveNewMsg = true;				
					sendBroadcast(new Intent("com.briveto.jiankang.GOT_NEW_MSG"));					
					LLog.e(tag, "json:" + json.toString());
					L.e("接收到的消息??-->" + json.toString());
					MsgEntity e = new MsgEntity();
					e.setMsg(bundle.getString(JPushInterface.EXTRA_MESSAGE));
					e.setTime(json.getString("msg_time"));
					e.setId(json.getString("message_id"));
					e.setToId(json.getString("to_user_id"));
					e.setFromId(json.getString("from_user_id"));
					// msg_src_type selects the branch in distributeMsg; only type 1 reads
					// conversation_id.
					e.setType(json.getInt("msg_src_type"));
					if (e.getType() == 1) {
						e.setConversationId(json
								.getString("conversation_id"));
					}

					// Messages are routed only while the application has a user with a non-null
					// id.
					if (app.user.getId() != null) {
						sendBroadcast(new Intent("com.briveto.jiankang.GOT_NEW_MSG"));
						distributeMsg(e);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
				LLog.d(tag, "接受到推送下来的通知");
				L.e("接受到推送下来的通知");

				L.e("接收到的消息??-->" + String.valueOf(json));

			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
				LLog.d(tag, "用户点击打开了通知");
				L.e("用户点击打开了通知");
				openNotification(context, bundle);
			}

		}


	};
	private void openNotification(Context context, Bundle bundle) {
	}

	/*
	 * 
	 * -------------------------------------------------------------------
	 * 
	 * |		
	 * 
	 * |显示通知
	 * 
	 * |-------------------------------------------------------------------
	 */
	@SuppressWarnings("deprecation")
	public void ShowNotification(Context appContext, String title, String msg) {
		// Uses the fixed notification id -123 and request code 1000 with FLAG_UPDATE_CURRENT, so
		// each call replaces the previous general notification rather than stacking them.
		NotificationManager manager = (NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				appContext);
		builder.setContentTitle(title).setContentText(msg).setTicker(title)
				.setAutoCancel(true).setWhen(System.currentTimeMillis())
				.setDefaults(Notification.DEFAULT_ALL)
				.setOngoing(false)
				.setSmallIcon(R.drawable.ic_launcher);
		Intent intent = new Intent();
		// The target class name is built from the package name, so it only resolves while
		// MessageActivity stays in the activity subpackage.
		intent.setComponent(new ComponentName(appContext.getPackageName(),
				getPackageName() + ".activity.MessageActivity"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent intent0 = PendingIntent.getActivity(appContext, 1000,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(intent0);
		Notification n = builder.build();
		manager.notify(-123, n);
	}

	@SuppressWarnings("deprecation")
	public void ShowChatNotification(Context appContext, MsgEntity entity,
			Intent intent) {
		NotificationManager manager = (NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				appContext);
		builder.setContentTitle(entity.getMsg())
				.setContentText(entity.getMsg()).setTicker(entity.getMsg())
				.setAutoCancel(true).setWhen(System.currentTimeMillis())
				.setDefaults(Notification.DEFAULT_ALL)
				.setOngoing(false)
				.setSmallIcon(R.drawable.ic_launcher);
		// The sender id is parsed as an int and used as both the request code and the notification
		// id, so each sender keeps one notification: a new message from "42" replaces the older
		// one with id 42. A non-numeric id throws NumberFormatException.
		PendingIntent intent0 = PendingIntent.getActivity(appContext,
				Integer.valueOf(entity.getFromId()).intValue(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(intent0);
		Notification n = builder.build();
		manager.notify(Integer.valueOf(entity.getFromId()).intValue(), n);
	}

	/*
	 * 
	 * -------------------------------------------------------------------
	 * 
	 * |		
	 * 
	 * |注册极光推送
	 * 
	 * |-------------------------------------------------------------------
	 */
	private final TagAliasCallback JpushTagAliasCallback = new TagAliasCallback() {
		// Code 0 is success: the retry timer stops and is_reg_user_jpush is saved as true only for
		// a non-empty alias. Code 6002 schedules another attempt with the same alias and tags
		// after 1000 * 30 = 30000 ms. Any other code is only logged.
		@Override
		public void gotResult(int code, final String alias, final Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				LLog.i("jpush", logs + alias);
				if (timer != null) {
					timer.cancel();
					timer.purge();
					timer = null;
				}
				if (alias.length() > 0) {
					MyConfig.isRegUserJpush = true;
					SharedPreferences.Editor e = app.Config.edit();
					e.putBoolean("is_reg_user_jpush", true);
					e.commit();
				} else {
					MyConfig.isRegUserJpush = false;
					SharedPreferences.Editor e = app.Config.edit();
					e.putBoolean("is_reg_user_jpush", false);
					e.commit();
				}

				break;
			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 30s.";
				LLog.i("jpush", logs);

				// Each 6002 result creates a new Timer and replaces the reference, so only the
				// latest one can be cancelled on success or in onDestroy.
				timer = new Timer();
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						JPushInterface.setAliasAndTags(getApplicationContext(),
								alias, tags, JpushTagAliasCallback);

					}
				}, 1000 * 30);

				break;

			default:
				logs = "Failed with errorCode = " + code;
				LLog.e("jpush", logs);
				break;
			}

		}

	};
	Timer timer;

	/**
	 * Only starts the request; the outcome arrives later in JpushTagAliasCallback.
	 */
	public void registUserJpush(String userId) {
		LLog.e(tag, "registUserJpush ~~~" + userId);
		JPushInterface.setAlias(getApplicationContext(), userId,
				JpushTagAliasCallback);
	}

	

	@Override
	public void onCreate() {
		super.onCreate();
		LLog.e(tag, "onCreate~~~");
		app = (JKSHApplication) getApplication();
		

		// 注册所有广播消息

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(JPushInterface.ACTION_MESSAGE_RECEIVED);
		intentFilter.addAction(JPushInterface.ACTION_REGISTRATION_ID);
		intentFilter.addAction(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
		intentFilter.addAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
		// The category limits the receiver to intents that carry this package category alongside
		// one of the four JPush actions.
		intentFilter.addCategory("com.briveto.jiankang");
		// From API 33 the receiver is registered as not exported, so broadcasts from other apps do
		// not reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(receiver, intentFilter);
		}

	}

	

	@Override
	public void onDestroy() {
		this.unregisterReceiver(receiver);
		super.onDestroy();
		// Stops a pending 30-second retry so it cannot call JPush after the service is gone.
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	private void distributeMsg(MsgEntity e) {
		// Type 1 is a chat message. It always broadcasts MSG_CHAT_MSG, then scans open activities
		// for a ChatActivity whose toId matches the sender. Life status 3 finishes that activity
		// and still notifies; life status 2 returns without a notification.
		if (e.getType() == 1) {
			this.sendBroadcast(new Intent("com.briveto.jiankang.MSG_CHAT_MSG"));
			for (int i = 0; i < app.actList.size(); i++) {
				Activity at = app.actList.get(i);
				if (at instanceof ChatActivity) {
					if (((ChatActivity) at).getLifeStatus() == 3
							&& ((ChatActivity) at).getToId().equals(
									e.getFromId())) {
						at.finish();
						break;
					} else if (((ChatActivity) at).getLifeStatus() == 2
							&& ((ChatActivity) at).getToId().equals(
									e.getFromId())) {
						return;
					}
				}
			}
			// The notification opens ChatActivity with extras under the keys "Conversation_id" and
			// "Doctor"; the Doctor carries only the sender id.
			Intent intent = new Intent();
			intent.setClass(this, ChatActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			intent.putExtra(Conversation.class.getSimpleName() + "_id",
					e.getConversationId());
			Doctor d = new Doctor();
			d.setId(e.getFromId());
			intent.putExtra(Doctor.class.getSimpleName(), d);
			ShowChatNotification(getApplicationContext(), e, intent);
		} else if (e.getType() == 2) {
			for (int i = 0; i < app.actList.size(); i++) {
				Activity at = app.actList.get(i);
				if (at instanceof MessageActivity) {
					return;
				}
			}
			app.haveNewMsg = true;
			ShowNotification(getApplicationContext(), e.getMsg(), e.getMsg());
		} else if (e.getType() == 3) {
			for (int i = 0; i < app.actList.size(); i++) {
				Activity at = app.actList.get(i);
				if (at instanceof MessageActivity) {
					return;
				}
			}
			app.haveNewMsg = true;
			ShowNotification(getApplicationContext(), e.getMsg(), e.getMsg());
		} else if (e.getType() == 4) {
			for (int i = 0; i < app.actList.size(); i++) {
				Activity at = app.actList.get(i);
				if (at instanceof MessageActivity) {
					return;
				}
			}
			app.haveNewMsg = true;
			ShowNotification(getApplicationContext(), e.getMsg(), e.getMsg());
		} else if (e.getType() == 5) {
			for (int i = 0; i < app.actList.size(); i++) {
				Activity at = app.actList.get(i);
				if (at instanceof MessageActivity) {
					return;
				}
			}
			app.haveNewMsg = true;
			ShowNotification(getApplicationContext(), e.getMsg(), e.getMsg());
		} else if (e.getType() == 6) {
			Intent intent = new Intent();
			intent.setAction("com.briveto.jiankang.MSG_FAMILY_ANSWEAR_MSG");
			intent.putExtra(MsgEntity.class.getSimpleName(), e);
			this.sendBroadcast(intent);
		} else if (e.getType() == 7) {
			for (int i = 0; i < app.actList.size(); i++) {
				Activity at = app.actList.get(i);
				if (at instanceof MessageActivity) {
					return;
				}
			}
			app.haveNewMsg = true;
			ShowNotification(getApplicationContext(), e.getMsg(), e.getMsg());
		} else if (e.getType() == 8) {
			for (int i = 0; i < app.actList.size(); i++) {
				Activity at = app.actList.get(i);
				if (at instanceof MessageActivity) {
					return;
				}
			}
			app.haveNewMsg = true;
			ShowNotification(getApplicationContext(), e.getMsg(), e.getMsg());
		} else if (e.getType() == 9) {
			for (int i = 0; i < app.actList.size(); i++) {
				Activity at = app.actList.get(i);
				if (at instanceof MessageActivity) {
					return;
				}
			}
			app.haveNewMsg = true;
			ShowNotification(getApplicationContext(), e.getMsg(), e.getMsg());
		}

	}
}
