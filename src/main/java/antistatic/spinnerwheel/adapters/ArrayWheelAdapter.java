/*
 * Binds the items of an array to TextViews for the wheel, and tells registered DataSetObservers
 * when the text size changes. getItem both makes new views and re-binds recycled TextViews,
 * setting every property each time so a reused view shows nothing of its earlier item.
 */
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows each item of an array as a line of text on the wheel; a null item shows empty.
 */
public class ArrayWheelAdapter<T> {
	public static final int DEFAULT_TEXT_SIZE = 24;
	private static final int TEXT_COLOR = Color.parseColor("#333333");

	private final Context context;
	private final T[] items;
	private int textSize = DEFAULT_TEXT_SIZE;
	private final DataSetObservable observable = new DataSetObservable();

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		// The array is kept as given, not copied; getItem needs an index within it or the array
		// access throws.
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	/** Size in sp; the wheel re-binds its item views to it. */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
		observable.notifyChanged();
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(TEXT_COLOR);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setLines(1);
		// This is 8 dp on each side, for example 16 px at density 2.
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setText(items[index] == null ? "" : items[index].toString());
		return view;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
