/*
 * Relative layout whose height is forced to width × 324 / 640, about half the width. Integer
 * division rounds down, so a 1080 px width gives 546 px.
 */
package com.briveto.jiankang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 
 * @类描述：宽高满足 640*324
 */
public class RectW2H1 extends RelativeLayout {

    public RectW2H1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RectW2H1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectW2H1(Context context) {
        this(context, null);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int width=getDefaultSize(0, widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width*324/640, MeasureSpec.EXACTLY));
    }
    
}
