/*
 * Draws a plain chart frame: a background fill, an x axis along the bottom and a y axis at a fixed
 * left offset, plus evenly spaced ticks with text labels read from xLabels and yLabels. The
 * constructor reads colors, widths, text sizes and spacing from XML attributes, falling back to
 * dimension resources, and then builds one line paint and one text paint. onMeasure records the
 * view size, and onDraw uses it to place the axis crossing bottomOffset pixels above the bottom
 * edge. Subclasses draw their own content after calling super.onDraw, using getOriginX, getOriginY
 * and the shared paints, whose settings each paint getter overwrites.
 */
package com.lannorex.android.hospitaloutside.view.custom.axis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lannorex.android.hospitaloutside.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带坐标系的自定义视图<br>
 */
public class BasicAxisView extends View {

    /**
     * 线条画笔，用于坐标轴（x and y）
     */
    public Paint linePaint;

    /**
     * 坐标系Y全部点的list
     */
    public List<String> yLabels = new ArrayList<>();

    /**
     * 坐标系X全部点的list
     */
    public List<String> xLabels = new ArrayList<>();

    /**
     * 背景色
     */
    public int backgroundColor;

    /**
     * x坐标的起始点
     */
    public float originX;

    /**
     * 底部预留的高度
     * <p>
     * 为x坐标点预留
     * </p>
     */
    public float bottomOffset;

    /**
     * 视图总宽<br>
     * onMeasure中进行赋值<br>
     */
    public int viewWidth;
    /**
     * 视图总高<br>
     * onMeasure中进行赋值<br>
     */
    public int viewHeight;

    /**
     * 默认背景色
     */
    private static final int defaultWindowBackgroundColor = 0xffFFFFFF;

    /**
     * x坐标的延伸线条宽度<br>
     */
    public float xAxisStrokeWidth;

    /**
     * y坐标的延伸线条宽度<br>
     */
    public float yAxisStrokeWidth;

    /**
     * Colors applied to the shared line paint by getXAxisPaint and getYAxisPaint; both default to
     * the same light grey when the attribute is absent.
     */
    public int xAxisColor;
    public int yAxisColor;

    /**
     * x坐标轴的字体大小<br>
     */
    public float xAxisTextSize;

    /**
     * y坐标轴的字体大小<br>
     */
    public float yAxisTextSize;

    /**
     * Text colors applied to the shared text paint by getXAxisTextPaint and getYAxisTextPaint;
     * both default to the same grey.
     */
    public int xAxisTextColor;
    public int yAxisTextColor;

    /**
     * 坐标轴文字的偏移量
     */
    public float axisTextOffset;

    /**
     * 小标记的长度<br>
     */
    public float tickLength;

    /**
     * x坐标点之间的间距<br>
     */
    public float xStep;
    /**
     * y坐标点之间的间距<br>
     */
    public float yStep;

    /**
     * 文字画笔
     */
    public TextPaint textPaint;

    /**
     * Code-only constructor; it passes null attributes down, so values come from the theme or from
     * the fallback defaults in loadAttributes.
     */
    public BasicAxisView(Context context) {
        this(context, null);
    }

    public BasicAxisView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化属性和画笔
     *
     * @param context <br>
     * @param attrs <br>
     * @param defStyleAttr <br>
     */
    public BasicAxisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are loaded before the paints are created; initPaints only builds the paints,
        // and their colors and widths are applied later by the getters at draw time.
        loadAttributes(context, attrs, defStyleAttr);

