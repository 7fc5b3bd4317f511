/*
 * Drives the profile fragment inside a bare FragmentActivity and checks its header in two states.
 * In the logged-in test the token is saved before show(), so the fragment is created with it
 * already in place; in the logged-out test nothing is saved. click() taps a header view and
 * returns the class of the activity that tap started. The logged-in test stores only the token and
 * expects loading the header to fill in the user's phone and name, and to store the user's info
 * locally.
 */
package com.lannorex.android.hospitaloutside.view2.main;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.view2.manage.ActSickEdit;
import com.lannorex.android.hospitaloutside.view2.system.login.ActLoginFirst;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile header on the "我的" tab. */
@RunWith(RobolectricTestRunner.class)
public class FrgOwnTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;
    private FrgOwn own;

    @Before
    public void setUp() {
        ServerSupport.useServer();
    }

    private void show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        own = new FrgOwn();
        // commitNow attaches the fragment synchronously, so own.getView() and its text views exist
        // as soon as show() returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, own).commitNow();
    }

    private String click(int id) {
        own.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity removes the intent it returns, so each call reports only the
        // activity started by this click; if the click started nothing it returns null and this
        // line throws.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheLoggedInUserAndOpensTheirInfo() throws Exception {
        String phone = ServerSupport.newPhone();
        LoginInfo login = ServerSupport.signUp(phone, "pw1");
        DeviceIdProvider.saveToken(app, login.getAccess_token());
        show();
        // The phone is filled in asynchronously after the user info arrives, so the test waits for
        // it before reading the name.
        idleUntil(() -> phone.equals(own.txvPhoneNumber.getText().toString()));
        assertEquals(login.getUser().getUsername(), own.txvName.getText().toString());
        // The test never saves the user itself, so this checks that loading the header stored the
        // user info locally.
        assertEquals(login.getUser().getId(), DeviceIdProvider.getUserInfo(app).getId());
        assertEquals(ActSickEdit.class.getName(), click(R.id.txv_name));
    }

    @Test
    public void loggedOutHeaderLeadsToLogin() {
        show();
        assertEquals("请登录", own.txvName.getText().toString());
        assertEquals("----", own.txvPhoneNumber.getText().toString());
        assertEquals(ActLoginFirst.class.getName(), click(R.id.txv_name));
        // Both the name and the family-manager entry lead to login when no token is stored.
        assertEquals(ActLoginFirst.class.getName(), click(R.id.ll_family_manager));
    }
}
