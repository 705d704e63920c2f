/*
 * Tests sharing a past self-check result. A result is posted to the server, opened from
 * MyCheckSelfActivity, and shared through the popup of ExamResultActivity. The popup dims the
 * window to an alpha of 0.7 while it shows and restores 1.0 on cancel. Each platform button
 * reports its outcome through a toast.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamResultActivityTest {

	@Test
	public void aPastResultIsSharedThroughThePopupToTheChosenPlatform() throws Exception {
		JKSHApplication app = Member.logIn();
		UMSocialService.platforms.clear(); // the personal centre, which adds them too, is not opened
		// Option 62012 of question 6201 is posted so that one result exists; the share text below
		// carries its score and verdict.
		Member.post("subOptions", "project_id", "602", "user_id", app.user.getId(), "sessionid", app.user.getSessionId(),
				"desc_result", "[{\"question_id\":\"6201\",\"option_id\":\"62012\"}]");
		MyCheckSelfActivity mine = Robolectric.buildActivity(MyCheckSelfActivity.class).setup().get();
		ListView results = mine.findViewById(R.id.my_checkself_lv);
		Member.until(() -> results.getAdapter().getCount() > 0);
		shadowOf(results).performItemClick(0);
		// The item click starts the result screen asynchronously, so the test waits until an
		// intent is queued before taking it.
		Member.until(() -> shadowOf(mine).peekNextStartedActivity() != null);
		ExamResultActivity result = Robolectric.buildActivity(ExamResultActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
		// opened from the member's past results: nothing to test again
		assertEquals(View.GONE, result.findViewById(R.id.exam_result_bt_again).getVisibility());

		result.findViewById(R.id.exam_result_bt_share).performClick();
		assertTrue(result.popWindow.isShowing());
		assertEquals(0.7f, result.getWindow().getAttributes().alpha, 0.001f);

		result.popWindow.getContentView().findViewById(R.id.share_pop_view_wechat).performClick();
		// The first share target starts a chooser; the intent it wraps under EXTRA_INTENT carries
		// the text.
		Intent send = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The text joins the project name, the score and the verdict.
		assertEquals("睡眠自评：2分，睡眠欠佳", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("分享成功.", ShadowToast.getTextOfLatestToast());
		// The second target reports success as well.
		result.popWindow.getContentView().findViewById(R.id.share_pop_view_qzone).performClick();
		assertEquals("分享成功.", ShadowToast.getTextOfLatestToast());

		result.popWindow.getContentView().findViewById(R.id.share_pop_view_sina).performClick();
		// A platform without authorisation reports error -101 in the toast.
		assertEquals("分享失败[-101] 没有授权", ShadowToast.getTextOfLatestToast());

		// Cancel closes the popup and undims the window.
		result.popWindow.getContentView().findViewById(R.id.share_pop_view_cancle).performClick();
		assertFalse(result.popWindow.isShowing());
		assertEquals(1.0f, result.getWindow().getAttributes().alpha, 0.001f);
	}
}