        initPaints();
    }

    /**
     * 获取定义的值
     *
     * @param context <br>
     * @param attrs <br>
     * @param defStyleAttr <br>
     */
    public final void loadAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // 获得属性值
        TypedArray typedArray =
                context.obtainStyledAttributes(
                        attrs, R.styleable.BasicAxisView, defStyleAttr, 0);
        // x坐标颜色
        xAxisColor =
                typedArray.getColor(
                        R.styleable.BasicAxisView_xAxisColor, 0xFFE2E2E2);

        // y坐标颜色
        yAxisColor =
                typedArray.getColor(
                        R.styleable.BasicAxisView_yAxisColor, 0xFFE2E2E2);

        // x坐标轴线宽度
        xAxisStrokeWidth =
                typedArray.getDimension(
                        R.styleable.BasicAxisView_xAxisWidth,
                        getContext().getResources().getDimension(R.dimen.axis_line_width));

        // y坐标轴线宽度
        yAxisStrokeWidth =
                typedArray.getDimension(
                        R.styleable.BasicAxisView_yAxisWidth,
                        getContext().getResources().getDimension(R.dimen.axis_line_width));

        // x坐标轴文字大小
        xAxisTextSize =
                typedArray.getDimension(
                        R.styleable.BasicAxisView_xAxisTextSize,
                        getContext().getResources().getDimension(R.dimen.axis_text_size));

        // y坐标轴文字大小
        yAxisTextSize =
                typedArray.getDimension(
                        R.styleable.BasicAxisView_yAxisTextSize,
                        getContext().getResources().getDimension(R.dimen.axis_text_size));

        // x坐标字体的颜色
        xAxisTextColor =
                typedArray.getColor(R.styleable.BasicAxisView_xAxisTextColor, 0xFF7E7E7E);

        // y坐标字体的颜色
        yAxisTextColor =
                typedArray.getColor(R.styleable.BasicAxisView_yAxisTextColor, 0xFF7E7E7E);

        // 坐标轴文字偏移量
        axisTextOffset =
                typedArray.getDimension(
                        R.styleable.BasicAxisView_axisTextOffset,
                        getContext().getResources().getDimension(R.dimen.axis_text_offset));

        // 小标记的长度
        tickLength =
                typedArray.getDimension(
                        R.styleable.BasicAxisView_axisMarkLength,
                        getContext().getResources().getDimension(R.dimen.axis_tick_length));

        // x坐标的原点位置
        originX =
                typedArray.getDimension(
                        R.styleable.BasicAxisView_axisXOrigin,
                        getContext().getResources().getDimension(R.dimen.axis_origin));

        // 底部预留的高度
        bottomOffset =
                typedArray.getDimension(
                        R.styleable.BasicAxisView_bottomOffset,
                        getContext().getResources().getDimension(R.dimen.axis_origin));

        // x坐标值的间隔
        xStep =
                typedArray.getDimension(
                        R.styleable.BasicAxisView_xAxisValueStep,
                        getContext().getResources().getDimension(R.dimen.axis_step));

        // y坐标值的间隔
        yStep =
                typedArray.getDimension(
                        R.styleable.BasicAxisView_yAxisValueStep,
                        getContext().getResources().getDimension(R.dimen.axis_step));

        // 背景色
        backgroundColor =
                typedArray.getColor(R.styleable.BasicAxisView_axisViewBackground, defaultWindowBackgroundColor);


        // Returns the TypedArray to the framework once every field has been copied out; typedArray
        // must not be read after this.
        typedArray.recycle();
    }

    /**
     * 初始化画笔<br>
     */
    public final void initPaints() {
        // One Paint serves both axes and all ticks; round caps make each line end extend half the
        // stroke width past its endpoint.
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        // The text paint is likewise shared by x and y labels; size, color and alignment are set
        // by the per-axis getters, not here, and the STROKE style draws glyph outlines.
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStyle(Paint.Style.STROKE);
    }

    // =============================================
    // Getter

    /**
     * 获取坐标轴文字偏移量<br>
     *
     * @return <br>
     */
    public float getAxisTextOffset() {
        return axisTextOffset;
    }

    /**
     * 获取x轴的原点位置<br>
     * <p><strong>注意：这里的X轴值是不包含{@link #axisTextOffset}的值的，画文本时需要自行加上！</strong></p>
     *
     * @return <br>
     */
    public float getOriginX() {
        return originX;
    }

    /**
     * 获取y轴的原点位置<br>
     *
     * @return <br>
     */
    public float getOriginY() {
        // Derived on every call from the measured height, so it is only meaningful after
        // onMeasure; before that viewHeight is 0 and the result is -bottomOffset. Example: height
        // 400 and bottomOffset 40 give 360.
        return viewHeight - bottomOffset;
    }

    /**
     * 线条画笔：{@link #linePaint}
     *
     * @return <br>
     */
    public Paint getPaint() {
        return linePaint;
    }

    /**
     * 文字画笔：{@link #textPaint}
     *
     * @return <br>
     */
    public TextPaint getTextPaint() {
        return textPaint;
    }

    /**
     * 获取视图的高度<br>
     *
     * @return <br>
     */
    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * 获取视图宽度<br>
     *
     * @return <br>
     */
    public int getViewWidth() {
        return viewWidth;
    }

    /**
     * 获取x坐标轴上文字定义好的画笔<br>
     *
     * @return <br>
     */
    public TextPaint getXAxisTextPaint() {
        // Mutates and returns the single shared text paint, so a later getYAxisTextPaint call
        // changes this same object; fetch it again before each x label draw.
        textPaint.setTextSize(xAxisTextSize);
        textPaint.setColor(xAxisTextColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        return textPaint;
    }

    /**
     * 获取x轴文字的字体大小<br>
     *
     * @return <br>
     */
    public float getXAxisTextSize() {
        return xAxisTextSize;
    }

    /**
     * 获取y坐标轴上文字定义好的画笔<br>
     *
     * @return <br>
     */
    public TextPaint getYAxisTextPaint() {
        // Right alignment ends the text at the given x, so y labels drawn at originX -
        // axisTextOffset finish just left of the y axis.
        textPaint.setTextSize(yAxisTextSize);
        textPaint.setColor(yAxisTextColor);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        return textPaint;
    }

    // =============================================
    // Draw

    /**
     * x坐标的画笔
     *
     * @return <br>
     */
    private Paint getXAxisPaint() {
        // Each call rewrites width and color on the shared linePaint; drawAxes fetches it again
        // before every line because getYAxisPaint may have changed it in between.
        linePaint.setStrokeWidth(xAxisStrokeWidth);
        linePaint.setColor(xAxisColor);
        return linePaint;
    }

    /**
     * y坐标的画笔
     *
     * @return <br>
     */
    private Paint getYAxisPaint() {
        linePaint.setStrokeWidth(yAxisStrokeWidth);
        linePaint.setColor(yAxisColor);
        return linePaint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The background fill covers the whole canvas before the axes, and subclass drawing after
        // super.onDraw lands on top of both.
        super.onDraw(canvas);

        // 背景色
        canvas.drawColor(backgroundColor);

        // 画坐标轴
        drawAxes(canvas);
    }

    /**
     * 画坐标轴<br>
     *
     * @param canvas <br>
     */
    public final void drawAxes(Canvas canvas) {
        // x、y交叉点的x坐标
        float originX = this.originX;
        // x、y交叉点的y坐标
        float originY = viewHeight - bottomOffset;

        // =========================================
        // x坐标轴的轴线
        canvas.drawLine(originX, originY, viewWidth, originY, getXAxisPaint());

        // y坐标轴的轴线
        canvas.drawLine(originX, 0f, originX, originY, getYAxisPaint());

        // =========================================
        // x坐标的刻度和标签

        int xAxisSize = xLabels.size();
        // A do-while body runs once before testing, so this guard is what keeps an empty list from
        // calling get(0); with no labels only the two axis lines are drawn.
        if (xAxisSize > 0) {
            // Ticks rise from the axis into the plot by tickLength, and labels have their baseline
            // axisTextOffset below the axis.
            float valueY = originY - tickLength;
            float labelY = originY + axisTextOffset;

            // 坐标点的Index
            int i = 0;
            do {
                // Tick i sits i+1 steps right of the origin, so no tick lands on the y axis
                // itself. Example: originX 40 and xStep 50 place ticks at 90, 140, 190.
                final float valueX = originX + xStep * (i + 1);
                canvas.drawLine(valueX, valueY, valueX, originY, getXAxisPaint());

                final String axisTextValue = xLabels.get(i);
                // Null or empty labels are skipped but their tick is still drawn, so a blank entry
                // keeps its slot and the spacing.
                if (!TextUtils.isEmpty(axisTextValue)) {
                    canvas.drawText(
                            axisTextValue,
                            valueX,
                            labelY,
                            getXAxisTextPaint());
                }

                i++;
            } while (i < xAxisSize);
        }

        // =========================================
        // y坐标的刻度和标签

        int yAxisSize = yLabels.size();
        if (yAxisSize > 0) {
            // y ticks extend right of the axis into the plot, and labels end axisTextOffset left
            // of it.
            float valueX = originX + tickLength;
            float labelX = originX - axisTextOffset;

            // 坐标点的Index
            int i = 0;
            do {
                // Tick i is i+1 steps above the axis line. Example: originY 360 and yStep 40 give
                // ticks at 320, 280, 240.
                final float valueY = originY - yStep * (i + 1);
                canvas.drawLine(originX, valueY, valueX, valueY, getYAxisPaint());

                final String axisTextValue = yLabels.get(i);
                if (!TextUtils.isEmpty(axisTextValue)) {
                    // Fetched once so the measurement and the draw use the same size and
                    // alignment.
                    final TextPaint yAxisTextPaint = getYAxisTextPaint();
                    // drawText takes a baseline, so subtracting half the measured text height puts
                    // the label's bottom above the tick. Example: a tick at 320 with text 20 high
                    // puts the baseline at 310.
                    canvas.drawText(
                            axisTextValue,
                            labelX,
                            valueY - measureText(axisTextValue, yAxisTextPaint).height() * 1f / 2f,
                            yAxisTextPaint);
                }

                i++;
            } while (i < yAxisSize);
        }
    }

    /**
     * 测量文字大小<br>
     *
     * @param text <br>
     * @param paint <br>
     *
     * @return <br>
     */
    public Rect measureText(String text, Paint paint) {
        // Returns a new Rect with the tight bounds of the whole string relative to its baseline
        // origin, so height() is the ink height of these characters, not the font's line height.
        final Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    // =============================================
    // Measure

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Stores the measured size for drawAxes and getOriginY; both stay 0 until the first
        // measure pass.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }
}
