/*
 * Builds a MeasureActionAdapter over two actions and puts it in a real RecyclerView on a
 * Robolectric activity. The list is laid out at 1080×1920 so that both rows bind. The test then
 * checks what each row shows, and that a click on a row's clickable view hands that row's action
 * to the callback. Here the callback is a list that collects every reported item.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The resource pipeline serves first-commit code: a row inflated by its pinned layout number, bound by pinned ids. */
@RunWith(RobolectricTestRunner.class)
public class MeasureActionAdapterTest {

    @Test
    public void rowInflatesByRawNumberAndReportsItsClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MeasureAction> clicked = new ArrayList<>();
        MeasureActionAdapter adapter = new MeasureActionAdapter(clicked::add);
        MeasureAction temp = new MeasureAction();
        temp.dictName = "体温测量";
        MeasureAction unknown = new MeasureAction();
        unknown.dictName = "其他";
        adapter.setItems(Arrays.asList(temp, unknown));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out must come first. Until then findViewHolderForAdapterPosition
        // has no holders to return, and both lookups below would be null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        // Ties the generated layout id to a fixed number, so any renumbering of resources fails
        // here before the row checks run.
        assertEquals(2131558626, R.layout.item_measure_action);
        MeasureActionAdapter.ViewHolder row = (MeasureActionAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("体温测量", row.txvActionName.getText().toString());
        Drawable icon = row.imvIcon.getDrawable();
        assertEquals(R.drawable.icon_measure_temp, shadowOf(icon).getCreatedFromResId());
        MeasureActionAdapter.ViewHolder other = (MeasureActionAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1);
        // An action name the adapter has no icon for leaves the ImageView with no drawable at all.
        assertEquals(null, other.imvIcon.getDrawable());

        row.itemView.findViewById(R.id.viewItem).performClick();
        // The callback list is read only after the main looper drains, so a click that is reported
        // through a posted task is still counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicked.size());
        assertSame(temp, clicked.get(0));
    }
}
