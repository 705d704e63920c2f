/*
 * Keeps the wheel's state: the current item, the scroll offset, the adapter and a cache of item
 * views. It turns pixel scroll steps into changes of the current item. A WheelScroller built in
 * the constructor runs the scrolls. doScroll, reached from outside through access$000, adds each
 * step to mScrollingOffset and, once more than half an item has passed, moves the current item
 * through setCurrentItem, which tells the changing listeners. Subclasses supply the item size and
 * do the measuring and drawing, reading mCurrentItemIdx, mScrollingOffset, the alphas and
 * getItemView. Item views are made on first use and kept until the adapter is replaced or the
 * caches are cleared.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinning wheel of items. The current item sits in the middle; dragging or flinging scrolls the
 * items, and the wheel always comes to rest on an item. A cyclic wheel runs on past its last item
 * to the first; any other stops at both ends.
 */
public abstract class AbstractWheel extends View {

	/**
	 * These are used when the layout sets no value; the alphas run from 0 to 255, as
	 * Drawable.setAlpha and saveLayerAlpha take them.
	 */
	private static final int DEF_VISIBLE_ITEMS = 4;
	private static final int DEF_ITEMS_DIMMED_ALPHA = 50;
	private static final int DEF_SELECTION_DIVIDER_ACTIVE_ALPHA = 70;
	private static final int DEF_SELECTION_DIVIDER_DIMMED_ALPHA = 70;

	/**
	 * This can lie outside the adapter's range after a restore or an adapter change, which is why
	 * animated setCurrentItem checks it against the item count.
	 */
	protected int mCurrentItemIdx = 0;
	protected int mVisibleItems;
	protected boolean mIsCyclic;
	protected ArrayWheelAdapter<?> mViewAdapter;

	/**
	 * Created once in the constructor and never replaced; AbstractWheel$2 is the listener it
	 * reports touches and scroll steps to.
	 */
	protected WheelScroller mScroller;
	protected boolean mIsScrollingPerformed;
	/** Pixels that the items stand shifted from the rest position; positive shows earlier items. */
	protected int mScrollingOffset;

	protected Drawable mSelectionDivider;
	protected int mItemsDimmedAlpha;
	protected int mSelectionDividerActiveAlpha;
	protected int mSelectionDividerDimmedAlpha;
	/** Alpha of the items beside the current one, and of the selection divider, right now. */
	protected int mItemsAlpha;
	protected int mSelectionDividerAlpha;

	/** Item views by item index, re-bound when the adapter changes and dropped when it is invalidated. */
	private final SparseArray<View> mItemViews = new SparseArray<View>();
	/**
	 * Kept in the order added; a listener added twice is called twice, and remove takes out one
	 * entry.
	 */
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	/**
	 * Registered with whichever adapter is set; setViewAdapter moves it from the old adapter to
	 * the new one.
	 */
	private final DataSetObserver mDataObserver = new AbstractWheel$1(this);

