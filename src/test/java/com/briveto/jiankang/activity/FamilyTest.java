/*
 * Tests the family features against ClinicServer, using members created by FreshMember and screens
 * driven under Robolectric. One test adds a member by phone and checks both members' lists. The
 * other two go through askAndAnswer, which asks to log in to the other member's account, answers
 * as that member over NetInterface, then hands the answer back to the app as a JPush broadcast
 * built from the stored unread message. Each test registers its own phone numbers.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.briveto.jiankang.CoreService;
import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.MsgEntity;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.net.NetInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Family: adding a member found by phone, and logging in to a family member's account once asked and answered. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

	/**
	 * Returns the first unread message of the given type for the user, fetched from the server,
	 * and fails the test when there is none. askAndAnswer reads type 3 for the member asked and
	 * type 6 for the asker.
	 */
	private static MsgEntity unread(User u, int type) throws Exception {
		for (MsgEntity m : NetInterface.getUnreadMsg(FreshMember.app(), u)) {
			if (m.getType() == type) {
				return m;
			}
		}
		throw new AssertionError("no message of type " + type);
	}

	@Test
	public void aMemberFoundByPhoneIsAddedAndListedAsFamily() throws Exception {
		// This member is only registered and never becomes the app's user. 13700011102 is the one
		// signed in.
		User other = FreshMember.register("13700011101");
		FreshMember.signIn("13700011102");
		ActivityController<ManageFamilyActivity> manage = Robolectric.buildActivity(ManageFamilyActivity.class).setup();
		manage.get().findViewById(R.id.right_area).performClick();
		AddFamliyActivity add = Robolectric.buildActivity(AddFamliyActivity.class, shadowOf(manage.get()).getNextStartedActivity()).setup().get();
		((EditText) add.findViewById(R.id.phone)).setText("13700011101");
		TextView name = (TextView) add.findViewById(R.id.name);
		// The name field fills as the phone is typed. 13700011101 shows 会员1101 because FreshMember
		// names members after the digits past the seventh.
		Member.until(() -> "会员1101".contentEquals(name.getText()));
		((EditText) add.findViewById(R.id.phone)).setText("13700011199");
		// An unregistered number must clear the name, and retyping the first number must bring it
		// back before the add is sent.
		Member.until(() -> name.getText().length() == 0);
		((EditText) add.findViewById(R.id.phone)).setText("13700011101");
		Member.until(() -> "会员1101".contentEquals(name.getText()));
		add.findViewById(R.id.right_area).performClick();
		Member.until(() -> "申请已发出".equals(ShadowToast.getTextOfLatestToast()));

		// back on the family page, which loads its lists again; the other member sees a guardian
		manage.pause().resume();
		LinearLayout family = (LinearLayout) manage.get().findViewById(R.id.family_ll);
		// Two children are expected after one member is added, with the added member in the first.
		Member.until(() -> family.getChildCount() == 2);
		assertEquals("会员1101", ((TextView) family.getChildAt(0).findViewById(R.id.name)).getText().toString());
		// On the other side, the server lists exactly one guardian for the added member.
		assertEquals(1, NetInterface.getGuardianList(FreshMember.app(), other.getId(), other.getSessionId()).size());
	}

	/** Asks from the family page to log in to the other's account; the other answers, and the answer comes as a push. */
	private static ManageFamilyActivity askAndAnswer(String mine, String theirs, String answer) throws Exception {
		User other = FreshMember.register(theirs);
		User me = FreshMember.signIn(mine);
		JKSHApplication app = FreshMember.app();
		// A CoreService instance is attached to the app before the push is sent.
		app.coreService = Robolectric.setupService(CoreService.class);
		// The two members are linked directly on the server, skipping the add screen.
		NetInterface.addfamily(app, me.getId(), theirs, me.getSessionId());
		ManageFamilyActivity manage = Robolectric.buildActivity(ManageFamilyActivity.class).setup().get();
		LinearLayout family = (LinearLayout) manage.findViewById(R.id.family_ll);
		Member.until(() -> family.getChildCount() == 2);
		// Tapping the first family row opens a dialog whose ok button sends the login request. The
		// toast confirms it went out.
		family.getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		Member.until(() -> "等待对方回复".equals(ShadowToast.getTextOfLatestToast()));

		// The member asked finds the request as a type 3 message and answers with "1" to agree or
		// "2" to refuse. The answer then waits for the asker as a type 6 message.
		NetInterface.answearFamilyLogin(app, unread(other, 3).getId(), answer, other.getSessionId());
		MsgEntity answered = unread(me, 6);
		// The broadcast mirrors a JPush custom message: the app's package as category, the message
		// text as EXTRA_MESSAGE, and its metadata as EXTRA_EXTRA JSON whose msg_src_type 6 matches
		// the type fetched above.
		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		push.addCategory("com.briveto.jiankang");
		push.putExtra(JPushInterface.EXTRA_MESSAGE, answered.getMsg());
		push.putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("msg_time", answered.getTime()).put("message_id", answered.getId())
				.put("to_user_id", me.getId()).put("from_user_id", other.getId()).put("msg_src_type", 6).toString());
		app.sendBroadcast(push);
		return manage;
	}

	@Test
	public void aFamilyMemberWhoAgreesHasTheirAccountLoggedInto() throws Exception {
		ManageFamilyActivity manage = askAndAnswer("13700011103", "13700011104", "1");
		// With answer "1" the family page finishes and app.user becomes the other member, phone
		// 13700011104.
		Member.until(manage::isFinishing);
		JKSHApplication app = FreshMember.app();
		assertEquals("13700011104", app.user.getPhone());
		assertEquals("会员1104", app.user.getNickName());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFamilyMemberWhoRefusesIsShownAndNothingChanges() throws Exception {
		ManageFamilyActivity manage = askAndAnswer("13700011105", "13700011106", "2");
		// With answer "2" a tip dialog shows the refusal, the login dialog closes, and the
		// signed-in member and the page stay as they were.
		Member.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tip_msg) != null);
		assertEquals("你的亲人拒绝你登陆", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tip_msg)).getText().toString());
		assertFalse(manage.loginTipDialog.isShowing());
		assertEquals("会员1105", FreshMember.app().user.getNickName());
		assertFalse(manage.isFinishing());
	}
}
