/*
 * Runs measurements on a connected monitor and uploads one reading. The pager holds one page per
 * LinctopTab in enum order, so the pager index, the tab ordinal and the fragment position are the
 * same number throughout. bindMeasureListeners routes each SDK callback through page() to the page
 * of its kind. startMeasure starts the kind of the current tab, and upload sends the current
 * page's description. onExitPage stops any measurement and removes the listeners.
 */
package com.lannorex.android.hospitaloutside.view2.linctop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.linktop.MonitorDataTransmissionManager;
import com.linktop.constant.Pair;
import com.linktop.infs.OnBpResultListener;
import com.linktop.infs.OnBtResultListener;
import com.linktop.infs.OnEcgResultListener;
import com.linktop.infs.OnSpO2ResultListener;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.shawbe.androidx.basicframe.act.frg.FrgPagerAdapter;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;

import app.callback.reading.ReadingCallback;
import app.hospital.presenter.MeasurePresenter;
import app.ui.linctop.LinctopTab;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康检测仪测量（ActAddSigns 选中设备后打开，设备由 LinctopBindService 连接）：体温/血压/血氧/心电
 * 四个页签（LinctopTab）。每种读数送到它自己的页签，上传当前页签的结果（path 28）。
 */
public class ActLinctop extends ActBase {
    public TextView txvTitle;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FrgPagerAdapter pagerAdapter;
    public MeasurePresenter uploader;
    /**
     * Read from the extras; they stay null when the screen opens without any.
     */
    public String deviceName, deviceMac, sickId, sickName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_linctop);
        txvTitle = findViewById(R.id.txv_title);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        Button btnStart = findViewById(R.id.btn_startMeasure);
        btnStart.setOnClickListener(this::startMeasure);
        findViewById(R.id.btn_uploadLoad).setOnClickListener(this::upload);
        findViewById(R.id.imv_back).setOnClickListener(view -> onBackPressed());

        Bundle bundle = getBundle();
        if (bundle != null) {
            deviceName = bundle.getString("deviceName", "");
            deviceMac = bundle.getString("deviceMac", "");
            sickId = bundle.getString("sickId", "");
            sickName = bundle.getString("sickName", "");
        }
        txvTitle.setText(deviceName + "-" + sickName);

        pagerAdapter = new FrgPagerAdapter(getSupportFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the tab at the same position.
                return LinctopTab.values()[position].getLabel();
            }
        };
        // Every tab's page is created and kept, so page() can reach it while another tab is shown.
        viewPager.setOffscreenPageLimit(LinctopTab.values().length);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        List<String> names = new ArrayList<>();
        for (LinctopTab tab : LinctopTab.values()) {
            names.add(tab.getFragmentName());
        }
        // The order of the class names must match LinctopTab.values(), since positions are tab
        // ordinals.
        pagerAdapter.setFragmentClassNames(names);

        uploader = new MeasurePresenter(this);
        uploader.setStringListener(new MeasurePresenter.StringListener() {
            @Override
            public void onSubmitted(String result) {
                ToastUtil.show(ActLinctop.this, result);
                // After a successful upload the screen closes.
                onBackPressed();
            }
        });
        bindMeasureListeners();
    }

    @Override
    public void onExitPage() {
        super.onExitPage();
        // The manager is a shared instance. Its listeners are set to null below, or it would keep
        // calling into this screen after it closes.
        if (MonitorDataTransmissionManager.getInstance().isMeasuring()) {
            MonitorDataTransmissionManager.getInstance().stopMeasure();
        }
        MonitorDataTransmissionManager manager = MonitorDataTransmissionManager.getInstance();
        manager.setOnBtResultListener(null);
        manager.setOnBpResultListener(null);
        manager.setOnSpO2ResultListener(null);
        manager.setOnEcgResultListener(null);
        if (uploader != null) uploader.dispose();
    }

    /** 页签的测量页，尚未创建时为 null。 */
    @Nullable
    public ReadingCallback page(LinctopTab tab) {
        // Relies on the tab ordinal being the pager position. It returns null when no page exists
        // there or the page is not a ReadingCallback.
        Fragment fragment = pagerAdapter.findFragment(tab.ordinal());
        return fragment instanceof ReadingCallback ? (ReadingCallback) fragment : null;
    }

    /** SDK 测量类型：1血压 2体温 4血氧 5心电 */
    public int measureType(LinctopTab tab) {
        // Tabs not listed, TEMP included, fall to 2.
        switch (tab) {
            case BP:
                return 1;
            case BO:
                return 4;
            case EGC:
                return 5;
            default:
                return 2;
        }
    }

    // 读数格式与 ActLincTopUpload 相同，测量页按它解析
    public final void bindMeasureListeners() {
        MonitorDataTransmissionManager manager = MonitorDataTransmissionManager.getInstance();
        manager.setOnBtResultListener(new OnBtResultListener() {
            @Override
            public void onBtResult(double temperature) {
                // Each callback looks the page up again instead of caching it, so a page recreated
                // by the pager is still found. When no page is there, the reading is dropped.
                ReadingCallback page = page(LinctopTab.TEMP);
                if (page != null) page.onData(temperature);
            }
        });
        manager.setOnBpResultListener(new OnBpResultListener() {
            @Override
            public void onBpResult(int sbp, int dbp, int hr) {
                ReadingCallback page = page(LinctopTab.BP);
                // Sent as one string, e.g. 120,80,72 for systolic, diastolic and heart rate.
                if (page != null) page.onData(sbp + "," + dbp + "," + hr);
            }

            @Override
            public void onBpResultError() {
            }

            @Override
            public void onLeakError(int errorCode) {
            }
        });
        manager.setOnSpO2ResultListener(new OnSpO2ResultListener() {
            @Override
            public void onFingerDetection(int state) {
                ReadingCallback page = page(LinctopTab.BO);
                // Only states 0 and 1 are passed. State 0 carries a message telling the user the
                // finger is off the sensor, and state 1 carries an empty one.
                if (page != null && (state == 0 || state == 1)) page.onResult(state, state == 0 ? "手指未放在传感器上" : "");
            }

            @Override
            public void onSpO2End() {
                ReadingCallback page = page(LinctopTab.BO);
                // The end of the SpO2 run is reported to the page as the measurement stopping.
                if (page != null) page.onMeasureStop();
            }

            @Override
            public void onSpO2Result(int spo2, int hr) {
                ReadingCallback page = page(LinctopTab.BO);
                // Uses the same comma format as blood pressure, e.g. 98,75 for saturation and
                // heart rate.
                if (page != null) page.onData(spo2 + "," + hr);
            }

            @Override
            public void onSpO2Wave(int wave) {
                ReadingCallback page = page(LinctopTab.BO);
                // Each wave sample is passed as a single value.
                if (page != null) page.onValue(wave);
            }
        });
        manager.setOnEcgResultListener(new OnEcgResultListener() {
            @Override
            public void onDrawWave(Object wave) {
                ReadingCallback page = page(LinctopTab.EGC);
                // The wave object is passed unchanged for the page to draw.
                if (page != null) page.onData(wave);
            }

            @Override
            public void onECGValues(int key, int value) {
                ReadingCallback page = page(LinctopTab.EGC);
                // ECG results use codes: 0 and 1 for finger off or on, 2 for signal quality, and 3
                // for a key,value pair.
                if (page != null) page.onResult(3, key + "," + value);
            }

            @Override
            public void onFingerDetection(boolean detected) {
                ReadingCallback page = page(LinctopTab.EGC);
                if (page != null) page.onResult(detected ? 1 : 0, "");
            }

            @Override
            public void onSignalQuality(int quality) {
                ReadingCallback page = page(LinctopTab.EGC);
                if (page != null) page.onResult(2, String.valueOf(quality));
            }
        });
    }

    public void startMeasure(View view) {
        MonitorDataTransmissionManager manager = MonitorDataTransmissionManager.getInstance();
        LinctopTab tab = LinctopTab.values()[viewPager.getCurrentItem()];
        // The checks run in this order, so only the first failing one is shown.
        if (!manager.isConnected()) {
            ToastUtil.show(this, "设备未连接，请稍后...");
        } else if (manager.isCharging()) {
            ToastUtil.show(this, "充电时不可测量，请稍后...");
        } else if (manager.isMeasuring()) {
            ToastUtil.show(this, "测量中，请稍后...");
        } else if (tab == LinctopTab.EGC && !manager.isEcgModuleExist()) {
            ToastUtil.show(this, "心电图模块不存在...");
        } else {
            ReadingCallback page = page(tab);
            // The page is told before the SDK starts, so it is ready for the first reading.
            if (page != null) page.onMeasureStart();
            if (tab == LinctopTab.EGC) {
                // The ECG tab adds an option pair to its start call; the other tabs start with the
                // type alone.
                manager.startMeasure(measureType(tab), Pair.create(502, true));
            } else {
                manager.startMeasure(measureType(tab));
            }
        }
    }

    public void upload(View view) {
        LinctopTab tab = LinctopTab.values()[viewPager.getCurrentItem()];
        ReadingCallback page = page(tab);
        // No page and an empty description both mean nothing was measured on this tab.
        String content = page == null ? null : page.getDescription();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "未测量" + tab.getLabel() + "数据");
            return;
        }
        JSONObject submitObj = new JSONObject();
        try {
            submitObj.put("sickId", sickId);
            submitObj.put("username", sickName);
            submitObj.put("dataType", "device");
            submitObj.put("content", content);
            submitObj.put("sort", 1);
            // Only the current tab's reading is sent. A success returns through onSubmitted, which
            // closes the screen.
            uploader.uploadMeasureData(submitObj.toString(), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
