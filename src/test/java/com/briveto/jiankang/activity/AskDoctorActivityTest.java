/*
 * Drives the doctor list screen through its filters, paging and opening of a doctor, and the
 * symptom search that hands doctors back to it. Row counts carry a +2 for the list's head and foot
 * rows. Each result from the server is awaited with Member.until before it is checked.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.ui.RefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskDoctorActivityTest {

	/** The text of a view in the list's row (the head view is row 0). */
	static String text(ListView lv, int row, int id) {
		// Builds the row afresh from the adapter, so it reads what the adapter would show whether
		// or not the row is on screen.
		return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(id)).getText().toString();
	}

	/** Picks a row of the filter's pop list once it shows. */
	private static void pick(AskDoctorActivity a, int button, int row) throws Exception {
		a.findViewById(button).performClick();
		// The pop list fills after the click, so the condition waits for it to be showing and to
		// hold more than row rows.
		Member.until(() -> a.popWindow.isShowing() && ((ListView) a.popWindow.getContentView().findViewById(R.id.pop_lv)).getCount() > row);
		ListView pop = (ListView) a.popWindow.getContentView().findViewById(R.id.pop_lv);
		pop.performItemClick(pop.getAdapter().getView(row, null, pop), row, row);
	}

	@Test
	public void theDoctorsAreFilteredByStatusAndDepartmentLoadedToTheEndAndOpened() throws Exception {
		FreshMember.app();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_zjzx).performClick();
		AskDoctorActivity a = Robolectric.buildActivity(AskDoctorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		RefreshListView lv = (RefreshListView) a.findViewById(R.id.ask_docter_lv);
		Member.until(() -> lv.getCount() == 5 + 2);
		lv.setSelection(lv.getCount() - 2); // the last doctor's row at the top shows the foot: the list's end
		shadowOf(Looper.getMainLooper()).idle();
		// Reporting the scroll as stopped is what asks the list for its next page; with all five
		// doctors shown, the foot switches to its no-more text and the count stays 7.
		lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Member.until(() -> "没有更多了".equals(((TextView) lv.getAdapter().getView(6, null, lv)).getText().toString()));
		assertEquals(5 + 2, lv.getCount());

		pick(a, R.id.select_status, 2); // 电话咨询
		Member.until(() -> lv.getCount() == 3 + 2);
		assertEquals("电话咨询", ((TextView) a.findViewById(R.id.select_status)).getText().toString());
		pick(a, R.id.select_sections, 1); // 外科
		Member.until(() -> lv.getCount() == 1 + 2);
		assertEquals("外科", ((TextView) a.findViewById(R.id.select_sections)).getText().toString());
		assertEquals("张伟", text(lv, 1, R.id.name));
		assertEquals(View.GONE, a.findViewById(R.id.cover_view).getVisibility());
		pick(a, R.id.select_status, 1); // 图文咨询: no 外科 doctor takes it, and the last filter's doctor goes
		Member.until(() -> lv.getCount() == 0 + 2);
		// Going back to the status that gave one doctor brings that doctor back, which shows the
		// department filter still holds.
		pick(a, R.id.select_status, 2);
		Member.until(() -> lv.getCount() == 1 + 2);

		// Position 1 is the first doctor, after the head row.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("103", ((Doctor) detail.getSerializableExtra("doctor")).getId());
	}

	@Test
	public void aSymptomSearchHandsItsDoctorsBackToTheList() throws Exception {
		FreshMember.signIn("13700050001");
		AskDoctorActivity a = Robolectric.buildActivity(AskDoctorActivity.class).setup().get();
		RefreshListView lv = (RefreshListView) a.findViewById(R.id.ask_docter_lv);
		Member.until(() -> lv.getCount() == 5 + 2);
		// The title bar's right area opens the search screen.
		a.findViewById(R.id.right_area).performClick();
		Intent searching = shadowOf(a).getNextStartedActivity();
		SearchDoctorActivity s = Robolectric.buildActivity(SearchDoctorActivity.class, searching).setup().get();
		EditText et = (EditText) s.findViewById(R.id.search_et);
		ListView symptoms = (ListView) s.findViewById(R.id.search_doctor_lv);
		assertEquals("请输入症状", et.getHint().toString()); // a symptom, which is all the search looks up

		// An empty search field is refused with a toast.
		s.findViewById(R.id.search_btn).performClick();
		assertEquals("请填入要搜索医生!", ShadowToast.getTextOfLatestToast());
		et.setText("咳嗽"); // only a free question's topic, no doctor's
		s.findViewById(R.id.search_btn).performClick();
		// A word that matches no symptom shows the none_result view.
		Member.until(() -> s.findViewById(R.id.none_result).getVisibility() == View.VISIBLE);
		et.setText("头痛");
		s.findViewById(R.id.search_btn).performClick();
		Member.until(() -> symptoms.getCount() == 1);
		symptoms.performItemClick(symptoms.getAdapter().getView(0, null, symptoms), 0, 0);
		Member.until(s::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
		// Robolectric does not pass a finished activity's result back by itself, so it is handed
		// to the list here; the list then holds the two doctors for that symptom.
		shadowOf(a).receiveResult(searching, Activity.RESULT_OK, shadowOf(s).getResultIntent());
		assertEquals(2 + 2, lv.getCount());
		assertEquals("李明", text(lv, 1, R.id.name));
		assertEquals("王芳", text(lv, 2, R.id.name));
	}
}
