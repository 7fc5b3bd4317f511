// Stand-in for pager2banner's com.to.aboomy.pager2banner.IndicatorView (library not served): one dot per page.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class IndicatorView extends View implements Indicator {
    /** Style 4 (big circle): the selected dot is drawn larger. */
    public static final int INDICATOR_BIG_CIRCLE = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 3 * getResources().getDisplayMetrics().density;
    private int color = Color.GRAY;
    private int selectedColor = Color.WHITE;
    private int style;
    private int count;
    private int selected;

    public IndicatorView(Context context) {
        super(context);
    }

    public void setIndicatorColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setIndicatorSelectorColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setIndicatorStyle(int style) {
        this.style = style;
        invalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void initIndicatorCount(int pagerCount) {
        count = pagerCount;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) (radius * 4 * count), (int) (radius * 4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectedColor : color);
            float r = i == selected && style == INDICATOR_BIG_CIRCLE ? radius * 1.5f : radius;
            canvas.drawCircle(radius * (4 * i + 2), radius * 2, r, paint);
        }
    }
}