	public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Values come from the layout attributes, then the defStyle theme attribute; the
		// TypedArray is recycled only after every value is read.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbstractWheelView, defStyle, 0);
		mVisibleItems = a.getInt(R.styleable.AbstractWheelView_visibleItems, DEF_VISIBLE_ITEMS);
		mIsCyclic = a.getBoolean(R.styleable.AbstractWheelView_isCyclic, false);
		mItemsDimmedAlpha = a.getInt(R.styleable.AbstractWheelView_itemsDimmedAlpha, DEF_ITEMS_DIMMED_ALPHA);
		mSelectionDividerActiveAlpha = a.getInt(R.styleable.AbstractWheelView_selectionDividerActiveAlpha,
				DEF_SELECTION_DIVIDER_ACTIVE_ALPHA);
		mSelectionDividerDimmedAlpha = a.getInt(R.styleable.AbstractWheelView_selectionDividerDimmedAlpha,
				DEF_SELECTION_DIVIDER_DIMMED_ALPHA);
		mSelectionDivider = a.getDrawable(R.styleable.AbstractWheelView_selectionDivider);
		// With no divider in the attributes the wheel_val drawable is used, so the drawing code
		// never finds mSelectionDivider null.
		if (mSelectionDivider == null) {
			mSelectionDivider = context.getResources().getDrawable(R.drawable.wheel_val);
		}
		a.recycle();
		// The wheel starts inactive, dimmed, until a touch or scroll calls setActive(true).
		mItemsAlpha = mItemsDimmedAlpha;
		mSelectionDividerAlpha = mSelectionDividerDimmedAlpha;
		mScroller = new WheelScroller(context, new AbstractWheel$2(this));
	}

	/** The span that the visible items fill: the wheel's height for a vertical one. */
	protected abstract int getBaseDimension();

	/** The span of one item. */
	protected abstract int getItemDimension();

	public void setVisibleItems(int count) {
		// There is no range check: a count of 0 or less makes WheelVerticalView's getItemDimension
		// return 0, which stops both scrolling and drawing.
		mVisibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		// The observer is taken off the old adapter so its later changes no longer reach this
		// wheel.
		if (mViewAdapter != null) {
			mViewAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mViewAdapter = viewAdapter;
		if (mViewAdapter != null) {
			mViewAdapter.registerDataSetObserver(mDataObserver);
		}
		// Cached views belong to the old adapter, so they are dropped along with any scroll
		// offset; requestLayout lets the size follow the new items.
		invalidateItemsLayout(true);
		requestLayout();
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Makes index the current item. Out of range, a cyclic wheel wraps it round and any other wheel
	 * ignores it. Animated, the wheel scrolls there, the short way round on a cyclic wheel, and the
	 * listeners hear of each item passed.
	 */
	public void setCurrentItem(int index, boolean animated) {
		// With no adapter or no items there is nothing to select, and mCurrentItemIdx is left as
		// it was.
		if (mViewAdapter == null || mViewAdapter.getItemsCount() == 0) {
			return;
		}
		int itemCount = mViewAdapter.getItemsCount();
		if (index < 0 || index >= itemCount) {
			if (!mIsCyclic) {
				return;
			}
			// This wraps negatives too: with 10 items, -1 gives (-1 + 10) % 10 = 9, and 23 gives
			// 3.
			index = ((index % itemCount) + itemCount) % itemCount;
		}
		// Selecting the current item again does nothing and tells no listener.
		if (index == mCurrentItemIdx) {
			return;
		}
		// The wheel scrolls only once it shows, and from an item that the adapter holds.
		if (animated && getItemDimension() > 0 && mCurrentItemIdx < itemCount) {
			int itemsToScroll = index - mCurrentItemIdx;
			if (mIsCyclic) {
				// A cyclic wheel goes the other way round when that is shorter: with 10 items,
				// going from 1 to 9 is +8 directly but 2 around, so itemsToScroll becomes -2 and
				// the wheel passes item 0 on the way.
				int around = itemCount - Math.abs(itemsToScroll);
				if (around < Math.abs(itemsToScroll)) {
					itemsToScroll = itemsToScroll < 0 ? around : -around;
				}
			}
			// mCurrentItemIdx is left unchanged here; WheelScroller only reports the scroll's
			// steps to the listener given in the constructor.
			mScroller.scroll(itemsToScroll * getItemDimension(), 0);
		} else {
			// Jumping drops any partial scroll so the new item rests exactly in the middle.
			mScrollingOffset = 0;
			int old = mCurrentItemIdx;
			mCurrentItemIdx = index;
			// Listeners are called on a copy, so one of them may add or remove listeners inside
			// onChanged without breaking the loop.
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, mCurrentItemIdx);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	/**
	 * Lays the items out again: with clearCaches the item views are made anew and any scroll
	 * offset is dropped, otherwise the views held are bound again to the adapter's items.
	 */
	public void invalidateItemsLayout(boolean clearCaches) {
		if (clearCaches) {
			// With no cached views, getItemView asks the adapter for new ones on the next draw.
			mItemViews.clear();
			mScrollingOffset = 0;
		} else if (mViewAdapter != null) {
			for (int i = 0; i < mItemViews.size(); i++) {
				int index = mItemViews.keyAt(i);
				// Views for indexes the adapter no longer has are kept but not re-bound, because
				// getItem would read past the end of its items.
				if (index < mViewAdapter.getItemsCount()) {
					mViewAdapter.getItem(index, mItemViews.valueAt(i), null);
				}
			}
		}
		invalidate();
	}

	/** The view of item index, made once and kept; null when the index is outside the items. */
	protected View getItemView(int index) {
		if (mViewAdapter == null || mViewAdapter.getItemsCount() == 0) {
			return null;
		}
		int count = mViewAdapter.getItemsCount();
		// A cyclic wheel maps any index onto an item, so the drawing code can ask for items beyond
		// both ends; a non-cyclic wheel gets null there and leaves a gap.
		if (index < 0 || index >= count) {
			if (!mIsCyclic) {
				return null;
			}
			index = ((index % count) + count) % count;
		}
		// No convertView is passed here, so each index gets its own view, which then stays cached.
		View view = mItemViews.get(index);
		if (view == null) {
			view = mViewAdapter.getItem(index, null, null);
			mItemViews.put(index, view);
		}
		return view;
	}

	/**
	 * Moves the items by delta pixels; each whole item passed, or more than half of one, makes the
	 * next item current, and what is left stays as offset.
	 */
	private void doScroll(int delta) {
		// The offset is updated first, so steps still pile up before layout (item size 0) or
		// without an adapter.
		mScrollingOffset += delta;
		int itemDimension = getItemDimension();
		if (itemDimension <= 0 || mViewAdapter == null) {
			return;
		}
		// count is the number of whole items passed, pos the item they lead to, and fixPos the
		// pixels left over; a remainder of at most half an item is treated as none.
		int count = mScrollingOffset / itemDimension;
		int pos = mCurrentItemIdx - count;
		int itemCount = mViewAdapter.getItemsCount();
		int fixPos = mScrollingOffset % itemDimension;
		if (Math.abs(fixPos) <= itemDimension / 2) {
			fixPos = 0;
		}
		// A remainder over half an item moves one item further in its direction, and a cyclic
		// wheel then wraps pos round.
		if (mIsCyclic && itemCount > 0) {
			if (fixPos > 0) {
				pos--;
				count++;
			} else if (fixPos < 0) {
				pos++;
				count--;
			}
			pos = ((pos % itemCount) + itemCount) % itemCount;
		} else if (pos < 0) {
			count = mCurrentItemIdx;
			pos = 0;
		} else if (pos >= itemCount) {
			count = mCurrentItemIdx - itemCount + 1;
			pos = itemCount - 1;
		} else if (pos > 0 && fixPos > 0) {
			pos--;
			count++;
		} else if (pos < itemCount - 1 && fixPos < 0) {
			pos++;
			count--;
		}
		// setCurrentItem zeroes mScrollingOffset, so the total is kept here and the remainder is
		// worked out afterwards. With 100 px items, item 5 current of 10, and a step of -160:
		// count is -1, pos is 6, and fixPos is -60 (over 50), so pos becomes 7 and count -2. Item
		// 7 becomes current and the offset ends at -160 + 200 = 40.
		int offset = mScrollingOffset;
		if (pos != mCurrentItemIdx) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}
		mScrollingOffset = offset - count * itemDimension;
	}

	/**
	 * Lets classes outside AbstractWheel feed scroll steps to doScroll.
	 */
	static void access$000(AbstractWheel wheel, int delta) {
		wheel.doScroll(delta);
	}

	/** No scrolling listeners are taken by this wheel; the calls mark the start and end of a scroll. */
	protected void notifyScrollingListenersAboutStart() {
	}

	protected void notifyScrollingListenersAboutEnd() {
	}

	/** While the wheel is touched or scrolls, the divider and the side items show brighter. */
	protected void onScrollTouched() {
		setActive(true);
	}

	protected void onScrollStarted() {
		setActive(true);
	}

	protected void onScrollTouchedUp() {
		setActive(false);
	}

	protected void onScrollFinished() {
		setActive(false);
	}

	private void setActive(boolean active) {
		// When active, the side items are fully opaque and the divider is at its active alpha;
		// when inactive, both use the dimmed alphas read in the constructor.
		mItemsAlpha = active ? 255 : mItemsDimmedAlpha;
		mSelectionDividerAlpha = active ? mSelectionDividerActiveAlpha : mSelectionDividerDimmedAlpha;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled wheel, or one with no adapter, still reports every touch as handled, so the
		// touch goes no further, but the wheel does not move.
		if (!isEnabled() || mViewAdapter == null) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			// Stops a scrolling parent from taking over the gesture while the wheel is being
			// dragged.
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		// WheelScroller.onTouchEvent always returns true, so the wheel keeps the whole gesture.
		return mScroller.onTouchEvent(event);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// Only the current item index is saved; the scroll offset and the adapter are not.
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.currentItem = mCurrentItemIdx;
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// The index is set directly and no listener is told; the posted AbstractWheel$3 runs later
		// on the UI thread.
		mCurrentItemIdx = ss.currentItem;
		post(new AbstractWheel$3(this));
	}

	/**
	 * Holds the superclass state followed by one int; writeToParcel must write in the same order
	 * the Parcel constructor reads.
	 */
	static class SavedState extends BaseSavedState {
		int currentItem;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			currentItem = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(currentItem);
		}

		/**
		 * Parcelable needs a public static CREATOR field; AbstractWheel$SavedState$1 fills it.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new AbstractWheel$SavedState$1();
	}
}
