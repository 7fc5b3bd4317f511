/*
 * Exercises the family-member list and the member edit screen for a freshly signed-up account
 * whose token setUp stores before any activity is built. Members are created and read back through
 * HospitalApi with blockingFirst, so server state is prepared and checked outside the UI, while
 * the UI is driven with click and row. The static click and row helpers are reused by other test
 * classes in this package. openEdit returns only once the edit screen has loaded its member, which
 * every later tap relies on; the last test taps before that point on purpose.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.manage.FamilyMember;
import com.lannorex.android.hospitaloutside.view.dialog.ConfirmDialog;
import com.lannorex.android.hospitaloutside.view.dialog.option.OptionDialog;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** List family members, edit a member's link, remove a member. */
@RunWith(RobolectricTestRunner.class)
public class ActFamilyManageTest {
    private String token;
    /**
     * Id of the signed-up user, who is the householder; it doubles as that householder's memberId
     * in the list and edit screens.
     */
    private String selfId;

    @Before
    public void setUp() throws Exception {
        ServerSupport.useServer();
        LoginInfo login = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        token = login.getAccess_token();
        selfId = login.getUser().getId();
        DeviceIdProvider.saveToken(RuntimeEnvironment.getApplication(), token);
    }

    private String addMember(String name) {
        // The JSON is built by concatenation, so name must not contain a quote or backslash. The
        // returned data is the new member's id, which openEdit passes as memberId.
        return HospitalApi.createMember("{\"username\":\"" + name + "\",\"idCardNo\":\"110105201001010015\"}", token).blockingFirst().getData();
    }

    private List<FamilyMember> members() {
        return HospitalApi.getFamilyMembers(token).blockingFirst().getData();
    }

    static void click(View v) {
        v.performClick();
        // Each tap is followed by two seconds of simulated main-looper time, so posted and delayed
        // work runs before the test checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound view, so the
        // list is scrolled and the looper idled first; a position still unbound after that makes
        // this helper throw.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private ActFamilyEdt openEdit(String memberId) throws Exception {
        Bundle b = new Bundle();
        b.putString("memberId", memberId);
        ActFamilyEdt act = Robolectric.buildActivity(ActFamilyEdt.class, new Intent().putExtras(b)).setup().get();
        // The member is fetched asynchronously after setup; waiting for it keeps the taps that
        // follow from landing on an unloaded screen.
        idleUntil(() -> act.member != null);
        return act;
    }

    @Test
    public void listsMembersWithTheHouseholderFirst() throws Exception {
        addMember("成员甲");
        ActFamilyManage act = Robolectric.buildActivity(ActFamilyManage.class).setup().get();
        // Two items: the householder created by sign-up plus the one member added above.
        idleUntil(() -> act.adapter.getItemCount() == 2);
        assertTrue(act.isManager);
        View first = row(act.recyclerView, 0);
        assertEquals("户主", ((android.widget.TextView) first.findViewById(R.id.txv_relation)).getText().toString());
        click(first.findViewById(R.id.cardView));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActFamilyEdt.class.getName(), next.getComponent().getClassName());
        // Tapping the householder's card opens the edit screen keyed by the user's own id.
        assertEquals(selfId, next.getStringExtra("memberId"));
    }

    @Test
    public void changesRelationAndDataSharing() throws Exception {
        String id = addMember("成员乙");
        ActFamilyEdt act = openEdit(id);
        assertEquals("成员乙", act.txvName.getText().toString());
        // A member created without a relation or sharing flag shows these defaults.
        assertEquals("其他", act.txvRelation.getText().toString());
        assertTrue(act.radioButtonYes.isChecked());

        click(act.txvRelation);
        OptionDialog dialog = (OptionDialog) act.getSupportFragmentManager().findFragmentByTag(OptionDialog.class.getName());
        // Row 1 of the option list is the choice asserted on the next line.
        click(row(dialog.recyclerView, 1).findViewById(R.id.tools_txv_title));
        assertEquals("子女", act.txvRelation.getText().toString());
        act.radioButtonNo.setChecked(true);
        click(act.findViewById(R.id.save));
        idleUntil(act::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        FamilyMember stored = HospitalApi.getFamilyMember(id, token).blockingFirst().getData();
        assertEquals("子女", stored.getRelation());
        // The checked No radio is stored as show=false.
        assertFalse(stored.getShow());
    }

    @Test
    public void removesAMemberAfterConfirming() throws Exception {
        String id = addMember("成员丙");
        ActFamilyEdt act = openEdit(id);
        click(act.txvHeadRight);
        ConfirmDialog dialog = (ConfirmDialog) act.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        click(dialog.getView().findViewById(R.id.btn_confirm));
        idleUntil(act::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the householder remains after the delete.
        assertEquals(1, members().size());
    }

    @Test
    public void refusesChangingTheHouseholderAndUnknownMembers() throws Exception {
        ActFamilyEdt act = openEdit(selfId);
        assertEquals("户主", act.txvRelation.getText().toString());
        click(act.txvRelation);
        // Tapping the householder's relation opens no option dialog.
        assertNull(act.getSupportFragmentManager().findFragmentByTag(OptionDialog.class.getName()));

        click(act.txvHeadRight);
        ConfirmDialog dialog = (ConfirmDialog) act.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        click(dialog.getView().findViewById(R.id.btn_confirm));
        // The delete is refused with a toast, the screen stays open and the member count is
        // unchanged.
        idleUntil(() -> "不能删除户主".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
        assertEquals(1, members().size());

        Bundle b = new Bundle();
        b.putString("memberId", "not-a-member-code");
        // An id that matches no member makes the screen show an error toast and finish by itself.
        ActFamilyEdt unknown = Robolectric.buildActivity(ActFamilyEdt.class, new Intent().putExtras(b)).setup().get();
        idleUntil(unknown::isFinishing);
        assertEquals("成员不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapsBeforeTheMemberHasLoadedDoNothing() throws Exception {
        String id = addMember("成员丁");
        Bundle b = new Bundle();
        b.putString("memberId", id);
        // Only create() runs, so the member has not been loaded when save and delete are tapped
        // below.
        ActivityController<ActFamilyEdt> edt = Robolectric.buildActivity(ActFamilyEdt.class, new Intent().putExtras(b)).create();
        ActFamilyEdt act = edt.get();
        click(act.findViewById(R.id.save));
        click(act.txvHeadRight);
        // No confirm dialog appears while the member is unloaded.
        assertNull(act.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getName()));
        edt.start().postCreate(null).resume();
        idleUntil(() -> act.member != null);
        assertEquals("成员丁", act.txvName.getText().toString());
        // The sharing flag is still true on the server, so the early save tap saved nothing.
        assertTrue(HospitalApi.getFamilyMember(id, token).blockingFirst().getData().getShow());
    }
}
