/*
 * Checks the doctor's visiting-hours screen: the hours text for today, and for a Monday, a Friday
 * and a Sunday picked in the next month's calendar. Expected text comes from HOURS, falling back
 * to 暂无 for a weekday without hours. Each pick waits for the loading dialog to close before the
 * text is read.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Doctor;
import com.talvalia.ui.widget.calendar.CalendarCard;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DiagnosisTimeActivityTest {

	/** 李明's hours in the server's catalogue, as the screen joins them. */
	static final Map<DayOfWeek, String> HOURS = Map.of(DayOfWeek.MONDAY, "08:00至11:00、14:00至16:00",
			DayOfWeek.WEDNESDAY, "08:00至11:00", DayOfWeek.FRIDAY, "14:00至17:00");

	@Test
	public void theDoctorsHoursShowForTodayAndForADayPickedInAnotherMonth() throws Exception {
		Doctor d = new Doctor();
		d.setId("101");
		DiagnosisTimeActivity a = Robolectric.buildActivity(DiagnosisTimeActivity.class,
				new Intent(FreshMember.app(), DiagnosisTimeActivity.class).putExtra(Doctor.class.getSimpleName(), d)).setup().get();
		TextView hours = (TextView) a.findViewById(R.id.diagnosis_time_tv);
		// Waits until the text is filled and the loading dialog is closed, so the first load has
		// finished.
		Member.until(() -> hours.length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(HOURS.getOrDefault(LocalDate.now().getDayOfWeek(), "暂无"), hours.getText().toString());

		// Moves the calendar one month forward; the header shows the year and the 1-based month
		// without padding, so a Calendar month index of 2 shows as 3.
		a.findViewById(R.id.widget_common_calendar_view_right).performClick();
		Calendar next = Calendar.getInstance();
		next.add(Calendar.MONTH, 1);
		assertEquals(next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1),
				((TextView) a.findViewById(R.id.widget_common_calendar_view_date)).getText().toString());
		// Child 1 of the CalendarCard is taken as its day grid.
		GridView days = (GridView) ((CalendarCard) a.findViewById(R.id.widget_common_calendar_view_calendarcard)).getChildAt(1);
		for (int weekday : new int[] {Calendar.MONDAY, Calendar.FRIDAY, Calendar.SUNDAY}) {
			int p = 0;
			// Blank cells have null items and are skipped; the first cell whose day of week
			// matches is picked.
			while (days.getAdapter().getItem(p) == null || ((Calendar) days.getAdapter().getItem(p)).get(Calendar.DAY_OF_WEEK) != weekday) {
				p++;
			}
			days.performItemClick(null, p, p);
			Member.until(() -> !ShadowDialog.getLatestDialog().isShowing());
			// Calendar numbers days from Sunday 1 to Saturday 7, while DayOfWeek runs from Monday
			// 1 to Sunday 7, so Calendar.MONDAY 2 maps to 1, FRIDAY 6 to 5, and SUNDAY 1 to 7.
			assertEquals(HOURS.getOrDefault(DayOfWeek.of(weekday == Calendar.SUNDAY ? 7 : weekday - 1), "暂无"), hours.getText().toString());
		}
	}
}
