/*
 * Tests the special-consultation project list. The list is reached from the main screen, filtered
 * by department and by search text, and an item opens ProjectDescActivity. Every list carries two
 * extra rows, so 4 + 2 means four entries, and the first entry sits at position 1.
 */
package com.briveto.jiankang.activity;

import static com.briveto.jiankang.activity.AskDoctorActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briveto.jiankang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoctorDiagnosisActivityTest {

	@Test
	public void theProjectsAreListedByDepartmentAndSearchedAndOneOpens() throws Exception {
		FreshMember.app();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tv_more).performClick();
		DoctorDiagnosisActivity a = Robolectric.buildActivity(DoctorDiagnosisActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.zjtz_docter_lv);
		Member.until(() -> lv.getCount() == 4 + 2);
		assertEquals("高血压专家特诊", text(lv, 1, R.id.content));

		// Opening the department selector swaps the same list over to department rows.
		a.findViewById(R.id.select_ks).performClick();
		Member.until(() -> lv.getCount() == 4 + 2 && "内科".equals(text(lv, 1, R.id.content)));
		// Picking the department at position 2 shows its single project and the guide path.
		lv.performItemClick(null, 2, 2); // 外科
		Member.until(() -> lv.getCount() == 1 + 2);
		assertEquals("骨关节康复", text(lv, 1, R.id.content));
		assertEquals("全部科室 --> 外科", ((TextView) a.findViewById(R.id.zktz_tv_guide)).getText().toString());
		// Back from a department returns to the department rows, not to the full project list and
		// not out of the screen.
		a.findViewById(R.id.left_area).performClick();
		Member.until(() -> lv.getCount() == 4 + 2 && "内科".equals(text(lv, 1, R.id.content)));

		((EditText) a.findViewById(R.id.search_et)).setText("糖尿病");
		a.findViewById(R.id.search_btn).performClick();
		Member.until(() -> lv.getCount() == 1 + 2 && "糖尿病管理".equals(text(lv, 1, R.id.content)));
		// The search hit at position 1 opens its description with project_id 302.
		lv.performItemClick(null, 1, 1);
		Intent project = shadowOf(a).getNextStartedActivity();
		assertEquals(ProjectDescActivity.class.getName(), project.getComponent().getClassName());
		assertEquals("302", project.getStringExtra("project_id"));
		// From the project list, back finishes the activity.
		a.findViewById(R.id.left_area).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void anEmptySearchIsRefusedAndOneWithoutMatchSaysSo() throws Exception {
		FreshMember.app();
		DoctorDiagnosisActivity a = Robolectric.buildActivity(DoctorDiagnosisActivity.class).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.zjtz_docter_lv);
		Member.until(() -> lv.getCount() == 4 + 2);
		a.findViewById(R.id.search_btn).performClick();
		// An empty search box is refused with a toast.
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

		((EditText) a.findViewById(R.id.search_et)).setText("感冒");
		a.findViewById(R.id.search_btn).performClick();
		// A search without a match shows the none_result view and leaves only the two extra rows.
		Member.until(() -> a.findViewById(R.id.none_result).getVisibility() == View.VISIBLE);
		assertEquals(2, lv.getCount());
	}
}
