/*
 * A text view the user can drag with a finger. On release it bounces horizontally to the nearer
 * side of the screen and is then pinned there through its ConstraintLayout margins. A quick touch
 * without movement counts as a tap and goes to the listener instead of snapping. Selecting the
 * view rotates it 45 degrees and stops dragging, and taps are ignored while the snap animation
 * runs. The context must be an Activity and the layout params must be
 * ConstraintLayout.LayoutParams.
 */
package com.lannorex.android.hospitaloutside.view.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import project.shared.app.core.util.ScreenUtils;

/**
 * 可拖动并自动吸附到屏幕边缘的文本视图
 **/
public class MoveTextView extends AppCompatTextView {
    /**
     * Wall-clock milliseconds at the press and at the release, compared against the 500 ms tap
     * limit.
     */
    public long downTime;
    public long upTime;
    /**
     * Touch point at ACTION_DOWN, in the view's own coordinates.
     */
    public float touchDownX;
    public float touchDownY;
    public int touchSlop;
    public int screenWidth;
    /**
     * Set once any drag step runs and cleared on release, so a dragged gesture never counts as a
     * tap.
     */
    public boolean moved;
    public MoveTextViewListener moveListener;
    /**
     * True from the start to the end of the snap animation; taps are ignored meanwhile.
     */
    public boolean animating;

    public MoveTextView(@NonNull Context context) {
        this(context, null);
    }

    public MoveTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The screen width is read once here. Edge targets use it, not the parent's width.
        screenWidth = ScreenUtils.getScreenWidth((Activity) context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = currentX;
                touchDownY = currentY;
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Event coordinates are relative to the view, and each layout call moves the view
                // under the finger, so this is the movement since the last applied step. Example:
                // the finger pressed at x 50 and is now at 80, so the view moves 30 px right and
                // the finger reads about 50 again.
                float offsetX = currentX - touchDownX;
                float offsetY = currentY - touchDownY;
                // Movement below touchSlop on both axes is ignored, so small jitter does not count
                // as a drag.
                if (!isSelected() && (Math.abs(offsetX) >= touchSlop || Math.abs(offsetY) >= touchSlop)) {
                    moved = true;
                    int newLeft = getLeft() + (int) offsetX;
                    int newTop = getTop() + (int) offsetY;
                    int newRight = getRight() + (int) offsetX;
                    int newBottom = getBottom() + (int) offsetY;
                    // layout() shifts the view only until the next layout pass. The margins set
                    // after the snap make the position last.
                    layout(newLeft, newTop, newRight, newBottom);
                }
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                // A tap needs no drag step, a final point within touchSlop of the press, under 500
                // ms, no running snap and a listener. It returns before snapping, so the view
                // stays where it is.
                if (!moved && Math.abs(currentX - touchDownX) < touchSlop && Math.abs(currentY - touchDownY) < touchSlop) {
                    if (upTime - downTime < 500 && !animating) {
                        if (moveListener != null) {
                            moveListener.onTapped(this);
                            return true;
                        }
                    }
                }
                // Every other release, including a slow press without movement, snaps to an edge.
                moved = false;
                snapToEdge(getLeft(), getTop());
                break;
        }
        return true;
    }

    public void setMoveImageViewListener(MoveTextViewListener listener) {
        this.moveListener = listener;
    }
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Rotating about the centre keeps the view in place. While the view is selected, drag
        // steps are skipped.
        this.setPivotX(getWidth() / 2.0f);
        this.setPivotY(getHeight() / 2.0f);
        setRotation(selected?45:0);
    }

    /**
     * Picks the left edge when left is less than half of (screen width - view width), otherwise
     * the right edge. Example: screen 1080 and width 200 give a threshold of 440. A left of 300
     * animates by -300 to x 0, and a left of 600 animates by +280 to x 880.
     */
    public final void snapToEdge(int left, int top) {
        final float fromXDelta = 0;
        float percent = 1.0f;

        if (left < (percent * screenWidth - getWidth()) / 2f) {
            if (left < 0) {
                animateTo(fromXDelta, 0 - left, 0, top);
            } else {
                animateTo(fromXDelta, 0 - left, 0, top);
            }
        } else if (left > screenWidth - getWidth()) {
            animateTo(fromXDelta, screenWidth - getWidth() - left, screenWidth - getWidth(), top);
        } else {
            animateTo(fromXDelta, screenWidth - getWidth() - left, screenWidth - getWidth(), top);
        }
    }

    public final void animateTo(final float fromXDelta, float toXDelta, final int targetX, final int targetY) {
        // Only the x axis is animated; the target top is the current top.
        TranslateAnimation translate = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
        translate.setDuration(400);
        // fillAfter keeps the drawn image at the end point until the margins take over.
        translate.setFillAfter(true);
        translate.setInterpolator(new BounceInterpolator());
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setAnimating(MoveTextView.this, true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setAnimating(MoveTextView.this, false);
                // The translate is cleared before the margins move the view, so the offset is not
                // applied twice.
                clearAnimation();
                moveTo(MoveTextView.this, targetX, targetY);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        translate.setAnimationListener(animationListener);
        startAnimation(translate);
    }

    public static void moveTo(MoveTextView view, float x, float y) {
        view.applyMargins(x, y);
    }

    public final void applyMargins(float left, float top) {
        // The cast fails unless the layout params are ConstraintLayout.LayoutParams. The right and
        // bottom margins are reset to 0.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.setMargins((int) left, (int) top, 0, 0);
        setLayoutParams(layoutParams);
    }

    public static boolean setAnimating(MoveTextView view, boolean animating) {
        view.animating = animating;
        return animating;
    }

    public interface MoveTextViewListener {
        void onTapped(View v);
    }
}
