/*
 * Redraws an HrWave in a plain View, asking for a redraw on the next animation frame whenever the
 * wave reports a change.
 */
package com.lannorex.android.hospitaloutside.view2.linctop.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.health.client.base.widget.monitor.wave.HrWave;

/**
 * 画一条实时波形（血氧/心率），数据变化时重画。
 */
public class WaveView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public HrWave wave;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke is 2dp: at density 2.0 it is 4px wide.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x2e, 0x9d, 0x6a));
    }

    public void setDrawWave(HrWave wave) {
        this.wave = wave;
        // postInvalidateOnAnimation may be called from any thread; the invalidate below draws the
        // data already held once.
        wave.onChange = this::postInvalidateOnAnimation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no wave set, only the background is drawn.
        if (wave != null) wave.draw(canvas, getWidth(), getHeight(), paint);
    }
}
