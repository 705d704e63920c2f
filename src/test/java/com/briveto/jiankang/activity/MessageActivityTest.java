/*
 * Opens the message list and follows one message of a chosen type to the screen it starts: type 5
 * leads to a news page, and type 3 to a notification that can be answered. Each test seeds the
 * server through NetInterface with the members' own sessions. Afterwards, it asks the server
 * whether reading or answering took effect.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.MsgEntity;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.net.NetInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

	/** Opens the listed message of that kind and answers the screen it starts. */
	private static Intent open(MessageActivity a, int type) throws Exception {
		ListView lv = (ListView) a.findViewById(R.id.msg_lv);
		Member.until(() -> lv.getAdapter().getCount() > 0);
		// Every item of the wanted type is clicked, not just the first one.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (((MsgEntity) lv.getAdapter().getItem(i)).getType() == type) {
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
			}
		}
		// peekNextStartedActivity looks without removing, so the wait leaves the intent in place
		// for getNextStartedActivity. That call returns the earliest activity started.
		Member.until(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void aNewsMessageOpensTheNewsAndIsThenRead() throws Exception {
		FreshMember.signIn("13700010101");
		JKSHApplication app = FreshMember.app();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.home_msg).performClick();
		MessageActivity a = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Intent news = open(a, 5);
		assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());

		NewsDetailActivity d = Robolectric.buildActivity(NewsDetailActivity.class, news).setup().get();
		TextView content = (TextView) d.findViewById(R.id.news_detail_content);
		// The content is filled by the detail request, so its length is awaited before either
		// field is read.
		Member.until(() -> content.length() > 0);
		assertEquals("欢迎加入", ((TextView) d.findViewById(R.id.news_detail_title)).getText().toString());
		assertTrue(content.getText().toString().startsWith("欢迎成为健康中心会员"));
		// No unread message is left afterwards, so opening the news marked it read.
		assertTrue(NetInterface.getUnreadMsg(app, app.user).isEmpty());
	}

	@Test
	public void aFamilyMemberAskingToLogInIsAnsweredFromTheMessage() throws Exception {
		User asking = FreshMember.register("13700010102");
		User me = FreshMember.signIn("13700010103");
		JKSHApplication app = FreshMember.app();
		// The asker first adds this member as family and then asks to log in to their account;
		// that request is what appears as the type 3 message.
		NetInterface.addfamily(app, asking.getId(), "13700010103", asking.getSessionId());
		NetInterface.familyApplyLogin(app, asking.getId(), me.getId(), asking.getSessionId());

		MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
		NotificationActivity n = Robolectric.buildActivity(NotificationActivity.class, open(a, 3)).setup().get();
		View answer = n.findViewById(R.id.notification_answer_ll);
		// The answer buttons become visible only after the notification has loaded.
		Member.until(() -> answer.getVisibility() == View.VISIBLE);
		assertEquals("会员0102申请登录您的账号", ((TextView) n.findViewById(R.id.notification_content)).getText().toString());
		n.findViewById(R.id.notification_agree).performClick();
		Member.until(() -> answer.getVisibility() == View.GONE);
		assertEquals("已回复", ShadowToast.getTextOfLatestToast());
		// After the agreement, familyLogin gives a non-null answer for the asker.
		assertNotNull(NetInterface.familyLogin(app, asking.getId(), me.getId(), asking.getSessionId()));
	}
}
