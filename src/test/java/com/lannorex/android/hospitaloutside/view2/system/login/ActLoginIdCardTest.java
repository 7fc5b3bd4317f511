/*
 * Tests the ID card and password login. open() reaches ActLoginIdCard the way a user would,
 * through the ID card link on ActLoginFirst, using the click and next helpers shared from
 * ActLoginFirstTest. The seed account's ID number and password log in, store the user and a
 * working token, and open MainActivity. The refusals are checked in the page's order: an empty ID
 * number, an empty password, the unchecked agreement, then the server's rejection of a wrong
 * password.
 */
package com.lannorex.android.hospitaloutside.view2.system.login;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static com.lannorex.android.hospitaloutside.view2.system.login.ActLoginFirstTest.click;
import static com.lannorex.android.hospitaloutside.view2.system.login.ActLoginFirstTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lannorex.android.hospitaloutside.MainActivity;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** Log in with ID card and password (the seed account), from the code login page; refusals. */
@RunWith(RobolectricTestRunner.class)
public class ActLoginIdCardTest {

    @Before
    public void setUp() {
        ServerSupport.useServer();
    }

    /**
     * The page is built from the intent ActLoginFirst actually started, so any extras it passes
     * are present.
     */
    private ActLoginIdCard open() throws Exception {
        ActLoginFirst first = Robolectric.buildActivity(ActLoginFirst.class).setup().get();
        click(first, R.id.txv_id_card_login);
        return Robolectric.buildActivity(ActLoginIdCard.class, next(first)).setup().get();
    }

    @Test
    public void logsInWithIdCardAndPassword() throws Exception {
        ActLoginIdCard act = open();
        act.edtIdCard.setText("330106195501011234");
        act.edtPassword.setText("123456");
        act.checkBox.setChecked(true);
        click(act, R.id.btn_id_card_login);
        assertEquals(MainActivity.class.getName(), next(act).getComponent().getClassName());
        assertEquals("张三", DeviceIdProvider.getUserInfo(act).getUsername());
        assertEquals(200, HospitalApi.getVitalMattress(DeviceIdProvider.getToken(act)).blockingFirst().getCode());
    }

    @Test
    public void refusesMissingFieldsUncheckedAgreementAndWrongPassword() throws Exception {
        ActLoginIdCard act = open();
        act.checkBox.setChecked(true);
        click(act, R.id.btn_id_card_login);
        assertEquals("身份证号/港澳台证件号不能为空", ShadowToast.getTextOfLatestToast());
        act.edtIdCard.setText("330106195501011234");
        click(act, R.id.btn_id_card_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        act.edtPassword.setText("654321");
        act.checkBox.setChecked(false);
        click(act, R.id.btn_id_card_login);
        assertEquals("请阅读并同意用户登录协议", ShadowToast.getTextOfLatestToast());
        act.checkBox.setChecked(true);
        click(act, R.id.btn_id_card_login);
        // The wrong-password toast arrives after the server answers, so the test waits for it
        // instead of asserting at once.
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
        assertTrue(DeviceIdProvider.isNotLogin(act));

        // The code-login link finishes this page, returning to the ActLoginFirst beneath it.
        click(act, R.id.txv_code_login);
        assertTrue(act.isFinishing());
    }
}
