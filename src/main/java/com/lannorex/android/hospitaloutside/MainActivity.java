/*
 * Hosts the app's main screen: a three-page pager switched only by a tab bar, bound background
 * services for IM, signs, temperature and push messages, and version update checks. onCreate runs
 * initServices, initViewPager, initTabs and initUpdateHelpers in that order. Tab selection writes
 * tabPosition, which onSaveInstanceState stores and initTabs reads back. Services are bound only
 * when a token is stored, and onDestroy unbinds whichever connections were created. A LogoutEvent
 * clears the stored credentials and opens the login screen, while a VersionEvent goes through the
 * same update dialog path as the automatic check.
 */
package com.lannorex.android.hospitaloutside;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.shawbe.androidx.basicframe.act.frg.FrgPagerAdapter;
import com.shawbe.androidx.basicframe.view.scroll.NoScrollViewPager;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.basis.device.TempBindService;
import com.lannorex.android.hospitaloutside.basis.mqtt.MqttBindService;
import com.lannorex.android.hospitaloutside.basis.signs.SignsBindService;
import com.lannorex.android.hospitaloutside.basis.update.ApkUpdateDialog;
import com.lannorex.android.hospitaloutside.im.IMBindService;
import com.lannorex.android.hospitaloutside.model.bean.VersionBean;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;
import com.lannorex.android.hospitaloutside.view2.main.FrgHK;
import com.lannorex.android.hospitaloutside.view2.main.FrgHome;
import com.lannorex.android.hospitaloutside.view2.main.FrgOwn;
import com.lannorex.android.hospitaloutside.view2.system.login.ActLoginFirst;

