/*
 * Passes touch interception to ViewPager unchanged, except that the IllegalArgumentException it
 * can throw is caught here.
 */
package com.briveto.jiankang.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager for zoomable pictures: a multi-touch gesture that the zoom view ends while the pager
 * tracks it makes ViewPager throw "pointerIndex out of range"; such an event is not taken.
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false leaves the event with the child, so the zoom view keeps the gesture
			// and the pager does not start a page drag from it.
			return false;
		}
	}
}
