/*
 * Checks the rating of consultations across screens. A free chat is opened with a doctor and the
 * server clock is moved on by DAY, so the chat has ended. The test then follows the chat from the
 * ask record list into CustomEvaluationActivity and DoctorEvaluctionActivity, or from the prompt
 * that MainActivity shows. consult, DAY and lit come from AskRecordActivityTest. Each next screen
 * is built from the intent the previous one started, so the extras pass along as the app sets
 * them. The second test also checks the order in which the submit form refuses input, and reads
 * the saved rating back from the server.
 */
package com.briveto.jiankang.activity;

import static com.briveto.jiankang.activity.AskRecordActivityTest.DAY;
import static com.briveto.jiankang.activity.AskRecordActivityTest.consult;
import static com.briveto.jiankang.activity.AskRecordActivityTest.lit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import clinicserver.ClinicServer;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomEvaluationActivityTest {

	/**
	 * Clicks the star at 1-based position attitude in the attitude row and quality in the quality
	 * row; for example, rate(e, 2, 5) clicks child 1 of the attitude row and child 4 of the
	 * quality row.
	 */
	private static void rate(DoctorEvaluctionActivity e, int attitude, int quality) {
		((LinearLayout) e.findViewById(R.id.evaluation_attitude)).getChildAt(attitude - 1).performClick();
		((LinearLayout) e.findViewById(R.id.evaluation_quality)).getChildAt(quality - 1).performClick();
	}

	@Test
	public void anEndedChatShowsItsMessagesAndAfterRatingTheRating() throws Exception {
		User me = FreshMember.signIn("13700060003");
		// The chat's id is taken from the conversation_id field of the JSON that consult returns.
		String c = consult(me, "102", false).getString("conversation_id");
		Member.post("sendMessageForChart", "conversation_id", c, "content_type", "1", "from_user_id", me.getId(), "to_user_id", "102",
				"msg_content", "最近总是头晕", "sessionid", me.getSessionId());
		// The clock is advanced by DAY before any screen loads, so the chat counts as ended when
		// the record list fetches it.
		ClinicServer.advanceClock(DAY);
		AskRecordActivity record = Robolectric.buildActivity(AskRecordActivity.class).setup().get();
		ListView texts = (ListView) record.findViewById(R.id.my_ask_rec_lv);
		Member.until(() -> texts.getCount() == 1);
		// Item 0 is the only record; its click starts CustomEvaluationActivity, which is built
		// from that same intent so the conversation id extra passes through.
		texts.performItemClick(null, 0, 0);
		ActivityController<CustomEvaluationActivity> shown = Robolectric.buildActivity(CustomEvaluationActivity.class,
				shadowOf(record).getNextStartedActivity()).setup();
		CustomEvaluationActivity a = shown.get();
		ListView chat = (ListView) a.findViewById(R.id.chat_lv);
		Member.until(() -> chat.getCount() == 1);
		assertEquals("最近总是头晕", ((TextView) chat.getAdapter().getView(0, null, chat).findViewById(R.id.chat_msg_content_tv)).getText().toString());
		// Before rating, the comment stars row is hidden while the rate button in right_area can
		// still be clicked.
		assertEquals(View.GONE, a.findViewById(R.id.comment_stars_ll).getVisibility());

		a.findViewById(R.id.right_area).performClick();
		DoctorEvaluctionActivity e = Robolectric.buildActivity(DoctorEvaluctionActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		((EditText) e.findViewById(R.id.content_et)).setText("解答清楚");
		rate(e, 2, 5);
		e.findViewById(R.id.submit_btn).performClick();
		Member.until(e::isFinishing);
		// Pausing and resuming the controller runs onResume again; the test relies on that pass to
		// fetch and show the new rating.
		shown.pause().resume();
		Member.until(() -> a.findViewById(R.id.comment_stars_ll).getVisibility() == View.VISIBLE);
		assertEquals("解答清楚", ((TextView) a.findViewById(R.id.comment_tv)).getText().toString());
		// lit counts the lit stars in a row, so the 2 and 5 clicked by rate should come back.
		assertEquals(2, lit(a.findViewById(R.id.evaluation_attitude)));
		assertEquals(5, lit(a.findViewById(R.id.evaluation_quality)));
		// Once the chat is rated, the rate button is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.right_area).getVisibility());
	}

	@Test
	public void theMainScreenAsksToRateAnEndedChatWhoseRatingWantsTextAndBothScores() throws Exception {
		User me = FreshMember.signIn("13700060004");
		String c = consult(me, "102", false).getString("conversation_id");
		ClinicServer.advanceClock(DAY);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits for a dialog that has a title view, and not merely for any latest dialog.
		Member.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
		Dialog tip = ShadowDialog.getLatestDialog();
		assertEquals("您与王芳医生的咨询已结束，请对本次咨询进行评价", ((TextView) tip.findViewById(R.id.tip_msg)).getText().toString());
		tip.findViewById(R.id.ok_btn).performClick();
		Intent rating = shadowOf(main).getNextStartedActivity();
		// The prompt starts the rating screen with the ended chat's id under Conversation_id.
		assertEquals(c, rating.getStringExtra(Conversation.class.getSimpleName() + "_id"));

		DoctorEvaluctionActivity e = Robolectric.buildActivity(DoctorEvaluctionActivity.class, rating).setup().get();
		// Submit checks the comment text, then the attitude score, then the quality score; each
		// missing item gives its own toast and stops the submission there.
		e.findViewById(R.id.submit_btn).performClick();
		assertEquals("请填入评价内容", ShadowToast.getTextOfLatestToast());
		((EditText) e.findViewById(R.id.content_et)).setText("很好");
		e.findViewById(R.id.submit_btn).performClick();
		assertEquals("请给服务态度打分", ShadowToast.getTextOfLatestToast());
		((LinearLayout) e.findViewById(R.id.evaluation_attitude)).getChildAt(4).performClick();
		e.findViewById(R.id.submit_btn).performClick();
		assertEquals("请给医生水平打分", ShadowToast.getTextOfLatestToast());
		((LinearLayout) e.findViewById(R.id.evaluation_quality)).getChildAt(0).performClick();
		e.findViewById(R.id.submit_btn).performClick();
		Member.until(e::isFinishing);
		// The rating is read straight from the server by conversation id.
		JSONObject saved = new JSONObject(Member.post("getCurCommentSessionEval", "conversation_id", c));
		assertEquals(5, saved.getInt("attitude_star"));
		assertEquals(1, saved.getInt("ability_star"));
		// The member's unrated-sessions query is expected to contain a status of 0 once the rating
		// is in.
		assertTrue(Member.post("getNotEvalCommentSessionByUser", "sessionid", me.getSessionId()).contains("\"status\":0"));
	}
}
