/*
 * Draws a grid-based range chart: vertical and horizontal divider lines, labels along the bottom
 * and right edge, and vertical bars that each span between the two values of a Point. Callers
 * supply labels and data through setXLabels, setYLabels, which also sets the value range, and
 * setSticks, while onSizeChanged records the size. At draw time drawFigure checks that enough
 * labels exist, drawEdgeLabels draws the end x labels and computes the margins from text sizes,
 * and drawGrid uses those margins to place the grid before handing its column width to drawSticks.
 * The margin fields are recomputed on every draw, so this call order matters.
 */
package com.lannorex.android.hospitaloutside.view.custom.stick;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lannorex.android.hospitaloutside.R;

import app.model.point.Point;
import app.model.point.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖状图（有坐标系）<br>
 */
public class StickFigureView extends View {

    /**
     * 线条画笔，用于分割线和竖线
     */
    public Paint paint;

    /**
     * x方向分割的段数<br>
     * default：4
     */
    public int xDivisions;

    /**
     * y方向分割的段数<br>
     * default：2
     */
    public int yDivisions;

    /**
     * 分割线颜色<br>
     */
    public int divideColor;

    /**
     * 分割线：画笔粗细（stroke-width）<br>
     */
    public float divideStrokeWidth;

    /**
     * 文字画笔
     */
    public TextPaint textPaint;

    /**
     * x、y坐标表达的文字的字体大小<br>
     */
    public float textSize;

    /**
     * 右侧y坐标文字与网格右边缘的距离<br>
     */
    public float labelPadding;

    /**
     * 坐标表达文字的颜色
     */
    public int textColor;

    /**
     * 底部到最后一条X线的距离
     */
    public float bottomMargin;
    /**
     * 左边到第一条y线的距离<br>
     * 最后面一条Y到右边的距离<br>
     */
    public float firstLabelHalfWidth, rightMargin;

    /**
     * 坐标表达文字离坐标线之间的距离<br>
     */
    public float textOffset;

    /**
     * 竖状线时的 竖线 的颜色<br>
     */
    public int stickLineColor;

    /**
     * 竖状线时的 竖线 的宽度<br>
     */
    public float stickWidth;

    /**
     * y坐标的最大值和最小值
     */
    public float maxValue, minValue;

    /**
     * 图像的上边距
     */
    public float topMargin;

    /**
     * 每段竖图下包含的竖条格数<br>
     * default：6
     */
    public int sticksPerGroup;

    /**
     * 每个竖图之间空隙<br>
     */
    public float stickSpacing;

    /**
     * 视图宽高，onSizeChanged中赋值
     */
    public float viewWidth;
    public float viewHeight;

    public StickFigureView(Context context) {
        this(context, null);
    }

    public StickFigureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化属性和画笔
     *
     * @param context <br>
     * @param attrs <br>
     * @param defStyleAttr <br>
     */
    public StickFigureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // loadAttributes must run before initPaints, because the text paint takes its color and
        // size from fields that loadAttributes fills.
        super(context, attrs, defStyleAttr);

        // 获取定义的属性
        loadAttributes(context, attrs, defStyleAttr);

