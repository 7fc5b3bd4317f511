// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (library not served): keeps the LineData
// it is given and draws its lines plainly, with the labels of the enabled axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        data = null;
        invalidate();
    }

    /** Neither a description nor markers are drawn: these two take the calls only. */
    public void setDescription(Description description) {
    }

    public void setDrawMarkers(boolean enabled) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas MPAndroidChart's LineChart draws its
        // no-data text.
        if (data == null) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        if (xAxis.axisMinimum != null) minX = xAxis.axisMinimum;
        if (axisLeft.axisMinimum != null) minY = axisLeft.axisMinimum;
        if (maxX <= minX) maxX = minX + 1;
        if (maxY <= minY) maxY = minY + 1;
        float left = axisLeft.enabled ? 32 * density : 8 * density;
        float right = getWidth() - (axisRight.enabled ? 32 : 8) * density;
        boolean bottom = xAxis.position == XAxis.XAxisPosition.BOTTOM;
        float top = (bottom ? 8 : 20) * density;
        float base = getHeight() - (bottom ? 20 : 8) * density;
        float sx = (right - left) / (maxX - minX), sy = (base - top) / (maxY - minY);

        paint.setColor(Color.DKGRAY);
        if (xAxis.enabled && xAxis.labelCount > 1) {
            paint.setTextSize(xAxis.textSize * density);
            paint.setTextAlign(Paint.Align.CENTER);
            float y = bottom ? getHeight() - 4 * density : 14 * density;
            for (int i = 0; i < xAxis.labelCount; i++) {
                float v = minX + i * (maxX - minX) / (xAxis.labelCount - 1);
                canvas.drawText(xAxis.label(v), left + (v - minX) * sx, y, paint);
            }
        }
        drawYLabels(canvas, axisLeft, Paint.Align.RIGHT, left - 4 * density, minY, maxY, base, sy);
        drawYLabels(canvas, axisRight, Paint.Align.LEFT, right + 4 * density, minY, maxY, base, sy);

        // Only straight segments between entries are drawn: no grid lines, legend or circles at
        // the points, which the library draws by default, and the stub takes no touch, while the
        // library's chart handles drag and zoom.
        paint.setStyle(Paint.Style.STROKE);
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            List<Entry> points = set.getEntries();
            for (int i = 1; i < points.size(); i++) {
                Entry a = points.get(i - 1), b = points.get(i);
                canvas.drawLine(left + (a.getX() - minX) * sx, base - (a.getY() - minY) * sy,
                        left + (b.getX() - minX) * sx, base - (b.getY() - minY) * sy, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, Paint.Align align, float x, float min, float max, float base, float sy) {
        if (!axis.enabled || axis.labelCount < 2) return;
        paint.setTextSize(axis.textSize * density);
        paint.setTextAlign(align);
        for (int i = 0; i < axis.labelCount; i++) {
            float v = min + i * (max - min) / (axis.labelCount - 1);
            canvas.drawText(axis.label(v), x, base - (v - min) * sy, paint);
        }
    }
}
