/*
 * Keeps the latest 2048 samples in a ring buffer and draws the newest ones that fit the width as
 * one path ending at the right edge, scaled to the visible range. addValue, reset and draw
 * synchronize on the wave, so a feeding thread and the drawing thread never interleave.
 */
package app.health.client.base.widget.monitor.wave;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * 实时波形数据（心率/血氧脉搏波），由 WaveView 或 WaveSurfaceView 画出：最新的点在右边，
 * 纵向按可见点的最大最小值铺满。
 */
public class HrWave {
    public final int[] values = new int[2048];
    public int count, next;
    // 两个点之间的像素
    public float step;
    // 数据变化时通知所在的视图重画
    public Runnable onChange;

    public HrWave(float step) {
        this.step = step;
    }

    public synchronized void addValue(int value) {
        values[next] = value;
        // next wraps at 2048, so once count is full each new sample overwrites the oldest.
        next = (next + 1) % values.length;
        if (count < values.length) count++;
        changed();
    }

    public synchronized void reset() {
        count = 0;
        next = 0;
        changed();
    }

    public void changed() {
        if (onChange != null) onChange.run();
    }

    /** 纵向放大倍数，EcgWave 按增益改写。 */
    public float scale() {
        return 1f;
    }

    public synchronized void draw(Canvas canvas, int width, int height, Paint paint) {
        // For example, width 300 with step 1 fits 301 points; if count is 100, only those 100 are
        // drawn.
        int n = Math.min(count, (int) (width / step) + 1);
        if (n < 2) return;
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int i = 0; i < n; i++) {
            int v = values[(next - n + i + values.length) % values.length];
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        float mid = (min + max) / 2f;
        // The visible range fills 80% of the height, and Math.max(1, …) keeps a flat trace from
        // dividing by zero.
        float k = height * 0.8f / Math.max(1, max - min) * scale();
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            int v = values[(next - n + i + values.length) % values.length];
            float x = width - (n - 1 - i) * step;
            float y = height / 2f - (v - mid) * k;
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }
}