        // 初始化画笔
        initPaints(context);
    }

    /**
     * 获取定义的属性<br>
     *
     * @param context <br>
     * @param attrs <br>
     * @param defStyleAttr <br>
     */
    public final void loadAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // 获得属性值
        TypedArray typedArray =
                context.obtainStyledAttributes(
                        attrs,
                        R.styleable.StickFigureView,
                        defStyleAttr,
                        0);
        // 分割线颜色
        divideColor =
                typedArray.getColor(
                        R.styleable.StickFigureView_divideColor,
                        0xFFE2E2E2);

        // 字体大小
        textSize =
                typedArray.getDimension(
                        R.styleable.StickFigureView_tickTextSize,
                        context.getResources().getDimension(R.dimen.axis_text_size));

        // 字体颜色
        textColor =
                typedArray.getColor(
                        R.styleable.StickFigureView_tickTextColor,
                        0xFF7E7E7E);

        // x方向分割的段数
        xDivisions = typedArray.getInteger(R.styleable.StickFigureView_xDivisions, 4);

        // y方向分割的段数
        yDivisions = typedArray.getInteger(R.styleable.StickFigureView_yDivisions, 2);

        // 竖状线时的 竖线 的颜色
        stickLineColor =
                typedArray.getColor(
                        R.styleable.StickFigureView_stickLineColor,
                        0xffff0000);

        // 竖状线时的 竖线 的宽度
        stickWidth =
                typedArray.getDimension(
                        R.styleable.StickFigureView_stickWidth,
                        context.getResources().getDimension(R.dimen.axis_origin));

        // 右侧y坐标文字与网格右边缘的距离
        labelPadding =
                typedArray.getDimension(
                        R.styleable.StickFigureView_yLabelPadding,
                        context.getResources().getDimension(R.dimen.axis_text_offset));

        // 坐标表达文字离坐标线之间的距离
        textOffset =
                typedArray.getDimension(
                        R.styleable.StickFigureView_xTextOffset,
                        context.getResources().getDimension(R.dimen.axis_text_offset));

        // 每段竖图下包含的竖条格数
        sticksPerGroup = typedArray.getInteger(R.styleable.StickFigureView_groupStickCount, 6);

        // 每个竖图之间空隙
        stickSpacing =
                typedArray.getDimension(
                        R.styleable.StickFigureView_stickGap,
                        context.getResources().getDimension(R.dimen.axis_line_width));

        // Every field has been read before this recycle; the array must not be used after it.
        typedArray.recycle();
    }

    /**
     * 初始化画笔<br>
     *
     * @param context <br>
     */
    public final void initPaints(Context context) {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStyle(Paint.Style.FILL);

        // Color and size are set once here; the getters later change only alignment, so changing
        // textColor or textSize afterwards has no effect until initPaints runs again.
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The divider width comes from a dimension resource only, not from an XML attribute.
        divideStrokeWidth = context.getResources().getDimension(R.dimen.axis_line_width);
    }

    // =============================================
    // Getter

    /**
     * 获取设置好对齐方式的文字画笔<br>
     *
     * @return <br>
     */
    public TextPaint getLabelPaint(Paint.Align leftOrRight) {
        // Only alignment changes and the same paint is returned each time, so the last call
        // decides the alignment of any draw that follows.
        textPaint.setTextAlign(leftOrRight);
        return textPaint;
    }

    /**
     * 获取分割线画笔<br>
     *
     * @return <br>
     */
    private Paint getDividePaint() {
        // Shares paint with getStickLinePaint; each getter rewrites width and color, so callers
        // fetch it again before each draw.
        paint.setStrokeWidth(divideStrokeWidth);

        // 分割线颜色
        paint.setColor(divideColor);

        return paint;
    }

    /**
     * 柱状线的画笔<br>
     *
     * @return <br>
     */
    private Paint getStickLinePaint() {
        // 竖状线时的 竖线 的宽度
        paint.setStrokeWidth(stickWidth);

        // Sets color on the same paint object the dividers use; drawSticks then overrides the
        // width it just set.
        paint.setColor(stickLineColor);

        return paint;
    }

    /**
     * 文字在画布上的所占的空间<br>
     *
     * @param text <br>
     * @param paint <br>
     *
     * @return <br>
     */
    public Rect measureText(String text, TextPaint paint) {
        // Returns the tight ink bounds of the whole string; width and height feed the margin and
        // centering arithmetic.
        final Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    // ===============================================
    // Data

    /**
     * y轴要显示的文字<br>
     */
    public ArrayList<Result> yLabels = new ArrayList<>();

    /**
     * x轴要显示的文字<br>
     */
    public ArrayList<Result> xLabels = new ArrayList<>();

    /**
     * 竖图要显示的数据<br>
     */
    public ArrayList<Point> sticks = new ArrayList<>();

    /**
     * y轴的值<br>
     *
     * @param labels <br>
     */
    public void setYLabels(List<Result> labels, float minValue, float maxValue) {
        // The caller's items are copied into this view's list, so later changes to the argument
        // list are not seen; min and max define the value range drawSticks maps onto the grid
        // height. No redraw is requested here.
        yLabels.clear();
        yLabels.addAll(labels);

        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * x轴的值<br>
     *
     * <p>
     *     <strong>注意：X轴的值一定要设定，否则不会画图的！</strong>
     * </p>
     *
     * @param labels <br>
     */
    public void setXLabels(List<Result> labels) {
        // drawFigure needs at least xDivisions + 1 entries; the first and last are drawn as edge
        // labels and the rest centered under the inner grid lines.
        xLabels.clear();
        xLabels.addAll(labels);
    }

    /**
     * 设置竖状图竖线和数据<br>
     *
     * @param sticks <br>
     */
    public void setSticks(List<Point> sticks) {
        // Copied in order; drawSticks reads them as consecutive groups of sticksPerGroup.
        this.sticks.clear();
        this.sticks.addAll(sticks);
    }

    // ===============================================
    // Draw

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画竖图
        drawFigure(canvas);
    }

    /**
     * 画竖图<br>
     *
     * @param canvas <br>
     */
    public final void drawFigure(Canvas canvas) {
        // Zero divisions would make drawGrid divide by zero, so nothing is drawn.
        if (xDivisions == 0 || yDivisions == 0) {
            return;
        }

        // 视图数值不对
        if (viewWidth <= 0f || viewHeight <= 0f) {
            // Size is unknown until onSizeChanged has run.
            return;
        }

        // x坐标数值的个数
        int xLabelsSize = xDivisions + 1;
        // One label per grid line is needed, and drawing indexes up to xDivisions. Example:
        // xDivisions 4 requires 5 x labels.
        if (xLabels.isEmpty() || xLabels.size() < xLabelsSize) {
            return;
        }

        // y坐标数值的个数
        int yLabelsSize = yDivisions + 1;
        if (yLabels.isEmpty() || yLabels.size() < yLabelsSize) {
            return;
        }

        // 画坐标系的边缘标识
        drawEdgeLabels(canvas);

        // 画分割线和坐标系的标识
        drawGrid(canvas, xLabelsSize, yLabelsSize);
    }

    /**
     * 画x轴首尾的文字，并计算图形四周的边距<br>
     *
     * @param canvas <br>
     */
    public final void drawEdgeLabels(Canvas canvas) {
        float textHeight;
        float textWidth;

        // 文字的宽度
        float drawTextWidth;

        // =========================================
        // 下面的文字

        // 左下方的文字
        String leftLabel = xLabels.get(0).getMessage();
        // Left-aligned at x 0 with its baseline on the bottom edge, so the label's center falls at
        // half its width, which becomes the x of the first vertical grid line.
        canvas.drawText(
                leftLabel,
                0f,
                viewHeight,
                getLabelPaint(Paint.Align.LEFT));

        Rect bounds = measureText(leftLabel, getLabelPaint(Paint.Align.LEFT));
        textWidth = bounds.width() * 1f;
        firstLabelHalfWidth = textWidth * 1f / 2f;
        // 文字的高度（下面文字的高度）
        textHeight = bounds.height() * 1f;
        // bottomMargin starts as the x label height and later grows by half the first y label's
        // height and by textOffset.
        bottomMargin = textHeight;

        // 右下方的文字
        String rightLabel = xLabels.get(xLabels.size() - 1).getMessage();
        // Right-aligned so the last label ends exactly at the right edge.
        canvas.drawText(
                rightLabel,
                viewWidth,
                viewHeight,
                getLabelPaint(Paint.Align.RIGHT));

        drawTextWidth = measureText(rightLabel, getLabelPaint(Paint.Align.RIGHT)).width() * 1f;
        // Half the right label width is only a starting value; a wider first or last y label
        // replaces it.
        rightMargin = drawTextWidth * 1f / 2f;

        // =========================================
        // y坐标的文字

        // y坐标的第一个文字高度
        bounds = measureText(yLabels.get(0).getMessage(), getLabelPaint(Paint.Align.LEFT));
        textHeight = bounds.height() * 1f / 2f;
        // Adding half the bottom y label's height keeps that label, centered on the bottom grid
        // line, from overlapping the x labels below it.
        bottomMargin += textHeight;

        // y坐标文字的最大宽度
        drawTextWidth = bounds.width() * 1f;
        // Only the first and last y labels are checked for width.
        if (rightMargin < drawTextWidth) {
            rightMargin = drawTextWidth;
        }

        // y坐标的最后一个文字
        String lastYLabel = yLabels.get(yLabels.size() - 1).getMessage();
        bounds = measureText(lastYLabel, getLabelPaint(Paint.Align.RIGHT));
        textHeight = bounds.height() * 1f / 2f;
        // Half the top y label's height keeps that label, centered on the top grid line, inside
        // the top edge.
        topMargin = textHeight;

        // y坐标文字的最大宽度
        drawTextWidth = bounds.width() * 1f;
        if (rightMargin < drawTextWidth) {
            rightMargin = drawTextWidth;
        }

        // 底部到最后一条X线的距离
        bottomMargin += textOffset;
        // Example: a right x label 40 wide gives 20, y labels 30 and 36 wide raise it to 36, and
        // labelPadding 8 makes rightMargin 44, the space right of the grid for the y labels.
        rightMargin += labelPadding;
    }

    /**
     * 画分割线和坐标系的标识<br>
     *
     * @param canvas <br>
     * @param xLabelsSize <br>
     * @param yLabelsSize <br>
     */
    public final void drawGrid(Canvas canvas, int xLabelsSize, int yLabelsSize) {
        float leftX, startY, stopX, stopY;

        // x轴每段的宽度
        float xStep = (viewWidth - firstLabelHalfWidth - rightMargin) / xDivisions;
        // 最下面一条横线的y坐标
        float offsetLandscapeValue = viewHeight - bottomMargin;

        // Example: width 400, firstLabelHalfWidth 20, rightMargin 60 and 4 divisions give a column
        // width of 80 and vertical lines at x 20, 100, 180, 260, 340, each running from topMargin
        // down to the bottom grid line.
        for (int i = 0; i < xLabelsSize; i++) {
            leftX = firstLabelHalfWidth + i * xStep;
            stopY = offsetLandscapeValue;

            canvas.drawLine(leftX, topMargin, leftX, stopY, getDividePaint());

            // 第一个和最后一个文字已经画过，忽略
            if (i == 0 || i == xLabelsSize - 1) {
                continue;
            }

            final Result xLabel = xLabels.get(i);
            // Labels whose result is not successful leave their line unlabelled; center alignment
            // puts the text's middle on the line.
            if (xLabel.getSuccess()) {
                canvas.drawText(
                        xLabel.getMessage(),
                        leftX,
                        viewHeight,
                        getLabelPaint(Paint.Align.CENTER));
            }
        }

        float verticalTextStartX;
        float yStep;

        // Example: height 200, topMargin 6 and bottomMargin 30 with 2 divisions give a row height
        // of 82 and horizontal lines at y 170, 88 and 6, so the last line sits exactly at
        // topMargin.
        yStep = (viewHeight - topMargin - bottomMargin) / (float) yDivisions;
        verticalTextStartX = viewWidth - rightMargin;

        // Row i uses yLabels.get(i) counting upward, so the first y label belongs to the bottom
        // line.
        for (int i = 0; i < yLabelsSize; i++) {
            startY = offsetLandscapeValue - i * yStep;
            stopX = verticalTextStartX;

            // Horizontal lines stop where the right margin begins, at viewWidth - rightMargin.
            canvas.drawLine(firstLabelHalfWidth, startY, stopX, startY, getDividePaint());

            final Result yLabel = yLabels.get(i);
            if (yLabel.getSuccess()) {
                final Rect bounds = measureText(yLabel.getMessage(), getLabelPaint(Paint.Align.LEFT));
                // A baseline half the text height below the line centers the label vertically on
                // it; labelPadding separates it from the grid's right end.
                canvas.drawText(
                        yLabel.getMessage(),
                        labelPadding + stopX,
                        startY + bounds.height() * 1f / 2f,
                        getLabelPaint(Paint.Align.LEFT));
            }
        }

        // =========================================

        drawSticks(canvas, xStep, offsetLandscapeValue);
    }

    /**
     * 画竖图（{@link #xDivisions}段，每段{@link #sticksPerGroup}个竖条）<br>
     *
     * @param canvas <br>
     * @param xLabelWidth <br>
     * @param offsetLandscapeValue <br>
     */
    public final void drawSticks(Canvas canvas, float xLabelWidth, float offsetLandscapeValue) {
        // ====== 竖图内容 ======

        // groupPart：一段内所有空隙的总宽度
        float groupPart = stickSpacing * (sticksPerGroup + 1);
        // 每个竖条可用的最大宽度
        float singleStickWidth = (xLabelWidth - groupPart) / sticksPerGroup;
        // 柱子的宽度
        float drawStickWidth = stickWidth;
        if (drawStickWidth > singleStickWidth) {
            // 修正宽度
            drawStickWidth = singleStickWidth;
        }

        // 每个竖图的宽度（包括空格）
        float singleValue = xLabelWidth / (float) sticksPerGroup;
        // drawStickWidth was just clamped to the per-stick space, e.g. (105 - 2 * 7) / 6 ≈ 15.2.
        // The clamp applies only to this draw, so a later wider layout uses the configured width.
        // availableValue is the pixel height from topMargin to the bottom line.
        float availableValue = offsetLandscapeValue - topMargin;

        // 取差值
        float yOffset = maxValue - minValue;
        // 竖状线的宽度的偏移量
        float stickWidthOffset = drawStickWidth * 1f / 2f;
        // The getter sets the configured width, which is then replaced by the possibly narrowed
        // width for every stick in this draw.
        Paint stickPaint = getStickLinePaint();
        stickPaint.setStrokeWidth(drawStickWidth);

        // 每个大单位的坐标点的Index
        for (int g = 0; g < xDivisions; g++) {
            // 每个小单位的坐标点的Index
            for (int i = 0; i < sticksPerGroup; i++) {
                // sticks are read as xDivisions groups of sticksPerGroup in order, e.g. 4 * 6 = 24
                // entries; drawing stops at the last available entry.
                if (g * sticksPerGroup + i >= sticks.size()) {
                    return;
                }
                final Point point = sticks.get(g * sticksPerGroup + i);
                // X is the bar's start value, so a bar that would begin at or below the bottom
                // line is not drawn; its slot stays empty.
                if (point.getX() <= minValue) {
                    continue;
                }

                // sX is the center of slot i in column g, since the centering offset plus half the
                // stick width add up to half a slot. Example: firstLabelHalfWidth 20, column 80,
                // slots of about 13.33 and width 11 give 20 + 1.17 + 5.5 ≈ 26.67 for the first
                // slot.
                float sX =
                        firstLabelHalfWidth
                                + g * xLabelWidth
                                + i * singleValue
                                // 中心位置
                                + (singleValue - drawStickWidth) / 2f
                                // 竖线的横向偏移
                                + stickWidthOffset;
                float eY = offsetLandscapeValue - (point.getY() - minValue) / yOffset * availableValue;
                float stopY = eY - stickWidthOffset;
                // Both ends are raised by half the stroke width, so with the paint's round cap the
                // rounded end at startY reaches down to exactly the X value's height.
                float startY = offsetLandscapeValue - (point.getX() - minValue) / yOffset * availableValue - stickWidthOffset;

                canvas.drawLine(
                        sX,
                        startY,
                        sX,
                        stopY,
                        stickPaint);
            }
        }
    }

    // =============================================

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Stored as floats for the margin arithmetic; drawFigure draws nothing while they are 0.
        viewWidth = getWidth() * 1f;
        viewHeight = getHeight() * 1f;
    }
}
