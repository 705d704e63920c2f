/*
 * Checks the personal centre tab of MainActivity for a newly signed-in member. centre() switches
 * to the tab and idles the looper so the fragment's views exist before any lookup. Row clicks are
 * judged by the intent each one starts, and dialogs by waiting for the latest AlertDialog with a
 * given title. Server effects are read from the app's fields and preferences, or through direct
 * Member.post requests.
 */
package com.briveto.jiankang.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.until.CheckUpdateUntil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's fourth tab: its rows, the share, about us, the complaint and the update check. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterFragmentTest {

	/**
	 * Each test passes its own phone number, so each works on a member of its own.
	 */
	private static MainActivity centre(String phone) throws Exception {
		FreshMember.signIn(phone);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.center.performClick();
		shadowOf(getMainLooper()).idle();
		return main;
	}

	private static String opens(MainActivity main, int row) {
		main.findViewById(row).performClick();
		// getNextStartedActivity removes the intent it returns, so each call sees the activity
		// that its own row started.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	private static AlertDialog dialog(String title) throws InterruptedException {
		// Checks the title as well as presence, since an earlier dialog may still be the latest
		// one.
		Member.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void theCentreShowsTheMemberAndOpensEachRowsScreen() throws Exception {
		MainActivity main = centre("13720160030");
		assertEquals("会员0030", ((TextView) main.findViewById(R.id.name)).getText().toString());
		// A new member has no membership days left.
		assertEquals("剩余0天", ((TextView) main.findViewById(R.id.vip_time)).getText().toString());
		assertEquals(PersonInfoActivity.class.getName(), opens(main, R.id.personal_info_rl));
		assertEquals(MyCollectActivity.class.getName(), opens(main, R.id.collect_rl));
		assertEquals(MyCheckSelfActivity.class.getName(), opens(main, R.id.jkyj_rl));
		assertEquals(AskRecordActivity.class.getName(), opens(main, R.id.ask_rec_rl));
		assertEquals(ConsumptionRecActivity.class.getName(), opens(main, R.id.consumption_rl));
		assertEquals(DisputeActivity.class.getName(), opens(main, R.id.dispute_rl));
		assertEquals(AboutUsActivity.class.getName(), opens(main, R.id.about_rl));
	}

	@Test
	public void theAutoLogInSwitchIsKeptForTheNextStart() throws Exception {
		MainActivity main = centre("13720160037");
		Button auto = (Button) main.findViewById(R.id.auto_login_btn);
		// The starting state is read, not assumed; each click must flip both the button's
		// selection and auto_login, and getBoolean's default is always the value that would fail.
		boolean on = auto.isSelected();
		auto.performClick();
		assertEquals(!on, auto.isSelected());
		assertEquals(!on, main.app.Config.getBoolean("auto_login", on));
		auto.performClick();
		assertEquals(on, main.app.Config.getBoolean("auto_login", !on));
	}

	@Test
	public void aShareGoesOnlyToAPlatformWithAHandler() throws Exception {
		MainActivity main = centre("13720160031");
		PersonalCenterFragment centre = main.PersonalCenterFragment;
		main.findViewById(R.id.share_rl).performClick();
		assertTrue(centre.popWindow.isShowing());
		centre.popWindow.getContentView().findViewById(R.id.share_pop_view_wechat).performClick();
		// The WeChat button starts an intent that wraps the send intent in EXTRA_INTENT, as a
		// chooser does; the text is the share content and the URL joined by a comma.
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(centre.shareContent + "," + centre.shareUrl, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("分享成功.", ShadowToast.getTextOfLatestToast());
		centre.popWindow.getContentView().findViewById(R.id.share_pop_view_sina).performClick();
		// The other platform has no handler, and the failure code and reason show in the toast.
		assertEquals("分享失败[-101] 没有授权", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutUsShowsTheClinicsIntroduction() throws Exception {
		MainActivity main = centre("13720160032");
		main.findViewById(R.id.about_rl).performClick();
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// About us loads the server's HTML with loadDataWithBaseURL, so the wait is on the
		// shadow's record of that call.
		Member.until(() -> shadowOf(about.myWebView).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(about.myWebView).getLastLoadDataWithBaseURL().data.contains("<body><p>本健康中心为会员提供"));
	}

	@Test
	public void aComplaintNeedsTextAndReachesTheClinic() throws Exception {
		MainActivity main = centre("13720160033");
		User u = main.app.user;
		main.findViewById(R.id.dispute_rl).performClick();
		DisputeActivity dispute = Robolectric.buildActivity(DisputeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// right_area submits; with empty text it only toasts and the screen stays open.
		dispute.findViewById(R.id.right_area).performClick();
		assertEquals("请输入您的投诉内容", ShadowToast.getTextOfLatestToast());
		dispute.disputeET.setText("医生回复太慢");
		dispute.findViewById(R.id.right_area).performClick();
		Member.until(dispute::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		// The complaint is looked for among the member's unread push records: each record's reply
		// item is fetched, the answers are joined, and the result is searched for the JSON field
		// holding the text.
		JSONArray msgs = new JSONObject(Member.post("getPushRecordListNotReadByUser", "user_id", u.getId(), "sessionid", u.getSessionId())).getJSONArray("rows");
		String kept = "";
		for (int i = 0; i < msgs.length(); i++) {
			kept += Member.post("getReplyDisputePushMsgItem", "message_id", msgs.getJSONObject(i).getString("message_id"), "sessionid", u.getSessionId());
		}
		assertTrue(kept.contains("\"dispute_content\":\"医生回复太慢\""));
	}

	@Test
	public void theUpdateCheckOffersOnlyANewerVersion() throws Exception {
		MainActivity main = centre("13720160034");
		TextView version = (TextView) main.findViewById(R.id.version_tv);
		// The installed version already matches the server's, so the first check only shows a
		// toast.
		assertEquals("最新  V1.0", version.getText().toString());
		main.findViewById(R.id.update_rl).performClick();
		Member.until(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// The update check compares against CurVerCode on the object that getIndtence returns;
		// setting it to 0 makes the server's version count as newer.
		CheckUpdateUntil check = CheckUpdateUntil.getIndtence(main);
		int installed = check.CurVerCode;
		// An older build installed.
		check.CurVerCode = 0;
		try {
			main.findViewById(R.id.update_rl).performClick();
			AlertDialog d = dialog("新版本");
			assertEquals("检查到新版本\n 1.0\n2016-03-01 09:00:00\n首个版本", shadowOf(d).getMessage().toString());
			assertEquals("有新版本 ", version.getText().toString());
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(getMainLooper()).idle();
			Intent view = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			// The positive button opens the download link, which is the same shareUrl the share
			// uses.
			assertEquals(main.PersonalCenterFragment.shareUrl, view.getDataString());
		} finally {
			// Restored in finally so that later uses of the object see the real code even if an
			// assertion fails.
			check.CurVerCode = installed;
		}
	}

	@Test
	public void theServicePhoneIsFetchedThenOfferedToCall() throws Exception {
		MainActivity main = centre("13720160036");
		// home returns to the first tab, where home_phone is.
		main.home.performClick();
		shadowOf(getMainLooper()).idle();
		main.findViewById(R.id.home_phone).performClick();
		AlertDialog d = dialog("温馨提示");
		// The number is fetched and stored in app.mainPhoneNo before the dialog offers to call.
		assertEquals("4008001234", main.app.mainPhoneNo);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		Intent call = shadowOf(main).getNextStartedActivity();
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());
	}
}
