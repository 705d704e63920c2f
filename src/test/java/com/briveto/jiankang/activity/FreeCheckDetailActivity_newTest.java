/*
 * Checks that FreeCheckDetailActivity_new's right-area button toggles collection. The screen is
 * opened from the first row of FreeCheckActivity's right grid after Member.logIn and starts
 * un-collected. Each click flips isCollect, the title icon and the toast. No waits follow the
 * clicks, so each change must be visible as soon as the click returns.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.briveto.jiankang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FreeCheckDetailActivity_newTest {

	@Test
	public void theRightButtonTogglesTheQuestionsCollectedState() throws Exception {
		Member.logIn();
		FreeCheckActivity list = Robolectric.buildActivity(FreeCheckActivity.class).setup().get();
		RecyclerView questions = list.findViewById(R.id.right_mRecyclerView);
		// Waits until the adapter exists, has items and has a laid-out row. Clicking child 0
		// before that would hit a missing child.
		Member.until(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() > 0 && questions.getChildCount() > 0);
		questions.getChildAt(0).performClick();
		FreeCheckDetailActivity_new detail = Robolectric.buildActivity(FreeCheckDetailActivity_new.class, shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("头痛怎么办？", ((TextView) detail.findViewById(R.id.question_tv)).getText().toString());
		assertEquals(R.drawable.title_un_collect, shadowOf(detail.collectIV.getDrawable()).getCreatedFromResId());

		// The first click collects. The second click, below, undoes it.
		detail.findViewById(R.id.right_area).performClick();
		assertTrue(detail.isCollect);
		assertEquals(R.drawable.title_collect, shadowOf(detail.collectIV.getDrawable()).getCreatedFromResId());
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

		detail.findViewById(R.id.right_area).performClick();
		assertFalse(detail.isCollect);
		assertEquals(R.drawable.title_un_collect, shadowOf(detail.collectIV.getDrawable()).getCreatedFromResId());
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
	}
}
