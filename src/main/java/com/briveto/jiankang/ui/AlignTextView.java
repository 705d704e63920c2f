/*
 * Takes over drawing from TextView. The framework still breaks the text into lines, but each line
 * is drawn here with the view's own paint. A line is drawn either as one run placed by align, or
 * one character at a time with equal extra gaps so it fills the width.
 */
package com.briveto.jiankang.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的TextView: every line but the last of a paragraph is spread over the full width; the
 * last line of each paragraph stands as set by setAlign.
 */
public class AlignTextView extends TextView {

	public enum Align {
		ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
	}

	private Align align = Align.ALIGN_LEFT;

	public AlignTextView(Context context) {
		super(context);
	}

	public AlignTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAlign(Align align) {
		this.align = align;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		// Before the first layout pass there are no lines to draw by, so the stock drawing is
		// used.
		if (layout == null) {
			super.onDraw(canvas);
			return;
		}
		TextPaint paint = getPaint();
		// The drawText calls below use this paint directly, so the current color and state are
		// copied onto it first.
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		CharSequence text = getText();
		int left = getCompoundPaddingLeft();
		int width = getWidth() - left - getCompoundPaddingRight();
		for (int i = 0; i < layout.getLineCount(); i++) {
			String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
			// A line that ends in a newline closes its paragraph, and so does the text's last
			// line.
			boolean paragraphEnd = i == layout.getLineCount() - 1 || line.endsWith("\n");
			if (line.endsWith("\n")) {
				// Without this, the newline would be measured and drawn as part of the line.
				line = line.substring(0, line.length() - 1);
			}
			float y = getExtendedPaddingTop() + layout.getLineBaseline(i);
			float lineWidth = paint.measureText(line);
			float x = left;
			// A line of one character cannot be spread, because the gap would divide by zero.
			if (paragraphEnd || line.length() < 2) {
				if (align == Align.ALIGN_CENTER) {
					// For centering, half the spare width goes on the left.
					x += (width - lineWidth) / 2;
				} else if (align == Align.ALIGN_RIGHT) {
					x += width - lineWidth;
				}
				canvas.drawText(line, x, y, paint);
			} else {
				// The spare width is shared among the spaces between characters. For example,
				// width 300 and an 11-character line measuring 250 give a gap of 50 / 10 = 5 px
				// after each of the first ten characters, so the last one ends at the right edge.
				float gap = (width - lineWidth) / (line.length() - 1);
				for (int c = 0; c < line.length(); c++) {
					String ch = line.substring(c, c + 1);
					canvas.drawText(ch, x, y, paint);
					x += paint.measureText(ch) + gap;
				}
			}
		}
	}
}
