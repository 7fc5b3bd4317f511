/*
 * Tests the chronic-disease labels on the member detail screen and the screen that edits them,
 * against a test server. The first test saves two labels for a new family member and checks they
 * show on the detail. It then opens the editor from the detail's edit link, changes the first
 * label's level, saves, and reads the stored levels back from the server. The second test opens
 * the editor for a member with no labels and checks that the save button is hidden.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.click;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.login;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.open;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.row;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.text;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.EditLabel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** A member's chronic-disease labels (path 63) shown on the detail and edited (path 65). */
@RunWith(RobolectricTestRunner.class)
public class ActSickLabelTest {

    @Test
    public void editedLevelIsStoredForThatMember() throws Exception {
        LoginInfo login = login();
        String token = login.getAccess_token();
        String father = HospitalApi.createMember("{\"username\":\"李四\",\"relation\":\"父亲\"}", token).blockingFirst().getData();
        // Two labels for the father with levels 1 and 2, sent together as one JSON array.
        String labels = "[{\"sickId\":\"" + father + "\",\"diseaseId\":\"c1\",\"sickLevel\":1},{\"sickId\":\"" + father + "\",\"diseaseId\":\"c2\",\"sickLevel\":2}]";
        assertEquals(200, HospitalApi.saveChronicLabels(labels, token).blockingFirst().getCode());

        ActSickDetail detail = open(father, false);
        waitFor(() -> detail.recyclerViewLabel.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, detail.cardViewLabel.getVisibility());
        View first = row(detail.recyclerViewLabel, 0);
        assertEquals("高血压", text(first, R.id.txvLabelName));
        // A label stored at level 1 shows this status text on the detail.
        assertEquals("未定标", text(first, R.id.txvLabelStatus));
        Intent edit = click(detail, detail.txvEdtLabel);
        assertEquals(father, edit.getStringExtra("sickId"));

        ActSickLabel act = Robolectric.buildActivity(ActSickLabel.class, edit).setup().get();
        waitFor(() -> act.adapter.getItemCount() == 2);
        View row = row(act.recyclerView, 0);
        // The editor maps level to option index in reverse, index = 3 − level, so the stored level
        // 1 selects option 2.
        assertTrue(row.findViewById(R.id.txvOption2).isSelected());
        row.findViewById(R.id.txvOption0).performClick();
        // The row is looked up again on each pass rather than reusing the old view, since the
        // selection is redrawn asynchronously.
        waitFor(() -> act.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txvOption0).isSelected());
        act.btnSave.performClick();
        // The editor finishes only after the server confirms the save.
        waitFor(act::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        List<EditLabel> stored = HospitalApi.getEditLabels(father, "chronic_label", token).blockingFirst().getData();
        assertEquals(2, stored.size());
        // Option 0 is stored as level 3 (3 − 0), and the untouched second label keeps level 2.
        assertEquals(3, (int) stored.get(0).getSickLevel());
        assertEquals(2, (int) stored.get(1).getSickLevel());
        // An empty member id and label type return an empty list.
        assertTrue(HospitalApi.getEditLabels("", "", token).blockingFirst().getData().isEmpty());
    }

    @Test
    public void memberWithoutChronicLabelsHasNothingToSave() throws Exception {
        LoginInfo login = login();
        String self = login.getUser().getId();
        ActSickDetail detail = open(self, true);
        waitFor(() -> detail.cardViewLabel.getVisibility() == View.GONE);
        // The edit link still opens the editor when the label card is hidden.
        ActSickLabel act = Robolectric.buildActivity(ActSickLabel.class, click(detail, detail.txvEdtLabel)).setup().get();
        // With no labels the save button is hidden and the list stays empty.
        waitFor(() -> act.btnSave.getVisibility() == View.GONE);
        assertEquals(0, act.adapter.getItemCount());
    }
}
