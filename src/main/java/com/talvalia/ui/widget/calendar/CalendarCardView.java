/*
 * Wraps a CalendarCard in a header with previous and next buttons and a year-month label. The
 * buttons ask the card to step months. The card's change listener rewrites the label, adding 1
 * because Calendar months start at 0. The remaining public methods forward to the card.
 */
package com.talvalia.ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.R;

import java.util.Calendar;

public class CalendarCardView extends RelativeLayout {

	/**
	 * 发生切换需要的时间
	 */
	public static final long ANIM_DURATION = 300L;
	/**
	 * 平移位移
	 */
	public static final int TRANS_X = 20;
	/**
	 * 日期之间的分布符号
	 */
	public static final char DATE_SPLIT = '-';
	private Context mContext;
	/**
	 * 左右切换按钮
	 */
	private ImageView mLeftBtn, mRightBtn;
	/**
	 * 显示当前的年和月
	 */
	private TextView mDateTextView;
	/**
	 * 日历界面
	 */
	private CalendarCard mCalendarCard;
	/**
	 * 日历卡的高度
	 */
	private int mCalendarHeight;

	/**
	 * 是否展开
	 */
	private boolean mIsExpand = true;
	private boolean isAniming;

	public CalendarCardView(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	public CalendarCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	/**
	 * initView must run before initEvent, since the listeners are attached to views it looks up.
	 */
	private void init() {
		initView();
		initEvent();
	}
	private void initView() {
		// Passing this as the root attaches the inflated children directly to this layout, so
		// findViewById can find them right after.
		inflate(mContext ,R.layout.widget_common_calendar_view, this);
		mLeftBtn = (ImageView) findViewById(R.id.widget_common_calendar_view_left);
		mRightBtn = (ImageView) findViewById(R.id.widget_common_calendar_view_right);
		mDateTextView = (TextView) findViewById(R.id.widget_common_calendar_view_date);
		mCalendarCard = (CalendarCard) findViewById(R.id.widget_common_calendar_view_calendarcard);
	}
	private void initEvent() {
		/**
		 * 左按钮
		 */
		mLeftBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				mCalendarCard.toBeforeCalendar();
			}
		});
		/**
		 * 右按钮
		 */
		mRightBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				mCalendarCard.toAfterCalendar();
			}
		});
		/**
		 * 月份切换时更新标题中的年月
		 */
		mCalendarCard.setOnCalendarChangeListener(new CalendarCard.OnCalendarChangeListener(){

			@Override
			public void onCalendarChange(CalendarCard.YearAndMonth yam) {
				// yam.month is zero-based, so a month value of 0 is shown as 1.
				mDateTextView.setText(String.valueOf(yam.year)+"-"+String.valueOf(yam.month+1));
				// Changes the card's existing layout params in place. mCalendarHeight stores the
				// card's current height at the time of each change.
				ViewGroup.LayoutParams p = mCalendarCard.getLayoutParams();
				p.height = LayoutParams.MATCH_PARENT;
				mCalendarHeight = mCalendarCard.getHeight();
				
			}
			
		});
		
	}
    /**
     * 设置是否可以启动滑动手势
     * @param isFling
     */
    public void setCanFling(boolean isFling){
    	// Forwarded to the card, which decides whether swipe gestures switch months.
    	mCalendarCard.setCanFling(isFling);
    }
    /**
     * 设置日历卡上的监听事件
     * @param OnDaySelectListener
     */
    public void setOnDaySelectListener(CalendarGridViewAdapter.OnDaySelectListener OnDaySelectListener){
    	mCalendarCard.setOnDaySelectListener(OnDaySelectListener);
    }
    
    /**
     * Returns whatever the card reports as selected.
     */
    public Calendar getSelectedDate(){
    	return mCalendarCard.getSelectedDate();
    }
    public void setCurrentDate(Calendar startDate){
    	mDateTextView.setText(String.valueOf(1)+"-"+String.valueOf(3));
    	mCalendarCard.setCurrentCalendar(startDate);
    }
}
