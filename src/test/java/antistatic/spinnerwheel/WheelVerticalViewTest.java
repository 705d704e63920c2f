/*
 * Checks that a vertical wheel of five month labels moves and reports its changes correctly, both
 * plain and cyclic. Each test records every change as old>new in changes and compares the whole
 * sequence, so a missed or extra change fails.
 */
package antistatic.spinnerwheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelVerticalViewTest {

	private final List<String> changes = new ArrayList<String>();

	/** Five items, three showing, 100 px each. */
	private WheelVerticalView wheel(boolean cyclic) {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(com.briveto.jiankang.R.attr.isCyclic, String.valueOf(cyclic)).build();
		WheelVerticalView wheel = new WheelVerticalView(RuntimeEnvironment.getApplication(), attrs);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(RuntimeEnvironment.getApplication(),
				new String[] { "1月", "2月", "3月", "4月", "5月" }));
		wheel.setVisibleItems(3);
		wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		wheel.layout(0, 0, 200, 300);
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel w, int oldValue, int newValue) {
				changes.add(oldValue + ">" + newValue);
			}
		});
		return wheel;
	}

	/** Drags the wheel up by dy pixels and lets go without a fling. */
	private void dragUp(WheelVerticalView wheel, int dy) {
		long t = SystemClock.uptimeMillis();
		wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
		// The second move at the same point, 1800 ms later, leaves no speed at release, so the
		// wheel settles by position alone; idling the main looper for two seconds lets that
		// settling finish.
		wheel.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 1000 - dy, 0));
		wheel.onTouchEvent(MotionEvent.obtain(t, t + 1900, MotionEvent.ACTION_MOVE, 100, 1000 - dy, 0));
		wheel.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 1000 - dy, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void plainWheelKeepsToItsItems() {
		WheelVerticalView wheel = wheel(false);
		// Items 7 and -1 lie outside 0 to 4 and change nothing, so only the move to 2 is recorded.
		wheel.setCurrentItem(7);
		wheel.setCurrentItem(-1);
		wheel.setCurrentItem(2);
		// A 150 px drag is one and a half items and lands on 3; a 900 px drag stops at the last
		// item, 4; dragging down 1200 px goes back to 0.
		dragUp(wheel, 150);
		dragUp(wheel, 900);
		dragUp(wheel, -1200);
		assertEquals("[0>2, 2>3, 3>4, 4>0]", changes.toString());
	}

	@Test
	public void cyclicWheelRunsRound() {
		WheelVerticalView wheel = wheel(true);
		// On the cyclic wheel, -1 wraps to 4 and 6 wraps to 1; a 400 px drag from 1 passes four
		// items to 5, which wraps to 0.
		wheel.setCurrentItem(-1);
		wheel.setCurrentItem(6);
		dragUp(wheel, 400);
		assertEquals("[0>4, 4>1, 1>0]", changes.toString());
	}
}
