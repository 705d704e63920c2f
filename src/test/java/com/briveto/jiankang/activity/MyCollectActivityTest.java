/*
 * Seeds a new member's collections with direct server posts, one question, one doctor and one
 * project. It then checks that MyCollectActivity shows each kind in its own ListView, switched by
 * the act_record and act_zjtz tabs. Clicking a row must start the matching page with that item's
 * id. Removing a question is done on its page and confirmed by asking the server again.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The member's collections: questions, doctors and projects, opened from the lists; a question uncollected from its page. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void collectedQuestionsAndDoctorsOpenTheirPages() throws Exception {
		User me = FreshMember.signIn("13712120201");
		// Each post carries the member's session, so the collection belongs to this member; ids
		// 5006, 101 and 301 must exist on the server.
		Member.post("saveOrUpdateCollectQuestInfos", "quest_id", "5006", "sessionid", me.getSessionId());
		Member.post("saveOrUpdateCollectDoctorInfos", "doctor_user_id", "101", "sessionid", me.getSessionId());
		Member.post("collectZjtz", "project_id", "301", "sessionid", me.getSessionId());
		MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
		ListView questions = mine.findViewById(R.id.my_qa_lv);
		// One row is expected for each kind, since the member is new and collected one item of
		// each.
		Member.until(() -> questions.getAdapter().getCount() == 1);
		assertEquals("提问:腹泻需要注意什么？", text(questions.getAdapter().getView(0, null, questions), R.id.question_tv));

		shadowOf(questions).performItemClick(0);
		FreeCheckDetailActivity page = Robolectric.buildActivity(FreeCheckDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
		// The page opens already marked as collected: getCreatedFromResId tells which resource the
		// collect icon was made from.
		assertEquals(R.drawable.title_collect, shadowOf(page.collectIV.getDrawable()).getCreatedFromResId());
		page.findViewById(R.id.right_area).performClick();
		// right_area toggles the collection, and isCollect turns false only once the server's
		// answer has been handled.
		Member.until(() -> !page.isCollect);
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertFalse(Member.post("getCollectQuestByUser", "sessionid", me.getSessionId()).contains("5006"));

		mine.findViewById(R.id.act_record).performClick();
		ListView doctors = mine.findViewById(R.id.my_doctor_lv);
		// The tab switch shows the doctor list and hides the question list; both lists stay in the
		// layout.
		assertEquals(View.VISIBLE, doctors.getVisibility());
		assertEquals(View.GONE, questions.getVisibility());
		Member.until(() -> doctors.getAdapter().getCount() == 1);
		View row = doctors.getAdapter().getView(0, null, doctors);
		assertEquals("李明", text(row, R.id.name));
		assertEquals("心血管内科", text(row, R.id.desc));
		shadowOf(doctors).performItemClick(0);
		Intent open = shadowOf(mine).getNextStartedActivity();
		assertEquals(DoctorDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("101", ((Doctor) open.getSerializableExtra("doctor")).getId());

		mine.findViewById(R.id.act_zjtz).performClick();
		ListView projects = mine.findViewById(R.id.my_zjtz_lv);
		Member.until(() -> projects.getAdapter().getCount() == 1);
		View project = projects.getAdapter().getView(0, null, projects);
		assertEquals("高血压专家特诊", text(project, R.id.item_xm));
		assertEquals("内科", text(project, R.id.item_ks));
		shadowOf(projects).performItemClick(0);
		// A project row hands over its id as a string extra, while a doctor row hands over a whole
		// Doctor.
		assertEquals("301", shadowOf(mine).getNextStartedActivity().getStringExtra("project_id"));
	}

	@Test
	public void emptyCollectionsSaySo() throws Exception {
		FreshMember.signIn("13712120202");
		MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
		// Each empty list is reported by a toast only after its own request returns, so the waits
		// are on the toast text.
		Member.until(() -> "没有收藏经验".equals(ShadowToast.getTextOfLatestToast()));
		mine.findViewById(R.id.act_record).performClick();
		Member.until(() -> "没有收藏医生".equals(ShadowToast.getTextOfLatestToast()));
	}
}
