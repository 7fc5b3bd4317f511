/*
 * Exercises device management against the test server: listing devices, binding a scanned device
 * to a member, changing its user and unbinding it. setUp signs up a fresh account, creates one
 * family member, stores the token and grants camera and storage. tearDown clears the scan text and
 * deletes every device left on the account. The helpers carry out activity hand-offs by hand. scan
 * and chooseUser open the child screen the edit screen started for a result and feed its result
 * back. fromList opens ActDeviceManage, waits for the expected count and opens either the add
 * screen or the first device. finishes checks a button closes the screen with a given toast.
 */
package com.lannorex.android.hospitaloutside.view.own;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.manage.DeviceInfo;
import com.lannorex.android.hospitaloutside.view.dialog.ConfirmDialog;
import com.lannorex.android.hospitaloutside.view.option.ActOptionMember;
import com.lannorex.android.hospitaloutside.view.system.ActQRCodeScan;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;
import cn.bingoogolapple.qrcode.core.QRCodeView;

/** List devices, bind a scanned catalog device to a member, change its user, unbind it. */
@RunWith(RobolectricTestRunner.class)
public class ActDeviceEditTest {
    /**
     * Set fresh in setUp for every test.
     */
    private LoginInfo me;
    /**
     * The id createMember returns, which the tests compare against a device's sick id after
     * binding.
     */
    private String memberId;

    @Before
    public void setUp() throws Exception {
        ServerSupport.useServer();
        me = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        memberId = HospitalApi.createMember("{\"username\":\"家人甲\"}", me.getAccess_token()).blockingFirst().getData();
        DeviceIdProvider.saveToken(RuntimeEnvironment.getApplication(), me.getAccess_token());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        System.clearProperty(QRCodeView.SCAN_TEXT);
        // Removes each device through the API so bindings made by a test don't stay on the server.
        for (DeviceInfo d : devices()) HospitalApi.deleteDevice(d.getId(), me.getAccess_token()).blockingFirst();
    }

    private List<DeviceInfo> devices() {
        return HospitalApi.getDeviceList(me.getAccess_token()).blockingFirst().getData();
    }

    private static void click(View v) {
        v.performClick();
        // Advances the main looper two seconds so delayed work posted by the click, such as
        // re-enabling clicks, runs before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null for positions not laid out, so the row is
        // scrolled to and laid out first.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private void scan(ActDeviceEdit edit, String text) {
        System.setProperty(QRCodeView.SCAN_TEXT, text);
        click(edit.txvDeviceNo);
        // The scanner was started for a result; receiveResult later hands its result intent back
        // to the edit screen.
        Intent in = shadowOf(edit).getNextStartedActivityForResult().intent;
        ActQRCodeScan scan = Robolectric.buildActivity(ActQRCodeScan.class, in).setup().get();
        // Lets the scanner act on the scan text and set its result before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(edit).receiveResult(in, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
    }

    private void chooseUser(ActDeviceEdit edit, int position) throws Exception {
        click(edit.txvFamily);
        Intent in = shadowOf(edit).getNextStartedActivityForResult().intent;
        ActOptionMember option = Robolectric.buildActivity(ActOptionMember.class, in).setup().get();
        RecyclerView rv = option.findViewById(R.id.request_list);
        // Two entries: position 0 is the account holder and position 1 the member;
        // chooseUser(edit, 1) shows 家人甲, while position 0 binds the account's own user id.
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        click(row(rv, position).findViewById(R.id.viewBg));
        shadowOf(edit).receiveResult(in, Activity.RESULT_OK, shadowOf(option).getResultIntent());
    }

