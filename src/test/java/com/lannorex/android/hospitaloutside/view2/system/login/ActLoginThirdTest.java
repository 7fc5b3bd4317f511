/*
 * Covers the sign-up path for a phone the server does not know. After a correct code,
 * ActLoginSecond finishes and starts ActLoginThird, which checks the name and the ID card number
 * and passes them to ActLoginFourth. That page shows the details, and only on confirmation creates
 * the account, stores its token and user, and opens MainActivity.
 */
package com.lannorex.android.hospitaloutside.view2.system.login;

import static com.lannorex.android.hospitaloutside.view2.system.login.ActLoginFirstTest.click;
import static com.lannorex.android.hospitaloutside.view2.system.login.ActLoginFirstTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lannorex.android.hospitaloutside.MainActivity;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** An unknown phone's code login leads to the identity pages, which sign the account up. */
@RunWith(RobolectricTestRunner.class)
public class ActLoginThirdTest {

    @Before
    public void setUp() {
        ServerSupport.useServer();
    }

    @Test
    public void unknownPhoneSignsUpAndLogsIn() throws Exception {
        String phone = ServerSupport.newPhone();
        HospitalApi.sendVerificationCode(phone).blockingFirst();
        ActLoginSecond second = Robolectric.buildActivity(ActLoginSecond.class, new Intent().putExtra("phone", phone)).setup().get();
        second.edtCode.setText(ServerSupport.codeFor(phone));
        click(second, R.id.btn_user_login);
        Intent toThird = next(second);
        assertEquals(ActLoginThird.class.getName(), toThird.getComponent().getClassName());
        assertTrue(second.isFinishing());

        ActLoginThird third = Robolectric.buildActivity(ActLoginThird.class, toThird).setup().get();
        // A valid ID number but an empty name: the name is checked first.
        third.edtIdCard.setText("11010519491231002X");
        click(third, R.id.btn_register);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        third.edtName.setText("王五");
        // The last character of an 18-character ID number is a check character, so the same number
        // ending in 1 instead of X is refused.
        third.edtIdCard.setText("110105194912310021");
        click(third, R.id.btn_register);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        third.edtIdCard.setText("11010519491231002X");
        click(third, R.id.btn_register);
        Intent toFourth = next(third);

        ActLoginFourth fourth = Robolectric.buildActivity(ActLoginFourth.class, toFourth).setup().get();
        assertEquals("姓名：王五\n身份证：11010519491231002X\n手机：" + phone, fourth.txvUserInfo.getText().toString());
        // No token exists before confirmation; the account is created only by the confirm button.
        assertEquals("", DeviceIdProvider.getToken(fourth));
        click(fourth, R.id.btn_confirm_user_info);
        assertEquals(MainActivity.class.getName(), next(fourth).getComponent().getClassName());

        // Reads the account back with the new token; the birthday 1949-12-31 matches the digits
        // 19491231 at positions 7 to 14 of the ID number.
        UserInfo stored = HospitalApi.getUserInfo("", DeviceIdProvider.getToken(fourth)).blockingFirst().getData();
        assertEquals("王五", stored.getUsername());
        assertEquals("1949-12-31", stored.getBirthday());
        assertEquals("王五", DeviceIdProvider.getUserInfo(fourth).getUsername());
    }
}
