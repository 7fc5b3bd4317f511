/*
 * Tests the SMS-code login. ActLoginFirst checks the phone number and the agreement box, then
 * starts ActLoginSecond, which shows the masked phone, counts down before a new code may be sent
 * and logs in with the code. The agreement and disclaimer links are tested too. click and next are
 * package-visible so ActLoginIdCardTest and ActLoginThirdTest can reuse them. tearDown resets
 * RxJavaPlugins because logsInWithPhoneAndCode replaces the computation scheduler, and that hook
 * would otherwise stay for later tests in the same JVM.
 */
package com.lannorex.android.hospitaloutside.view2.system.login;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lannorex.android.hospitaloutside.MainActivity;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.view2.web.ActUseAgreement;
import com.lannorex.android.hospitaloutside.view2.web.ActUseDisClaimer;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Log in with phone and SMS code, resent after the countdown; the agreement and disclaimer pages; refusals on the way. */
@RunWith(RobolectricTestRunner.class)
public class ActLoginFirstTest {

    @Before
    public void setUp() {
        ServerSupport.useServer();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Advances the main looper 2 s of simulated time after the click, so delayed UI work within
     * that span has run.
     */
    static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so repeated calls walk through the
     * activities started in order.
     */
    static Intent next(Activity act) throws Exception {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void logsInWithPhoneAndCode() throws Exception {
        // With this handler, work on Schedulers.computation() runs on the TestScheduler, whose
        // clock moves only when advanceTimeBy is called, so no real minute passes.
        TestScheduler countdown = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> countdown);
        String phone = ServerSupport.newPhone();
        // The phone is signed up first, so the code login ends in MainActivity; ActLoginThirdTest
        // shows an unknown phone going to ActLoginThird instead.
        ServerSupport.signUp(phone, "pw3");
        ActLoginFirst first = Robolectric.buildActivity(ActLoginFirst.class).setup().get();
        first.edtPhone.setText(phone);
        first.checkBox.setChecked(true);
        click(first, R.id.btn_user_get_code);
        Intent toSecond = next(first);
        assertEquals(ActLoginSecond.class.getName(), toSecond.getComponent().getClassName());

        ActLoginSecond second = Robolectric.buildActivity(ActLoginSecond.class, toSecond).setup().get();
        // Worked example: for 13812345678, substring(0, 4) is "1381" and substring(7) is "5678",
        // so the expected text is "验证码已发送至 1381****5678".
        assertEquals("验证码已发送至 " + phone.substring(0, 4) + "****" + phone.substring(7), second.txvMssAddress.getText().toString());
        // the 60 s countdown passes; "发送验证码" sends a new code
        idleUntil(() -> {
            // Each evaluation of this condition moves the test clock another 60 s, until the
            // resend control becomes enabled.
            countdown.advanceTimeBy(60, TimeUnit.SECONDS);
            return second.txvSecond.isEnabled();
        });
        click(second, R.id.txv_second);
        // After the resend the control is disabled again, which shows a new countdown started.
        idleUntil(() -> !second.txvSecond.isEnabled());
        second.edtCode.setText(ServerSupport.codeFor(phone));
        click(second, R.id.btn_user_login);
        assertEquals(MainActivity.class.getName(), next(second).getComponent().getClassName());
        String token = DeviceIdProvider.getToken(second);
        assertEquals(phone, DeviceIdProvider.getUserInfo(second).getPhone());
        // The stored token must work on an authorised call: getVitalMattress with it answers code
        // 200.
        assertEquals(200, HospitalApi.getVitalMattress(token).blockingFirst().getCode());
    }

    @Test
    public void refusesBadPhoneUncheckedAgreementAndWrongCode() throws Exception {
        ActLoginFirst first = Robolectric.buildActivity(ActLoginFirst.class).setup().get();
        // "1380000" has only seven digits and is refused with the phone-number toast.
        first.edtPhone.setText("1380000");
        first.checkBox.setChecked(true);
        click(first, R.id.btn_user_get_code);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        first.edtPhone.setText(ServerSupport.newPhone());
        first.checkBox.setChecked(false);
        click(first, R.id.btn_user_get_code);
        assertEquals("请阅读并同意用户登录协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());

        String phone = ServerSupport.newPhone();
        // The code is requested straight through the API, and ActLoginSecond is built from an
        // intent with only the "phone" extra, skipping the first page.
        HospitalApi.sendVerificationCode(phone).blockingFirst();
        Intent intent = new Intent().putExtra("phone", phone);
        ActLoginSecond second = Robolectric.buildActivity(ActLoginSecond.class, intent).setup().get();
        click(second, R.id.btn_user_login);
        assertEquals("短信验证码不能为空", ShadowToast.getTextOfLatestToast());
        // The "x" prefix keeps the code non-empty but wrong, so the check passes the empty test
        // and reaches the server.
        second.edtCode.setText("x" + ServerSupport.codeFor(phone));
        click(second, R.id.btn_user_login);
        // The refusal toast comes later, after the server's answer, so the test waits for it; the
        // page stays open and the stored token stays the empty string.
        idleUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        assertEquals("", DeviceIdProvider.getToken(second));
    }

    @Test
    public void opensAgreementAndDisclaimer() throws Exception {
        ActLoginFirst first = Robolectric.buildActivity(ActLoginFirst.class).setup().get();
        click(first, R.id.txv_login_agreement);
        Activity page = Robolectric.buildActivity(ActUseAgreement.class, next(first)).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.txv_title)).getText().toString());
        // Both links are clicked on the same ActLoginFirst; next returns each page's intent in
        // turn.
        click(first, R.id.txv_user_disclaimer);
        page = Robolectric.buildActivity(ActUseDisClaimer.class, next(first)).setup().get();
        assertEquals("免责声明", ((TextView) page.findViewById(R.id.txv_title)).getText().toString());
        click(page, R.id.imv_back);
        assertTrue(page.isFinishing());
    }
}
