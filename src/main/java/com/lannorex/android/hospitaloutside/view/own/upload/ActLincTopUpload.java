/*
 * Runs one vital-sign measurement. The launch arguments choose the measuring fragment and
 * measureType, and they also build a Bluetooth connector whose service-bound callback registers
 * result listeners on the shared monitor manager singleton. Those listeners hand every reading to
 * the visible fragment through ReadingCallback, so the fragment shown and measureType must match.
 * The start button checks connection, charging and busy state before starting. Upload sends the
 * visible fragment's description as JSON through MeasurePresenter and closes the page on reply.
 * Leaving stops any measurement, clears the listeners, releases the connector and posts
 * MeasureStateEvent(1), while autoRefresh posts MeasureStateEvent(0).
 */
package com.lannorex.android.hospitaloutside.view.own.upload;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.linktop.MonitorDataTransmissionManager;
import com.linktop.constant.Pair;
import com.linktop.infs.OnBpResultListener;
import com.linktop.infs.OnBtResultListener;
import com.linktop.infs.OnEcgResultListener;
import com.linktop.infs.OnSpO2ResultListener;
import com.linktop.infs.OnTestPaperResultListener;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;
import com.lannorex.android.hospitaloutside.view.own.upload.measure.FrgBSpO2Measure;
import com.lannorex.android.hospitaloutside.view.own.upload.measure.FrgBpMeasure;
import com.lannorex.android.hospitaloutside.view.own.upload.measure.FrgBsMeasure;
import com.lannorex.android.hospitaloutside.view.own.upload.measure.FrgEgcMeasure;
import com.lannorex.android.hospitaloutside.view.own.upload.measure.FrgHrMeasure;
import com.lannorex.android.hospitaloutside.view.own.upload.measure.FrgTempMeasure;

import app.device.temp.ble.BleConnector;
import app.device.temp.ble.UserProfile;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import core.clinic.base.common.event.AutoTempEvent;
import core.clinic.base.common.event.MeasureStateEvent;
import app.hospital.presenter.MeasurePresenter;
import app.callback.reading.ReadingCallback;
import ext.common.lib.core.util.DeviceLogger;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 联拓版测量
 */
