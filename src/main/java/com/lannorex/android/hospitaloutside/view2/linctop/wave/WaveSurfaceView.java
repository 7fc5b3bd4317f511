/*
 * Draws an HrWave onto a SurfaceView from the main thread, folding bursts of change notifications
 * into one posted frame. The pending flag is set when a frame is posted and cleared when it runs.
 * surfaceReady is true only between surfaceCreated and surfaceDestroyed, so frames requested
 * without a surface draw nothing.
 */
package com.lannorex.android.hospitaloutside.view2.linctop.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.health.client.base.widget.monitor.wave.HrWave;

/**
 * 在 Surface 上画心电波形：数据变化时画一帧（合并为一次 post）；stop 清屏，下一批数据重新开始画。
 */
public class WaveSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Stroke is 1dp in pixels: at density 3.0 it is 3px wide.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public HrWave wave;
    public volatile boolean surfaceReady, pending;

    public final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Cleared before drawing, so a change during this draw posts the next frame instead of
            // being lost.
            pending = false;
            drawFrame(true);
        }
    };

    public WaveSurfaceView(Context context) {
        this(context, null);
    }

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0xd8, 0x3b, 0x3b));
        getHolder().addCallback(this);
    }

    public void setDrawWave(HrWave wave) {
        this.wave = wave;
        wave.onChange = this::requestFrame;
    }

    public void start() {
        requestFrame();
    }

    public void stop() {
        // Drops a queued frame and resets the flag, so the next requestFrame can post again.
        removeCallbacks(frame);
        pending = false;
        drawFrame(false);
    }

    public void requestFrame() {
        // Example: three changes before the frame runs post it only once.
        if (!pending) {
            pending = true;
            post(frame);
        }
    }

    public void drawFrame(boolean withWave) {
        if (!surfaceReady) return;
        Canvas canvas = getHolder().lockCanvas();
        // lockCanvas can return null while the surface is not valid; nothing is drawn then.
        if (canvas == null) return;
        canvas.drawColor(Color.WHITE);
        if (withWave && wave != null) wave.draw(canvas, getWidth(), getHeight(), paint);
        getHolder().unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // Draws the current data as soon as a surface exists.
        requestFrame();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        requestFrame();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Later frames draw nothing until a new surface is created.
        surfaceReady = false;
    }
}
