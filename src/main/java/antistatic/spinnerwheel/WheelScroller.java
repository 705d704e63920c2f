/*
 * Passes each touch event to its own state and to a GestureDetector. A down stops any animation, a
 * move reports its pixel distance at once, and a fling, or an ACTION_UP without a fling, starts an
 * animation. Animations run on a Scroller that one Handler message chain steps every FRAME_MILLIS.
 * A finished scroll is followed by a justify pass, and a finished justify ends the scroll.
 * isScrollingPerformed makes sure onStarted and onFinished come only once for each scroll.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Turns vertical drags and flings into scroll distances for the wheel, and runs the animated
 * scrolls (flings, scrolls to an item, the final justification) on the main looper.
 */
public class WheelScroller {

	public interface ScrollingListener {
		void onScroll(int distance);

		void onTouch();

		void onTouchUp();

		void onStarted();

		void onFinished();

		void onJustify();
	}

	private static final int SCROLLING_DURATION = 400;
	private static final int MESSAGE_SCROLL = 0;
	private static final int MESSAGE_JUSTIFY = 1;
	/** Time between two steps of an animated scroll. */
	private static final int FRAME_MILLIS = 10;

	private final ScrollingListener listener;
	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	private int lastScrollY;
	private float lastTouchedY;
	private boolean isScrollingPerformed;

	/**
	 * Each message moves the Scroller on and reports the change since the last step; lastScrollY
	 * must be reset to 0 whenever a new scroll starts at 0.
	 */
	private final Handler animationHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			// delta is the last position minus the current one, so a scroll towards larger y
			// reports negative steps: startScroll with a distance of 300 reports steps that add up
			// to -300.
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				listener.onScroll(delta);
			}
			// Ends a scroll that is within a pixel of its end rather than waiting out the full
			// duration.
			if (Math.abs(currY - scroller.getFinalY()) < 1) {
				scroller.forceFinished(true);
			}
			// The same kind of message repeats until the Scroller is done, so a scroll chain and a
			// justify chain never mix.
			if (!scroller.isFinished()) {
				sendEmptyMessageDelayed(msg.what, FRAME_MILLIS);
			} else if (msg.what == MESSAGE_SCROLL) {
				justify();
			} else {
				finishScrolling();
			}
		}
	};

	public WheelScroller(Context context, ScrollingListener listener) {
		this.listener = listener;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// The fling has no bounds; the y velocity is negated so the reported steps have
				// the same sign as a drag in that direction.
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				setNextMessage(MESSAGE_SCROLL);
				return true;
			}
		});
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	/**
	 * Scrolls the wheel by distance pixels (a positive distance brings later items up) over time
	 * milliseconds, or the default duration when time is 0.
	 */
	public void scroll(int distance, int time) {
		// Any running animation is cut off, and the rest of its distance is dropped.
		scroller.forceFinished(true);
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : SCROLLING_DURATION);
		setNextMessage(MESSAGE_SCROLL);
		startScrolling();
	}

	public void stopScrolling() {
		scroller.forceFinished(true);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchedY = event.getY();
			scroller.forceFinished(true);
			// Removes pending frame messages so no step of the earlier animation arrives after the
			// touch.
			animationHandler.removeCallbacksAndMessages(null);
			listener.onTouch();
			break;
		case MotionEvent.ACTION_MOVE:
			// The distance is truncated to whole pixels; lastTouchedY moves only when at least one
			// pixel is reported, so slow moves under a pixel add up instead of being lost.
			int distance = (int) (event.getY() - lastTouchedY);
			if (distance != 0) {
				startScrolling();
				listener.onScroll(distance);
				lastTouchedY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			listener.onTouchUp();
			break;
		}
		// GestureDetector returns true for a fling, which starts its own animation; any other
		// ACTION_UP makes the wheel settle through justify.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	private void setNextMessage(int message) {
		// Clearing the queue first keeps only one message chain running.
		animationHandler.removeCallbacksAndMessages(null);
		animationHandler.sendEmptyMessage(message);
	}

	private void justify() {
		listener.onJustify();
		setNextMessage(MESSAGE_JUSTIFY);
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			listener.onStarted();
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			listener.onFinished();
			isScrollingPerformed = false;
		}
	}
}
