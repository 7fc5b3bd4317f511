/*
 * Contract for a page in a pager: it supplies its view and RelativeLayout params, is told its
 * position, and receives page scroll, selection and scroll-state events.
 */
package app.ui.pager;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Px;

public interface PagerItem {

    View getView();

    RelativeLayout.LayoutParams getParams();

    void setPosition(int position);

    void onPageScrolled(final int index, final float offset,
                        @Px final int offsetPixels);

    void onPageSelected(final int position);

    void onPageScrollStateChanged(final int state);

}
