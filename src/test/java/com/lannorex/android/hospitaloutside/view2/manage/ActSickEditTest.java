/*
 * Opens the personal-info editor for the logged-in user or for one of their members, and saves
 * through its header button. setUp stores both token and user, and open() passes a sickId only
 * when one is given; with none, the screen shows and saves the stored user's own profile. Edits go
 * through EditDialog rows, and the marriage row uses a dictionary dialog whose list arrives
 * asynchronously. stored() reads the saved profile back from the server to check what the save
 * sent.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static com.lannorex.android.hospitaloutside.view2.manage.ActFamilyManageTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;
import com.lannorex.android.hospitaloutside.view.dialog.EditDialog;
import com.lannorex.android.hospitaloutside.view2.dialog.OptionDictionaryDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** Edit one's own or a family member's personal info (edit and dictionary dialogs). */
@RunWith(RobolectricTestRunner.class)
public class ActSickEditTest {
    private LoginInfo login;
    private ActSickEdit act;

    @Before
    public void setUp() throws Exception {
        ServerSupport.useServer();
        login = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        DeviceIdProvider.saveToken(RuntimeEnvironment.getApplication(), login.getAccess_token());
        DeviceIdProvider.saveUser(RuntimeEnvironment.getApplication(), login.getUser());
    }

    private void open(String sickId) throws Exception {
        Bundle b = new Bundle();
        // Without a sickId the extra is left out entirely rather than stored as null.
        if (sickId != null) b.putString("sickId", sickId);
        act = Robolectric.buildActivity(ActSickEdit.class, new Intent().putExtras(b)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Loading counts as done once the name field has text; one second is idled first for the
        // initial request.
        idleUntil(() -> act.txvNickName.length() > 0);
    }

    private void edit(View row, String text) {
        click(row);
        EditDialog d = (EditDialog) act.getSupportFragmentManager().findFragmentByTag(EditDialog.class.getName());
        d.edtText.setText(text);
        click(d.btnConfirm);
    }

    private UserInfo stored(String sickId) {
        return HospitalApi.getUserInfo(sickId, login.getAccess_token()).blockingFirst().getData();
    }

    @Test
    public void savesOwnInfoWithADictionaryChoice() throws Exception {
        open(null);
        assertEquals(login.getUser().getUsername(), act.txvNickName.getText().toString());
        // A freshly signed-up account shows this default birthday and the female radio.
        assertEquals("1949-12-31", act.txvBirthday.getText().toString());
        assertTrue(act.radioFemale.isChecked());
        edit(act.txvNickName1, "赵六");
        edit(act.txvHeight1, "165");
        edit(act.txvWeight1, "55.5");
        click(act.txvMarriage1);
        OptionDictionaryDialog d = (OptionDictionaryDialog) act.getSupportFragmentManager().findFragmentByTag(OptionDictionaryDialog.class.getName());
        // The dictionary entries are fetched after the dialog opens, so the adapter is null until
        // they arrive.
        idleUntil(() -> d.listView.getAdapter() != null);
        assertEquals(2, d.listView.getAdapter().getCount());
        // Position 1 of the two entries is the option asserted next.
        d.listView.performItemClick(null, 1, 1);
        assertEquals("已婚", act.txvMarriage.getText().toString());

        click(act.txvHeadRight);
        idleUntil(act::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        UserInfo info = stored(login.getUser().getId());
        assertEquals("赵六", info.getUsername());
        // Decimal weights survive the round trip; the delta allows for floating-point storage.
        assertEquals(55.5, info.getWeight(), 0.01);
        assertEquals("已婚", info.getMarriageName());
    }

    @Test
    public void childMemberNeedsAGuardianPhoneAndRefusesBadInput() throws Exception {
        // The member is created directly as a child with a contact phone, which the screen shows
        // as the guardian phone.
        String id = HospitalApi.createMember("{\"username\":\"小宝\",\"isChild\":true,\"contactPhone\":\"13911112222\",\"birthDay\":\"2020-05-01\","
                + "\"sex\":1,\"height\":100,\"weight\":16}", login.getAccess_token()).blockingFirst().getData();
        open(id);
        assertTrue(act.switchChild.isChecked());
        assertEquals("监护人手机", act.txvMobile1.getText().toString());
        assertEquals("13911112222", act.txvMobile.getText().toString());
        // For a child the own-phone view is hidden.
        assertEquals(View.GONE, act.txvPhone.getVisibility());

        edit(act.txvMobile1, "1391111");
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        // An invalid phone from the dialog is refused with a toast and the previous number is
        // kept.
        assertEquals("13911112222", act.txvMobile.getText().toString());
        // Clearing the text view directly skips the dialog's phone check, so the save-time empty
        // check can be reached.
        act.txvMobile.setText("");
        click(act.txvHeadRight);
        assertEquals("监护人手机号码不能为空", ShadowToast.getTextOfLatestToast());
        edit(act.txvNickName1, "");
        click(act.txvHeadRight);
        // The phone is still empty here, yet the name message is shown, so the name is checked
        // before the guardian phone.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    @Test
    public void someoneElsesMemberIsRefused() throws Exception {
        Bundle b = new Bundle();
        // "s1" is the seed account's member used in ActSickEvaluateTest, which this freshly
        // signed-up account does not own.
        b.putString("sickId", "s1");
        act = Robolectric.buildActivity(ActSickEdit.class, new Intent().putExtras(b)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("无权查看该成员", ShadowToast.getTextOfLatestToast());
        // Nothing from the refused member is shown.
        assertEquals("", act.txvNickName.getText().toString());
    }
}
