/*
 * Covers the project description page, reached either from the home list or from an intent
 * carrying a project id and title. It checks collecting and un-collecting a project against the
 * member's collection on the server. It also checks what asking a doctor does for a visitor, for a
 * member facing a fee and for a member with a free doctor. open waits until the service-time text
 * is filled and the latest dialog has closed, which each test needs before tapping. collected
 * returns the raw collection response so the tests can search it for a project id.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProjectDescActivityTest {

	/** Opens the project's page and waits until its doctor is loaded (the loading dialog closes). */
	private static ProjectDescActivity open(Intent intent) throws Exception {
		ProjectDescActivity a = Robolectric.buildActivity(ProjectDescActivity.class, intent).setup().get();
		TextView time = (TextView) a.findViewById(R.id.project_desc_tv_service_time);
		// Requiring both a filled time text and a closed latest dialog means the page has finished
		// loading its doctor before any tap reaches it.
		Member.until(() -> time.length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
		return a;
	}

	private static String collected(User me) throws Exception {
		return Member.post("getZJTZcoll", "user_id", me.getId(), "sessionid", me.getSessionId());
	}

	@Test
	public void aProjectFromTheHomePageIsCollectedAndItsPaidDoctorAskedThroughWeChatWhichLeavesItUnpaid() throws Exception {
		User me = FreshMember.signIn("13700040001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RecyclerView projects = (RecyclerView) main.findViewById(R.id.mRecyclerView);
		// The home list fills asynchronously; its first row is the project the later assertions
		// expect, with id 301.
		Member.until(() -> projects.getChildCount() > 0);
		projects.getChildAt(0).performClick();
		ProjectDescActivity a = open(shadowOf(main).getNextStartedActivity());
		assertEquals("专家咨询(周一至周五 09:00-17:00)", ((TextView) a.findViewById(R.id.project_desc_tv_service_time)).getText().toString());

		a.findViewById(R.id.right_2_collect).performClick();
		// The collect button's selected state only changes after the server answers, so each
		// toggle waits for it before the collection is queried.
		Member.until(() -> a.findViewById(R.id.right_2_collect).isSelected());
		// The id is searched with its quotes, so a longer id that merely contains 301 would not
		// match.
		assertTrue(collected(me).contains("\"project_id\":\"301\""));
		a.findViewById(R.id.right_2_collect).performClick();
		Member.until(() -> !a.findViewById(R.id.right_2_collect).isSelected());
		assertFalse(collected(me).contains("\"project_id\":\"301\""));

		a.findViewById(R.id.project_desc_rl_imgtext).performClick();
		// The fee tip arrives as a new dialog after a server check, and waiting for its tip_msg
		// view tells it apart from the loading dialog.
		Member.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tip_msg) != null);
		Dialog tip = ShadowDialog.getLatestDialog();
		assertEquals("本次咨询需付咨询费：20元", ((TextView) tip.findViewById(R.id.tip_msg)).getText().toString());
		tip.findViewById(R.id.ok_btn).performClick();
		Member.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Confirming the fee starts no screen, and the server's comment check for doctor 101 still
		// gives status 0, which the test name reads as the consultation left unpaid.
		assertNull(shadowOf(a).getNextStartedActivity());
		JSONObject check = new JSONObject(Member.post("checkUserDoctorCommentStatus", "doctor_user_id", "101", "sessionid", me.getSessionId()));
		assertEquals(0, check.getInt("status"));
	}

	@Test
	public void aVisitorIsSentToLogInAndAMemberAsksAFreeDoctorStraightInTheChat() throws Exception {
		// No member is signed in here, so the page is built straight from an intent with the
		// project id and title.
		Intent intent = new Intent(FreshMember.app(), ProjectDescActivity.class);
		intent.putExtra("project_id", "302");
		intent.putExtra("project_title", "糖尿病管理");
		ProjectDescActivity a = open(intent);
		a.findViewById(R.id.project_desc_rl_imgtext).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// Signing in after the page has opened works because the tap checks the member at the time
		// of the tap.
		FreshMember.signIn("13700040002");
		a.findViewById(R.id.project_desc_rl_imgtext).performClick();
		// peekNextStartedActivity leaves the intent queued, so the following
		// getNextStartedActivity still returns it.
		Member.until(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("102", ((Doctor) chat.getSerializableExtra(Doctor.class.getSimpleName())).getId());
		// A numeric conversation id shows the free doctor's conversation was created at once, with
		// no fee step.
		assertTrue(chat.getStringExtra(Conversation.class.getSimpleName() + "_id").matches("\\d+"));
	}
}
