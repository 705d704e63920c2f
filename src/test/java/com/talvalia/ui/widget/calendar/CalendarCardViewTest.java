/*
 * Sets CalendarCardView to March 2024 and checks the month title and the size of the day grid. It
 * also checks that a blank leading cell can't be picked and that the right arrow turns to April.
 * Picks are seen both through the listener and through getSelectedDate.
 */
package com.talvalia.ui.widget.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.GridView;
import android.widget.TextView;

import com.briveto.jiankang.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarCardViewTest {

	@Test
	public void monthGridStartsOnItsWeekdayAndTurns() {
		CalendarCardView view = new CalendarCardView(RuntimeEnvironment.getApplication(), null);
		final List<String> picked = new ArrayList<String>();
		view.setOnDaySelectListener(new CalendarGridViewAdapter.OnDaySelectListener() {
			@Override
			public void onDaySelectListener(Calendar date) {
				picked.add(date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH));
			}
		});
		Calendar day = Calendar.getInstance();
		day.set(2024, Calendar.MARCH, 15);
		view.setCurrentDate(day);
		TextView title = (TextView) view.findViewById(R.id.widget_common_calendar_view_date);
		// The grid is taken as the CalendarCard's second child, so a change to that card's child
		// order breaks this lookup.
		GridView grid = (GridView) ((CalendarCard) view.findViewById(R.id.widget_common_calendar_view_calendarcard)).getChildAt(1);

		// 2024-03-01 is a Friday: five empty cells, 31 days, six whole weeks.
		assertEquals("2024-3", title.getText().toString());
		// Weeks start on Sunday, so Sunday to Thursday are the blanks, and 5 + 31 = 36 cells round
		// up to six rows of 7.
		assertEquals(42, grid.getAdapter().getCount());
		assertNull(grid.getAdapter().getItem(4));
		// Position 4 is the last blank, so clicking it picks nothing. Position 5 is the 1st, the
		// only pick here.
		grid.performItemClick(null, 4, 4);
		grid.performItemClick(null, 5, 5);
		assertEquals(1, view.getSelectedDate().get(Calendar.DAY_OF_MONTH));

		view.findViewById(R.id.widget_common_calendar_view_right).performClick();
		// 2024-04-01 is a Monday; 30 days fill five weeks.
		assertEquals("2024-4", title.getText().toString());
		// One blank Sunday plus 30 days makes 31 cells, rounded up to 35, so position 30 is April
		// 30.
		assertEquals(35, grid.getAdapter().getCount());
		grid.performItemClick(null, 30, 30);
		assertEquals("[2024-3-1, 2024-4-30]", picked.toString());
	}
}