import common.base.android.core.manager.AppManager;
import app.frame.basic.core.util.AppUtils;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.device.temp.TempServiceConnection;
import app.hospital.outside.core.basis.mqtt.MqttServiceConnection;
import app.hospital.outside.core.basis.signs.SignsServiceConnection;
import app.event.LogoutEvent;
import ext.health.lib.core.event.VersionEvent;
import app.hospital.outside.core.im.ImServiceConnection;
import app.hospital.presenter.PwdPresenter;
import app.hospital.presenter.UpdatePresenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends ActBase implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    public PwdPresenter updateHelper;
    public UpdatePresenter versionChecker;
    //im服务连接
    public ImServiceConnection imServiceConnection;

    //体温服务连接
    public TempServiceConnection tempServiceConnection;
    //signs服务连接
    public SignsServiceConnection signsServiceConnection;
    //推送服务连接
    public MqttServiceConnection mqttServiceConnection;

    /**
     * Index of the selected tab. tabSelectedListener updates it, and it is saved under "tabPos" so
     * a recreated activity reopens the same page.
     */
    public int tabPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initServices();
        // The pager adapter must be set before initTabs, because adding and selecting tabs fires
        // tabSelectedListener, which calls viewPager.setCurrentItem.
        initViewPager();
        initTabs(savedInstanceState);
        initUpdateHelpers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each connection is non-null only if initServices got past its token check. The guards
        // keep unbindService from being called for a connection that was never bound, which would
        // throw IllegalArgumentException.
        if (imServiceConnection != null) {
            unbindService(imServiceConnection);
        }
        if (tempServiceConnection != null) {
            unbindService(tempServiceConnection);
        }
        if (signsServiceConnection != null) {
            unbindService(signsServiceConnection);
        }
        if (mqttServiceConnection != null) {
            unbindService(mqttServiceConnection);
        }
        if (versionChecker != null)
            versionChecker.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in initTabs.
        outState.putInt("tabPos", tabPosition);
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // Both checks run on every call to onPageShow, and each helper is guarded in case
        // initUpdateHelpers has not run yet.
        if (versionChecker != null)
            versionChecker.checkVersion("1001");
        if (updateHelper != null)
            updateHelper.check();
    }

    /**
     * 处理token过期
     *
     * @param tokenExpiredEvent 过期事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenEx(LogoutEvent tokenExpiredEvent) {
        // Clearing the token means initServices binds nothing on the next start. All other
        // activities are finished before the login screen opens.
        DeviceIdProvider.saveToken(this, "");
        DeviceIdProvider.saveUser(this, (UserInfo) null);
        AppManager.getInstance().finishOthers(MainActivity.this);
        openActivity(ActLoginFirst.class, null, true);
    }

    /**
     * 处理推送的新版本 (MQTT app_upgrade), shown as on the automatic check
     *
     * @param versionEvent 版本事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void versionPush(VersionEvent versionEvent) {
        // Reuses the onVersionLoaded override from initUpdateHelpers, so a pushed version opens
        // the dialog only when it is newer than the installed one.
        versionChecker.onVersionLoaded(versionEvent.getVersion());
    }

    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tabPosition = tab.getPosition();
            // Passing false switches pages without the scroll animation. Swiping is disabled in
            // initViewPager, so tabs are the only way to change page.
            viewPager.setCurrentItem(tab.getPosition(), false);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void requestBlueToothPerm(String[] perms) {
        // Request code 36 must match the check in onPermissionsGranted.
        EasyPermissions.requestPermissions(this, "体温检测仪需要蓝牙权限和定位权限", 36, perms);
    }

    //监听申请权限结果
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only request code 36 is handled here. The null check covers a user with no token, where
        // no temperature connection exists. Once granted, the scanner is bound.
        if (requestCode == 36 && tempServiceConnection != null) {
            tempServiceConnection.getService().getScanner().bindService(MainActivity.this, false);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When a permission is permanently denied, the system prompt no longer appears, so the app
        // settings screen is offered instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            new AppSettingsDialog.Builder(this).build().show();
    }

    public final void initServices() {
        // With no stored token, all four connections stay null. onDestroy and onPermissionsGranted
        // check for that.
        if (TextUtils.isEmpty(DeviceIdProvider.getToken(this)))
            return;
        //启动im服务
        imServiceConnection = new ImServiceConnection();
        bindService(new Intent(this, IMBindService.class), imServiceConnection, BIND_AUTO_CREATE);

        //启动signs服务
        signsServiceConnection = new SignsServiceConnection();
        bindService(new Intent(this, SignsBindService.class), signsServiceConnection, BIND_AUTO_CREATE);
        //启动体温服务
        tempServiceConnection = new TempServiceConnection(new TempBindService.TempCallback() {
            @Override
            public void onReady() {
                // Asks the user to turn Bluetooth on, using request code 35.
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 35);
            }

            @Override
            public void onScanResult(String[] perms) {
                // The service supplies the permissions it needs for scanning. The request goes out
                // with code 36, and a grant leads to onPermissionsGranted.
                requestBlueToothPerm(perms);
            }
        });
        bindService(new Intent(this, TempBindService.class), tempServiceConnection, BIND_AUTO_CREATE);
        //启动推送服务
        mqttServiceConnection = new MqttServiceConnection();
        bindService(new Intent(this, MqttBindService.class), mqttServiceConnection, BIND_AUTO_CREATE);
    }

    public final void initViewPager() {
        FrgPagerAdapter adapter = new FrgPagerAdapter(getSupportFragmentManager());
        viewPager.setNoScroll(true);//禁止滑动
        viewPager.setAdapter(adapter);
        // A limit of 2 with three pages keeps every fragment alive once it is created. For
        // example, from page 0, pages 1 and 2 both lie within two steps, so switching tabs never
        // recreates a page.
        viewPager.setOffscreenPageLimit(2);
        ArrayList<String> fragmentList = new ArrayList<>();
        fragmentList.add(FrgHome.class.getName());
        fragmentList.add(FrgHK.class.getName());
        fragmentList.add(FrgOwn.class.getName());
        // The list order fixes the page indexes 0 to 2, which must line up with the tab order
        // built in initTabs.
        adapter.setFragmentClassNames(fragmentList);
    }

    public final void initTabs(Bundle savedInstanceState) {
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // LinkedHashMap keeps insertion order, so tab i matches page i. A plain HashMap could
        // reorder the entries and make tabs open the wrong pages.
        Map<String, Integer> tabInfo = new LinkedHashMap<>();
        tabInfo.put("首页", R.drawable.icon_tab_home);
        tabInfo.put("健康知识", R.drawable.icon_tab_knowledge);
        tabInfo.put("我的", R.drawable.icon_tab_own);

        for (Map.Entry<String, Integer> item : tabInfo.entrySet()) {
            View tabView = getLayoutInflater().inflate(R.layout.view_main_tab, null);
            ImageView iconView = tabView.findViewById(R.id.iconView);
            TextView titleView = tabView.findViewById(R.id.titleView);
            iconView.setImageResource(item.getValue());
            titleView.setText(item.getKey());
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
        }
        // Falls back to tab 0 when there is no saved state. getTabAt returns null for an index
        // outside the tabs, so select is guarded.
        tabPosition = savedInstanceState == null ? 0 : savedInstanceState.getInt("tabPos");
        TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);
        if (tab != null)
            tab.select();
    }

    public final void initUpdateHelpers() {
        versionChecker = new UpdatePresenter(this) {
            @Override
            public void onVersionLoaded(VersionBean versionInfo) {
                // The dialog opens only for a strictly higher server version code. For example,
                // installed 12 and server 13 shows it, but 13 and 13 does not.
                if (AppUtils.getVersionCode(MainActivity.this) < versionInfo.getVersionCode()) {
                    Bundle args = new Bundle();
                    args.putString("versionName", versionInfo.getVersionName());
                    args.putInt("versionCode", versionInfo.getVersionCode());
                    args.putString("dlUrl", versionInfo.getAppUrl());
                    args.putString("updateDes", versionInfo.getAppNote());
                    args.putInt("isForce", versionInfo.getIsForce());
                    // The version details travel to the dialog in the bundle built above, together
                    // with this page's tag.
                    ApkUpdateDialog.show(MainActivity.this, MainActivity.this.getSupportFragmentManager(), args, MainActivity.this.getPageTag());
                }
            }
        };
        updateHelper = new PwdPresenter(this);
    }
}
