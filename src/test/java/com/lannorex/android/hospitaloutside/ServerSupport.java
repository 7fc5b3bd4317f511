package com.lannorex.android.hospitaloutside;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.api.ApiConfig;
import app.api.HospitalApi;
import ext.health.lib.core.base.config.MqttConfig;

/** Points the app at the server replacement and broker the test run started, makes accounts, hosts services. */
public final class ServerSupport {
    private static final AtomicInteger PHONES = new AtomicInteger();
    private static final List<ServiceController<?>> HOSTED = new ArrayList<>();

    private ServerSupport() {
    }

    public static void useServer() {
        resetClicks();
        // services hosted for an earlier test would go on answering this one's events and pushes
        for (ServiceController<?> c : HOSTED) c.destroy();
        HOSTED.clear();
        ApiConfig.baseUrl = System.getProperty("hospital.baseUrl");
        ApiConfig.wsUrl = System.getProperty("hospital.wsUrl");
        MqttConfig.serverUrl = System.getProperty("hospital.mqttUrl");
    }

    /** ButterKnife re-enables clicks with a main-looper message, which Robolectric drops between tests. */
    private static void resetClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A fresh phone number for this test run. */
    public static String newPhone() {
        return String.format("139%04d%04d", ProcessHandle.current().pid() % 10000, PHONES.incrementAndGet());
    }

    /** The verification code the server issued last for the phone (it logs each one). */
    public static String codeFor(String phone) throws Exception {
        List<String> lines = Files.readAllLines(new File(System.getProperty("hospital.data"), "codes.txt").toPath(), StandardCharsets.UTF_8);
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith("code for " + phone + ": ")) return lines.get(i).substring(lines.get(i).lastIndexOf(' ') + 1);
        }
        throw new AssertionError("no code for " + phone);
    }

    /** Signs up a new account through the app's own API wrappers: code, code login, sign-up. */
    public static LoginInfo signUp(String phone, String password) throws Exception {
        HospitalApi.sendVerificationCode(phone).blockingFirst();
        HospitalApi.loginByAccount(phone, codeFor(phone)).blockingFirst();
        String json = "{\"phone\":\"" + phone + "\",\"userName\":\"测试" + phone.substring(7) + "\",\"idCardNo\":\"11010519491231002X\","
                + "\"sex\":\"2\",\"birthday\":\"1949-12-31\",\"password\":\"" + password + "\"}";
        return HospitalApi.signUp(json).blockingFirst().getData();
    }

    /** What Android does for bindService: creates each service and hands its binder to whoever binds it. */
    @SafeVarargs
    public static void hostServices(Class<? extends Service>... services) {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> c : services) {
            Intent intent = new Intent(app, c);
            ServiceController<? extends Service> controller = Robolectric.buildService(c, intent).create();
            HOSTED.add(controller);
            Service service = controller.get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, c), service.onBind(intent));
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(10);
        }
    }
}