    private ActDeviceEdit fromList(int expected) throws Exception {
        ActDeviceManage list = Robolectric.buildActivity(ActDeviceManage.class).setup().get();
        // Also waits for the matching group to show (the empty group for 0, the content group
        // otherwise), so the check can't pass on the adapter's empty state before loading.
        idleUntil(() -> list.adapter.getItemCount() == expected
                && (expected == 0 ? list.groupEmpty : list.groupContent).getVisibility() == View.VISIBLE);
        // With no devices, the add button is tapped; otherwise the first row's card is tapped.
        click(expected == 0 ? list.btnAdd : row(list.recyclerView, 0).findViewById(R.id.card_view));
        ActDeviceEdit edit = Robolectric.buildActivity(ActDeviceEdit.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // An existing device loads asynchronously after the edit screen opens.
        if (expected > 0) idleUntil(() -> edit.deviceInfo != null);
        return edit;
    }

    private void finishes(View button, Activity act, String toast) throws Exception {
        click(button);
        idleUntil(act::isFinishing);
        // Read after finishing, so it is the toast the save or delete showed.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindsAScannedDeviceToAMember() throws Exception {
        ActDeviceEdit edit = fromList(0);
        assertEquals("添加设备", edit.txvTitle.getText().toString());
        // MT0002 is a catalog device number; the screen names it 睡眠监测床垫.
        scan(edit, "MT0002");
        idleUntil(() -> edit.deviceInfo != null);
        assertEquals("睡眠监测床垫", edit.txvDeviceName.getText().toString());
        chooseUser(edit, 1);
        assertEquals("家人甲", edit.txvFamily.getText().toString());
        finishes(edit.findViewById(R.id.saveView), edit, "保存成功");
        // The saved device is now bound to the member rather than to the account holder.
        assertEquals(memberId, devices().get(0).getSickId());
    }

    @Test
    public void changesTheUserThenUnbinds() throws Exception {
        // Fetches the catalog device at this address and saves it bound to the member, so the list
        // starts with one device showing MT0002.
        DeviceInfo d = HospitalApi.getDeviceInfo("", "AA:BB:CC:00:00:03", me.getAccess_token()).blockingFirst().getData();
        d.setSickId(memberId);
        HospitalApi.saveDeviceInfo(d, me.getAccess_token()).blockingFirst();
        ActDeviceEdit edit = fromList(1);
        assertEquals("MT0002", edit.txvDeviceNo.getText().toString());
        assertEquals("家人甲", edit.txvFamily.getText().toString());
        chooseUser(edit, 0);
        finishes(edit.findViewById(R.id.saveView), edit, "保存成功");
        // Choosing position 0 moves the device to the account holder.
        assertEquals(me.getUser().getId(), devices().get(0).getSickId());

        ActDeviceEdit again = fromList(1);
        click(again.txvHeadRight);
        // The dialog is looked up by its class name, used as the fragment tag.
        ConfirmDialog dialog = (ConfirmDialog) again.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        finishes(dialog.getView().findViewById(R.id.btn_confirm), again, "删除成功");
        assertTrue(devices().isEmpty());
    }

    @Test
    public void deleteDoesNothingWhileTheDeviceIsNotLoaded() throws Exception {
        DeviceInfo d = HospitalApi.getDeviceInfo("", "AA:BB:CC:00:00:03", me.getAccess_token()).blockingFirst().getData();
        // Saved with no member, so only the stale-list case is tested.
        HospitalApi.saveDeviceInfo(d, me.getAccess_token()).blockingFirst();
        ActDeviceManage list = Robolectric.buildActivity(ActDeviceManage.class).setup().get();
        idleUntil(() -> list.adapter.getItemCount() == 1);
        click(row(list.recyclerView, 0).findViewById(R.id.card_view));
        // unbound on another phone while this list still shows it
        HospitalApi.deleteDevice(devices().get(0).getId(), me.getAccess_token()).blockingFirst();
        // Opened after the deletion, so its load finds no device.
        ActDeviceEdit edit = Robolectric.buildActivity(ActDeviceEdit.class, shadowOf(list).getNextStartedActivity()).setup().get();
        idleUntil(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(edit.txvHeadRight);
        // Because deviceInfo never loaded, the delete button shows no confirm dialog.
        assertNull(edit.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getName()));
    }

    @Test
    public void refusesSavingUnscannedAndUnknownDevices() throws Exception {
        // Built with no intent, so it opens in add mode with nothing scanned.
        ActDeviceEdit edit = Robolectric.buildActivity(ActDeviceEdit.class).setup().get();
        click(edit.findViewById(R.id.saveView));
        assertEquals("请扫描设备", ShadowToast.getTextOfLatestToast());
        // An unknown number is answered with 无法识别该设备 instead of a loaded device.
        scan(edit, "XX9999");
        idleUntil(() -> "无法识别该设备".equals(ShadowToast.getTextOfLatestToast()));
    }
}
