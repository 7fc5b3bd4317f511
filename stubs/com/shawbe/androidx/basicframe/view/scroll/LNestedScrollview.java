// Stands in for the unpublished com.shawbe.androidx.basicframe library: a NestedScrollView reporting its scroll.
package com.shawbe.androidx.basicframe.view.scroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class LNestedScrollview extends NestedScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(LNestedScrollview view, int l, int t, int oldl, int oldt);
    }

    private ScrollViewListener listener;

    public LNestedScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) listener.onScrollChanged(this, l, t, oldl, oldt);
    }
}
