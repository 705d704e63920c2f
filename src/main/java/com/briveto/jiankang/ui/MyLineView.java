/*
 * Draws one or more line series over a grid of horizontal lines, with text labels under the chart.
 * setBottomTextList fixes the labels and, through onMeasure, the width. setDataList checks each
 * series against the labels and colors and stores each value as a Dot of index and value. onDraw
 * turns dots into pixels at draw time, so the chart follows the current height: index j sits at
 * the same x as label j, and value y rises one yAxisDiv per 10 units above the baseline over the
 * labels. Series k uses ColorList entry k for its line and dots.
 */
package com.briveto.jiankang.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.briveto.jiankang.until.DensityUtil;

import java.util.ArrayList;

public class MyLineView extends View {
    // 每条线有几个折线点就有几个x坐标，x坐标和y坐标的数量应该保持一致
    private ArrayList<Integer> xCoordinateList = new ArrayList<>();
    private ArrayList<Integer> yCoordinateList = new ArrayList<>();
    // 这款view的左右边距
    private int viewMarginLeft = DensityUtil.dip2px(this.getContext(), 10);
    private int viewMarginRight = DensityUtil.dip2px(this.getContext(), 10);

    // 以下和底部的数字文字有关----------
    private final int BOTTOM_TEXT_COLOR = Color.parseColor("#9B9A9B");
    private Paint bottomTextPaint = new Paint();
    /**
     * The top margin, text height and bottom margin together form the label band below the
     * baseline; fixYValue and drawBackgroundLines both subtract their sum.
     */
    private int bottomTextMaginTOP = DensityUtil.dip2px(this.getContext(), 6);
    // 最后一个字符串在控件底部的margin
    private int bottomTextMaginBottom = DensityUtil.dip2px(this.getContext(), 6);
    // 数字文字的大小
    private int bottomTextHeight = DensityUtil.dip2px(this.getContext(), 18);

    private ArrayList<String> bottomTextList = new ArrayList<>();

    // x轴两点间的间距是40dp
    private int xAxisDiv = DensityUtil.dip2px(this.getContext(), 40);
    // y轴每格的间距是30dp
    private int yAxisDiv = DensityUtil.dip2px(this.getContext(), 30);

    private final int BACKGROUND_LINE_COLOR = Color.parseColor("#EEEEEE");

    /**
     * Entry k colors series k, so the list needs at least as many entries as there are series.
     */
    private ArrayList<Integer> ColorList = new ArrayList<Integer>();

    private final int DOT_INNER_CIR_RADIUS = DensityUtil.dip2px(this.getContext(), 2);

    private final int DOT_OUTER_CIR_RADIUS = DensityUtil.dip2px(this.getContext(), 5);

    // 这里放的是将要画进ondraw的数字,这里的点公式结果是:
    // 控件高度-下面的一段文字高度-下面文字和折线见的margin - y/10*yAxisDiv
    // 也就是这个控件的y轴被分为了十份
    private ArrayList<ArrayList<Dot>> drawDotLists = new ArrayList<>();

    public MyLineView(Context context) {
        super(context);
    }

    public MyLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds a point index in x and a raw data value in y, not pixel positions.
     */
    class Dot {
        int x, y;

