// Stands in for the unpublished com.shawbe.androidx.basicframe library: a pulsing circle (e.g. while recording).
package com.shawbe.androidx.basicframe.view.diffusion;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A one-second repeating animator drives phase from 0 to 1, so the circle grows from half to full
 * radius while fading; repeated start or stop calls do nothing, and each real change notifies the
 * listener.
 */
public class CircleDiffusionView extends View {

    public interface CircleDiffusionViewListener {
        void onDiffusionChanged(boolean running);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;
    private CircleDiffusionViewListener listener;

    public CircleDiffusionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(108, 98, 232));
    }

    public void setCircleDiffusionViewListener(CircleDiffusionViewListener listener) {
        this.listener = listener;
    }

    public void startDiffusion() {
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
        if (listener != null) listener.onDiffusionChanged(true);
    }

    public void stopDiffusion() {
        if (animator == null) return;
        animator.cancel();
        animator = null;
        phase = 0f;
        invalidate();
        if (listener != null) listener.onDiffusionChanged(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setAlpha((int) (255 * (1f - phase)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * (0.5f + phase / 2f), paint);
    }
}
