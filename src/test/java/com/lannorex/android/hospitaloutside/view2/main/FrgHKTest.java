/*
 * Walks the health-knowledge tab of MainActivity against the test server. The module tabs and the
 * first module's list load, a next-page request adds no repeated rows, and switching modules
 * reloads the child list. An article row opens ActWebArt on the path-79 page, and the image row
 * opens a BigImgDialog that fills its image view. child reads the fragment of the pager's current
 * item on every call, so after a tab switch it returns the new module's list; until steps the main
 * looper 50 ms per poll so the refresh animation can run.
 */
package com.lannorex.android.hospitaloutside.view2.main;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannorex.android.hospitaloutside.MainActivity;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.model.bean.hk.HKData;
import com.lannorex.android.hospitaloutside.view2.main.adapter.HkFrgPagerAdapter;
import com.lannorex.android.hospitaloutside.view2.dialog.BigImgDialog;
import com.lannorex.android.hospitaloutside.view2.main.child.FrgHKChild;
import com.lannorex.android.hospitaloutside.view2.web.ActWebArt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiConfig;
import app.hospital.presenter.HkPresenter;

/** Browse health knowledge by module, page further, enlarge an item's image, open an article. */
@RunWith(RobolectricTestRunner.class)
public class FrgHKTest {

    @Test
    public void modulesListsAndArticle() throws Exception {
        ServerSupport.useServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting tab 1 adds FrgHK, which is then found among the support fragment manager's
        // fragments.
        main.tabLayout.getTabAt(1).select();
        FrgHK hk = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FrgHK) hk = (FrgHK) f;
        // Copied into an effectively final local so the lambdas below can capture it.
        FrgHK frg = hk;
        // Waits for both the 4 module tabs and the 5 articles of tab 0, since the next assertions
        // read both.
        until(() -> frg.tabLayout.getTabCount() == 4 && child(frg).adapter.getItemCount() == 5);
        assertEquals("全部", ((TextView) frg.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_txt)).getText().toString());
        assertEquals("营养膳食", ((TextView) frg.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tab_txt)).getText().toString());

        // the next page starts after the last article shown: nothing is added twice
        FrgHKChild all = child(frg);
        List<Integer> done = new ArrayList<>();
        // Wraps the loader's current listener: the screen still gets every result, and done
        // collects the codes so the test can wait for a delivered page.
        HkPresenter.DataListener shown = all.loader.dataListener;
        all.loader.setDataListener(new HkPresenter.DataListener() {
            @Override
            public void onDataLoaded(int code, List<HKData> data) {
                shown.onDataLoaded(code, data);
                done.add(code);
            }

            @Override
            public void onDataError(int code) {
                shown.onDataError(code);
            }
        });
        child(frg).loadNextPage();
        // Waits for a load reporting code 205, then checks the count is still 5, so the next page
        // added no row already shown.
        until(() -> done.contains(205));
        assertEquals(5, child(frg).adapter.getItemCount());

        frg.tabLayout.getTabAt(2).select();
        // child(frg) now returns tab 2's fragment, whose list should hold 2 items.
        until(() -> child(frg).adapter.getItemCount() == 2);
        assertEquals("营养膳食", child(frg).adapter.getItem(1).getModuleName());

        FrgHKChild page = child(frg);
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_knowledge).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActWebArt.class.getName(), next.getComponent().getClassName());
        // The expected url is the path-79 address plus the first item's id as educationId; the
        // test never signs in and expects no token extra.
        assertEquals(ApiConfig.getPath(79) + "?educationId=" + page.adapter.getItem(0).getId(), next.getStringExtra("url"));
        assertTrue(!next.hasExtra("token"));

        // the image item enlarges its picture, which the server serves under /files
        assertEquals("image", page.adapter.getItem(1).getType());
        // Scrolls first so the second row gets a view holder, and until lets the layout pass run
        // before it is looked up.
        page.recyclerView.scrollToPosition(1);
        until(() -> page.recyclerView.findViewHolderForAdapterPosition(1) != null);
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imv_image).performClick();
        // The dialog is looked up on the child fragment's manager by its class name as tag.
        until(() -> page.getChildFragmentManager().findFragmentByTag(BigImgDialog.class.getName()) != null);
        BigImgDialog big = (BigImgDialog) page.getChildFragmentManager().findFragmentByTag(BigImgDialog.class.getName());
        assertEquals(ApiConfig.baseUrl + "/files/spring-diet.png", big.requireArguments().getString("url"));
        ImageView image = big.requireView().findViewById(R.id.imv_big);
        // Waiting for a drawable checks that the dialog actually put an image into imv_big.
        until(() -> image.getDrawable() != null);
    }

    /** Waits while letting animations run (the refresh layout animates before it loads). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static FrgHKChild child(FrgHK frg) {
        // Asks the pager adapter for the fragment at the current item, so the result follows the
        // selected tab; the cast expects each page to be a FrgHKChild.
        return (FrgHKChild) ((HkFrgPagerAdapter) frg.viewPager.getAdapter()).findFragment(frg.viewPager.getCurrentItem());
    }
}
