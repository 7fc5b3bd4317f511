// Stand-in for pager2banner's com.to.aboomy.pager2banner.Banner (library not served): a ViewPager2 over the given
// adapter that turns to the next page every few seconds while started, with an optional indicator at the bottom.
// Like the library it loops: with more than one item the pager holds a copy of the last item before the first and
// of the first after the last (so a holder's adapter position is the real position + 1, as the callers undo).
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends RelativeLayout {
    private static final long TURN_MS = 3000;

    private final ViewPager2 pager;
    private Indicator indicator;
    private boolean turning;
    private RecyclerView.Adapter inner;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapper = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            int n = realCount();
            return n > 1 ? n + 2 : n;
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(realPosition(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            inner.onBindViewHolder(holder, realPosition(position));
        }
    };

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (realCount() > 1) pager.setCurrentItem(pager.getCurrentItem() + 1);
            postDelayed(this, TURN_MS);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // settled on a copy: jump to the page it copies
                int n = realCount(), cur = pager.getCurrentItem();
                if (state == ViewPager2.SCROLL_STATE_IDLE && n > 1 && (cur == 0 || cur == n + 1)) {
                    pager.setCurrentItem(cur == 0 ? n : 1, false);
                }
            }
        });
    }

    private int realCount() {
        return inner == null ? 0 : inner.getItemCount();
    }

    private int realPosition(int position) {
        int n = realCount();
        return n > 1 ? (position + n - 1) % n : position;
    }

    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicator.getView(), params);
        countPages();
    }

    public void setOrientation(int orientation) {
        pager.setOrientation(orientation);
    }

    public void startTurning() {
        if (turning) return;
        turning = true;
        postDelayed(turn, TURN_MS);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        pager.setAdapter(wrapper);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reset();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                reset();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                reset();
            }
        });
        reset();
    }

    private void reset() {
        wrapper.notifyDataSetChanged();
        pager.setCurrentItem(realCount() > 1 ? 1 : 0, false);
        countPages();
    }

    private void countPages() {
        if (indicator == null) return;
        indicator.initIndicatorCount(realCount());
        indicator.onPageSelected(realPosition(pager.getCurrentItem()));
    }
}
