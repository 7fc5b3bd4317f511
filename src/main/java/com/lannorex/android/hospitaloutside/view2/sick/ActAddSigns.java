/*
 * Shows the measurement screen for the person given by sickId. It has a three-column grid of
 * measurement labels, a list of devices from MonitorDataTransmissionManager, and buttons to add a
 * photo or a voice note. Six built-in labels are kept locally and placed ahead of the labels
 * loaded from the server; if loading fails, only they are shown. Each onPageShow reloads the
 * labels through MeasurePresenter and checks the Bluetooth and location permissions. Once both are
 * held, it binds LinctopBindService and fills the device list when the service connects. Photos
 * and recordings both end in uploadMedia. New labels go through EditDialog to the presenter, and
 * on success the grid is reloaded.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.linktop.MonitorDataTransmissionManager;
import com.linktop.whealthService.OnBLEService;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureLabel;
import com.lannorex.android.hospitaloutside.view.dialog.EditDialog;
import com.lannorex.android.hospitaloutside.view.dialog.record.RecordVoiceDialog;
import com.lannorex.android.hospitaloutside.view.dialog.record.SendRecordDialog;
import com.lannorex.android.hospitaloutside.view.dialog.record.UploadPressDialog;
import com.lannorex.android.hospitaloutside.view2.linctop.ActLinctop;
import com.lannorex.android.hospitaloutside.view2.linctop.ble.LinctopBindService;
import com.lannorex.android.hospitaloutside.view2.sick.adapter.AddSignsAdapter;
import com.lannorex.android.hospitaloutside.view2.sick.adapter.BtSignsAdapter;

import app.ble.service.ConnectedDevice;
import app.ble.service.ConnectionListener;
import app.ble.service.DeviceConnection;
import com.lannorex.android.hospitaloutside.common.picture.GlideEngine;
import app.hospital.presenter.MeasurePresenter;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 体征记录页面
 */
