/*
 * Watches every global layout pass of its view tree and compares the window's visible bottom with
 * the screen height. It then tells one listener whether the soft keyboard looks shown, the height
 * gap, and whether that shown state flipped since the last report. The state is kept in
 * keyboardShown as 1 or 0, so the listener hears every pass but can act only on transitions. The
 * context must be an Activity, because it is cast to one to read the screen height.
 */
package com.lannorex.android.hospitaloutside.view.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import project.shared.app.core.util.ScreenUtils;

/**
 * 监听软键盘显示状态
 **/
public class KeyboardConstraintLayout extends ConstraintLayout {
    public KeyboardConstraintLayoutListener listener;
    /**
     * 1 when the last report judged the keyboard shown, 0 otherwise. It starts at 0, so a first
     * hidden report is not a change.
     */
    public int keyboardShown;

    public KeyboardConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public KeyboardConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerKeyboardListener();
    }

    public final void registerKeyboardListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Per-listener cache. A value of 0 or less makes the next call read the screen height
            // again.
            int cachedHeight = 0;

            // Returns the screen height, not a keyboard height, read once and then cached.
            int getKeyboardHeight() {
                if (cachedHeight > 0)
                    return cachedHeight;
                // 获取并缓存屏幕高度
                return cachedHeight = ScreenUtils.getScreenHeight((Activity) getContext());
            }

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // 获取当前屏幕内可视区域
                getWindowVisibleDisplayFrame(r);
                int keyboardHeight = getKeyboardHeight();
                // 更新键盘状态
                int heightDifference = keyboardHeight - r.bottom;

                // The keyboard counts as shown when the gap is more than a quarter of the screen
                // height. A screen of 2000 with visible bottom 1200 gives 800 > 500, so shown; a
                // visible bottom of 1900 gives 100, so hidden.
                boolean minDiff = (Math.abs(heightDifference) > (keyboardHeight / 4));
                notifyKeyboardChanged(KeyboardConstraintLayout.this, minDiff, heightDifference, keyboardHeight);
            }
        });
    }

    public static void notifyKeyboardChanged(KeyboardConstraintLayout layout, boolean minDiff, int heightDifference, int keyboardHeight) {
        layout.dispatchKeyboardChange(minDiff,heightDifference,keyboardHeight);
    }

    public final void dispatchKeyboardChange(boolean isShown, int heightDifference, int keyboardHeight) {
        boolean stateChanged = false;
        // stateChanged is true only when the new judgement differs from the stored one.
        if (keyboardShown != (isShown ? 1 : 0)) {
            keyboardShown = (isShown ? 1 : 0);
            stateChanged = true;
        }

        if (listener != null) {
            // Called on every layout pass, including passes where nothing changed.
            listener.onKeyboardChanged(this, stateChanged, isShown, heightDifference, keyboardHeight);
        }
    }

    public void setKeyboardConstraintLayoutListener(KeyboardConstraintLayoutListener listener) {
        this.listener = listener;
    }

    public interface KeyboardConstraintLayoutListener {
        void onKeyboardChanged(View v, boolean stateChanged, boolean isShowing, int height, int keyboardHeight);
    }
}
