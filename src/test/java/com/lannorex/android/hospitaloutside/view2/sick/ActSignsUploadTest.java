/*
 * Tests the screen for entering one sign reading by hand, against a test server. setUp registers a
 * new account and saves its token. open launches the screen with a config key and a display name,
 * and submit fills both fields, taps confirm and waits for a toast. stored reads the account's
 * signs back as a map from sign type to value. The config key decides the field labels, whether
 * the second field shows, the chart url and the type the value is stored under.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickHisSigns;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** Enter one measurement by hand; each type is checked and sent in its own form. */
@RunWith(RobolectricTestRunner.class)
public class ActSignsUploadTest {
    private LoginInfo login;
    private String sickId;

    @Before
    public void setUp() throws Exception {
        ServerSupport.useServer();
        login = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        sickId = login.getUser().getId();
        DeviceIdProvider.saveToken(RuntimeEnvironment.getApplication(), login.getAccess_token());
    }

    private ActSignsUpload open(String key, String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActSignsUpload.class).putExtra("sickId", sickId)
                .putExtra("configKey", key).putExtra("configContent", content).putExtra("sickName", "张三");
        return Robolectric.buildActivity(ActSignsUpload.class, intent).setup().get();
    }

    private void submit(ActSignsUpload act, String v1, String v2) throws Exception {
        act.edtValue1.setText(v1);
        act.edtValue2.setText(v2);
        // Lets two seconds of main-looper time pass between filling the fields and the click, so
        // earlier work on the same screen has settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Clears the last toast so that idleUntil waits for this submit's own toast and does not
        // return on an older one.
        ShadowToast.reset();
        act.findViewById(R.id.btnConfirm).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private Map<String, String> stored() {
        Map<String, String> m = new HashMap<>();
        // Null bounds are passed for the time window; a later entry of the same type overwrites an
        // earlier one in the map.
        for (SickHisSigns s : HospitalApi.getSickSignsDetail(sickId, null, null, login.getAccess_token()).blockingFirst().getData().getVitalSignDtoList())
            m.put(s.getSignType(), s.getValue());
        return m;
    }

    @Test
    public void bloodPressureIsUploadedAndTheFormCleared() throws Exception {
        // A comma-separated two-part key gives two labelled fields, and the small chart uses the
        // first type.
        ActSignsUpload act = open("sbp,dbp", "血压");
        assertEquals("收缩压(mmHg)", act.txvKey1.getText().toString());
        assertEquals("舒张压(mmHg)", act.txvKey2.getText().toString());
        assertEquals(View.VISIBLE, act.edtValue2.getVisibility());
        assertTrue(shadowOf(act.webView).getLastLoadedUrl().endsWith("?sickId=" + sickId + "&signType=sbp&smallChart=true"));

        submit(act, "128", "82");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", act.edtValue1.getText().toString());
        // The pair is stored as one value under the first type, systolic and diastolic joined by a
        // slash: 128 and 82 give 128/82.
        assertEquals("128/82", stored().get("sbp"));
    }

    @Test
    public void incompleteEntriesAreRefusedBeforeSending() throws Exception {
        ActSignsUpload bp = open("sbp,dbp", "血压");
        // Each half of the blood pressure pair is checked on its own, and the toast names the
        // empty field.
        submit(bp, "128", "");
        assertEquals("舒张压不能为空", ShadowToast.getTextOfLatestToast());
        submit(bp, "", "82");
        assertEquals("收缩压不能为空", ShadowToast.getTextOfLatestToast());
        // The blood sugar pair is refused only when both fields are empty, with the general
        // message.
        submit(open("bloodSugar,bloodSugarAfter", "血糖"), "", "");
        assertEquals("体征记录不能为空", ShadowToast.getTextOfLatestToast());
        ActSignsUpload hr = open("heartRate", "心率");
        assertEquals(View.GONE, hr.edtValue2.getVisibility());
        submit(hr, "", "");
        assertEquals("体征记录不能为空", ShadowToast.getTextOfLatestToast());
        // None of the refused entries reached the server.
        assertTrue(stored().isEmpty());
    }

    @Test
    public void temperatureKeepsDecimalsPairsTakeOneValueCustomTypesGoAsList() throws Exception {
        submit(open("temp", "体温"), "36.6", "");
        submit(open("heartRate", "心率"), "72", "");
        // Only the second field is filled, so the value is stored under bloodSugarAfter alone.
        submit(open("bloodSugar,bloodSugarAfter", "血糖"), "", "7.8");
        // An empty key makes a custom type: the display name serves as the label and as the sign
        // type, and the value goes as typed, unit included.
        ActSignsUpload custom = open("", "体重");
        assertEquals("体重", custom.txvKey1.getText().toString());
        assertTrue(shadowOf(custom.webView).getLastLoadedUrl().endsWith("&signType=体重&smallChart=true"));
        submit(custom, "65kg", "");

        Map<String, String> m = stored();
        assertEquals("36.6", m.get("temp"));
        assertEquals("72", m.get("heartRate"));
        assertEquals("7.8", m.get("bloodSugarAfter"));
        assertEquals(null, m.get("bloodSugar"));
        assertEquals("65kg", m.get("体重"));
    }
}
