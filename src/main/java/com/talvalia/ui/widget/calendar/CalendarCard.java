/*
 * Builds a vertical card with a weekday header over a seven-column day grid, and keeps two dates:
 * mMonth, the first of the month shown, and mSelected, the picked day. Every month change goes
 * through showMonth, which builds a new adapter from both dates. The selection therefore survives
 * paging but is highlighted only in its own month. Touches pass through a gesture detector first,
 * which turns a mostly sideways fling into a one-month step.
 */
package com.talvalia.ui.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * One month as a card: a row of weekday names over the grid of its days. Tapping a day selects it
 * and tells the day listener; the card turns to the month before or after on request, or on a
 * sideways fling when flinging is on.
 */
public class CalendarCard extends LinearLayout {

	/**
	 * This is what the change listener receives; because the month counts from 0, March arrives as
	 * 2.
	 */
	public static class YearAndMonth {
		public final int year;
		/** Calendar.MONTH, from 0. */
		public final int month;

		YearAndMonth(int year, int month) {
			this.year = year;
			this.month = month;
		}
	}

	public interface OnCalendarChangeListener {
		void onCalendarChange(YearAndMonth yam);
	}

	/**
	 * Weekday names run from Sunday to Saturday, matching the adapter's Sunday-first columns.
	 */
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	private final GridViewWithoutScroll mGrid;
	private final GestureDetector mGestureDetector;
	private Calendar mMonth = Calendar.getInstance();
	private Calendar mSelected = Calendar.getInstance();
	private CalendarGridViewAdapter mAdapter;
	private OnCalendarChangeListener mOnCalendarChangeListener;
	private CalendarGridViewAdapter.OnDaySelectListener mOnDaySelectListener;
	private boolean mCanFling = true;

	public CalendarCard(Context context) {
		this(context, null);
	}

	public CalendarCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout week = new LinearLayout(context);
		for (String name : WEEK) {
			TextView tv = new TextView(context);
			tv.setText(name);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.parseColor("#888888"));
			week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mGrid = new GridViewWithoutScroll(context);
		mGrid.setNumColumns(7);
		mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The padding cells before and after the month give null and change nothing.
				Calendar date = mAdapter.getItem(position);
				if (date != null) {
					mSelected = date;
					mAdapter.setSelected(date);
					if (mOnDaySelectListener != null) {
						mOnDaySelectListener.onDaySelectListener(date);
					}
				}
			}
		});
		addView(mGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A fling counts only when it is more sideways than vertical, so up and down
				// flicks are left to the screen.
				if (Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				// A rightward fling (positive velocityX) goes back a month, and a leftward one
				// goes forward.
				if (velocityX > 0) {
					toBeforeCalendar();
				} else {
					toAfterCalendar();
				}
				return true;
			}
		});
		showMonth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// This returns true only once the detector recognizes a fling, which takes the gesture
		// from the grid; taps still reach the day cells.
		return mCanFling && mGestureDetector.onTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mCanFling && mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	public void setCanFling(boolean canFling) {
		mCanFling = canFling;
	}

	public void setOnCalendarChangeListener(OnCalendarChangeListener listener) {
		mOnCalendarChangeListener = listener;
	}

	public void setOnDaySelectListener(CalendarGridViewAdapter.OnDaySelectListener listener) {
		mOnDaySelectListener = listener;
	}

	public Calendar getSelectedDate() {
		return mSelected;
	}

	/** Shows the month of the date and selects the date. */
	public void setCurrentCalendar(Calendar date) {
		// Copies are kept, so later month paging never moves the caller's date.
		mMonth = (Calendar) date.clone();
		mSelected = (Calendar) date.clone();
		showMonth();
	}

	public void toBeforeCalendar() {
		mMonth.add(Calendar.MONTH, -1);
		showMonth();
	}

	public void toAfterCalendar() {
		mMonth.add(Calendar.MONTH, 1);
		showMonth();
	}

	private void showMonth() {
		// Every change lands here, which pins mMonth to day 1 and rebuilds the adapter, so the
		// grid, the highlight and the listener's year and month all come from the same month.
		mMonth.set(Calendar.DAY_OF_MONTH, 1);
		mAdapter = new CalendarGridViewAdapter(getContext(), mMonth, mSelected);
		mGrid.setAdapter(mAdapter);
		if (mOnCalendarChangeListener != null) {
			mOnCalendarChangeListener.onCalendarChange(
					new YearAndMonth(mMonth.get(Calendar.YEAR), mMonth.get(Calendar.MONTH)));
		}
	}
}
