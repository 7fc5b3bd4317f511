/*
 * Fills the new-member form through its edit dialogs and checks what the header save button does:
 * with complete input it creates the member on the server and finishes, otherwise it shows one
 * refusal toast at a time. edit() opens a row's EditDialog and confirms a value, and saveRefusal()
 * taps save and returns the latest toast. fillAdultWithAddress runs the whole form, including a
 * round trip through the address picker activity whose result is passed back by hand. The refusal
 * test walks the checks in the order the form reports them, so reordering its steps changes which
 * message appears.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static com.lannorex.android.hospitaloutside.view2.manage.ActFamilyManageTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.manage.FamilyMember;
import com.lannorex.android.hospitaloutside.view.dialog.EditDialog;
import com.lannorex.android.hospitaloutside.view2.gaode.ActGdAddress;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** Create a new family member (ID card rules, child switch, phones, address). */
@RunWith(RobolectricTestRunner.class)
public class ActSickAddTest {
    private String token;
    private ActSickAdd act;

    @Before
    public void setUp() throws Exception {
        ServerSupport.useServer();
        LoginInfo login = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        token = login.getAccess_token();
        DeviceIdProvider.saveToken(RuntimeEnvironment.getApplication(), token);
        act = Robolectric.buildActivity(ActSickAdd.class).setup().get();
    }

    /**
     * The dialog is found by its class-name tag, so it must have been shown by the preceding
     * click; the shared click helper idles the main looper after the tap so that the dialog's
     * transaction has run.
     */
    private void edit(View row, String text) {
        click(row);
        EditDialog d = (EditDialog) act.getSupportFragmentManager().findFragmentByTag(EditDialog.class.getName());
        d.edtText.setText(text);
        click(d.btnConfirm);
    }

    private String saveRefusal() {
        click(act.txvHeadRight);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Fills an adult member with the given height and picks the address 浙江省杭州市北山街道2号. */
    private void fillAdultWithAddress(String height) {
        edit(act.txvNickName1, "李四");
        edit(act.txvIdCard1, "330106198507150013");
        edit(act.txvMobile1, "13912345678");
        edit(act.txvHeight1, height);
        edit(act.txvWeight1, "70");
        // Permissions are granted before the address row is tapped; the intent started for result,
        // read next, is then handed to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        click(act.viewBgLiveAddress);
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        ActGdAddress gd = Robolectric.buildActivity(ActGdAddress.class, pick).setup().get();
        gd.edtArea.setText("浙江省 杭州市");
        gd.edtLocation.setText("北山街道2号");
        click(gd.findViewById(R.id.btn_confirm));
        // The picker's result is not delivered on its own, so the result intent it set is passed
        // back to the form under the same request intent.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, shadowOf(gd).getResultIntent());
    }

    @Test
    public void createsAMemberFromAnIdCard() throws Exception {
        fillAdultWithAddress("172.5");
        // Area and location are joined for display with the area's space dropped: "浙江省 杭州市" and
        // "北山街道2号" give "浙江省杭州市北山街道2号", while the stored address checked below holds only the
        // location.
        assertEquals("浙江省杭州市北山街道2号", act.txvLiveAddress.getText().toString());

        click(act.txvHeadRight);
        idleUntil(act::isFinishing);
        assertEquals("创建成员成功", ShadowToast.getTextOfLatestToast());
        List<FamilyMember> list = HospitalApi.getFamilyMembers(token).blockingFirst().getData();
        // Index 0 is the householder created by sign-up, so the new member is at index 1.
        assertEquals("李四", list.get(1).getUsername());
        UserInfo info = HospitalApi.getUserInfo(list.get(1).getMemberId(), token).blockingFirst().getData();
        // Birthday and sex were never entered in the form, only the ID card, so these values come
        // from it.
        assertEquals("1985-07-15", info.getBirthday());
        assertEquals(1, (int) info.getSex());
        assertEquals("13912345678", info.getPhone());
        assertEquals("北山街道2号", info.getAddress());
    }

    @Test
    public void refusesIncompleteOrInvalidEntries() {
        assertEquals("成员姓名不能为空", saveRefusal());
        edit(act.txvNickName1, "王五");
        assertEquals("成员身份证号不能为空", saveRefusal());
        // This number differs from the valid one used above only in its last digit; it passes the
        // empty check here and is refused later by the ID check.
        edit(act.txvIdCard1, "330106198507150014");
        assertEquals("请输入联系电话", saveRefusal());
        edit(act.txvMobile1, "12345");
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        // A bad phone is rejected as soon as the dialog is confirmed, and the field stays empty.
        assertEquals("", act.txvMobile.getText().toString());

        click(act.switchChild);
        assertEquals("监护人手机号", act.txvMobile1.getText().toString());
        // Turning on the child switch relabels the phone row for a guardian and hides groupChild.
        assertEquals(View.GONE, act.groupChild.getVisibility());
        assertEquals("请监护人手机号", saveRefusal());
        edit(act.txvMobile1, "13912345678");
        assertEquals("身份证校验失败", saveRefusal());

        // Toggling switchIdCard relabels the card row, and the next refusal asks for a birthday
        // instead of the ID check.
        click(act.switchIdCard);
        assertEquals("有效证件", act.txvIdCard1.getText().toString());
        assertEquals("请输入出生年月", saveRefusal());
        // The birthday is set directly on the text view, without going through any picker.
        act.txvBirthday.setText("2015-03-01");
        assertEquals("身高不能为空", saveRefusal());
        edit(act.txvHeight1, "120");
        edit(act.txvWeight1, "25");
        assertEquals("居住地址/定位不能为空", saveRefusal());
        assertFalse(act.isFinishing());
    }

    @Test
    public void aHeightOfOnlyAPointSavesNothing() throws Exception {
        fillAdultWithAddress(".");

        click(act.txvHeadRight);
        assertFalse(act.isFinishing());
        // Only the householder exists, so nothing was created from the "." height and the form
        // stayed open.
        assertEquals(1, HospitalApi.getFamilyMembers(token).blockingFirst().getData().size());
    }
}
