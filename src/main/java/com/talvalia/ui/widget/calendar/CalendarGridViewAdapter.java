/*
 * Lays one month out as cells in a seven-column grid: mLeading blank cells, then days 1 to mDays,
 * then blanks up to a whole week. Position and date convert by plain arithmetic. The selection is
 * compared by day, so any time of day it carries is ignored.
 */
package com.talvalia.ui.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

/**
 * The day cells of one month, in weeks from Sunday to Saturday: empty cells before the first day
 * and after the last, so that the grid holds whole weeks. The selected day shows highlighted.
 */
public class CalendarGridViewAdapter extends BaseAdapter {

	public interface OnDaySelectListener {
		void onDaySelectListener(Calendar date);
	}

	private final Context mContext;
	/** The first day of the month shown. */
	private final Calendar mMonth;
	/** Empty cells before day 1. */
	private final int mLeading;
	private final int mDays;
	private Calendar mSelected;

	public CalendarGridViewAdapter(Context context, Calendar month, Calendar selected) {
		mContext = context;
		mMonth = Calendar.getInstance();
		// Clearing first zeroes the time fields, so day 1 starts at midnight whatever time the
		// passed month held.
		mMonth.clear();
		mMonth.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
		// Sunday gives 0 leading blanks and Saturday gives 6.
		mLeading = mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		mDays = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
		mSelected = selected;
	}

	@Override
	public int getCount() {
		// Rounds up to whole weeks: a 31-day month starting on Saturday gives (6 + 31 + 6) / 7 * 7
		// = 42 cells, and a 28-day month starting on Sunday gives 28.
		return (mLeading + mDays + 6) / 7 * 7;
	}

	/** The date of the cell, or null for an empty one. */
	@Override
	public Calendar getItem(int position) {
		// With 3 leading blanks, position 3 is day 1 and position 2 is null.
		int day = position - mLeading + 1;
		if (day < 1 || day > mDays) {
			return null;
		}
		Calendar date = (Calendar) mMonth.clone();
		date.set(Calendar.DAY_OF_MONTH, day);
		return date;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItem(position) != null;
	}

	public void setSelected(Calendar selected) {
		mSelected = selected;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
		int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
		cell.setPadding(0, pad, 0, pad);
		cell.setGravity(Gravity.CENTER);
		Calendar date = getItem(position);
		cell.setText(date == null ? "" : String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
		boolean selected = date != null && mSelected != null
				&& date.get(Calendar.YEAR) == mSelected.get(Calendar.YEAR)
				&& date.get(Calendar.DAY_OF_YEAR) == mSelected.get(Calendar.DAY_OF_YEAR);
		cell.setBackgroundColor(selected ? Color.parseColor("#1AAD6A") : Color.TRANSPARENT);
		cell.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
		return cell;
	}
}
