/*
 * Screen for adding or editing a device. When the launch bundle carries a deviceId, it loads that
 * device through DevicePresenter and allows deleting it. Without an id it works in add mode, where
 * tapping the name or number field scans a QR code whose content is used to look the device up.
 * The presenter's callback fills deviceInfo and the text fields, choosing a user in
 * ActOptionMember stores sickId, and saving writes sickId into deviceInfo and sends one update.
 * Request code 1010 carries the member choice, 1011 the scan result, and 1001 the camera and
 * storage permission request.
 */
package com.lannorex.android.hospitaloutside.view.own;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.hospital.presenter.DevicePresenter;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.manage.DeviceInfo;
import com.lannorex.android.hospitaloutside.view.dialog.ConfirmDialog;
import com.lannorex.android.hospitaloutside.view.option.ActOptionMember;
import com.lannorex.android.hospitaloutside.view.system.ActQRCodeScan;

import java.util.List;


import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

// 设备编辑页面
public class ActDeviceEdit
        extends ActBase implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.imvBack)
    public ImageView imvBack;

    @BindView(R.id.txvDeviceName)
    public TextView txvDeviceName;
    @BindView(R.id.txvDeviceNo)
    public TextView txvDeviceNo;
    @BindView(R.id.txvFamily)
    public TextView txvFamily;
    @BindView(R.id.txvHeadRight)
    public TextView txvHeadRight;

    /**
     * Created in initPresenter after the views are bound. onDestroy calls its disposeAll.
     */
    public DevicePresenter presenter;

    /**
     * Null until onDeviceFetched runs. While it is null, delete does nothing and save is refused.
     */
    public DeviceInfo deviceInfo;
    public String sickId; //重新设置设备使用人的id
    public String deviceId; //设备信息id，从外部传递而来
    /**
     * True when no deviceId arrived. It is set once, in initData.
     */
    public boolean isAddMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_device_edit);

        ButterKnife.bind(this);

        // Order matters: initData reads the bundle and overrides the title set by initView, and
        // initPresenter must run before anything uses presenter.
        initView();
        initData();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter stays null if onCreate did not reach initPresenter.
        if (presenter != null) {
            presenter.disposeAll();
        }
    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        // Only edit mode has an id to reload. Add mode waits for a scan instead.
        if (!isAddMode) {
            // A null second argument fetches by id. The scan path passes an empty id and the
            // scanned text instead.
            presenter.fetchDevice(deviceId, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);

        // Initial title, which initData replaces right after.
        txvTitle.setText("添加设备");
        txvHeadRight.setText("删除");
    }

    public final void initData() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            // A missing bundle or key leaves deviceId null or empty, and both of these select add
            // mode.
            deviceId = bundle.getString("deviceId", "");
        }
        isAddMode = TextUtils.isEmpty(deviceId);
        txvTitle.setText(isAddMode ? "添加设备" : "编辑设备");
        // The delete button is shown only for an existing device.
        txvHeadRight.setVisibility(isAddMode ? View.GONE : View.VISIBLE);
    }

    public final void initPresenter() {
        presenter = new DevicePresenter(this);
        presenter.setActionCallback(new DevicePresenter.DeviceActionCallback() {
            @Override
            public void onDeviceFetched(DeviceInfo deviceInfo) {
                // Kept so that save and delete can use it.
                ActDeviceEdit.this.deviceInfo = deviceInfo;
                txvDeviceName.setText(deviceInfo.getDeviceName());
                txvDeviceNo.setText(deviceInfo.getDeviceSn());
                txvFamily.setText(deviceInfo.getUsername());
            }

            @Override
            public void onActionDone(String toast) {
                // The concatenation with "" turns a null message into the text "null" instead of
                // passing null.
                ToastUtil.show(ActDeviceEdit.this, "" + toast);
                // Each finished action, whether delete or update, closes the screen.
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.txvHeadRight)
    public void delDevice(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "删除设备？");
        // deviceInfo must already be fetched here; until then the tap is ignored.
        if (deviceInfo == null) {
            return;
        }
        // del_device_msg is formatted with the device name and serial number.
        bundle.putString("msg", getString(R.string.del_device_msg, deviceInfo.getDeviceName(), deviceInfo.getDeviceSn()));
        ConfirmDialog.showDialog(this, getSupportFragmentManager(), bundle, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String confirm, String left, String right) {
                // Deletion uses the deviceId from the bundle, not deviceInfo. It is only reachable
                // in edit mode, because the button is hidden otherwise.
                presenter.deleteDevice(deviceId, DeviceIdProvider.getToken(ActDeviceEdit.this));
            }
        }, getPageTag());
    }

    // 重新选择设备使用人
    @OnClick(R.id.txvFamily)
    public void selectorFamily(View v) {
        // The choice comes back in onActivityResult under 1010, with sickName and sickId extras.
        openActivityForResult(ActOptionMember.class, 1010, null);
    }

    // 自动填写设备序列代码
    @OnClick({R.id.txvDeviceNo, R.id.txvDeviceName})
    public void scaleDeviceNo(View v) {
        // In edit mode the device is already known, so these fields do not open the scanner.
        if (!isAddMode) {
            return;
        }
        startQrCode();
    }

    @OnClick(R.id.imvBack)
    public void returnPage(View v) {
        onBackPressed();
    }

    // 保存设备信息（关联设备与要更改人是同一操作）
    @OnClick(R.id.saveView)
    public void saveDevice(View v) {
        // A device must have been fetched, by id or by scan, before saving. The last picked user
        // id, if any, is then written into it, and one request both links the device and changes
        // its user.
        if (deviceInfo == null) {
            ToastUtil.show(this, "请扫描设备");
            return;
        }
        if (TextUtils.isEmpty(sickId) && deviceInfo == null) {
            ToastUtil.show(this, "请选择设备使用人");
            return;
        }
        // An empty sickId keeps the user already set on deviceInfo.
        if (!TextUtils.isEmpty(sickId)) {
            deviceInfo.setSickId(sickId);
        }
        presenter.updateDevice(deviceInfo, DeviceIdProvider.getToken(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or missing data leaves all state unchanged.
        if (data != null && resultCode == RESULT_OK) {
            // 通过扫码自动填写设备信息
            if (requestCode == 1011) {
                String scanContent = data.getStringExtra("data");
                if (!TextUtils.isEmpty(scanContent)) {
                    // An empty id plus the scanned text asks the presenter to find the device by
                    // scan, and the answer arrives in onDeviceFetched.
                    presenter.fetchDevice("", scanContent);
                }
            } else if (requestCode == 1010) {
                String sickName = data.getStringExtra("sickName");
                // sickId is stored even when the extra is absent. Save then keeps the fetched
                // user, because TextUtils.isEmpty treats null as empty.
                sickId = data.getStringExtra("sickId");
                txvFamily.setText(sickName);
            }
        }
    }

    // 有权限时打开扫码页面，否则申请相机和存储权限
    private void startQrCode() {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // The scanner opens directly only when both permissions are already granted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            openActivityForResult(ActQRCodeScan.class, 1011, null);
        } else {
            // Request code 1001 is the one onPermissionsGranted checks for.
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", 1001, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Opens the scanner only when both requested permissions were granted in this result.
        if (requestCode == 1001 && perms.size() == 2) {
            openActivityForResult(ActQRCodeScan.class, 1011, null);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Permanently denied permissions can only be granted in the system settings, so the
        // settings dialog is offered. Otherwise nothing happens, and the user can tap again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
