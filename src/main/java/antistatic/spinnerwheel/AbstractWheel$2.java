/*
 * Turns scroller callbacks into wheel state. onStarted sets mIsScrollingPerformed, and onFinished
 * clears it, resets the offset to zero and redraws. The flag controls whether end listeners are
 * notified, and whether a touch-up reaches onScrollTouchedUp, which happens only when no scroll
 * has started.
 */
package antistatic.spinnerwheel;

public class AbstractWheel$2 implements WheelScroller.ScrollingListener {
    public final /* synthetic */ AbstractWheel this$0;

    public AbstractWheel$2(AbstractWheel abstractWheel) {
        this.this$0 = abstractWheel;
    }

    public void onStarted() {
        this.this$0.mIsScrollingPerformed = true;
        this.this$0.notifyScrollingListenersAboutStart();
        this.this$0.onScrollStarted();
    }

    public void onTouch() {
        this.this$0.onScrollTouched();
    }

    public void onTouchUp() {
        if (!this.this$0.mIsScrollingPerformed) {
            this.this$0.onScrollTouchedUp();
        }
    }

    public void onScroll(int distance) {
        AbstractWheel.access$000(this.this$0, distance);
        int base = this.this$0.getBaseDimension();
        // The offset is held within one base dimension in either direction; with base 40 and
        // offset 55 it is pinned to 40 and the scroller stops.
        if (this.this$0.mScrollingOffset > base) {
            this.this$0.mScrollingOffset = base;
            this.this$0.mScroller.stopScrolling();
        } else if (this.this$0.mScrollingOffset < (-base)) {
            this.this$0.mScrollingOffset = -base;
            this.this$0.mScroller.stopScrolling();
        }
    }

    public void onFinished() {
        if (this.this$0.mIsScrollingPerformed) {
            this.this$0.notifyScrollingListenersAboutEnd();
            this.this$0.mIsScrollingPerformed = false;
            this.this$0.onScrollFinished();
        }
        this.this$0.mScrollingOffset = 0;
        this.this$0.invalidate();
    }

    public void onJustify() {
        // Offsets of magnitude 1 or less are left alone; larger ones are scrolled by their own
        // value.
        if (Math.abs(this.this$0.mScrollingOffset) > 1) {
            this.this$0.mScroller.scroll(this.this$0.mScrollingOffset, 0);
        }
    }
}
