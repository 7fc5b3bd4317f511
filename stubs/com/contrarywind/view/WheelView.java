// Stand-in for Android-PickerView's com.contrarywind.view.WheelView (library not served): draws the adapter's items
// around the current one, which a vertical drag moves; on release the new item is reported to the listener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int current;
    private int dragStart;
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 36 * density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        current = index;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight * VISIBLE));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragStart = current;
        } else {
            // On release the item is set at once from the drag distance and clamped to the ends,
            // with no fling, settling scroll or wrap-around as the library's WheelView has.
            int index = dragStart - Math.round((event.getY() - downY) / itemHeight);
            current = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
            invalidate();
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) listener.onItemSelected(current);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        float middle = getHeight() / 2f;
        for (int i = current - VISIBLE / 2; i <= current + VISIBLE / 2; i++) {
            if (i < 0 || i >= adapter.getItemsCount()) continue;
            paint.setColor(i == current ? Color.BLACK : Color.GRAY);
            float y = middle + (i - current) * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f, y, paint);
        }
    }
}
