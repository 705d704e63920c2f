/*
 * A title bar with left, center and right slots inflated from a layout, each slot hidden until a
 * view is placed in it. The left and right setters show their slot and register this bar as its
 * click handler. onClick then maps the slot's id to onLeftClick or onRightClick on the listener
 * set through setOnTitleListener. The center slot only holds content and reports no clicks.
 */
package com.briveto.jiankang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveto.jiankang.R;

/**
 * @类描述：自定义ActionBar
 */
public class CustomTitleBar extends LinearLayout implements View.OnClickListener {
    static final String tag = "CustomTitleBar";

    private RelativeLayout leftArea;
    private RelativeLayout centerArea;
    private RelativeLayout rightArea;

    private View TitleBar;

    private TitleClickListener titleClickListener;

    // 自定义左边，中间和右边区域
    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With attachToRoot true, inflate returns the root it attached to, so TitleBar holds this
        // bar itself.
        TitleBar = LayoutInflater.from(context).inflate(R.layout.custom_title_bar, this, true);
        leftArea = (RelativeLayout) findViewById(R.id.left_area);
        leftArea.setVisibility(GONE);

        rightArea = (RelativeLayout) findViewById(R.id.right_area);
        rightArea.setVisibility(GONE);

        centerArea = (RelativeLayout) findViewById(R.id.center_area);
        centerArea.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by the id of the slot container, because the listener is set on the slot
        // and not on the added view. Clicks that arrive before a listener is set are ignored.
        switch (v.getId()) {
            case R.id.left_area:
                if (titleClickListener != null) {
                    titleClickListener.onLeftClick(v);
                }
                break;
            case R.id.right_area:
                if (titleClickListener != null) {
                    titleClickListener.onRightClick(v);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置左边控件视图
     *
     * @param v
     */
    public void setLeftView(View v) {
        // Views are added, not replaced, so calling this twice stacks two views in the slot.
        leftArea.setVisibility(View.VISIBLE);
        leftArea.setOnClickListener(this);
        leftArea.addView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 得到左边的view
     *
     * @return 父控件
     */
    public View getLeftView() {
        // Returns the slot container, not the view passed to setLeftView.
        return leftArea;
    }


    /**
     * 设置右边控件视图
     *
     * @param v
     */
    public void setRightView(View v) {
        rightArea.setVisibility(View.VISIBLE);
        rightArea.setOnClickListener(this);
        rightArea.addView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 得到右边的view
     *
     * @return 父控件
     */
    public View getRightView() {
        return rightArea;
    }

    /**
     * Wraps its width to the content, while setContentView fills the slot. Both add to the same
     * slot that removeContentView empties.
     */
    public void setCenterView(View v) {
        centerArea.setVisibility(VISIBLE);
        centerArea.addView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View v) {
        centerArea.setVisibility(VISIBLE);
        centerArea.addView(v, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void removeContentView() {
        centerArea.removeAllViews();
    }

    public void setOnTitleListener(TitleClickListener listener) {
        this.titleClickListener = listener;
    }

    public View getTitleBar() {
        return TitleBar;
    }

    public interface TitleClickListener {

        public void onLeftClick(View v);

        public void onRightClick(View v);
    }
}