public class ActAddSigns extends ActBase implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.recycler_view_bt)
    public RecyclerView recyclerViewBt;

    public AddSignsAdapter signsAdapter;
    public BtSignsAdapter btSignsAdapter;
    /**
     * Read from the launch bundle in initData and set to empty when the key is missing; it stays
     * null when there is no bundle. It is passed on to the label, upload and device screens.
     */
    public String sickId;
    public String sickName;
    public MeasurePresenter labelPresenter;
    public List<MeasureLabel> labels = new ArrayList<>(); // 手动添加的标签，没网的时候，也能一直显示
    /**
     * Set in onPermissionsDenied for code 1002 and read by mCheckBluetoothPerm; nothing resets it.
     */
    private boolean bluetoothDenied;

    /**
     * Called on every onPageShow. It binds once both permissions are held, otherwise asks under
     * request code 1002, which onPermissionsGranted matches, unless this page was denied it.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(1002)
    private void mCheckBluetoothPerm() {
        // Because of @AfterPermissionGranted, EasyPermissions runs this method again once both
        // permissions are granted. Binding can therefore come both from here and from
        // onPermissionsGranted, and the null check in bindBluetoothService keeps it to one bind.
        String[] params = {Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, params)) {
            bindBluetoothService();
        } else if (!bluetoothDenied) {
            EasyPermissions.requestPermissions(this, "健康检测仪需要蓝牙权限和定位权限", 1002, params);
        }
    }

    private void openRecordAudioPermission() {
        // Unlike the Bluetooth request, code 1001 has no re-run annotation, so after a request the
        // recorder opens only through onPermissionsGranted.
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            showRecordVoiceDialog();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "录制语音需要录音和存储权限", 1001, perms);
        }
    }

    @OnClick(R.id.txv_head_right)
    public void addLabel(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "创建标签");
        bundle.putString("msg", "");
        bundle.putInt("inputType", 1);
        EditDialog.showDialog(this, getSupportFragmentManager(), bundle, new EditDialog.OnConfirmListener() {

            @Override
            public void onConfirm(String content, String title) {
                // The typed name is submitted for this sickId. onSubmitSuccess then reloads the
                // labels, so the new one appears without reopening the page.
                if (labelPresenter != null) {
                    labelPresenter.submitMeasure(sickId, content);
                }
            }
        }, getPageTag());

    }


    @Override
    public void onPageShow() {
        super.onPageShow();
        if (labelPresenter != null) {
            labelPresenter.loadMeasureLabels(sickId); // 加载常规检测标签
        }
        mCheckBluetoothPerm(); // 检测蓝牙设备
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("日常记录");
        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("新增类型");
    }

    @OnClick(R.id.imv_record)
    public void mIMgRecord(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        // 从图库选择图片
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .imageEngine(GlideEngine.getInstance())
                .isAndroidQTransform(true)
                .forResult(pictureCallback);
    }

    @OnClick(R.id.imv_record_voice)
    public void mRecordVoice(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        // 录制声音
        openRecordAudioPermission();
    }


    /**
     * Must run before initPresenter and bindBluetoothService, because their callbacks write into
     * signsAdapter and btSignsAdapter.
     */
    public final void initAdapters() {
        signsAdapter = new AddSignsAdapter(new AddSignsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MeasureLabel item) {
                Bundle bundle = new Bundle();
                bundle.putString("sickId", sickId);
                // configKey may list several comma-separated keys, such as "sbp,dbp", and is
                // passed to ActSignsUpload unchanged.
                bundle.putString("configKey", item.getConfigKey());
                bundle.putString("configContent", item.getConfigContent());
                bundle.putString("sickName", sickName);
                openActivity(ActSignsUpload.class, bundle, false);
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        // Three labels per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(signsAdapter);

        btSignsAdapter = new BtSignsAdapter(new BtSignsAdapter.OnDeviceClickListener() {
            @Override
            public void onDeviceClick(BluetoothDevice devices) {
                // 跳转到蓝牙设备页面
                EventBus.getDefault().post(new ConnectedDevice(devices));
                // Besides the ConnectedDevice event posted above, the device's name and MAC
                // address are also passed in the bundle to ActLinctop.
                Bundle bundle = new Bundle();
                bundle.putString("deviceName", devices.getName());
                bundle.putString("deviceMac", devices.getAddress());
                bundle.putString("sickId", sickId);
                bundle.putString("sickName", sickName);
                openActivity(ActLinctop.class, bundle, false);
            }
        });
        recyclerViewBt.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewBt.setAdapter(btSignsAdapter);
    }

    public final void initData() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            sickId = bundle.getString("sickId", "");
            sickName = bundle.getString("sickName", "");
        }
        // 初始化标签
        labels.add(new MeasureLabel("temp", "体温"));
        labels.add(new MeasureLabel("heartRate", "心率"));
        // One label can cover several values; its key lists them comma-separated, as here and in
        // the two-key entry below.
        labels.add(new MeasureLabel("sbp,dbp", "血压"));
        labels.add(new MeasureLabel("breathRate", "呼吸"));
        labels.add(new MeasureLabel("bloodSugar,bloodSugarAfter", "血糖"));
        labels.add(new MeasureLabel("bloodOxygen", "血氧饱和"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_signs);
        ButterKnife.bind(this);
        // initAdapters must come before initPresenter, and initData must fill labels before any
        // label result arrives, because onMeasureLabels and onLoadFailed read both.
        initView();
        initAdapters();
        initData();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (labelPresenter != null) {
            labelPresenter.dispose();
        }
        // 销毁蓝牙连接
        if (bleConnection != null) {
            // bleConnection is non-null only after bindBluetoothService has run, so a page that
            // never bound skips the unbind.
            unbindService(bleConnection);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied, and for code
        // 1002 reruns the annotated mCheckBluetoothPerm.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public final void initPresenter() {
        labelPresenter = new MeasurePresenter(this);
        labelPresenter.setLabelListener(new MeasurePresenter.LabelListener() {
            @Override
            public void onMeasureLabels(List<MeasureLabel> items) {
                // The built-in labels are inserted at the front of the returned list itself. For
                // example, 4 loaded labels give a grid of 10, with the six built-in ones first.
                items.addAll(0, labels);
                signsAdapter.setItems(items);
            }

            @Override
            public void onLoadFailed() {
                // Only the six built-in labels are shown when loading fails.
                signsAdapter.setItems(labels);
            }

            @Override
            public void onSubmitSuccess(String message) {
                if (ActAddSigns.this.labelPresenter != null) {
                    // Reloading after a submit lets onMeasureLabels rebuild the grid with the
                    // built-in labels again in front.
                    ActAddSigns.this.labelPresenter.loadMeasureLabels(sickId);
                }
            }
        });
    }

    public final void showRecordVoiceDialog() {
        RecordVoiceDialog.showDialog(this, getSupportFragmentManager(), 0, new RecordVoiceDialog.RecordListener() {

            @Override
            public void onRecordFinished(RecordVoiceDialog dialog, File recordFile, long times) {
                // The recorder is dismissed before SendRecordDialog opens with the file path and
                // the recorded length.
                dialog.dismissDialog(getPageTag());
                // 录音结束
                sendVoice(recordFile.getPath(), times);
            }
        }, getPageTag());
    }

    // 蓝牙连接
    public DeviceConnection bleConnection;

    // 绑定蓝牙服务，连接后刷新设备列表
    public final void bindBluetoothService() {
        // Returns early once a connection exists. Repeated onPageShow calls and the two permission
        // paths therefore bind the service only once per page.
        if (bleConnection != null) {
            return;
        }
        bleConnection = new DeviceConnection(new ConnectionListener() {
            @Override
            public void onConnected() {
                // The device list can be read only after the service connects, and it replaces the
                // adapter's contents.
                List<OnBLEService.DeviceSort> list = MonitorDataTransmissionManager.getInstance().getDeviceList();
                btSignsAdapter.setDevices(list);
            }

            @Override
            public void onDisconnected() {
                ToastUtil.show(ActAddSigns.this, "当前设备没有蓝牙模块");
            }

            @Override
            public void onError() {
                // Asks the system to turn Bluetooth on, under request code 35.
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 35);
            }
        });
        Intent linctopService = new Intent(this, LinctopBindService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(linctopService, bleConnection, BIND_AUTO_CREATE);
    }


    @OnClick(R.id.imv_back)
    public void returnPage(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        onBackPressed();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Both permissions of a request must be in the granted list. A partial grant (size 1) does
        // nothing here, and EasyPermissions reports the rest to onPermissionsDenied.
        if (requestCode == 1001 && list.size() == 2) {
            showRecordVoiceDialog();
        } else if (requestCode == 1002 && list.size() == 2) {
            bindBluetoothService();
        }
    }

    public OnResultCallbackListener<LocalMedia> pictureCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            // Only the first selected item is uploaded. A null or empty result shows an error
            // toast.
            if (result != null && !result.isEmpty()) {
                LocalMedia media = result.get(0);
                String path;
                // On Android Q and later, the path of the copy requested by
                // isAndroidQTransform(true) in mIMgRecord is used; older versions use the media
                // path directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = media.getAndroidQToPath();
                } else {
                    path = media.getPath();
                }
                uploadMedia(path, "image");
            } else {
                ToastUtil.show(ActAddSigns.this, "获取照片失败");
            }
        }

        @Override
        public void onCancel() {

        }
    };

    public final void sendVoice(String url, long recordTime) {
        // 去提交录音
        Bundle bundle = new Bundle();
        bundle.putString("path", url);
        bundle.putLong("longtime", recordTime);
        SendRecordDialog.showDialog(this, getSupportFragmentManager(), bundle, new SendRecordDialog.SendListener() {
            @Override
            public void onSend(SendRecordDialog dialog, String path) {
                // The send dialog closes before the upload starts, and the path uploaded is the
                // one the dialog hands back.
                dialog.dismiss();
                uploadMedia(path, "voice");
            }
        }, getPageTag());
    }

    public final void uploadMedia(String path, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("sickId", sickId);
        bundle.putString("path", path);
        bundle.putString("type", type);
        // Photos and voice notes share this path and differ only in type; the content text is
        // always empty here.
        bundle.putString("content", "");
        UploadPressDialog.showDialog(this, getSupportFragmentManager(), bundle, getPageTag());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // The settings dialog appears only for a permanent denial. A denied Bluetooth request is
        // not made again while this page lives.
        if (requestCode == 1002) bluetoothDenied = true;
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
