/*
 * Follows the seed account's member "s1" from its detail screen's menu into the evaluations
 * screen, a record's scale list and the web page for one scale, and checks that a record outside
 * the logged-in account is refused. The helpers come from ActSickDetailTest; each screen is built
 * from the intent the previous one started, so the extras carry sickId, then scaleId, then url and
 * title. The evaluation pages sit in a ViewPager and are looked up by the fragment tag the pager
 * gives each position. tab() waits for an adapter change rather than an item count, because one
 * tab's expected count is zero.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.click;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.login;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.open;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.row;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.text;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.view.dialog.option.OptionDialog;
import com.lannorex.android.hospitaloutside.view2.manage.child.FrgSickEvaluate;
import com.lannorex.android.hospitaloutside.view2.sick.ActSickDetail;
import com.lannorex.android.hospitaloutside.view2.web.ActWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiConfig;
import app.api.HospitalApi;

/** Scale evaluations by state (path 72), a record's scales (path 74) and the scale page (path 76), on the seed member. */
@RunWith(RobolectricTestRunner.class)
public class ActSickEvaluateTest {

    /** Selects a tab (the pager adds its page at once) and waits for the page's list to be loaded. */
    private static FrgSickEvaluate tab(ActSickEvaluate act, int pos) throws Exception {
        act.tabLayout.getTabAt(pos).select();
        // The pager tags each page "android:switcher:<pager id>:<position>", so this finds the
        // page for pos without a reference to the pager's adapter.
        FrgSickEvaluate frg = (FrgSickEvaluate) act.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pos);
        // A one-element array lets the anonymous observer increment a counter that the lambda
        // below can read.
        int[] changes = {0};
        frg.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Waiting for any change instead of an item count still works when the loaded list is
        // empty, as on tab 2.
        waitFor(() -> changes[0] > 0);
        return frg;
    }

    @Test
    public void seedMembersScalesByStateDownToTheScalePage() throws Exception {
        ServerSupport.useServer();
        // The seed account logs in with its phone in the idCardNo field.
        LoginInfo login = HospitalApi.loginByPassword("{\"idCardNo\":\"13800000000\",\"password\":\"123456\"}").blockingFirst().getData();
        DeviceIdProvider.saveToken(RuntimeEnvironment.getApplication(), login.getAccess_token());
        DeviceIdProvider.saveUser(RuntimeEnvironment.getApplication(), login.getUser());

        ActSickDetail detail = open("s1", true);
        detail.imvHeadMore.performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag(OptionDialog.class.getName()) != null);
        OptionDialog menu = (OptionDialog) detail.getSupportFragmentManager().findFragmentByTag(OptionDialog.class.getName());
        // Index 3 of the overflow menu is the evaluations entry tapped next.
        assertEquals("各项评估", menu.options.get(3));
        row(menu.recyclerView, 3).findViewById(R.id.tools_txv_title).performClick();
        waitFor(() -> true);
        Intent evaluate = shadowOf(detail).getNextStartedActivity();
        assertEquals("s1", evaluate.getStringExtra("sickId"));

        ActSickEvaluate act = Robolectric.buildActivity(ActSickEvaluate.class, evaluate).setup().get();
        FrgSickEvaluate all = (FrgSickEvaluate) act.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        // Tab 0 is created with the activity, so its list is awaited directly instead of through
        // tab().
        waitFor(() -> all.adapter.getItemCount() == 1);
        assertEquals("未完成", text(row(all.recyclerView, 0), R.id.txv_evaluate_status));
        assertEquals(1, tab(act, 1).adapter.getItemCount());
        // Tab 1 holds the one record and tab 2 holds none.
        assertEquals(0, tab(act, 2).adapter.getItemCount());

        // Tab 0 is selected again before its row is tapped.
        act.tabLayout.getTabAt(0).select();
        Intent scales = click(act, row(all.recyclerView, 0).findViewById(R.id.cardView));
        assertEquals("sc1", scales.getStringExtra("scaleId"));
        ActSickEvaluateChild child = Robolectric.buildActivity(ActSickEvaluateChild.class, scales).setup().get();
        waitFor(() -> child.adapter.getItemCount() == 2);
        assertEquals("睡眠质量评估", text(row(child.recyclerView, 0), R.id.txvTitle));
        assertEquals("未评估", text(row(child.recyclerView, 0), R.id.txvEvaluateLevel));

        Intent page = click(child, row(child.recyclerView, 0).findViewById(R.id.cardView));
        // The scale page URL is the path-76 base with the record id and type appended as query
        // parameters.
        assertEquals(ApiConfig.getPath(76) + "?detailRecordId=si1&type=sleep", page.getStringExtra("url"));
        assertEquals("睡眠质量评估", page.getStringExtra("title"));
        ActWebView web = Robolectric.buildActivity(ActWebView.class, page).setup().get();
        // The web view receives the stored access token as a request header, not in the URL.
        assertEquals(login.getAccess_token(), shadowOf(web.webView).getLastAdditionalHttpHeaders().get("outer-sick-app-token"));
    }

    @Test
    public void anotherAccountsScaleRecordIsRefused() throws Exception {
        login();
        Bundle b = new Bundle();
        b.putString("scaleId", "sc1");
        ActSickEvaluateChild child = Robolectric.buildActivity(ActSickEvaluateChild.class, new Intent().putExtras(b)).setup().get();
        // The record sc1 is not visible to the account login() signs in, so the screen shows the
        // refusal and loads no rows.
        waitFor(() -> "评估记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, child.adapter.getItemCount());
    }
}
