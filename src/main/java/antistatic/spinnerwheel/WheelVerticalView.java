/*
 * Measures and draws AbstractWheel's state as a vertical strip. Each item gets the height divided
 * by the number of visible items, the current item is centred, and mScrollingOffset shifts every
 * item down. Items beside the current one are drawn through a layer at mItemsAlpha. The divider
 * drawable is then drawn just above and just below the middle slot.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * The vertical wheel: the current item in the middle between two selection dividers, the items
 * before it above and the items after it below.
 */
public class WheelVerticalView extends AbstractWheel {

	private static final int DEF_SELECTION_DIVIDER_HEIGHT_DP = 2;

	private int mSelectionDividerHeight;

	public WheelVerticalView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.abstractWheelViewStyle);
	}

	public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelVerticalView, defStyle, 0);
		mSelectionDividerHeight = a.getDimensionPixelSize(R.styleable.WheelVerticalView_selectionDividerHeight,
				(int) (DEF_SELECTION_DIVIDER_HEIGHT_DP * context.getResources().getDisplayMetrics().density));
		a.recycle();
	}

	@Override
	protected int getBaseDimension() {
		return getHeight();
	}

	/** Each of the visible items gets an equal share of the height; 0 until the wheel is laid out. */
	@Override
	protected int getItemDimension() {
		// With a height of 400 px and 4 visible items, each item is 100 px; integer division drops
		// any remainder.
		return mVisibleItems > 0 ? getHeight() / mVisibleItems : 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int itemWidth = 0;
		int itemHeight = 0;
		// The size comes from the current item, or from item 0 when that index gives no view; with
		// no items the wheel asks only for its padding.
		View item = getItemView(mCurrentItemIdx);
		if (item == null) {
			item = getItemView(0);
		}
		if (item != null) {
			item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			itemWidth = item.getMeasuredWidth();
			itemHeight = item.getMeasuredHeight();
		}
		int width = resolveSize(itemWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		// The height is one item times the visible count; resolveSize keeps it within the limits
		// the parent set.
		int height = resolveSize(itemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemDimension();
		int width = getWidth();
		if (itemHeight <= 0 || mViewAdapter == null) {
			return;
		}
		// With a height of 400 px and 100 px items, the middle slot starts at 150.
		int centerTop = (getHeight() - itemHeight) / 2;
		// Enough items are drawn on each side to fill the wheel while it is shifted: 4 visible
		// items and no offset give 3, so items -3 to 3 are drawn, and each full item of offset
		// adds one more.
		int around = mVisibleItems / 2 + 1 + Math.abs(mScrollingOffset) / itemHeight;
		for (int i = -around; i <= around; i++) {
			View item = getItemView(mCurrentItemIdx + i);
			if (item == null) {
				continue;
			}
			// Every view is measured and laid out at the slot's exact size before drawing, since
			// this class is a plain View and the item views are not its children.
			item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			item.layout(0, 0, width, itemHeight);
			// restoreToCount undoes both the translation and the alpha layer, so each item starts
			// from the same canvas state.
			int saved = canvas.save();
			canvas.translate(0, centerTop + i * itemHeight + mScrollingOffset);
			if (i != 0) {
				canvas.saveLayerAlpha(0, 0, width, itemHeight, mItemsAlpha);
			}
			item.draw(canvas);
			canvas.restoreToCount(saved);
		}
		// The drawable's alpha is set again on every draw because it changes with setActive.
		mSelectionDivider.setAlpha(mSelectionDividerAlpha);
		mSelectionDivider.setBounds(0, centerTop - mSelectionDividerHeight, width, centerTop);
		mSelectionDivider.draw(canvas);
		mSelectionDivider.setBounds(0, centerTop + itemHeight, width, centerTop + itemHeight + mSelectionDividerHeight);
		mSelectionDivider.draw(canvas);
	}
}
