/*
 * Robolectric tests against the test server that ServerSupport.useServer selects. The test object
 * subscribes to EventBus and gathers LogoutEvent objects and progress percents into events. Each
 * test drives PwdPresenter or UploadPressDialog on an ActPwdSetting host and waits with idleUntil.
 * They check four things: a refused password change shows the server's text without logging out,
 * an expired token posts a logout, an unreachable server reaches onNetworkError, and an upload
 * posts progress and is stored.
 */
package app.hospital.presenter;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.UploadRecord;
import com.lannorex.android.hospitaloutside.view.dialog.record.UploadPressDialog;
import com.lannorex.android.hospitaloutside.view2.system.ActPwdSetting;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiConfig;
import app.api.HospitalApi;
import app.event.LogoutEvent;
import app.event.ProgressEvent;

/** How a failed request reaches the presenters (ErrorReporter, BasePresenter), and upload progress. */
@RunWith(RobolectricTestRunner.class)
public class PresenterFailureTest {
    /**
     * Holds LogoutEvent objects and Integer percents together; JUnit builds a new test instance
     * per test, so each test starts empty.
     */
    private final List<Object> events = new ArrayList<>();
    private ActPwdSetting host;

    @Subscribe
    public void onLogout(LogoutEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onProgress(ProgressEvent e) {
        events.add(e.getProgress());
    }

    @Before
    public void setUp() {
        ServerSupport.useServer();
        // Registered before the activity is built, so events posted during setup are collected
        // too.
        EventBus.getDefault().register(this);
        host = Robolectric.buildActivity(ActPwdSetting.class).setup().get();
    }

    @After
    public void tearDown() {
        // Otherwise the default EventBus keeps delivering to this instance in later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void refusalShowsTheServersMessage() throws Exception {
        LoginInfo login = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        // A real token makes the request reach the server's old-password check, not the session
        // check.
        DeviceIdProvider.saveToken(host, login.getAccess_token());
        new PwdPresenter(host).changePassword("pw2", "wrong");
        // The request is asynchronous, so the test idles until a toast appears.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A refusal must not be treated as a logout.
        assertTrue(events.isEmpty());
    }

    @Test
    public void expiredSessionPostsLogout() throws Exception {
        // A token the server does not accept, which must lead to LogoutEvent.
        DeviceIdProvider.saveToken(host, "expired");
        new PwdPresenter(host).changePassword("pw2", "pw1");
        idleUntil(() -> !events.isEmpty());
        assertTrue(events.get(0) instanceof LogoutEvent);
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        // Port 1 on localhost refuses the connection, so no server reply ever arrives.
        ApiConfig.baseUrl = "http://127.0.0.1:1";
        List<Integer> networkErrors = new ArrayList<>();
        // The anonymous subclass records the error type instead of running the presenter's own
        // handling.
        new PwdPresenter(host) {
            @Override
            public void onNetworkError(int type, Throwable e) {
                networkErrors.add(type);
            }
        }.changePassword("pw2", "pw1");
        idleUntil(() -> !networkErrors.isEmpty());
        // Checks the exact type value the presenter passes for a refused connection.
        assertEquals(71, (int) networkErrors.get(0));
        assertTrue(events.isEmpty());
    }

    @Test
    public void uploadReportsProgressAndIsStored() throws Exception {
        LoginInfo login = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        DeviceIdProvider.saveToken(host, login.getAccess_token());
        File photo = File.createTempFile("photo", ".jpg");
        // 307200 zero bytes are written in several chunks, so several distinct percents are
        // posted.
        Files.write(photo.toPath(), new byte[300 * 1024]);
        String sickId = login.getUser().getId();
        Bundle b = new Bundle();
        b.putString("sickId", sickId);
        b.putString("type", "image");
        b.putString("path", photo.getPath());
        UploadPressDialog.showDialog(host, host.getSupportFragmentManager(), b, true);
        host.getSupportFragmentManager().executePendingTransactions();
        UploadPressDialog dialog = (UploadPressDialog) host.getSupportFragmentManager().findFragmentByTag(UploadPressDialog.class.getName());
        // Waits until the dialog's progress view reports 100.
        idleUntil(() -> dialog.viewPress.press == 100);
        // More than two entries means progress arrived in steps, and 100 must be among them.
        assertTrue(events.size() > 2);
        assertTrue(events.contains(100));

        // Reads back through the API; a newly signed-up user has exactly one record after the
        // upload.
        List<UploadRecord> records = HospitalApi.getUploadRecords(1, 10, null, null, sickId, login.getAccess_token()).blockingFirst().getData();
        assertEquals(1, records.size());
    }
}
