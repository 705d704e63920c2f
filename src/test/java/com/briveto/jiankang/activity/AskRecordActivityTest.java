/*
 * Checks the personal consultation records, text and phone, against consultations opened directly
 * on the test server. Running consultations open the chat or a dial, ended calls can be rated and
 * then show the rating, and unpaid ones stay hidden. ClinicServer's clock is moved forward to end
 * consultations without waiting.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import clinicserver.ClinicServer;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskRecordActivityTest {

	/** A consultation's end: a day after it opened. */
	static final long DAY = 24 * 3600 * 1000L + 60 * 1000L;

	/** Opens a consultation with the doctor on the server, as the doctor's page does; answers it. */
	static JSONObject consult(User me, String doctor, boolean phone) throws Exception {
		// The phone endpoint's reply carries consume_no and phone_conversation_id, and the text
		// endpoint's carries conversation_id and, for a paid doctor, consume_no; the tests read
		// those keys.
		return new JSONObject(Member.post(phone ? "checkUserDoctorPhoneCommentStatus" : "checkUserDoctorCommentStatus",
				"doctor_user_id", doctor, "sessionid", me.getSessionId()));
	}

	/** How many of the row's stars are lit. */
	static int lit(View stars) {
		int n = 0;
		for (int i = 0; i < ((LinearLayout) stars).getChildCount(); i++) {
			ImageView star = (ImageView) ((LinearLayout) stars).getChildAt(i);
			// A star counts as lit when its drawable was made from star_01.
			n += shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_01 ? 1 : 0;
		}
		return n;
	}

	private static View row(ListView lv) {
		// Row 0 is built afresh on each call, so it shows the adapter's current data after a
		// reload.
		return lv.getAdapter().getView(0, null, lv);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void runningConsultationsOpenTheChatAndTheCallFromThePersonalCentre() throws Exception {
		User me = FreshMember.signIn("13700060001");
		String chat = consult(me, "102", false).getString("conversation_id");
		String order = consult(me, "104", true).getString("consume_no");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The ask record entry exists only once the personal centre page is built, which is why
		// the test waits for it.
		main.center.performClick();
		Member.until(() -> main.findViewById(R.id.ask_rec_rl) != null);
		main.findViewById(R.id.ask_rec_rl).performClick();
		AskRecordActivity a = Robolectric.buildActivity(AskRecordActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView texts = (ListView) a.findViewById(R.id.my_ask_rec_lv);
		Member.until(() -> texts.getCount() == 1);
		assertEquals("王芳", text(row(texts), R.id.name));
		assertEquals("进行中", text(row(texts), R.id.status));
		// The click reaches the list's listener with no view, and that is enough to start the
		// chat.
		texts.performItemClick(null, 0, 0);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
		// The extras are keyed by class simple names: Conversation_id for the chat and Doctor for
		// the doctor.
		assertEquals(chat, open.getStringExtra(Conversation.class.getSimpleName() + "_id"));
		assertEquals("102", ((Doctor) open.getSerializableExtra(Doctor.class.getSimpleName())).getId());

		a.findViewById(R.id.phone_ask).performClick();
		ListView calls = (ListView) a.findViewById(R.id.my_phone_ask_rec_lv);
		Member.until(() -> calls.getCount() == 1);
		View call = row(calls);
		assertEquals(order, text(call, R.id.order_no));
		assertEquals("刘洋", text(call, R.id.name));
		assertEquals("进行中", text(call, R.id.status));
		assertEquals("15分钟", text(call, R.id.remain_time));
		assertEquals("未开始", text(call, R.id.begin_time));
		call.findViewById(R.id.phone_ask_docter_ll).performClick();
		// The dialog's button reaches its listener through a posted message, so the main looper is
		// idled before the dial intent is looked for.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void anEndedCallIsRatedAndTheRecordThenShowsTheRating() throws Exception {
		User me = FreshMember.signIn("13700060002");
		String call = consult(me, "104", true).getString("phone_conversation_id");
		// Moving the server clock past a day ends the call, so its row shows as ended and offers
		// rating.
		ClinicServer.advanceClock(DAY);
		AskRecordActivity a = Robolectric.buildActivity(AskRecordActivity.class).setup().get();
		a.findViewById(R.id.phone_ask).performClick();
		ListView calls = (ListView) a.findViewById(R.id.my_phone_ask_rec_lv);
		Member.until(() -> calls.getCount() == 1);
		assertEquals("已结束", text(row(calls), R.id.status));
		row(calls).findViewById(R.id.phone_evel).performClick();
		Intent rating = shadowOf(a).getNextStartedActivity();
		assertEquals(call, rating.getStringExtra(Conversation.class.getSimpleName() + "_id"));

		PhoneEvelActivity e = Robolectric.buildActivity(PhoneEvelActivity.class, rating).setup().get();
		((EditText) e.findViewById(R.id.content_et)).setText("电话很及时");
		((LinearLayout) e.findViewById(R.id.evaluation_attitude)).getChildAt(2).performClick();
		((LinearLayout) e.findViewById(R.id.evaluation_quality)).getChildAt(3).performClick();
		// The stars tapped above count from 0, so child 2 means three stars and child 3 means
		// four, as checked at the end.
		e.findViewById(R.id.submit_btn).performClick();
		Member.until(e::isFinishing);
		// The result is handed back by hand, and the row is then awaited until its stars show in
		// place of the rating button.
		shadowOf(a).receiveResult(rating, Activity.RESULT_OK, null);
		Member.until(() -> row(calls).findViewById(R.id.comment_stars_ll).getVisibility() == View.VISIBLE);
		View rated = row(calls);
		assertEquals(View.GONE, rated.findViewById(R.id.phone_evel).getVisibility());
		assertEquals("电话很及时", text(rated, R.id.comment_tv));
		assertEquals(3, lit(rated.findViewById(R.id.evaluation_attitude)));
		assertEquals(4, lit(rated.findViewById(R.id.evaluation_quality)));
	}

	@Test
	public void aConsultationWhoseFeeIsDeclinedTakesNoMessageAndIsNotListedUntilItIsPaid() throws Exception {
		User me = FreshMember.signIn("13700060006");
		JSONObject unpaid = consult(me, "101", false); // 李明 asks 20元, the pay tip is declined
		String c = unpaid.getString("conversation_id");
		ChatMsgEntity msg = new ChatMsgEntity();
		msg.setMsgtype(1);
		msg.setChatcontent("医生您好");
		// A status of -1 means the unpaid chat refused the message; after payment the same message
		// gives 1.
		assertEquals(-1, NetInterface.SendMsg(FreshMember.app(), c, msg, me.getId(), "101").getInt("status"));
		Robolectric.buildActivity(AskRecordActivity.class).setup();
		// While unpaid, the consultation is left out of the records, and the screen toasts that
		// there are none.
		Member.until(() -> "未有咨询历史".equals(ShadowToast.getTextOfLatestToast()));

		// Marks the order paid on the server, as a completed payment would.
		ClinicServer.paid(unpaid.getString("consume_no"));
		assertEquals(1, NetInterface.SendMsg(FreshMember.app(), c, msg, me.getId(), "101").getInt("status"));
		AskRecordActivity a = Robolectric.buildActivity(AskRecordActivity.class).setup().get();
		ListView texts = (ListView) a.findViewById(R.id.my_ask_rec_lv);
		Member.until(() -> texts.getCount() == 1);
		assertEquals("李明", text(row(texts), R.id.name));
		assertEquals("进行中", text(row(texts), R.id.status));
	}
}
