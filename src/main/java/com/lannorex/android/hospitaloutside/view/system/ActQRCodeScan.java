/*
 * Opens the camera in a view that decodes only QR codes. The first non-empty text it reads goes
 * back to the caller as the "data" extra with RESULT_OK, and then the page closes. The camera runs
 * between onStart and onStop, the flashlight follows the camera's ambient-brightness callback, and
 * each decode vibrates the device for 200 ms.
 */
package com.lannorex.android.hospitaloutside.view.system;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;

public class ActQRCodeScan extends ActBase {
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.txv_title)
    TextView txvTitle;
    @BindView(R.id.zxingview)
    ZXingView zxingView;
    @BindView(R.id.txv_head_right)
    TextView txvHeadRight;
    @BindView(R.id.imv_head_more)
    ImageView imvHeadMore;

    /**
     * Log tag built from the class's full name.
     */
    private final String tag = ActQRCodeScan.class.getName();

    private void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("扫码");
        // The scanner calls these on a decode, on an ambient-brightness change and when the camera
        // fails to open.
        zxingView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String s) {
                vibrate();
                // On an empty result the page stays open and calls startSpot() on the scanner.
                if (TextUtils.isEmpty(s)){
                    zxingView.startSpot();
                }else {
                    Intent data = new Intent();
                    data.putExtra("data",s);
                    setResult(RESULT_OK,data);
                    // The result is set before onBackPressed closes the page, so the caller
                    // receives the decoded text.
                    onBackPressed();
                }
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean b) {
                // The torch is on while the callback reports true and off otherwise.
                if (b){
                    zxingView.openFlashlight();
                }else {
                    zxingView.closeFlashlight();
                }
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                Log.e(tag, "打开相机出错");
            }
        });
        zxingView.changeToScanQRCodeStyle();
        // ONLY_QR_CODE with a null second argument limits decoding to QR codes.
        zxingView.setType(BarcodeType.ONLY_QR_CODE, null);
    }

    /**
     * 使设备发生震动，意味着条码扫描成功
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // One 200 ms vibration.
        vibrator.vibrate(200);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_qr_code_scan);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        // Releases the scanner before the base class tears down the activity.
        zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The camera opens on every start and closes on every stop, so coming back from another
        // page scans again.
        zxingView.startCamera();
        // Starts decoding and shows the scan frame.
        zxingView.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        // Frees the camera while the page is not visible.
        zxingView.stopCamera();
        super.onStop();
    }

    @OnClick({R.id.imv_back})
    public void returnPage(View view) {
        onBackPressed();
    }
}