public class ActLincTopUpload extends ActBase implements EasyPermissions.PermissionCallbacks{
    /**
     * These three views are bound by ButterKnife.bind in onCreate, before loadArguments writes to
     * imvBack and txvTitle.
     */
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.btn_startMeasure)
    public Button btnStartMeasure;
    @BindView(R.id.imv_back)
    public ImageView imvBack;

    /**
     * Created in initUploader, which runs after loadArguments; uploadLoad returns quietly while it
     * is null.
     */
    public MeasurePresenter uploader; //处理提交
    /**
     * All of these are filled in loadArguments from the launch bundle, each defaulting to an empty
     * string when its key is absent; they stay null when there is no bundle.
     */
    public String mac, dictName, dictCode, username,
            sickId, idcardNo, deviceSort, deviceId; //参数：设备MAC地址, 设备名称, 项目编码

    /**
     * Built by initConnector with mac. Its onServiceBound callback is what installs the result
     * listeners, and onExitPage releases it.
     */
    public BleConnector connector; //蓝牙连接器
    //测量类型，与测量回调方法相关
    //1血压 2体温 3血糖 4血氧 5心电
    public int measureType;
    /**
     * Set only for item code "05"; it makes startMeasure pass 501 instead of 502 in the ECG start
     * pair.
     */
    public boolean breathMode; //是否呼吸率测试

    @Override
    public void onExitPage() {
        super.onExitPage();
        MonitorDataTransmissionManager instance = MonitorDataTransmissionManager.getInstance();
        // A running measurement is stopped before the listeners are cleared, so no reading is
        // delivered to this page after it exits.
        if (instance.isMeasuring()) {
            instance.stopMeasure();
        }
        instance.setOnBpResultListener(null);
        instance.setOnBtResultListener(null);
        instance.setOnSpO2ResultListener(null);
        instance.setOnEcgResultListener(null);
        if (connector != null)
            connector.release();
        //关闭测量服务
        EventBus.getDefault().post(new MeasureStateEvent(1));
    }

    /**
     * 自动体温测量关闭后重新绑定蓝牙服务
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void haveCloseAutoTemp(AutoTempEvent event) {
        DeviceLogger.getInstance().log("linctop", "已关闭自动体温测量");
        // Rebinds with true, whereas the permission-granted path in onPermissionsGranted binds
        // with false.
        connector.bindBleService(this, true);
    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        //开启测量血氧/心电/血压服务
        EventBus.getDefault().post(new MeasureStateEvent(0));
    }

    /**
     * 获取当前可被看见的Fragment
     * @return 可被看见的Fragment
     */
    public Fragment getVisibleFragment() {
        // Returns the first visible fragment in manager order, or null. Every send, reset, end and
        // upload method goes through this, so readings reach only the fragment on screen.
        @SuppressLint("RestrictedApi") List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * 加载传参
     */
    public final void loadArguments() {
        imvBack.setVisibility(View.VISIBLE);
        Bundle bundle = getBundle();
        // Without a bundle, connector stays null, no fragment is shown and measureType keeps its
        // default 0, so bindMeasureListeners would register nothing.
        if (null != bundle) {
            dictName = bundle.getString("dictName", "");
            dictCode = bundle.getString("dictCode", "");
            mac = bundle.getString("deviceMac", "");

            username = bundle.getString("username", "");
            sickId = bundle.getString("sickId", "");
            deviceSort = bundle.getString("deviceSort", "");
            deviceId = bundle.getString("deviceId", "");
            idcardNo = bundle.getString("idcardNo", "");
            // The title joins the item name and patient name with a dash, e.g. "A" and "B" give
            // "A-B".
            txvTitle.setText(dictName + "-" + username);

            // bindMeasureListeners switches on measureType, which only openMeasureFragment sets on
            // the next line; a bound callback arriving earlier would register no listener.
            initConnector(mac);
            openMeasureFragment(dictCode, mac);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_linc_top_measure);
        // Must run before loadArguments, which uses imvBack and txvTitle.
        ButterKnife.bind(this);

        loadArguments();
        initUploader();
    }

    // Forward results to EasyPermissions
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This is what routes request code 36 into onPermissionsGranted or onPermissionsDenied
        // below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    public final void initUploader() {
       uploader = new MeasurePresenter(this);
       // Whatever text the presenter returns is shown as a toast and the page is then closed,
       // whether or not the text reports success.
       uploader.setStringListener(new MeasurePresenter.StringListener() {
           @Override
           public void onSubmitted(String result) {
               ToastUtil.show(ActLincTopUpload.this, result);
               onBackPressed();
           }
       });
    }

    @OnClick(R.id.imv_back)
    public void pageReturn(View view) {
        onBackPressed();
    }

    /**
     * 结束当前描画的数据
     */
    public final void endFragmentMeasure() {
        // Called from onSpO2End so the visible fragment stops its drawing; fragments that do not
        // implement ReadingCallback are skipped.
        Fragment fragment = getVisibleFragment();
        if (null == fragment) {
            return;
        }
        if (fragment instanceof ReadingCallback) {
            ((ReadingCallback) fragment).onMeasureStop();
        }
    }
    public final void resetFragmentMeasure() {
        // Called by startMeasure just before a measurement begins, so the fragment clears its
        // previous result through onMeasureStart.
        Fragment fragment = getVisibleFragment();
        if (null == fragment) {
            return;
        }
        if (fragment instanceof ReadingCallback) {
            ((ReadingCallback) fragment).onMeasureStart();
        }
    }

    /**
     * 绑定测量事件
     */
    public final void bindMeasureListeners() {
        //根据测量类型，做出不同的事件监听
        switch (measureType) {
            case 1: //血压
                // The blood-pressure result goes out as one string, systolic,diastolic,pulse; e.g.
                // 120, 80 and 72 give "120,80,72". The leak and error callbacks send nothing.
                MonitorDataTransmissionManager.getInstance().setOnBpResultListener(new OnBpResultListener() {
                    @Override
                    public void onBpResult(int sbp, int dbp, int pr) {
                        sendDataToFragment(sbp + "," + dbp + "," + pr);
                    }

                    @Override
                    public void onLeakError(int arg) {
                    }

                    @Override
                    public void onBpResultError() {
                    }
                });
                break;
            case 2: //体温
                // The temperature reaches onData as a boxed Double, not a string.
                MonitorDataTransmissionManager.getInstance().setOnBtResultListener(new OnBtResultListener() {

                    @Override
                    public void onBtResult(double bodyTemperature) {
                        sendDataToFragment(bodyTemperature);
                    }
                });
                break;
            case 3: //血糖
                MonitorDataTransmissionManager.getInstance().setOnTestPaperResultListener(3, new OnTestPaperResultListener() {
                    @Override
                    public void onTestPaperEvent(int errCode, Object error) {
                    }

                    @Override
                    public void onTestPaperException(int code)  {

                    }
                });
                break;
            case 4: // 血氧
                // Finger state 0 sends code 0 with a prompt that the finger is off the sensor,
                // state 1 sends code 1 with empty text, and any other state sends nothing.
                MonitorDataTransmissionManager.getInstance().setOnSpO2ResultListener(new OnSpO2ResultListener() {
                    @Override
                    public void onFingerDetection(int state) {
                        DeviceLogger.getInstance().log("linctop", "onFingerDetection " + state);
                        if (0 == state) {
                            sendCodeToFragment(0, "手指未放在传感器上");
                        } else if (1 == state) {
                            sendCodeToFragment(1, "");
                        }
                    }

                    @Override
                    public void onSpO2Wave(int waveAmplitude) {
                        // Live wave amplitudes go through onValue, separate from the final result
                        // sent by onSpO2Result.
                        sendIntToFragment(waveAmplitude);
                    }

                    @Override
                    public void onSpO2Result(int bloodOxygen, int heartRate) {
                        DeviceLogger.getInstance().log("linctop", "血氧 " + bloodOxygen + "心率 " + heartRate);
                        // The final result is "oxygen,heartRate"; e.g. 98 and 75 give "98,75".
                        sendDataToFragment(bloodOxygen + "," + heartRate);
                    }

                    @Override
                    public void onSpO2End() {
                        DeviceLogger.getInstance().log("linctop", "onSpO2End");
                        endFragmentMeasure();
                    }
                });
                break;
            case 5: // 心电
                // The user profile is set only when stored user info exists. A sex value of "男"
                // maps to 1 and anything else to 0, while the other three arguments are fixed.
                UserInfo userInfo = DeviceIdProvider.getUserInfo(this);
                if (null != userInfo) {
                    MonitorDataTransmissionManager.getInstance().setUserProfile(
                            new UserProfile("男".equals(userInfo.getSex()) ? 1 : 0, 633715200L,
                            170, 60)); //注意这两个数据需要有个接口获取
                }
                // ECG uses code 3 for "hr,rr" and code 2 for signal quality, plus codes 0 and 1
                // for finger detection to match SpO2. Wave objects are passed to onData unchanged.
                MonitorDataTransmissionManager.getInstance().setOnEcgResultListener(new OnEcgResultListener() {

                    @Override
                    public void onECGValues(int hr, int rr) {
                        sendCodeToFragment(3, hr+","+rr);
                    }

                    @Override
                    public void onSignalQuality(int signalQuality) {
                        sendCodeToFragment(2, String.valueOf(signalQuality));
                    }

                    @Override
                    public void onDrawWave(Object obj) {
                        sendDataToFragment(obj);
                    }

                    @Override
                    public void onFingerDetection(boolean flag) {
                        sendCodeToFragment(flag ? 1 : 0, "");
                    }
                });
                break;
            default:
        }
    }

    /**
     * 根据测量类型开始测量
     */
    @OnClick(R.id.btn_startMeasure)
    public void startMeasure(View view) {
        MonitorDataTransmissionManager instance = MonitorDataTransmissionManager.getInstance();
        // The checks run in the order connected, charging, measuring, so only the first failing
        // one is shown.
        if (!instance.isConnected()) {
            ToastUtil.show(this,"设备未连接，请稍后...");
        } else if (instance.isCharging()) {
            ToastUtil.show(this,"充电时不可测量，请稍后...");
        } else if (instance.isMeasuring()) {
            ToastUtil.show(this,"测量中，请稍后...");
        } else {
            //点击测量时，需要刷新fragment UI
            resetFragmentMeasure();
            if (measureType == 5) {//心电
                if (MonitorDataTransmissionManager.getInstance().isEcgModuleExist()) {
                    // ECG and breath rate both use type 5. The pair's first value is 501 in
                    // breathMode and 502 otherwise, so item code "05" sends 501 and "07" sends
                    // 502.
                    MonitorDataTransmissionManager.getInstance().startMeasure(measureType, Pair.create(breathMode ? 501 : 502, true));
                } else {
                    ToastUtil.show(this,"心电图模块不存在...");
                }
            } else {
                MonitorDataTransmissionManager.getInstance().startMeasure(measureType);
            }
        }
    }

    /**
     * 上传测量数据
     */
    @OnClick(R.id.btn_uploadLoad)
    public void uploadLoad(View view) {
        // Nothing happens when there is no presenter or no visible fragment, or when that fragment
        // does not implement ReadingCallback.
        if (null == uploader) {
            return;
        }
        Fragment fragment = getVisibleFragment();
        if (null == fragment) {
            return;
        }
        if (fragment instanceof ReadingCallback) {
            String content = ((ReadingCallback) fragment).getDescription();
            // An empty description means no reading has been taken yet, and the toast names the
            // item from dictName.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(this, "未测量" + dictName + "数据");
                return;
            }
            // The keys sort and deviceUse carry deviceSort and dictCode; values that loadArguments
            // left empty are sent as empty strings.
            JSONObject submitObj = new JSONObject();
            try {
                submitObj.put("sickId", sickId);
                submitObj.put("idcardNo", idcardNo);
                submitObj.put("username", username);
                submitObj.put("dataType", "device");
                submitObj.put("content", content);
                submitObj.put("sort", deviceSort);
                submitObj.put("deviceUse", dictCode);
                submitObj.put("deviceId", deviceId);
                // The reply comes back through the StringListener set in initUploader, which
                // closes the page.
                uploader.uploadMeasureData(submitObj.toString(), true);
            } catch (JSONException e) {
                // On a JSON error nothing is uploaded and the stack trace is only printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * 权限授予回调
     * @param permissions 已授予的权限
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> permissions) {
        // 36 is the code the connector's onPermissionsDenied callback requests with, so only that
        // request triggers a bind.
        if (requestCode == 36) {
            connector.bindBleService(this, false);
        }
    }

    /**
     * 初始化连接器
     * @param mac 设备MAC地址
     */
    public final void initConnector(String mac) {
        // When Bluetooth is off, the system enable dialog is started with request code 35. When
        // permissions are missing, an EasyPermissions request with code 36 is made, and a grant
        // returns through onPermissionsGranted.
        connector = new BleConnector(mac, new BleConnector.BleCallback() {
            @Override
            public void onBleOff() {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 35);
            }

            @Override
            public void onNoSupport() {
                ToastUtil.show(ActLincTopUpload.this, "不支持蓝牙模块");
            }

            @Override
            public void onServiceBound() {
                bindMeasureListeners();
            }

            @Override
            public void onPermissionsDenied(String[] perms) {
                EasyPermissions.requestPermissions(ActLincTopUpload.this, "体温检测仪需要蓝牙权限和定位权限", 36, perms);
            }

            @Override
            public void onState(int connectState) {
                String connectName;
                // State 0 shows not connected and 2 shows connecting; any other value, including
                // 1, shows the start label, so the button text doubles as the connection status.
                if (connectState == 0) {
                    connectName = "蓝牙未连接";
                } else if (connectState == 2) {
                    connectName = "正在连接蓝牙";
                } else {
                    connectName = "开始测量";
                }
                btnStartMeasure.setText(connectName);
            }
        });
    }

    /**
     * 初始化打开测量fragment
     */
    public final void openMeasureFragment(String dictCode, String mac) {
        Bundle bundle = new Bundle();
        // Every measuring fragment gets the device mac; an unlisted code sets no measureType and
        // shows no fragment.
        bundle.putString("mac", mac);
        switch (dictCode) {
            case "01": //体温
                measureType = 2;
                showFragment(FrgTempMeasure.class.getName(), bundle, true, false);
                break;
            case "02": // 血氧
                // "02" and "06" both use type 4 but show different fragments.
                measureType = 4;
                showFragment(FrgHrMeasure.class.getName(), bundle, true, false);
                break;
            case "03": //血压
                measureType = 1;
                showFragment(FrgBpMeasure.class.getName(), bundle, true, false);
                break;
            case "04": //血糖
                measureType = 3;
                showFragment(FrgBsMeasure.class.getName(), bundle, true, false);
                break;
            case "06": //血氧
                measureType = 4;
                showFragment(FrgBSpO2Measure.class.getName(), bundle, true, false);
                break;
            case "07": //心电
                measureType = 5;
                showFragment(FrgEgcMeasure.class.getName(), bundle, true, false);
                break;
            case "05": //呼吸率
                // "05" reuses the ECG type and fragment, flagged by breathMode here and by
                // isBreath in the fragment arguments.
                breathMode = true;
                measureType = 5;
                bundle.putBoolean("isBreath", true);
                showFragment(FrgEgcMeasure.class.getName(), bundle, true, false);
                break;
            default:
        }
    }

    /**
     * 发送码数据
     */
    public final void sendCodeToFragment(Integer code, String data) {
        // Codes as used in this page: 0 finger off, 1 finger on, 2 ECG signal quality, 3 ECG
        // "hr,rr".
        Fragment fragment = getVisibleFragment();
        if (null == fragment) {
            return;
        }
        if (fragment instanceof ReadingCallback) {
            ((ReadingCallback) fragment).onResult(code, data);
        }
    }

    /**
     * 发送数据
     * @param data 测量数据
     */
    public final void sendDataToFragment(Object data) {
        // The data type depends on measureType: a String for blood pressure and SpO2, a Double for
        // temperature, and the SDK wave object for ECG.
        Fragment fragment = getVisibleFragment();
        if (null == fragment) {
            return;
        }
        if (fragment instanceof ReadingCallback) {
            ((ReadingCallback) fragment).onData(data);
        }
    }

    /**
     * 发送数据
     * @param data 波形数据
     */
    public final void sendIntToFragment(int data) {
        // Only SpO2 wave amplitudes use this path.
        Fragment fragment = getVisibleFragment();
        if (null == fragment) {
            return;
        }
        if (fragment instanceof ReadingCallback) {
            ((ReadingCallback) fragment).onValue(data);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Only a permanent denial opens the app settings dialog; a plain denial does nothing more
        // here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list))
            new AppSettingsDialog.Builder(this).build().show();
    }

    public void showFragment(String fragmentTag, Bundle bundle, boolean showMaster, boolean popBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment found by its tag is reused; otherwise it is instantiated by class name, which
        // is why callers pass class names as tags.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), fragmentTag);
        }
        fragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out,
                R.anim.pop_enter, R.anim.pop_exit);
        // With showMaster true, the fragment is shown or added into flt_measureView without a
        // back-stack entry. With false, the container is replaced and a back-stack entry is added
        // only when popBackStack is true.
        if (showMaster) {
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.flt_measureView, fragment, fragmentTag);
            }
        } else {
            if (fragment.isAdded()) {
                transaction.replace(R.id.flt_measureView, fragment);
            } else {
                transaction.replace(R.id.flt_measureView, fragment, fragmentTag);
            }
            if (popBackStack) {
                transaction.addToBackStack(null);
            }
        }
        // getPageTag picks between commit and commitAllowingStateLoss; the latter does not throw
        // when state has already been saved.
        if (getPageTag()) {
            transaction.commit();
        } else {
            transaction.commitAllowingStateLoss();
        }
    }
}
