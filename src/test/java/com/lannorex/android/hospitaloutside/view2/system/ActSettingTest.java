/*
 * Robolectric tests of ActSetting, each run after ServerSupport.useServer(). Signing out clears
 * the stored token and user, finishes the page and opens MainActivity. The update check shows an
 * up-to-date toast, or, once the installed versionCode is forced to 0, an ApkUpdateDialog whose
 * confirm opens the APK address. Without a stored login the sign-out and password rows are hidden,
 * and about leads on to ActAbout and then ActUseAgreement.
 */
package com.lannorex.android.hospitaloutside.view2.system;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lannorex.android.hospitaloutside.MainActivity;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.basis.update.ApkUpdateDialog;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.view2.web.ActUseAgreement;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign out, check for an update by hand, the version and about pages. */
@RunWith(RobolectricTestRunner.class)
public class ActSettingTest {

    @Before
    public void setUp() {
        ServerSupport.useServer();
    }

    /**
     * Clicks the view, then advances the main looper by 2 s of simulated time, so work the click
     * posts or delays within that span runs before the assertions.
     */
    private static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * The one-element array lets the lambda hand back the intent, since a lambda may only capture
     * effectively final locals. getNextStartedActivity removes the intent it returns, so each call
     * yields the next activity started after the previous one.
     */
    private static Intent next(Activity act) throws Exception {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void signOutForgetsTheLogin() throws Exception {
        // A fresh account's token and user are stored before the activity is built, so it opens
        // logged in; the password row is visible only then, as the third test shows it GONE
        // without a login.
        LoginInfo login = ServerSupport.signUp(ServerSupport.newPhone(), "pw8");
        Context app = RuntimeEnvironment.getApplication();
        DeviceIdProvider.saveToken(app, login.getAccess_token());
        DeviceIdProvider.saveUser(app, login.getUser());
        ActSetting act = Robolectric.buildActivity(ActSetting.class).setup().get();
        assertEquals(View.VISIBLE, act.findViewById(R.id.txv_password).getVisibility());
        click(act, R.id.btn_sign_out);
        assertEquals(MainActivity.class.getName(), next(act).getComponent().getClassName());
        assertTrue(act.isFinishing());
        assertTrue(DeviceIdProvider.isNotLogin(act));
        assertNull(DeviceIdProvider.getUserInfo(act));
    }

    @Test
    public void checkForUpdateSaysUpToDateOrOffersTheNewVersion() throws Exception {
        // The first check runs against the real installed versionCode and must end in the
        // up-to-date toast.
        ActSetting act = Robolectric.buildActivity(ActSetting.class).setup().get();
        click(act, R.id.txv_social_card);
        idleUntil(() -> "您已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Lowers the versionCode in Robolectric's package record to 0, so the second check finds
        // the server's version newer.
        shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName()).versionCode = 0;
        click(act, R.id.txv_social_card);
        String tag = ApkUpdateDialog.class.getName();
        // The dialog is added to the fragment manager later, under its class name as tag, and its
        // view exists only after the fragment is created, hence the two waits.
        idleUntil(() -> act.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag(tag);
        idleUntil(() -> dialog.getView() != null);
        assertEquals("发现新版本 V1.0.0", ((TextView) dialog.requireView().findViewById(R.id.txv_confirm_title)).getText().toString());
        dialog.requireView().findViewById(R.id.btn_confirm).performClick();
        // Confirming starts an activity whose data string is the download address.
        assertEquals("http://127.0.0.1/app/hospital-outside.apk", next(act).getDataString());
    }

    @Test
    public void showsVersionAndAboutLeadsToAgreement() throws Exception {
        ActSetting act = Robolectric.buildActivity(ActSetting.class).setup().get();
        assertEquals("1.0", act.txvVersionName.getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.btn_sign_out).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.txv_password).getVisibility());
        click(act, R.id.txv_about);
        Intent toAbout = next(act);
        assertEquals(ActAbout.class.getName(), toAbout.getComponent().getClassName());
        ActAbout about = Robolectric.buildActivity(ActAbout.class, toAbout).setup().get();
        assertEquals("关于", about.txvTitle.getText().toString());
        click(about, R.id.txvUserAgreement);
        assertEquals(ActUseAgreement.class.getName(), next(about).getComponent().getClassName());
    }
}
