/*
 * Drives the phone-consultation screen for a paid call. A freshly signed-in member gets a paid
 * consultation with doctor 104 from AskRecordActivityTest.consult. The activity is started with
 * that conversation's id and a Doctor that carries only the id. After the doctor's details load,
 * the test checks the order number from the consult response, the service hours, the start and
 * remaining-time labels and the shape of the pay time. It then confirms the dial dialog and checks
 * the dial intent it starts.
 */
package com.briveto.jiankang.activity;

import static com.briveto.jiankang.activity.AskRecordActivityTest.consult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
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

@RunWith(RobolectricTestRunner.class)
public class PhoneAskActivityTest {

	private static String text(PhoneAskActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aPaidCallShowsItsOrderAndTimesAndDialsTheLine() throws Exception {
		User me = FreshMember.signIn("13700060005");
		JSONObject call = consult(me, "104", true);
		Doctor d = new Doctor();
		d.setId("104");
		Intent intent = new Intent(FreshMember.app(), PhoneAskActivity.class);
		// The extra key is the simple class name plus "_id", the same key form
		// ProjectDescActivityTest reads back from a chat intent.
		intent.putExtra(Conversation.class.getSimpleName() + "_id", call.getString("phone_conversation_id"));
		intent.putExtra(Doctor.class.getSimpleName(), d);
		PhoneAskActivity a = Robolectric.buildActivity(PhoneAskActivity.class, intent).setup().get();
		// The labels fill asynchronously, so every assertion waits until the name label shows the
		// doctor loaded for this id.
		Member.until(() -> text(a, R.id.name).equals("刘洋"));

		assertEquals(call.getString("consume_no"), text(a, R.id.order_no));
		assertEquals("周一至周五 09:00-17:00", text(a, R.id.doc_time));
		assertEquals("未开始", text(a, R.id.begin_time));
		assertEquals("15分钟", text(a, R.id.remain_time));
		// Only the format of the pay time is checked, because its value depends on when consult
		// ran.
		assertTrue(text(a, R.id.pay_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		a.findViewById(R.id.phone_ask_docter_ll).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the positive button posted, so the dial intent has been
		// started before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("tel:000-00000000", shadowOf(a).getNextStartedActivity().getDataString());
	}
}
