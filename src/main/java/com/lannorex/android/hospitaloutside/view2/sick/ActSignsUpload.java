/*
 * Lets a user type one or two vital-sign readings for a patient, upload them, and see a small
 * chart of that sign in an embedded web page. onCreate binds the views and reads the bundle into
 * the indicator fields. It then creates the presenter and configures the WebView, which loads the
 * chart. Confirm checks the input and builds a JSON content string, which uploadData wraps into
 * the upload payload for the presenter. The presenter's callback clears the inputs and reloads the
 * chart. A keyboard listener pads and scrolls the form so the focused field stays above the
 * keyboard, and after each page load a delayed runnable resizes the web container to the page's
 * height.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureLabel;
import com.lannorex.android.hospitaloutside.view.custom.KeyboardConstraintLayout;

import com.shawbe.androidx.basicframe.json.JsonUtils;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import ext.common.lib.core.util.DeviceLogger;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import app.api.ApiConfig;
import app.hospital.presenter.MeasurePresenter;
import lib.hospital.android.outside.utils.MeasureKeyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>功能描述</b> :体征指标上传
 */
public class ActSignsUpload extends ActBase {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate; they are null before that
     * and after the binding's unbind.
     */
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.webFrameLayout)
    public FrameLayout webFrameLayout;
    @BindView(R.id.txvUploadName)
    public TextView txvUploadName;
    @BindView(R.id.txvKey1)
    public TextView txvKey1;
    @BindView(R.id.edtValue1)
    public EditText edtValue1;
    @BindView(R.id.txvKey2)
    public TextView txvKey2;
    @BindView(R.id.edtValue2)
    public EditText edtValue2;
    @BindView(R.id.scrollChildLayout)
    public ConstraintLayout scrollChildLayout;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.keyboardLayout)
    public KeyboardConstraintLayout keyboardLayout;

    /**
     * Created in initPresenter; its StringListener is called when an upload has been submitted.
     */
    public MeasurePresenter presenter;
    //  sickid : 病人id
    public String sickId;
    //key1 : 指标1
    public String key1;
    //key2 : 指标2
    public String key2;
    //configKey: 指标1,指标2
    public String configKey;
    //configContent: 指标1的中文名
    public String configContent;
    //sickName : 病人名
    public String sickName;
    //当前获得焦点的输入框
    public View focusView;
    /**
     * True only when configKey holds a comma, that is, two indicators. It decides whether the
     * second row is shown and which branch mConfirm takes.
     */
    public boolean isSecondMeasure;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind looks up every field's
        // view by id in it.
        setContentView(R.layout.activity_sign_upload);
        ButterKnife.bind(this);

        initView();
        // Must run before initWebSettings, because loadWebUrl, called at the end of
        // initWebSettings, reads sickId, key1 and configContent.
        loadArguments();
        initPresenter();
        initWebSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Removes a height runnable still pending from onPageFinished so it does not run
            // against the destroyed WebView; the null check covers bindings that were already
            // cleared.
            webView.removeCallbacks(webHeightRunnable);
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the activity's pause and resume to the WebView so its page pauses and resumes
        // with the screen.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("日常记录");
        keyboardLayout.setKeyboardConstraintLayoutListener(keyboardListener);
        // Pull-to-refresh is off, but this layout's height is still used as the visible viewport
        // height in keyboardListener.
        refreshLayout.setEnableRefresh(false);
        // Both inputs share one listener that records the last focused field for keyboardListener.
        edtValue1.setOnFocusChangeListener(focusChangeListener);
        edtValue2.setOnFocusChangeListener(focusChangeListener);
    }

    public final void loadArguments() {
        Bundle arguments = getBundle();
        if (arguments != null) {
            // Missing keys default to an empty string; if there is no bundle, the fields stay
            // null.
            sickId = arguments.getString("sickId", "");

            configKey = arguments.getString("configKey", "");
            configContent = arguments.getString("configContent", "");
            sickName = arguments.getString("sickName", "");
        }

        // An empty configKey means a custom indicator: key1 is not set, configContent alone labels
        // the single input, and the second row keeps the visibility it has in the layout.
        if (TextUtils.isEmpty(configKey)) {
            /*** 自定义指标 */
            txvKey1.setText(configContent);
            edtValue1.setInputType(MeasureKeyUtils.getInputType(key1));
            edtValue1.setHint("请输入" + configContent);
        } else {
            // Example: "sbp,dbp" gives key1 "sbp", key2 "dbp" and isSecondMeasure true; "temp"
            // gives key1 "temp" and hides the second row.
            String[] keyArray = configKey.split(",");
            key1 = keyArray[0];
            isSecondMeasure = keyArray.length > 1;
            if (isSecondMeasure) {
                key2 = keyArray[1];
                String key2String = MeasureKeyUtils.getKeyName(key2);
                txvKey2.setText(key2String);
                edtValue2.setInputType(MeasureKeyUtils.getInputType(key2));
                edtValue2.setHint("请输入" + key2String);

                txvKey2.setVisibility(View.VISIBLE);
                edtValue2.setVisibility(View.VISIBLE);
            } else {
                txvKey2.setVisibility(View.GONE);
                edtValue2.setVisibility(View.GONE);
            }
            String key1String = MeasureKeyUtils.getKeyName(key1);
            txvKey1.setText(key1String);
            edtValue1.setInputType(MeasureKeyUtils.getInputType(key1));
            edtValue1.setHint("请输入" + key1String);
        }

        txvUploadName.setText("请输入" + configContent);
    }

    public final void initPresenter() {
        presenter = new MeasurePresenter(this);
        // On success, shows the returned message, empties both inputs and reloads the chart page.
        presenter.setStringListener(new MeasurePresenter.StringListener() {
            @Override
            public void onSubmitted(String string) {
                ToastUtil.show(ActSignsUpload.this, string);
                edtValue1.setText("");
                edtValue2.setText("");
                loadWebUrl();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebSettings() {
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the chart page; the wide viewport and overview mode fit the
        // page to the view's width.
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available, but without the on-screen zoom buttons.
        settings.setDisplayZoomControls(false);

        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // Caching is off so that each reload after an upload fetches the page again instead of a
        // stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webClient);

        // Loads the first chart only after both clients are set, so progress and height handling
        // also run for the first load.
        loadWebUrl();
    }

    @OnClick(R.id.imvBack)
    public void returnPage(View view) {
        // Clicks that ClickUtils.isValidClick rejects within its 1000 ms window are ignored.
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        onBackPressed();
    }

    public final void loadWebUrl() {
        // Configured indicators send key1, custom ones send configContent. Example: configKey
        // "sbp,dbp" gives signType "sbp".
        String signType = TextUtils.isEmpty(key1) ? configContent : key1;
        // Example: sickId "12" and signType "temp" append
        // "?sickId=12&signType=temp&smallChart=true".
        String url = ApiConfig.getPath(62)
                + "?sickId=" + sickId + "&signType=" + signType + "&smallChart=" + true;
        DeviceLogger.getInstance().log("http", url);
        webView.loadUrl(url);
    }

    @OnClick(R.id.btnConfirm)
    public void mConfirm(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        // Three paths: a blood-pressure pair needs both values as integers; other pairs accept
        // either value as a double; a single indicator needs its one value.
        if (isSecondMeasure) {
            String value1 = edtValue1.getText().toString();
            String value2 = edtValue2.getText().toString();
            // Exact string match, so only this order of the two keys takes the both-required path.
            if (configKey.equals("sbp,dbp")) {

                if (TextUtils.isEmpty(value1)) {
                    ToastUtil.show(this, "收缩压不能为空");
                    return;
                }

                if (TextUtils.isEmpty(value2)) {
                    ToastUtil.show(this, "舒张压不能为空");
                    return;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    // Example: "120" and "80" give content {"sbp":120,"dbp":80}.
                    jsonObject.put(key1, Integer.parseInt(value1));
                    jsonObject.put(key2, Integer.parseInt(value2));
                    uploadData(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Each value is added on its own; a value that fails to parse is caught and
                // dropped, so one valid value is enough to upload.
                JSONObject jsonObject = new JSONObject();
                if (!TextUtils.isEmpty(value1)) {
                    try {
                        jsonObject.put(key1, Double.parseDouble(value1));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(value2)) {
                    try {
                        jsonObject.put(key2, Double.parseDouble(value2));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // Empty when both fields are blank or neither value parses.
                if (jsonObject.length() == 0) {
                    ToastUtil.show(this, "体征记录不能为空");
                    return;
                }

                uploadData(jsonObject.toString());
            }
        } else {
            String value = edtValue1.getText().toString();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show(this, "体征记录不能为空");
                return;
            }

            JSONObject jsonObject = new JSONObject();
            try {
                
                String key = key1;
                // Custom indicator: the content holds a one-element MeasureLabel list, serialized
                // to a string under "listJson", carrying configContent and the raw text typed.
                if (TextUtils.isEmpty(key)) {
                    List<MeasureLabel> labelList = new ArrayList<>();
                    MeasureLabel measureLabel = new MeasureLabel();
                    measureLabel.setConfigContent(configContent);
                    measureLabel.setConfigValue(value);
                    labelList.add(measureLabel);
                    jsonObject.put("listJson", JsonUtils.toJson(labelList, false));
                } else {
                    // Only "temp" is parsed as a double, for example "36.5"; other single keys are
                    // parsed as integers. A parse failure is caught below and nothing is uploaded.
                    if (TextUtils.equals(key, "temp")) {
                        jsonObject.put(key, Double.parseDouble(value));
                    } else {
                        jsonObject.put(key, Integer.parseInt(value));
                    }
                }
                uploadData(jsonObject.toString());
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps a content JSON string into the upload payload. The content is placed as a string, so
     * it arrives nested as text, not as an object.
     */
    public void uploadData(String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sickId", sickId);
            jsonObject.put("username", sickName);
            jsonObject.put("dataType", "manual");
            jsonObject.put("content", value);
            jsonObject.put("sort", 1);
            jsonObject.put("measureTime", DateFormatUtils.currentTime(6));

            presenter.uploadMeasureData(jsonObject.toString(), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnReset)
    public void mReset(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        // Clears both inputs, including the second one when it is hidden.
        edtValue1.setText("");
        edtValue2.setText("");
    }

    public KeyboardConstraintLayout.KeyboardConstraintLayoutListener keyboardListener = new KeyboardConstraintLayout.KeyboardConstraintLayoutListener() {
        @Override
        public void onKeyboardChanged(View parentLayout, boolean isChanged, boolean isShow, int keyboardHeight, int windowHeight) {
            // Callbacks where the keyboard state did not change are ignored.
            if (!isChanged) {
                return;
            }
            if (isShow) {
                if (focusView == null) {
                    return;
                }
                int[] location = new int[2];
                focusView.getLocationOnScreen(location);
                // Example: windowHeight 2000, field top 1500 and height 100 leave a 400 gap below
                // the field; a 700 keyboard then overlaps it by 300.
                int focusBottomToScreenH = windowHeight - (location[1] + focusView.getHeight());
                int focusBottomToKeyboardTop = keyboardHeight - focusBottomToScreenH;
                if (focusBottomToKeyboardTop > 0) {
                    // This is the content still scrollable below the viewport. If it is smaller
                    // than the overlap, scrolling alone cannot lift the field, so bottom padding
                    // adds the shortfall plus a px20 margin. Example: overlap 300 and 100 left
                    // gives 200 plus px20.
                    int scrollChildHeight = scrollChildLayout.getHeight() - refreshLayout.getHeight() - scrollView.getScrollY();
                    if (scrollChildHeight < focusBottomToKeyboardTop) {
                        int padding = focusBottomToKeyboardTop - scrollChildHeight + getResources().getDimensionPixelOffset(R.dimen.px20);
                        scrollChildLayout.setPadding(0, 0, 0, padding);
                    }
                }
                // The 200 ms delay lets the padding change lay out before scrolling to the bottom
                // of the content.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, scrollChildLayout.getBottom());
                    }
                }, 200);
            } else {
                // When the keyboard hides, the extra padding is removed.
                scrollChildLayout.setPadding(0, 0, 0, 0);
            }
        }
    };

    public View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean isFocus) {
            if (isFocus) {
                // Only focus gains are recorded, so focusView keeps the last focused field after
                // it loses focus.
                focusView = view;
            }
        }
    };

    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress arrives as 0 to 100, and the bar is shown only between page start and page
            // finish.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    public WebViewClient webClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // webView is null once the bindings have been cleared.
            if (webView == null) {
                return;
            }
            // The one-second delay gives the page time to render before it is measured; onDestroy
            // removes this same runnable.
            webView.postDelayed(webHeightRunnable, 1000);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Defers to the default, which lets the WebView load the link itself.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    public Runnable webHeightRunnable = new Runnable() {
        @Override
        public void run() {
            // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the page's natural
            // content height, and the container is sized to show all of it.
            webView.measure(0, 0);
            int height = webView.getMeasuredHeight();
            // The cast requires the container's parent to be a ConstraintLayout; any other parent
            // throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) webFrameLayout.getLayoutParams();
            layoutParams.height = height;
            webFrameLayout.setLayoutParams(layoutParams);
        }
    };
}
