// Stand-in for pager2banner's com.to.aboomy.pager2banner.Indicator (library not served): the view a Banner shows its pages on.
package com.to.aboomy.pager2banner;

import android.view.View;

public interface Indicator {
    View getView();

    void initIndicatorCount(int pagerCount);

    void onPageSelected(int position);
}
