/*
 * Shows pages from a subclassed adapter in an inflated ViewPager, with a row of indicator dots and
 * a title, and can also advance the pages on a timer. StartScroll sets the running flag and starts
 * a background thread. That thread posts SCROLL_ONE_PAGER to scrollHandler and then sleeps for the
 * period, and the handler moves to the next page, wrapping round to the first. Touching the pager
 * pauses advancing without stopping the thread, and lifting or cancelling the touch resumes it.
 * The adapter must be built from this instance before setAdapter is called, because its
 * constructor rebuilds the dots.
 */
package com.briveto.jiankang.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.R;

import java.util.List;

public class AutoScrollViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    final String tag = "AutoScrollViewPager";

    /**
     * Index of the dot that is currently enabled; it is reset to 0 whenever the dots are rebuilt.
     */
    private int currentIndex;// 当前图片的索引号
    private ImageView[] dots;// 图片标题正文的那些点
    private LinearLayout dotTip;
    private TextView title;

    private ViewPager AutoScrollVP;
    private AutoScrollViewPagerAdapter adapter;
    private Context context;

    public static final int AUTO_SCROLL = 1;
    public static final int SCROLL_ONE_PAGER = 2;
    /**
     * Page the timer advances from. onPageSelected keeps it in step with swipes, so the next
     * automatic step follows the page the user left.
     */
    int curItem = 0;

    // 轮播是否进行中
    private volatile boolean isScrolling = false;
    // 轮播是否被手指按住暂停
    private boolean isPause = false;

    // 轮播间隔
    private int period = 5000;

    /**
     * Optional scrolling ancestor that is told to stop intercepting touches while a finger is down
     * on the pager.
     */
    ViewGroup parentScrollView;

    /**
     * Thread that runs the current timer loop. The loop compares itself to this field so that only
     * the current thread clears the running flag on interrupt.
     */
    volatile Thread scrollthread;

    /**
     * Created without a Looper argument, so messages are handled on the looper of the thread that
     * constructed the view, where changing pages is allowed.
     */
    private Handler scrollHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case AUTO_SCROLL:
                    // Sets the flag before starting the loop, because the loop exits as soon as it
                    // reads false.
                    isScrolling = true;
                    StartAndRun();
                    break;
                case SCROLL_ONE_PAGER:
                    if (!isPause && isScrolling) { // 轮播未暂停，且是正在进行中
                        if (adapter.getCount() != 0 && AutoScrollVP != null) {
                            // Pre-increment then modulo wraps the index: with 3 pages and curItem
                            // 2, it becomes 3 % 3 = 0, the first page.
                            curItem = ++curItem % adapter.getCount();
                            AutoScrollVP.setCurrentItem(curItem); // 循环轮播
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * Inflates into this layout with attachToRoot true, then makes this view both the page-change
     * and the touch listener of the pager, so the dots, title and pause state follow the user.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.auto_scroll_viewpager, this, true);
        AutoScrollVP = (ViewPager) findViewById(R.id.Auto_Scroll_vp);
        AutoScrollVP.setOnPageChangeListener(this);
        AutoScrollVP.setOnTouchListener(this);
        dotTip = (LinearLayout) findViewById(R.id.Auto_Scroll_dots);
        title = (TextView) findViewById(R.id.Auto_Scroll_title);
    }

    public void setAdapter(AutoScrollViewPagerAdapter adapter) {
        this.adapter = adapter;
        AutoScrollVP.setAdapter(adapter);
    }

    /**
     * 初始化正文下的点，表示图片序列
     *
     */
    private void initDots(int dotCount) {

        // With no items the old dots and array are left unchanged.
        if (dotCount <= 0) {
            Log.e(tag, "小点至少要有一个以上!");
            return;
        }
        dots = new ImageView[dotCount];
        currentIndex = 0;

        // 移除所有点
        dotTip.removeAllViews();

        // Each dot starts disabled; setCurrentDot later enables only the one for the shown page.
        for (int i = 0; i < dotCount; i++) {
            dots[i] = (ImageView) LayoutInflater.from(context).inflate(R.layout.dot, null);
            dots[i].setEnabled(false);
            dotTip.addView(dots[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

    }

    /**
     * 当前点
     *
     * @param position
     */
    private void setCurrentDot(int position) {

        // 位置超出范围时不处理
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }

        // The range check uses the adapter count, which equals the dot count once initDots has run
        // for the same data.
        dots[currentIndex].setEnabled(false);
        dots[position].setEnabled(true);

        currentIndex = position;
        dotTip.invalidate();
    }

    /**
     * 设置当前点
     *
     * @param item
     */
    public void setCurrentItem(int item) {
        // Marks the dot directly as well, so the dot is right even when the page does not change
        // and no selection callback follows.
        AutoScrollVP.setCurrentItem(item);
        setCurrentDot(item);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs for user swipes and timer steps alike: it updates the dot, resyncs curItem and lets
        // the adapter set the title for the new page.
        setCurrentDot(position);
        curItem = position;
        if (adapter != null) {
            adapter.setItemTitle(position);
        }
    }

    public void SetTitle(final String title) {
        this.title.setText(title);
    }

    /**
     * 设置父ScrollView是否可以滚动
     *
     * @param flag
     */
    private void setParentScrollAble(boolean flag) {
        // Passes !flag to requestDisallowInterceptTouchEvent: true stops the ancestor from taking
        // the gesture, and false lets it scroll again.
        if (parentScrollView != null)
            parentScrollView.requestDisallowInterceptTouchEvent(!flag);
    }

    public void setParentScrollView(ViewGroup scrollView) {
        this.parentScrollView = scrollView;
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_UP has no break, so after the click it also runs the cancel case, which gives
            // the parent back its scrolling and ends the pause.
            case MotionEvent.ACTION_UP:
                v.performClick();
            case MotionEvent.ACTION_CANCEL:
                setParentScrollAble(true);
                RestartScroll();
                break;
            case MotionEvent.ACTION_DOWN:
                setParentScrollAble(false);
                PauseScroll();
                break;
            default:
                break;
        }
        // Returning false leaves the event to the ViewPager, so swiping still works.
        return false;
    }

    private void StartAndRun() {
        // The first page step is posted at once, before the first sleep, so the pager moves one
        // page right after starting.
        scrollthread = new Thread() {
            @Override
            public void run() {
                while (isScrolling) {
                    try {
                        // Read into a local so that DestoryView nulling the field between the
                        // check and the send cannot cause a null dereference.
                        Handler handler = scrollHandler;
                        if (handler != null) {
                            handler.sendEmptyMessage(SCROLL_ONE_PAGER);
                        }
                        sleep(period);
                    } catch (InterruptedException e) {
                        // An interrupted thread clears the flag only if it is still the current
                        // one, so a superseded thread cannot stop a newer loop.
                        if (scrollthread == this) {
                            isScrolling = false;
                        }
                        e.printStackTrace();
                        break;
                    }
                }
            }
        };
        scrollthread.setName("AutoScrollViewPager AutoScroll thread");
        scrollthread.start();
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    /**
     * 开始循环滚动
     *
     * @param period 滚动间隔时间
     */
    public void StartScroll(int period) {
        // A second start while running is only logged, so the period can't change without stopping
        // first.
        if (isScrolling) {
            Log.w(tag, "已经自动轮播...");
        } else if (adapter.getCount() < 1) {
            Log.e(tag, "图片数量少于两张,不做轮播.");
        } else {
            this.period = period;
            isScrolling = true;
            StartAndRun();
        }
    }

    /**
     * 停止循环滚动
     */
    public void StopScroll() {
        if (!isScrolling) {
            Log.w(tag, "不要在调用了,滚动早已停止.");
            return;
        }
        isScrolling = false;

        // Interrupting wakes the thread from sleep, so it exits at once instead of after up to one
        // period.
        if (scrollthread != null && scrollthread.isAlive()) {
            scrollthread.interrupt();
            scrollthread = null;
        }
    }

    /**
     * 暂停滚动
     */
    public void PauseScroll() {
        // Pausing only makes the handler skip page steps; the thread keeps running and posting, so
        // resuming needs no restart.
        if (!isPause) {
            Log.w(tag, "轮播暂停了!");
            isPause = true;
        }
    }

    /**
     * 停顿滚动后的重新开始
     */
    public void RestartScroll() {
        if (isPause) {
            Log.w(tag, "轮播从新开始了!");
            isPause = false;
        }
    }

    /**
     * Stops the loop, clears the pager and dots, drops pending messages and releases the handler
     * and adapter. Nulling scrollHandler also keeps a still-running thread from posting.
     */
    public void DestoryView() {
        StopScroll();
        AutoScrollVP.removeAllViews();
        dotTip.removeAllViews();
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler = null;
        }
        adapter = null;
    }

    /**
     * Inner, non-static class, so each instance is created through an AutoScrollViewPager, and its
     * constructor builds that view's dots. Subclasses supply the page views and the title
     * handling.
     */
    public abstract class AutoScrollViewPagerAdapter extends PagerAdapter {
        List<? extends Object> data;


        /**
         * Leaves data null, so getCount reports 0 pages.
         */
        private AutoScrollViewPagerAdapter() {
        }

        public AutoScrollViewPagerAdapter(List<? extends Object> data) {
            // Dots are rebuilt from data.size() right after storing, so data must not be null
            // here.
            this.data = data;
            // after set data ,reinit dot
            initDots(this.data.size());
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views returned by myInstantiateItem, so the key object and the page
            // view are the same instance.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return myInstantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            myDestroyItem(container, position, (View) object);
        }

        @Override
        public void notifyDataSetChanged() {
            // Rebuilding the dots resets the enabled index to 0, whatever page is showing.
            super.notifyDataSetChanged();
            // data count may have changed, init dot again
            initDots(data.size());
        }

        public List<? extends Object> getData() {
            return data;
        }

        public abstract View myInstantiateItem(ViewGroup container, int position);

        public abstract void myDestroyItem(ViewGroup container, int position, View object);

        public abstract void setItemTitle(int position);
    }
}
