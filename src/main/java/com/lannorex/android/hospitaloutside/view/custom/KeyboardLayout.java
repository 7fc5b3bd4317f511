/*
 * Runs the same keyboard check in a FrameLayout. On every global layout pass it measures how far
 * the window's visible bottom sits above the screen height. It then tells the listener whether
 * that gap is more than a quarter of the screen, the gap itself, and the visible bottom. Nothing
 * is stored between passes, so each pass calls the listener with no sign of whether the state
 * changed. The context must be an Activity, because it is cast to one when the screen height is
 * first read.
 */
package com.lannorex.android.hospitaloutside.view.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import project.shared.app.core.util.ScreenUtils;

/**
 * 监听软键盘显示状态
 **/
public class KeyboardLayout extends FrameLayout {
    public KeyboardLayoutListener listener;

    public KeyboardLayout(@NonNull Context context) {
        this(context, null);
    }

    public KeyboardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerKeyboardListener(context);
    }

    public final void registerKeyboardListener(Context context) {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int cachedHeight = 0;

            // Returns the screen height, cached after the first read above 0.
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
                // Example: a screen of 1600 with visible bottom 1000 gives a gap of 600 > 400, so
                // isShown is true.
                boolean minDiff = (Math.abs(heightDifference) > (keyboardHeight / 4));
                // The last argument is the visible bottom r.bottom, whereas the ConstraintLayout
                // variant passes the screen height.
                notifyKeyboardChanged(KeyboardLayout.this, minDiff, heightDifference, r.bottom);
            }
        });
    }

    public static void notifyKeyboardChanged(KeyboardLayout layout, boolean minDiff, int heightDifference, int bottom) {
        layout.dispatchKeyboardChange(minDiff,heightDifference,bottom);
    }

    public final void dispatchKeyboardChange(boolean isShown, int heightDifference, int bottom) {
        // With no listener set, the measurement is dropped.
        if (listener != null) {
            listener.onKeyboardChanged(KeyboardLayout.this, isShown, heightDifference,bottom);
        }
    }

    public void setKeyboardLayoutListener(KeyboardLayoutListener listener) {
        this.listener = listener;
    }

    public interface KeyboardLayoutListener {
        void onKeyboardChanged(View v, boolean isShown, int heightDifference, int bottom);
    }
}
