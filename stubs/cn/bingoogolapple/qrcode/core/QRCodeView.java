// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView (library not served). The camera is a device: this
// frame shows no preview; when spotting starts it delivers the text of the system property "qrcode.scan.text" (set by
// a test or the start command; nothing when unset) to Delegate.onScanQRCodeSuccess on the main thread.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class QRCodeView extends FrameLayout {
    public static final String SCAN_TEXT = "qrcode.scan.text";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setType(BarcodeType type, Map<?, ?> hints) {
    }

    public void changeToScanQRCodeStyle() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
    }

    public void openFlashlight() {
    }

    public void startCamera() {
    }

    public void startSpot() {
        final String text = System.getProperty(SCAN_TEXT);
        if (TextUtils.isEmpty(text)) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.onScanQRCodeSuccess(text);
            }
        });
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopCamera() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