        public Dot(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Must be set before setDataList, whose check compares against this list, and before layout,
     * since onMeasure sizes the width from it.
     */
    public void setBottomTextList(ArrayList<String> bottomTextList) {
        this.bottomTextList = bottomTextList;
    }

    public void setColorList(ArrayList<Integer> ColorList) {
        this.ColorList = ColorList;
    }

    public void setDataList(ArrayList<ArrayList<Integer>> dataLists) {
        // Validation runs before clearing, so after an exception the previous series stay drawn.
        for (ArrayList<Integer> list : dataLists) {
            // 数值的list的数量不能大于数字文字
            if (list.size() > bottomTextList.size())
                throw new RuntimeException(
                        "dacer.LineView error: dataList.size() > bottomTextList.size() !!!");
        }

        if (ColorList.size() < dataLists.size())
            throw new RuntimeException("颜色数组少于线条数目");

        drawDotLists.clear();
        for (int i = 0; i < dataLists.size(); i++) {
            ArrayList<Dot> dots = new ArrayList<>();
            for (int j = 0; j < dataLists.get(i).size(); j++) {
                // The x field is the position in the list, so every series starts at the first
                // label.
                Dot d = new Dot(j, dataLists.get(i).get(j));
                dots.add(d);
            }
            drawDotLists.add(dots);
        }

        // 重要：刷新View
        postInvalidate();
    }

    /**
     * 公式为：控件高度-下面的一段文字高度-下面文字和折线见的margin - y/10*yAxisDiv
     * 也就是这个控件的y轴被分为了十份。
     *
     * @param y
     * @return
     */
    private int fixYValue(int y) {
        int BottomTXTHeight = bottomTextMaginTOP + bottomTextHeight
                + bottomTextMaginBottom;
        // yAxisDiv * y is multiplied before dividing by 10 so partial steps are kept. With
        // yAxisDiv 90 px and y 25, the dot sits 2250 / 10 = 225 px above the baseline, two and a
        // half grid steps.
        return getHeight() - BottomTXTHeight - yAxisDiv * y / 10;
    }

    /**
     * 公式为：viewMarginLeft + xAxisDiv*x
     *
     * @param x
     * @return
     */
    private int fixXValue(int x) {
        // With 40 dp spacing, index 3 lands 120 dp plus the left margin from the left edge, the
        // same x as the fourth label.
        return xAxisDiv * x + viewMarginLeft;
    }

    /**
     * Order matters: the grid and labels go first, the lines over them, then the dots so the
     * circles cover the line joints.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 画背景
        drawBackgroundLines(canvas);

        // 画折线
        drawLines(canvas);

        // 画点
        drawDots(canvas);
    }

    private void drawDots(Canvas canvas) {
        Paint bigCirPaint = new Paint();
        bigCirPaint.setAntiAlias(true);
        // Copies antialiasing from the outer paint. The white small circle drawn over the colored
        // one gives each point a ring.
        Paint smallCirPaint = new Paint(bigCirPaint);
        smallCirPaint.setColor(Color.parseColor("#FFFFFF"));

        if (drawDotLists != null && !drawDotLists.isEmpty()) {
            for (int k = 0; k < drawDotLists.size(); k++) {
                bigCirPaint.setColor(ColorList.get(k));
                for (Dot dot : drawDotLists.get(k)) {
                    canvas.drawCircle(fixXValue(dot.x), fixYValue(dot.y),
                            DOT_OUTER_CIR_RADIUS, bigCirPaint);
                    canvas.drawCircle(fixXValue(dot.x), fixYValue(dot.y),
                            DOT_INNER_CIR_RADIUS, smallCirPaint);
                }
            }
        }
    }

    private void drawLines(Canvas canvas) {
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2));

        for (int k = 0; k < drawDotLists.size(); k++) {
            linePaint.setColor(ColorList.get(k));
            // Stops one short of the end because each step joins point i to point i + 1; a series
            // with one point draws only its dot.
            for (int i = 0; i < drawDotLists.get(k).size() - 1; i++) {
                canvas.drawLine(fixXValue(drawDotLists.get(k).get(i).x),
                        fixYValue(drawDotLists.get(k).get(i).y),
                        fixXValue(drawDotLists.get(k).get(i + 1).x),
                        fixYValue(drawDotLists.get(k).get(i + 1).y), linePaint);
            }
        }
    }

    private void drawBackgroundLines(Canvas canvas) {
        int BottomTXTHeight = bottomTextMaginTOP + bottomTextHeight
                + bottomTextMaginBottom;

        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(DensityUtil.dip2px(this.getContext(), 1));
        // Draws 11 lines, with i = 0 as the darker baseline and 1 to 10 as the grid, so a value of
        // 100 reaches the top line.
        for (int i = 0; i <= 10; i++) {
            if (i == 0) {
                paint2.setColor(Color.parseColor("#bbbbbb"));
            } else {
                paint2.setColor(BACKGROUND_LINE_COLOR);
            }

            canvas.drawLine(0, getHeight() - BottomTXTHeight - yAxisDiv
                    * i, getWidth(), getHeight() - BottomTXTHeight
                    - yAxisDiv * i, paint2);
        }

        bottomTextPaint.setAntiAlias(true);

        bottomTextPaint.setTextSize(DensityUtil.sp2px(getContext(), 16));
        bottomTextPaint.setTextAlign(Paint.Align.CENTER);

        bottomTextPaint.setStyle(Paint.Style.FILL);
        bottomTextPaint.setColor(BOTTOM_TEXT_COLOR);

        for (int i = 0; i < bottomTextList.size(); i++) {
            // Labels are centered at the same x as their points, and their text baseline sits
            // bottomTextMaginBottom above the bottom edge.
            canvas.drawText(bottomTextList.get(i),
                    xAxisDiv * i + viewMarginLeft,
                    this.getHeight() - bottomTextMaginBottom, bottomTextPaint);
        }
    }

    // 宽度按底部文字的数量计算
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width spans the label positions plus both margins: with 7 labels, 6 × 40 dp + 20 dp =
        // 260 dp.
        int viewWithPreferred = xAxisDiv * (bottomTextList.size() - 1)
                + viewMarginLeft + viewMarginRight;
        int mViewWidth = getMeasurement(widthMeasureSpec, viewWithPreferred);

        // The preferred height is the spec's own size, so in every mode the height ends up equal
        // to that size.
        int viewHeightPreferred = MeasureSpec.getSize(heightMeasureSpec);
        int mViewHeight = getMeasurement(heightMeasureSpec,
                viewHeightPreferred);

        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    private int getMeasurement(int measureSpec, int preferred) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int measurement = 0;
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                // This means the width of this view has been given.
                measurement = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // Take the minimum of the preferred size and what
                // we were told to be.
                measurement = Math.min(preferred, specSize);
                break;
            default:
                // UNSPECIFIED mode sets no limit, so the preferred size is used.
                measurement = preferred;
                break;
        }
        return measurement;
    }
}
