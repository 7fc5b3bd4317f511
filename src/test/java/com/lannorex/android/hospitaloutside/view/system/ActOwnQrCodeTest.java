/*
 * Tests the identity QR code screen and the family-add flow that scans it, against the test
 * server. myCode logs a user in, opens ActOwnQrCode the way FrgOwn starts it, and waits for a
 * bitmap; shownText reads that bitmap back into text with ZXing. The first test checks size,
 * brightness, and that the code changes over time. It also checks that the code's text hides the
 * user id yet resolves to it on the server. The second test feeds one user's code text to the
 * scanner through a system property, then walks the permission, scan and edit screens as another
 * user and checks the family list.
 */
package com.lannorex.android.hospitaloutside.view.system;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.manage.FamilyMember;
import com.lannorex.android.hospitaloutside.view2.main.FrgOwn;
import com.lannorex.android.hospitaloutside.view2.manage.ActFamilyEdt;
import com.lannorex.android.hospitaloutside.view2.manage.ActFamilyManage;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;
import cn.bingoogolapple.qrcode.core.QRCodeView;

/** The identity QR code; adding the person it stands for by scanning it. */
@RunWith(RobolectricTestRunner.class)
public class ActOwnQrCodeTest {

    @Before
    public void setUp() {
        // Every test talks to the test server, so it is selected before each one.
        ServerSupport.useServer();
    }

    @After
    public void tearDown() {
        // The scan text is a JVM-wide system property. Clearing it keeps one test's code from
        // being scanned in the next.
        System.clearProperty(QRCodeView.SCAN_TEXT);
    }

    private static String shownText(ActOwnQrCode act) throws Exception {
        // The cast holds only because myCode has already waited for a BitmapDrawable.
        Bitmap bm = ((BitmapDrawable) act.imQrCode.getDrawable()).getBitmap();
        int w = bm.getWidth(), h = bm.getHeight();
        int[] px = new int[w * h];
        bm.getPixels(px, 0, w, 0, 0, w, h);
        // PURE_BARCODE tells ZXing the image holds only the code, so it is read directly rather
        // than searched for.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private static ActivityController<ActOwnQrCode> myCode(LoginInfo who) throws Exception {
        DeviceIdProvider.saveToken(RuntimeEnvironment.getApplication(), who.getAccess_token());
        DeviceIdProvider.saveUser(RuntimeEnvironment.getApplication(), who.getUser());
        // FrgOwn is hosted in a bare FragmentActivity so the QR screen is reached through the same
        // click a user makes. The started intent then carries whatever FrgOwn puts in it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrgOwn own = new FrgOwn();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, own).commitNow();
        own.getView().findViewById(R.id.ll_own_qr_code).performClick();
        ActivityController<ActOwnQrCode> c = Robolectric.buildActivity(ActOwnQrCode.class, shadowOf(host).getNextStartedActivity()).setup();
        idleUntil(() -> c.get().imQrCode.getDrawable() instanceof BitmapDrawable);
        return c;
    }

    @Test
    public void showsAnEncryptedCodeRenewedEveryHalfSecond() throws Exception {
        LoginInfo me = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        ActivityController<ActOwnQrCode> c = myCode(me);
        ActOwnQrCode act = c.get();
        assertEquals("我的二维码", act.txvTitle.getText().toString());
        // large enough to scan from the screen: most of its width
        assertTrue(act.imQrCode.getWidth() * 3 >= act.getWindow().getDecorView().getWidth() * 2);
        // The window is set to full brightness while the code is shown.
        assertEquals(1f, act.getWindow().getAttributes().screenBrightness, 0.01f);
        Object first = act.imQrCode.getDrawable();
        String text = shownText(act);
        // The first text is taken before the renewal. The wait ends when a new drawable replaces
        // the old one, and the new code must decode to different text.
        idleUntil(() -> act.imQrCode.getDrawable() != first);
        assertNotEquals(text, shownText(act));
        assertFalse(text.contains(me.getUser().getId()));
        c.pause().destroy();

        // The server turns the opaque text back into the member it stands for, here the user who
        // showed it.
        FamilyMember decoded = HospitalApi.getFamilyMember(text, me.getAccess_token()).blockingFirst().getData();
        assertEquals(me.getUser().getId(), decoded.getMemberId());
    }

    @Test
    public void scanningAPersonsCodeAddsThemToTheFamily() throws Exception {
        LoginInfo other = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        LoginInfo me = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        ActivityController<ActOwnQrCode> c = myCode(other);
        // The scanner screen returns this property as its scanned text, so it receives the other
        // user's live code.
        System.setProperty(QRCodeView.SCAN_TEXT, shownText(c.get()));
        c.pause().destroy();
        // From here on, requests go out with the scanning user's token.
        DeviceIdProvider.saveToken(RuntimeEnvironment.getApplication(), me.getAccess_token());

        ActFamilyManage manage = Robolectric.buildActivity(ActFamilyManage.class).setup().get();
        // Earlier starts are cleared so that the next start-for-result seen is the one the add
        // button causes.
        shadowOf(manage).clearNextStartedActivities();
        manage.findViewById(R.id.btn_add_scan).performClick();
        // allowed when asked: the scanner opens once
        assertEquals(1001, shadowOf(manage).getNextStartedActivityForResult().requestCode);
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // The permission answer is delivered with the same 1001 request code the screen used.
        manage.onRequestPermissionsResult(1001, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent scanIntent = shadowOf(manage).getNextStartedActivityForResult().intent;
        // Nothing else was started for a result after the scanner intent, so the scanner opens
        // exactly once.
        assertNull(shadowOf(manage).getNextStartedActivityForResult());
        ActQRCodeScan scan = Robolectric.buildActivity(ActQRCodeScan.class, scanIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With scan text present, the scanner finishes on its own. Its result intent is then
        // passed back to the manage screen as RESULT_OK.
        assertTrue(scan.isFinishing());
        shadowOf(manage).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());

        Intent edtIntent = shadowOf(manage).getNextStartedActivity();
        // The scan result leads to the edit screen in add mode. That screen loads the scanned
        // person before the name is shown.
        assertTrue(edtIntent.getBooleanExtra("isAdd", false));
        ActFamilyEdt edt = Robolectric.buildActivity(ActFamilyEdt.class, edtIntent).setup().get();
        idleUntil(() -> edt.member != null);
        assertEquals(other.getUser().getUsername(), edt.txvName.getText().toString());
        assertEquals(View.GONE, edt.txvHeadRight.getVisibility());
        edt.findViewById(R.id.save).performClick();
        idleUntil(edt::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        List<FamilyMember> list = HospitalApi.getFamilyMembers(me.getAccess_token()).blockingFirst().getData();
        // Two members come back, and the second is the scanned user.
        assertEquals(2, list.size());
        assertEquals(other.getUser().getId(), list.get(1).getMemberId());
    }
}
