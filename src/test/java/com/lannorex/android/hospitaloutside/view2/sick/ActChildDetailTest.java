/*
 * Drives the child detail screen and its visit-record list against a test server through
 * Robolectric. The first test logs in with fixed credentials and saves the token and user that the
 * screens read. It then opens the detail for child s2, follows the visit-record link into the list
 * screen, checks its single row, and checks that a load-more reply leaves it at one row. The
 * second test logs in as a freshly registered account, so the same child is refused. Waiting,
 * clicking and row lookup come from the shared helpers in ActSickDetailTest.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.click;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.login;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.row;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.text;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** A child's overview (path 32, path 40) and follow-up visit records (path 67/68), on the seed account's child. */
@RunWith(RobolectricTestRunner.class)
public class ActChildDetailTest {

    /**
     * Builds the detail through create, start and resume with the extras it reads; sickId picks
     * the child asked of the server, and the name check right after opening needs no wait.
     */
    private static ActChildDetail open() {
        Bundle b = new Bundle();
        b.putString("sickId", "s2");
        b.putString("sickName", "张小宝");
        b.putString("sex", "男");
        b.putString("ageText", "3岁");
        return Robolectric.buildActivity(ActChildDetail.class, new Intent().putExtras(b)).setup().get();
    }

    @Test
    public void overviewAndVisitRecordsOfTheSeedChild() throws Exception {
        ServerSupport.useServer();
        // Logs in with the fixed credentials of the account that owns child s2; token and user are
        // both saved before open so the screen's requests go out as that account.
        LoginInfo login = HospitalApi.loginByPassword("{\"idCardNo\":\"13800000000\",\"password\":\"123456\"}").blockingFirst().getData();
        DeviceIdProvider.saveToken(RuntimeEnvironment.getApplication(), login.getAccess_token());
        DeviceIdProvider.saveUser(RuntimeEnvironment.getApplication(), login.getUser());

        ActChildDetail act = open();
        assertEquals("张小宝", act.txvName.getText().toString());
        // The overdue-day count is filled only after the server answers, so its text serves as the
        // signal that the visit data has arrived.
        waitFor(() -> act.txvOverDay.getText().length() > 0);
        assertEquals(View.VISIBLE, act.cardViewVisit.getVisibility());
        assertEquals("剩余", act.txvHint2.getText().toString());
        // no visit yet: the cycle counts from the record's creation, long past
        assertEquals("2024-01-01 08:00:00", act.txvEndVisitTime.getText().toString());
        assertEquals("0", act.txvOverDay.getText().toString());
        // The manager link starts the next screen with the child's organisation id; click hands
        // back that started intent.
        assertEquals("org1", click(act, act.txvHealthManager).getStringExtra("orgId"));

        Intent records = click(act, act.txvVisitRecord);
        assertEquals("s2", records.getStringExtra("sickId"));
        ActChildVisitRecord list = Robolectric.buildActivity(ActChildVisitRecord.class, records).setup().get();
        assertEquals("Ta的随访记录", list.txvTitle.getText().toString());
        // The list fills asynchronously, and one record is expected for this child.
        waitFor(() -> list.recordAdapter.getItemCount() == 1);
        View visit = row(list.recyclerView, 0);
        assertEquals("本次随访到其他医院完成，下次继续", text(visit, R.id.txvTypeName));
        assertEquals("生长发育正常", text(visit, R.id.txvRemark));
        assertEquals("李健康", text(visit, R.id.txvPublisher));

        // pulling up asks for the next page (start 2): it is empty, the row stays
        int[] changes = {0};
        // Counting onChanged calls shows when the load-more reply has been applied, because an
        // empty page leaves the item count as it was and cannot be waited on by size.
        list.recordAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        list.loadMoreListener.onLoadMore(list.refreshLayout);
        waitFor(() -> changes[0] == 1);
        assertEquals(1, list.recordAdapter.getItemCount());
    }

    @Test
    public void anotherAccountsChildIsRefused() throws Exception {
        login();
        ActChildDetail act = open();
        // The refusal comes back from the server, so the toast and the hidden card are polled
        // rather than checked at once.
        waitFor(() -> "无权查看该成员".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> act.cardViewVisit.getVisibility() == View.GONE);
        // For a refused child nothing is filled: the manager link stays invisible and the overdue
        // count stays empty.
        assertEquals(View.INVISIBLE, act.txvHealthManager.getVisibility());
        assertEquals("", act.txvOverDay.getText().toString());
    }
}
