/*
 * Drives the chat screen against the server behind NetInterface. A signed-in member opens a
 * conversation with a doctor and sends a text through the input box. The doctor's reply is then
 * stored on the server and delivered as a push broadcast while the screen is still open. The
 * conversation id and the Doctor reach ChatActivity through the intent, and the message list is
 * checked after each step. CoreService is set up before the activity is built and before any
 * broadcast is sent.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.briveto.jiankang.CoreService;
import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.ChatMsgEntity;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.net.NetInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	@Test
	public void aSentMessageShowsAndTheDoctorsAnswerComesWithThePushWhileTheChatIsOpen() throws Exception {
		User me = FreshMember.signIn("13700010201");
		JKSHApplication app = FreshMember.app();
		Robolectric.setupService(CoreService.class);
		Doctor doctor = new Doctor();
		doctor.setId("102"); // 王芳, who asks no fee
		// checkConversationStatus yields the Conversation whose id the activity is given; the
		// extra's key is the class's simple name plus "_id", which makes it Conversation_id.
		Conversation c = NetInterface.checkConversationStatus(app, me, doctor, me.getSessionId());
		Intent intent = new Intent(app, ChatActivity.class);
		intent.putExtra(Conversation.class.getSimpleName() + "_id", c.getId());
		intent.putExtra(Doctor.class.getSimpleName(), doctor);
		ChatActivity a = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.chat_lv);

		((EditText) a.findViewById(R.id.chat_input_et)).setText("医生您好");
		a.findViewById(R.id.chat_send_btn).performClick();
		// Waits through Member.until for the member's own message to be the only row, and then
		// expects the input box to have been cleared by the send.
		Member.until(() -> lv.getAdapter().getCount() == 1);
		assertEquals("", ((EditText) a.findViewById(R.id.chat_input_et)).getText().toString());

		ChatMsgEntity answer = new ChatMsgEntity();
		answer.setMsgtype(1);
		answer.setChatcontent("请讲");
		// The answer is stored on the server as sent from "102" to the member; the time and id in
		// the returned JSON are copied into the push extras below, so the pushed message matches
		// the stored one.
		JSONObject sent = NetInterface.SendMsg(app, c.getId(), answer, "102", me.getId());
		// a notification opened without the extra field is passed over, and the push after it still comes
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("com.briveto.jiankang")
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "通知"));
		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		push.addCategory("com.briveto.jiankang");
		push.putExtra(JPushInterface.EXTRA_MESSAGE, "请讲");
		// The extras JSON carries the conversation id, sender and recipient that tie this push to
		// the open conversation; msg_src_type 1 is the same value given to setMsgtype above.
		push.putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("msg_time", sent.getString("time"))
				.put("message_id", sent.getString("id")).put("to_user_id", me.getId()).put("from_user_id", "102")
				.put("msg_src_type", 1).put("conversation_id", c.getId()).toString());
		app.sendBroadcast(push);
		// A count of 2 means the pushed reply was added after the sent message.
		Member.until(() -> lv.getAdapter().getCount() == 2);

		ChatMsgEntity last = (ChatMsgEntity) lv.getAdapter().getItem(1);
		assertEquals("102", last.getFrom());
		assertEquals("请讲", last.getChatcontent());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// With the chat open, the reply shows in the list and the notification manager holds no
		// notification at all.
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}
}
