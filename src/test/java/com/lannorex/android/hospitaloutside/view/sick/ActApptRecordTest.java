/*
 * Seeds 11 appointments for a new patient directly through HospitalApi, then checks
 * ActApptRecord's paging and the detail screen reached from its first row. The list shows 10
 * records, and a load-more call fetches the 11th. The row click produces an intent that the test
 * hands to ActApptRecordDetail. The detail's two contact buttons are then checked in turn: one
 * dials, and the other has no number and shows a toast.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import static com.lannorex.android.hospitaloutside.view.sick.ActHealthFileTest.logIn;
import static com.lannorex.android.hospitaloutside.view.sick.ActHealthFileTest.row;
import static com.lannorex.android.hospitaloutside.view.sick.ActHealthFileTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** Appointment records, 10 a page, and one record's detail with its contacts. */
@RunWith(RobolectricTestRunner.class)
public class ActApptRecordTest {

    @Test
    public void pagesRecordsAndShowsTheDetail() throws Exception {
        LoginInfo login = logIn();
        File photo = File.createTempFile("appt", ".png");
        Files.write(photo.toPath(), new byte[128]);
        for (int i = 1; i <= 11; i++) {
            Map<String, String> form = new HashMap<>();
            form.put("orgId", "org1");
            form.put("sickId", login.getUser().getId());
            form.put("content", "预约 " + i);
            // The day cycles through 01 to 09, so the value stays a valid date. For example, i=1
            // gives 02, i=8 gives 09, i=9 gives 01 and i=11 gives 03.
            form.put("applyTime", "2099-01-0" + (i % 9 + 1) + " 09:30");
            // Only the last record carries an image, which the detail's image adapter must show as
            // its single item.
            List<String> images = i == 11 ? Collections.singletonList(photo.getPath()) : null;
            HospitalApi.uploadFiles(form, images, login.getAccess_token()).blockingFirst();
            // More than a second between the 10th and 11th uploads makes the 11th strictly the
            // newest, and the test expects it as the first row.
            Thread.sleep(i == 10 ? 1100 : 0);
        }

        ActApptRecord act = Robolectric.buildActivity(ActApptRecord.class).setup().get();
        waitFor(() -> act.adapter.getItemCount() == 10 && act.refreshLayout.getState() == RefreshState.None);
        // what a pull-up on the list calls
        act.loadMoreListener.onLoadMore(act.refreshLayout);
        waitFor(() -> act.adapter.getItemCount() == 11);

        // Row 0 is the 11th record, so its detail must show that record's description and its one
        // image.
        row(act.recyclerView, 0).findViewById(R.id.card_view).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        ActApptRecordDetail detail = Robolectric.buildActivity(ActApptRecordDetail.class, next).setup().get();
        assertEquals(login.getUser().getUsername(), detail.txvName.getText().toString());
        waitFor(() -> detail.txvDescription.getText().toString().equals("预约 11"));
        assertEquals("李健康", detail.txvManagerName.getText().toString());
        assertEquals(1, detail.imgAdapter.getItemCount());

        detail.btnContactManager.performClick();
        assertEquals("tel:13900000001", shadowOf(detail).getNextStartedActivity().getDataString());
        // ButterKnife takes one click per frame, so the looper is idled before the second button
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        detail.btnContactFixed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无联系方式", ShadowToast.getTextOfLatestToast());
    }
}
