/*
 * Tests the password change screen against a test server. open creates the screen and saves a
 * token for it, and submit fills the old, new and confirm fields, taps confirm and idles two
 * seconds. One test changes a new account's password and then tries logging in with both
 * passwords. The other checks that a mismatched confirmation and an empty old password are refused
 * with toasts while the screen stays open.
 */
package com.lannorex.android.hospitaloutside.view2.system;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** Change the password; the new one logs in, the old one no longer does. */
@RunWith(RobolectricTestRunner.class)
public class ActPwdSettingTest {

    @Before
    public void setUp() {
        ServerSupport.useServer();
    }

    private ActPwdSetting open(String token) {
        // Only create runs, and the token is saved afterwards, before any submit reads it.
        ActPwdSetting act = Robolectric.buildActivity(ActPwdSetting.class).create().get();
        DeviceIdProvider.saveToken(act, token);
        return act;
    }

    private void submit(ActPwdSetting act, String oldPwd, String newPwd, String confirm) {
        act.edtOldPwd.setText(oldPwd);
        act.edtNewPwd.setText(newPwd);
        act.edtConfirmPwd.setText(confirm);
        act.findViewById(R.id.txvConfirm).performClick();
        // the screen drops a second click within a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void changesPasswordOnTheServer() throws Exception {
        String phone = ServerSupport.newPhone();
        LoginInfo login = ServerSupport.signUp(phone, "old123");
        ActPwdSetting act = open(login.getAccess_token());

        submit(act, "old123", "new456", "new456");
        // The screen finishes once the server accepts the change.
        idleUntil(act::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        String byNew = "{\"idCardNo\":\"" + phone + "\",\"password\":\"new456\"}";
        assertEquals(200, HospitalApi.loginByPassword(byNew).blockingFirst().getCode());
        // After the change the new password logs in with code 200 and the old one fails with 400.
        assertEquals(400, HospitalApi.loginByPassword(byNew.replace("new456", "old123")).blockingFirst().getCode());
    }

    @Test
    public void mismatchedConfirmationIsRefusedBeforeSending() {
        // Any token will do, since these entries are refused before a request is made.
        ActPwdSetting act = open("any");
        submit(act, "old123", "new456", "new457");
        assertEquals("新密码不一致...", ShadowToast.getTextOfLatestToast());
        // The two-second idle inside submit lets this second click through on the same screen.
        submit(act, "", "new456", "new456");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the screen.
        assertTrue(!act.isFinishing());
    }
}
