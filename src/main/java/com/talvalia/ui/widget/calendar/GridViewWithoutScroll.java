/*
 * Overrides only measuring, replacing the parent's height limit with its own.
 */
package com.talvalia.ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that takes the height of all its rows instead of scrolling, for use inside a scrolling
 * screen.
 */
public class GridViewWithoutScroll extends GridView {

	public GridViewWithoutScroll(Context context) {
		super(context);
	}

	public GridViewWithoutScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds beside its two mode bits;
		// with AT_MOST the grid measures every row and takes their total height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
