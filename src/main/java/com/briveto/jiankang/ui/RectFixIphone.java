/*
 * Relative layout whose height is always measured as width × 960 / 640, so a 640 px width gives
 * 960 px. With an UNSPECIFIED width spec, getDefaultSize returns 0, so the height is 0 as well.
 */
package com.briveto.jiankang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 
 * @类描述：宽高按照 640*960 设计
 */
public class RectFixIphone extends RelativeLayout{

	public RectFixIphone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RectFixIphone(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectFixIphone(Context context) {
        this(context, null);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int width=getDefaultSize(0, widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width*960/640, MeasureSpec.EXACTLY));
    }

}
