/*
 * Adds data lines on top of the axis frame drawn by the parent: after super.onDraw paints
 * background and axes, drawLines strokes one path per entry in series. Each point is a pixel
 * offset from the axis crossing, with y measured upward.
 */
package com.lannorex.android.hospitaloutside.view.custom.axis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.model.chart.ChartData;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图<br>
 */
public class LineChartView extends BasicAxisView {

    /**
     * Filled by callers; entries with null or empty point lists are skipped at draw time.
     */
    public ArrayList<ChartData> series = new ArrayList<>();

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化属性和画笔
     *
     * @param context <br>
     * @param attrs <br>
     * @param defStyleAttr <br>
     */
    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ===============================================
    // Draw

    public Paint createPaint(int strokeColor, float strokeWidth) {
        // Reuses the parent's shared line paint instead of allocating one, so the color and width
        // set here stay on it until the next paint getter call.
        final Paint paint = getPaint();
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);

        return paint;
    }

    /**
     * 画线<br>
     *
     * @param canvas <br>
     */
    public void drawLines(Canvas canvas) {
        if (series.isEmpty()) {
            return;
        }

        final Path path = new Path();
        final float originX = getOriginX();
        final float originY = getOriginY();
        for (ChartData chartData : series) {
            final List<ChartData.ChartPoint> points = chartData.getPoints();
            if (points == null || points.isEmpty()) {
                continue;
            }

            // One Path is reused for all series; reset clears the previous series' segments so
            // they are not stroked again.
            path.reset();

            // Every line starts at the axis crossing. Example: origin (40, 360) and a point (50,
            // 100) give the vertex (90, 260).
            path.moveTo(originX, originY);
            for (ChartData.ChartPoint point : points) {
                path.lineTo(point.getX() + originX, originY - point.getY());
            }

            canvas.drawPath(path, createPaint(chartData.getCount(), chartData.getMaximum()));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画线
        drawLines(canvas);
    }
}
