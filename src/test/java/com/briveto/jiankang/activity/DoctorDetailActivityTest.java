/*
 * Tests the doctor detail screen. It covers collecting and uncollecting a doctor opened from
 * AskDoctorActivity, with the result passed back to the list, and opening a comment's chat and the
 * visiting-hours screen. It also covers the outcomes of asking by text or by phone for a paid, a
 * free and an offline doctor. Another member's comment is created on the server first, so it
 * appears among the doctor's comments. open waits for the loading dialog, and ask clicks an ask
 * row and refuses any fee tip that shows.
 */
package com.briveto.jiankang.activity;

import static com.briveto.jiankang.activity.AskDoctorActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoctorDetailActivityTest {

	/**
	 * Builds the screen and returns once the latest dialog, the loading one, is no longer showing.
	 */
	private static DoctorDetailActivity open(Intent intent) throws Exception {
		DoctorDetailActivity a = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
		Member.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		return a;
	}

	/**
	 * Searches the member's collected-doctor list, as raw JSON, for the user_id string 101.
	 */
	private static boolean collected(User me) throws Exception {
		return Member.post("getCollectDoctorByUser", "sessionid", me.getSessionId()).contains("\"user_id\":\"101\"");
	}

	@Test
	public void aDoctorFromTheListIsCollectedShowsItsCommentsAndVisitingHours() throws Exception {
		User other = FreshMember.register("13700050002");
		// Another member opens a conversation with doctor 101 and rates it with a comment,
		// attitude 4 and ability 5, so that comment exists on the server.
		String c = new JSONObject(Member.post("checkUserDoctorCommentStatus", "doctor_user_id", "101", "sessionid", other.getSessionId()))
				.getString("conversation_id");
		Member.post("commitUserCommentSession", "conversation_id", c, "comment_msg", "很耐心", "attitude_star", "4", "ability_star", "5",
				"sessionid", other.getSessionId());
		User me = FreshMember.signIn("13700050003");
		AskDoctorActivity ask = Robolectric.buildActivity(AskDoctorActivity.class).setup().get();
		ListView doctors = (ListView) ask.findViewById(R.id.ask_docter_lv);
		// Position 1 is clicked, while ask.doctors.get(0) is checked later, so the list has one
		// leading row before the doctors.
		Member.until(() -> doctors.getCount() > 2);
		doctors.performItemClick(null, 1, 1); // 李明
		Intent opening = shadowOf(ask).getNextStartedActivity();
		DoctorDetailActivity a = open(opening);
		assertEquals("留言费用: ￥20元/次   电话咨询: ￥50元/次", ((TextView) a.findViewById(R.id.cost)).getText().toString());

		a.findViewById(R.id.right_area).performClick();
		Member.until(() -> a.doctor.isCollect());
		assertTrue(collected(me));
		a.findViewById(R.id.left_area).performClick();
		// The detail screen's result intent is handed back to the list by hand through
		// receiveResult; the list then marks its entry as collected.
		shadowOf(ask).receiveResult(opening, Activity.RESULT_OK, shadowOf(a).getResultIntent());
		assertTrue(ask.doctors.get(0).isCollect());
		doctors.performItemClick(null, 1, 1);
		DoctorDetailActivity again = open(shadowOf(ask).getNextStartedActivity());
		again.findViewById(R.id.right_area).performClick();
		// A second click on the same button uncollects the doctor.
		Member.until(() -> !again.doctor.isCollect());
		assertFalse(collected(me));

		ListView comments = (ListView) again.findViewById(R.id.doctor_comment_rlv);
		int row = 1;
		// Comment rows are searched from position 1 until one shows the masked name and text.
		while (!"会**:很耐心".equals(text(comments, row, R.id.comment))) {
			row++;
		}
		comments.performItemClick(null, row, row);
		Intent evaluation = shadowOf(again).getNextStartedActivity();
		assertEquals(CustomEvaluationActivity.class.getName(), evaluation.getComponent().getClassName());
		// The comment opens the chat it was left on, by conversation id.
		assertEquals(c, evaluation.getStringExtra(Conversation.class.getSimpleName() + "_id"));
		again.findViewById(R.id.doctor_time).performClick();
		Intent time = shadowOf(again).getNextStartedActivity();
		assertEquals(DiagnosisTimeActivity.class.getName(), time.getComponent().getClassName());
		assertEquals("101", ((Doctor) time.getSerializableExtra(Doctor.class.getSimpleName())).getId());
	}

	/**
	 * Builds an intent with a Doctor whose id, text status and phone status are set; a text status
	 * of 0 is used for the offline case.
	 */
	private static Intent of(String id, int text, int phone) {
		Doctor d = new Doctor();
		d.setId(id);
		d.setStatus(text);
		d.setPhone_staus(phone);
		return new Intent().putExtra("doctor", d);
	}

	/** Asks, and answers the pay tip that shows, or null when none does. */
	private static String ask(DoctorDetailActivity a, int row) throws Exception {
		// The click shows a progress dialog first; once it closes, the latest dialog is either a
		// tip with a message or still the progress one.
		a.findViewById(row).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		Member.until(() -> !progress.isShowing());
		Dialog tip = ShadowDialog.getLatestDialog();
		if (tip.findViewById(R.id.tip_msg) == null) {
			return null;
		}
		// The fee tip is refused, so nothing is paid; its message is read after the click.
		tip.findViewById(R.id.refuse_btn).performClick();
		return ((TextView) tip.findViewById(R.id.tip_msg)).getText().toString();
	}

	@Test
	public void askingAPaidDoctorShowsTheFeeAFreeOneOpensTheCallAndAnOfflineOneRefuses() throws Exception {
		FreshMember.signIn("13700050004");
		DoctorDetailActivity paid = open(of("101", 1, 1));
		assertEquals("本次咨询需付咨询费：20元", ask(paid, R.id.ask_docter_rl));
		assertEquals("本次咨询需付电话咨询费：50元", ask(paid, R.id.phone_ask_docter_rl));
		// Refusing both fees starts no activity.
		assertNull(shadowOf(paid).getNextStartedActivity());

		DoctorDetailActivity free = open(of("104", 1, 1));
		// Asking a free doctor by phone shows no tip and starts PhoneAskActivity.
		assertNull(ask(free, R.id.phone_ask_docter_rl));
		assertEquals(PhoneAskActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());

		DoctorDetailActivity offline = open(of("103", 0, 1));
		// Doctor 103 with text status 0 gives no tip, a failure toast, and an alert saying text
		// consultations are not accepted.
		assertNull(ask(offline, R.id.ask_docter_rl));
		assertEquals("检查会话失败", ShadowToast.getTextOfLatestToast());
		assertEquals("医生暂不接受图文咨询", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
