/*
 * Drives RefreshListView's load-more path by hand after a real measure and layout. An idle scroll
 * state calls the listener only once until onloadMoreDataComplete reports STATE_COMPLETE, and
 * never again after STATE_NO_MORE.
 */
package com.briveto.jiankang.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshListViewTest {

	/**
	 * Counts onLoadMore calls. JUnit makes a fresh instance for each test, so it starts at zero.
	 */
	private int loads;

	@Test
	public void loadsMoreAtTheEndOnceAtATimeUntilNoMore() {
		RefreshListView list = new RefreshListView(RuntimeEnvironment.getApplication());
		list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
				android.R.layout.simple_list_item_1, new String[] { "a", "b", "c" }));
		list.setonLoadMoreListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loads++;
			}
		});
		// A 2000-pixel height leaves room for all five items, so the foot view is on screen when
		// the idle states arrive.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		// head view, three rows, foot view
		assertEquals(5, list.getCount());

		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// This second idle state comes while the first load is still open, so loads stays at 1.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, loads);
		list.onloadMoreDataComplete(RefreshListView.STATE_COMPLETE);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, loads);
		list.onloadMoreDataComplete(RefreshListView.STATE_NO_MORE);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, loads);
	}
}
