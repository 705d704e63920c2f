/*
 * The list listens to its own scroll state. When scrolling stops with the last row (the foot) on
 * screen, the state moves from STATE_COMPLETE to STATE_LOADING and the listener is called once. No
 * further call is made until the screen reports back through onloadMoreDataComplete. STATE_NO_MORE
 * stops loading until the screen passes STATE_COMPLETE again.
 */
package com.briveto.jiankang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks for more rows when it is scrolled to its end. Row 0 is always a head view (an
 * empty one until addNewHeadView puts another in its place), so list positions are one above the
 * data's. The foot shows the load state; the screen reports how a load ended through
 * onloadMoreDataComplete.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	/** A load is running. */
	public static final int STATE_LOADING = 1;
	/** The last load found nothing more: no further load is asked for. */
	public static final int STATE_NO_MORE = 2;
	/** The last load ended; the next scroll to the end asks for more. */
	public static final int STATE_COMPLETE = 3;

	private View headView;
	private final TextView footView;
	private OnLoadMoreListener onLoadMoreListener;
	/**
	 * Starts as STATE_COMPLETE so that the first scroll to the end can load.
	 */
	private int loadState = STATE_COMPLETE;

	public RefreshListView(Context context) {
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = new LinearLayout(context);
		// isSelectable false means the head row cannot be clicked or selected, and the same holds
		// for the foot.
		addHeaderView(headView, null, false);
		footView = new TextView(context);
		footView.setGravity(Gravity.CENTER);
		// 12 dp turned into pixels with the screen density, with the fraction dropped.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		footView.setPadding(pad, pad, pad, pad);
		footView.setTextColor(0xFF888888);
		addFooterView(footView, null, false);
		// Gives the foot its first text to match the starting state.
		showState();
		// The list is its own scroll listener. A later setOnScrollListener from outside replaces
		// it, and loading more then stops.
		setOnScrollListener(this);
	}

	/** Puts v in place of the head view; it stays row 0. */
	public void addNewHeadView(View v) {
		// Removing the old view first keeps exactly one head view in place.
		removeHeaderView(headView);
		headView = v;
		addHeaderView(v, null, false);
	}

	public void setonLoadMoreListener(OnLoadMoreListener listener) {
		onLoadMoreListener = listener;
	}

	/** The screen's word on how the load ended: STATE_COMPLETE or STATE_NO_MORE. */
	public void onloadMoreDataComplete(int state) {
		// Any int is taken as is. A value other than the three constants shows the "load more"
		// text, yet loadMore starts only from STATE_COMPLETE.
		loadState = state;
		showState();
	}

	private void showState() {
		footView.setText(loadState == STATE_LOADING ? "正在加载..." : loadState == STATE_NO_MORE ? "没有更多了" : "上拉加载更多");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the head and foot rows, so this fires whenever the foot is in view,
		// even when there are no data rows.
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private void loadMore() {
		// Blocks a second request while one is running or after STATE_NO_MORE, and does nothing
		// when no listener is set.
		if (loadState == STATE_COMPLETE && onLoadMoreListener != null) {
			loadState = STATE_LOADING;
			showState();
			// The state is set before the call, so a listener that reports back at once through
			// onloadMoreDataComplete is not overwritten afterwards.
			onLoadMoreListener.onLoadMore();
		}
	}
}
