/*
 * Moves the view with the finger by laying it out again on each move. On release it either treats
 * the gesture as a tap or snaps to a side edge through its layout margins. A tap is an up within
 * 500 ms, with travel under the touch slop and no drag started; with rotation enabled it flips the
 * selected state. setSelected turns the view 45 degrees while selected and calls the rotation
 * listener only when the state actually changes.
 */
package com.lannorex.android.hospitaloutside.view2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import project.shared.app.core.util.ScreenUtils;

/**
 * A floating button that can be dragged and snaps to the left or right screen edge when released
 * (like MoveTextView). With rotation enabled a tap toggles it: selected turns it 45 degrees, and
 * each change of the selected state is reported to the rotation listener.
 */
public class MoveImageView extends AppCompatImageView {
    public float touchDownX;
    public float touchDownY;
    public long downTime;
    /**
     * The system touch slop in pixels; movement below it counts as a tap, not a drag.
     */
    public int touchSlop;
    /**
     * Set once a drag starts and cleared on release, so a drag that ends near its start point is
     * not taken for a tap.
     */
    public boolean moved;
    public boolean enableRotation;
    public MoveImageViewRotationListener rotationListener;

    public MoveImageView(@NonNull Context context) {
        this(context, null);
    }

    public MoveImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRotation(boolean enableRotation) {
        this.enableRotation = enableRotation;
    }

    public void setMoveImageViewRotationListener(MoveImageViewRotationListener listener) {
        this.rotationListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Event coordinates are relative to the view. After the view moves by the offset, the
        // finger sits at the down point again, so each move shifts the view only by the new delta.
        float offsetX = event.getX() - touchDownX;
        float offsetY = event.getY() - touchDownY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // No dragging while the menu is open.
                if (!isSelected() && (Math.abs(offsetX) >= touchSlop || Math.abs(offsetY) >= touchSlop)) {
                    // Each move must reach the slop by itself, because the offset restarts from
                    // the down point after every layout. The view therefore follows the finger in
                    // steps of at least touchSlop pixels.
                    moved = true;
                    layout(getLeft() + (int) offsetX, getTop() + (int) offsetY,
                            getRight() + (int) offsetX, getBottom() + (int) offsetY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A long press, a slide past the slop, or a finished drag all fall through to the
                // snap below. While selected, a slide can snap even though the view never moved.
                if (!moved && Math.abs(offsetX) < touchSlop && Math.abs(offsetY) < touchSlop
                        && System.currentTimeMillis() - downTime < 500) {
                    if (enableRotation) {
                        setSelected(!isSelected());
                    }
                    // Consumed as a tap without snapping, so the view stays where it is.
                    return true;
                }
                moved = false;
                snapToEdge();
                break;
        }
        return true;
    }

    @Override
    public void setSelected(boolean selected) {
        boolean changed = selected != isSelected();
        super.setSelected(selected);
        // Without rotation, only the plain selected state changes: there is no turn and no
        // callback.
        if (!enableRotation) return;
        // The pivot is set to the centre so the 45 degree turn spins in place.
        setPivotX(getWidth() / 2.0f);
        setPivotY(getHeight() / 2.0f);
        setRotation(selected ? 45 : 0);
        if (changed && rotationListener != null) {
            rotationListener.onRotation(this, selected);
        }
    }

    /** Moves to x = 0 from the left half of the screen, else to the right edge, keeping top. */
    public final void snapToEdge() {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Compares the left edge with half the free width. With a screen of 1080 and a view of
        // 120, left 400 < 480 snaps to 0, and left 500 goes to 960.
        int left = getLeft() < (screenWidth - getWidth()) / 2 ? 0 : screenWidth - getWidth();
        // The parent must be a ConstraintLayout, or this cast fails.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        // Keeps the current top as the top margin, so only the horizontal position changes.
        layoutParams.setMargins(left, getTop(), 0, 0);
        setLayoutParams(layoutParams);
    }

    public interface MoveImageViewRotationListener {
        void onRotation(View v, boolean rotationToLeft);
    }
}
