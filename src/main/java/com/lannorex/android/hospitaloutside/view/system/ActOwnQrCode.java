/*
 * Shows a QR code for a patient id that is rebuilt every 500 ms from a JSON payload of the id and
 * the current time. The payload is encrypted with an RSA public key read from the app's assets,
 * Base64-encoded, and drawn into a bitmap. onCreate binds the views, reads the id and the self
 * flag from the page bundle (falling back to the signed-in user's id) and sets the window to full
 * brightness. onPageShow starts the refresh stream, and onPause and onDestroy dispose it. The
 * shared subscription field lets generateQrCode skip starting a second stream while one is still
 * live.
 */
package com.lannorex.android.hospitaloutside.view.system;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import lib.hospital.android.app.utils.Base64Utils;
import lib.hospital.android.app.utils.RsaUtils;

import java.security.PublicKey;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ActOwnQrCode extends ActBase {

    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.txv_title)
    TextView txvTitle;
    @BindView(R.id.imv_logo)
    ImageView imvLogo;
    @BindView(R.id.im_qr_code)
    ImageView imQrCode;

    /**
     * Set in onSubscribe; once disposed, isDisposed() is true, so the next generateQrCode call
     * builds a new stream.
     */
    private Disposable subscription;
    /**
     * Written into every payload; initData fills it in onCreate, before any page show can start a
     * stream.
     */
    private String sickId;
    /**
     * Only chooses the title text; with no bundle it keeps its default of false.
     */
    private boolean isSelf;

    @Override
    public void onPageShow() {
        super.onPageShow();
        // Each page show requests a stream, and generateQrCode returns early if the previous one
        // is still running.
        generateQrCode();
    }


    private void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("我的二维码");
        imvLogo.setImageResource(R.mipmap.header_logo_big);
    }

    /**
     * 每500毫秒将id与时间戳加密后生成二维码
     */
    private void generateQrCode() {
        // Keeps a second interval from being stacked onto the same ImageView when onPageShow runs
        // again without an onPause in between.
        if(subscription != null && !subscription.isDisposed()) {
            return;
        }
        // The first tick comes at once and then one every 500 ms until disposed, so the code
        // appears without a half-second wait and its timestamp stays current.
        Observable.interval(0,500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<Long, String>()
                {
                    @Override
                    public String apply(Long aLong) throws Exception
                    {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id", sickId);
                        jsonObject.put("timeStamp", DateFormatUtils.getCurrentTime());
                        return jsonObject.toString();
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<String,String>()
                {
                    @Override
                    public String apply(String s) throws Exception
                    {
                        //读取公钥并加密
                        PublicKey publicKey = RsaUtils.loadPublicKey(getResources().getAssets().open("rsa_public_key.key"));
                        // The JSON string's bytes in the default charset are encrypted with the
                        // loaded key, and the result is Base64-encoded so the QR code carries
                        // plain text.
                        s  = Base64Utils.encode(RsaUtils.encrypt(s.getBytes(),publicKey));
                        return s;
                    }
                })
                .map(new Function<String, Bitmap>()
                {
                    // Encodes the Base64 text as a square bitmap of getQrSize() pixels, dark gray
                    // on white, with null passed as the last argument.
                    @Override
                    public Bitmap apply(String s) throws Exception
                    {
                        //生成二维码
                        return QRCodeEncoder.syncEncodeQRCode(s,getQrSize(),Color.parseColor("#ff333333"),0xFFFFFFFF,null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>(){
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        // Keeps the handle so that onPause, onDestroy and the guard in
                        // generateQrCode can reach this stream.
                        subscription = d;
                    }

                    @Override
                    public void onNext(Bitmap s)
                    {
                        // Runs on the main thread because of the observeOn just before subscribe,
                        // so the ImageView can be updated directly.
                        imQrCode.setImageBitmap(s);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // An error ends the stream, and it is only printed here.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * 获取二维码宽高
     */
    private int getQrSize()
    {
        // Reads the size in pixels from a dimension resource; getDimensionPixelOffset truncates it
        // to an int.
        return getResources().getDimensionPixelOffset(R.dimen.size_qr_code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_own_qr_code);
        // Binding has to come before initView and initData, which write to the bound title, back
        // and logo views.
        ButterKnife.bind(this);
        initView();
        // Runs after initView, so its title replaces the fixed one set there.
        initData();
        // 255 is the top of the 0–255 range that setScreenBrightness takes, so the page opens at
        // full brightness.
        setScreenBrightness(255);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (subscription != null) {
            // Stops the encryption and redraws while the page is hidden; a later onPageShow starts
            // a new stream because this one now reports disposed.
            subscription.dispose();
        }
    }

    private void initData()
    {
        Bundle bundle  = getBundle();
        if (bundle != null)
        {
            // A missing key gives "", which falls through to the user's own id below.
            sickId = bundle.getString("sickId","");
            isSelf = bundle.getBoolean("isSelf",true);
        }
        // 如果id未空，则默认表示二维码对应于本人
        if (TextUtils.isEmpty(sickId))
        {
            sickId = DeviceIdProvider.getUserInfo(ActOwnQrCode.this).getId();
        }
        // When isSelf is false the title reads as someone else's code; otherwise it is the user's
        // own.
        txvTitle.setText(isSelf ? "我的二维码" : "Ta的二维码");
    }

    @OnClick({R.id.imv_back})
    public void returnPage(View view) {
        onBackPressed();
    }

    /**
     * 设置当前显示屏亮度
     *
     */
    public void setScreenBrightness(int value) {
        WindowManager.LayoutParams params = getWindow().getAttributes();

        // Scales 0–255 to the 0.0–1.0 window brightness: 255 × 0.003921569 ≈ 1.0 and 128 ≈ 0.50.
        // Only this window's brightness changes, not the system setting.
        params.screenBrightness = value * 0.003921569F;
        getWindow().setAttributes(params);
    }
}
