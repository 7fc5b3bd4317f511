/*
 * Lets a user enter vital signs by hand and upload them as one record for a patient id. Each entry
 * view opens an EditDialog prefilled with that sign's current text, and the confirmed input is
 * written back into the sign's TextView. Those TextViews are the only store of entered values
 * until upload. Custom labels come from MeasurePresenter into MeasureLabelAdapter on each pull or
 * auto refresh. Editing a label changes its value in the adapter, while creating one submits it
 * and then refreshes. uploadData reads every TextView and the filled labels, builds a JSON body
 * and hands it to the presenter.
 */
package com.lannorex.android.hospitaloutside.view.own.upload;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shawbe.androidx.basicframe.json.JsonUtils;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureLabel;
import app.hospital.presenter.MeasurePresenter;
import com.lannorex.android.hospitaloutside.view.dialog.EditDialog;
import com.lannorex.android.hospitaloutside.view.own.upload.adapter.MeasureLabelAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 人工上传体征数据
 */
public class ActManualUpload extends ActBase {

    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_heart_rate)
    public TextView txvHeartRate;
    @BindView(R.id.txv_systolic)
    public TextView txvSystolic;
    @BindView(R.id.txv_diastolic)
    public TextView txvDiastolic;
    @BindView(R.id.txv_breath_rate)
    public TextView txvBreathRate;
    @BindView(R.id.txv_blood_sugar)
    public TextView txvBloodSugar;
    @BindView(R.id.txv_blood_oxygen)
    public TextView txvBloodOxygen;
    @BindView(R.id.txv_body_temp)
    public TextView txvBodyTemp;
    @BindView(R.id.txv_blood_sugar_after)
    public TextView txvBloodSugarAfter;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Created in initPresenter and used by refreshListener, createLabel and uploadData; disposed
     * in onDestroy.
     */
    public MeasurePresenter uploadPresenter;
    /**
     * Holds the custom labels shown in recyclerView together with the values edited for them
     * through the label dialog.
     */
    public MeasureLabelAdapter labelAdapter;
    /**
     * Patient id sent with each label load, label submit and upload; set once in initSickId.
     */
    public String sickId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_manual_upload);
        // bind must follow setContentView so the layout's views exist; every init call after it
        // touches bound views.
        ButterKnife.bind(this);

        // Order matters: refreshListener, registered in initView, reads sickId and
        // uploadPresenter, which only the later calls fill. onCreate itself starts no refresh, so
        // a refresh is expected only after all four calls have run.
        initView();
        initSickId();
        initRecyclerView();
        initPresenter();
    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        // autoRefresh on the layout fires refreshListener, which reloads the labels for sickId.
        refreshLayout.autoRefresh();
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("");
        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("");

        // 初始化刷新
        refreshLayout.setEnableRefresh(true);
        // Pulling down calls refreshListener.onRefresh, and the layout stays in its refreshing
        // state until onMeasureLabels or onLoadFailed calls finishRefresh.
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    public final void initRecyclerView() {
        labelAdapter = new MeasureLabelAdapter(new MeasureLabelAdapter.LabelClickListener() {
            @Override
            public void onItemClick(MeasureLabel item) {
                // The label's id is put under "data". The confirm callback passes its data
                // argument to updateConfigValue as the key, with the typed text as the new value.
                Bundle b = new Bundle();
                b.putString("title", item.getConfigContent());
                b.putString("msg", item.getConfigValue());
                // Plain text input, unlike the numeric flags used for the vital signs below.
                b.putInt("inputType", InputType.TYPE_CLASS_TEXT);
                b.putString("data", item.getId());
                EditDialog.showDialog(ActManualUpload.this, getSupportFragmentManager(), b,
                        new EditDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String input, String data) {
                                labelAdapter.updateConfigValue(data, input);
                            }
                        }, getPageTag());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(labelAdapter);
    }

    public final void initSickId() {
        // getBundle comes from ActBase. With no bundle, sickId stays null; with a missing "sickId"
        // entry it becomes empty. Either way the check below takes over.
        Bundle b = getBundle();
        if (b != null) {
            sickId = b.getString("sickId", "");
        }
        // Falls back to the logged-in user's id, so opening the page without extras records data
        // for the current user.
        if (TextUtils.isEmpty(sickId)) {
            UserInfo userInfo = DeviceIdProvider.getUserInfo(this);
            sickId = userInfo.getId();
        }
    }

    public final void initPresenter() {
        uploadPresenter = new MeasurePresenter(this);
        uploadPresenter.setStringListener(new MeasurePresenter.StringListener() {
            @Override
            public void onSubmitted(String msg) {
                // Shows the presenter's message and then leaves the page.
                ToastUtil.show(ActManualUpload.this, msg);
                onBackPressed();
            }
        });
        uploadPresenter.setLabelListener(new MeasurePresenter.LabelListener() {
            @Override
            public void onMeasureLabels(List<MeasureLabel> labels) {
                // finishRefresh ends the spinner started by a pull or autoRefresh before the
                // loaded labels are passed to appendLabels.
                refreshLayout.finishRefresh();
                labelAdapter.appendLabels(labels);
            }

            @Override
            public void onSubmitSuccess(String msg) {
                // After a new label is accepted, a refresh reloads the labels through
                // refreshListener.
                ToastUtil.show(ActManualUpload.this, msg);
                refreshLayout.autoRefresh();
            }

            @Override
            public void onLoadFailed() {
                // Only stops the spinner; the adapter is left untouched, so the list keeps what it
                // showed before.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // uploadPresenter is still null if onCreate never reached initPresenter.
        if (uploadPresenter != null) {
            uploadPresenter.dispose();
        }
    }

    @OnClick(R.id.imv_back)
    public void returnPage(View view) {
        onBackPressed();
    }

    /**
     * 创建标签
     *
     * @param view 视图
     */
    @OnClick(R.id.txv_head_right)
    public void createLabel(View view) {
        // No "data" entry is set here because a new label has no id yet. The confirmed text is
        // submitted straight to the presenter together with sickId.
        Bundle b = new Bundle();
        b.putString("title", "");
        b.putString("msg", "");
        b.putInt("inputType", InputType.TYPE_CLASS_TEXT);
        EditDialog.showDialog(this, getSupportFragmentManager(), b,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String input, String data) {
                        uploadPresenter.submitMeasure(sickId, input);
                    }
                }, getPageTag());
    }

    /**
     * 输入体温
     *
     * @param view 视图
     */
    @OnClick(R.id.txv_body_temp_enter)
    public void enterBodyTemp(View view) {
        // The current text prefills the dialog so an earlier value can be corrected. DECIMAL
        // permits a fractional value such as 36.5, which uploadData reads with Double.parseDouble.
        String number = txvBodyTemp.getText().toString();
        Bundle b = new Bundle();
        b.putString("title", "");
        b.putString("msg", number);
        b.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditDialog.showDialog(this, getSupportFragmentManager(), b,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String input, String data) {
                        txvBodyTemp.setText(input);
                    }
                }, getPageTag());
    }

    /**
     * 输入心跳
     *
     * @param view 视图
     */
    @OnClick(R.id.txv_heart_rate_enter)
    public void enterHeartRate(View view) {
        // SIGNED adds a minus sign to the numeric keyboard but no decimal point, matching
        // Integer.parseInt in uploadData: "72" uploads as 72.
        String number = txvHeartRate.getText().toString();
        Bundle b = new Bundle();
        b.putString("title", "");
        b.putString("msg", number);
        b.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditDialog.showDialog(this, getSupportFragmentManager(), b,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String input, String data) {
                        txvHeartRate.setText(input);
                    }
                }, getPageTag());
    }

    /**
     * 输入呼吸率
     *
     * @param view 视图
     */
    @OnClick(R.id.txv_breath_rate_enter)
    public void enterBreathRate(View view) {
        // Integer input like heart rate, parsed with Integer.parseInt on upload.
        String number = txvBreathRate.getText().toString();
        Bundle b = new Bundle();
        b.putString("title", "");
        b.putString("msg", number);
        b.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditDialog.showDialog(this, getSupportFragmentManager(), b,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String input, String data) {
                        txvBreathRate.setText(input);
                    }
                }, getPageTag());
    }

    /**
     * 输入收缩压
     *
     * @param view 视图
     */
    @OnClick(R.id.view_blood_pressure_high)
    public void enterSystolic(View view) {
        // Systolic and diastolic are entered separately but uploaded only as a pair; see
        // uploadData.
        String number = txvSystolic.getText().toString();
        Bundle b = new Bundle();
        b.putString("title", "");
        b.putString("msg", number);
        b.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditDialog.showDialog(this, getSupportFragmentManager(), b,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String input, String data) {
                        txvSystolic.setText(input);
                    }
                }, getPageTag());
    }

    /**
     * 输入舒张压
     *
     * @param view 视图
     */
    @OnClick(R.id.view_blood_pressure_low)
    public void enterDiastolic(View view) {
        String number = txvDiastolic.getText().toString();
        Bundle b = new Bundle();
        b.putString("title", "");
        b.putString("msg", number);
        b.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditDialog.showDialog(this, getSupportFragmentManager(), b,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String input, String data) {
                        txvDiastolic.setText(input);
                    }
                }, getPageTag());
    }

    /**
     * 输入血糖
     *
     * @param view 视图
     */
    @OnClick(R.id.txv_blood_sugar_enter)
    public void enterBloodSugar(View view) {
        // Decimal input parsed as a double on upload, so "5.6" becomes 5.6.
        String number = txvBloodSugar.getText().toString();
        Bundle b = new Bundle();
        b.putString("title", "");
        b.putString("msg", number);
        b.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditDialog.showDialog(this, getSupportFragmentManager(), b,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String input, String data) {
                        txvBloodSugar.setText(input);
                    }
                }, getPageTag());
    }

    /**
     * 输入血糖(餐后)
     *
     * @param view 视图
     */
    @OnClick(R.id.txv_blood_sugar_after_enter)
    public void enterBloodSugarAfter(View view) {
        String number = txvBloodSugarAfter.getText().toString();
        Bundle b = new Bundle();
        b.putString("title", "");
        b.putString("msg", number);
        b.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditDialog.showDialog(this, getSupportFragmentManager(), b,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String input, String data) {
                        txvBloodSugarAfter.setText(input);
                    }
                }, getPageTag());
    }

    /**
     * 输入血氧
     *
     * @param view 视图
     */
    @OnClick(R.id.txv_blood_oxygen_enter)
    public void enterBloodOxygen(View view) {
        // Signed integer input, parsed with Integer.parseInt on upload.
        String number = txvBloodOxygen.getText().toString();
        Bundle b = new Bundle();
        b.putString("title", "");
        b.putString("msg", number);
        b.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditDialog.showDialog(this, getSupportFragmentManager(), b,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String input, String data) {
                        txvBloodOxygen.setText(input);
                    }
                }, getPageTag());
    }

    /**
     * 上传数据
     *
     * @param view 视图
     */
    @OnClick(R.id.button)
    public void uploadData(View view) {
        // Only fields that have text are collected, so an empty TextView simply leaves its key out
        // of the record.
        JSONObject content = new JSONObject();
        try {
            String temp = txvBodyTemp.getText().toString();
            if (!TextUtils.isEmpty(temp)) {
                // Double.parseDouble throws NumberFormatException on text such as "." or "-". The
                // catch below then skips every later field but keeps the ones already put.
                content.put("temp", Double.parseDouble(temp));
            }
            String heartRate = txvHeartRate.getText().toString();
            if (!TextUtils.isEmpty(heartRate)) {
                content.put("heartRate", Integer.parseInt(heartRate));
            }
            String systolic = txvSystolic.getText().toString();
            String diastolic = txvDiastolic.getText().toString();
            // Blood pressure must come as a pair. With systolic "120" and diastolic empty, the
            // method shows a toast and returns before anything is sent; the next check covers the
            // reverse case.
            if (!TextUtils.isEmpty(systolic) && TextUtils.isEmpty(diastolic)) {
                ToastUtil.show(this, "");
                return;
            }
            if (!TextUtils.isEmpty(diastolic) && TextUtils.isEmpty(systolic)) {
                ToastUtil.show(this, "");
                return;
            }
            // When both are present, "120" and "80" become sbp 120 and dbp 80.
            if (!TextUtils.isEmpty(systolic) && !TextUtils.isEmpty(diastolic)) {
                content.put("sbp", Integer.parseInt(systolic));
                content.put("dbp", Integer.parseInt(diastolic));
            }
            String breathRate = txvBreathRate.getText().toString();
            if (!TextUtils.isEmpty(breathRate)) {
                content.put("breathRate", Integer.parseInt(breathRate));
            }
            String bloodSugar = txvBloodSugar.getText().toString();
            if (!TextUtils.isEmpty(bloodSugar)) {
                content.put("bloodSugar", Double.parseDouble(bloodSugar));
            }
            String bloodSugarAfter = txvBloodSugarAfter.getText().toString();
            if (!TextUtils.isEmpty(bloodSugarAfter)) {
                content.put("bloodSugarAfter", Double.parseDouble(bloodSugarAfter));
            }
            String bloodOxygen = txvBloodOxygen.getText().toString();
            if (!TextUtils.isEmpty(bloodOxygen)) {
                content.put("bloodOxygen", Integer.parseInt(bloodOxygen));
            }
            // Custom label values go in as one JSON string under listJson, not as a nested array.
            List<MeasureLabel> labels = labelAdapter.getFilledLabels();
            if (!labels.isEmpty()) {
                content.put("listJson", JsonUtils.toJson(labels, false));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        // When no sign and no label was entered, there is nothing to upload.
        if (content.length() == 0) {
            ToastUtil.show(this, "");
            return;
        }
        // username comes from the logged-in user even when sickId came from the intent extras.
        UserInfo userInfo = DeviceIdProvider.getUserInfo(this);
        JSONObject json = new JSONObject();
        // If any put throws JSONException, the upload call is skipped and the exception is only
        // logged.
        try {
            json.put("sickId", sickId);
            json.put("username", userInfo.getUsername());
            json.put("dataType", "manual");
            // content is stored in its string form, so the vital signs travel as JSON text inside
            // the outer JSON.
            json.put("content", content.toString());
            json.put("sort", 1);
            json.put("measureTime", DateFormatUtils.currentTime(6));
            uploadPresenter.uploadMeasureData(json.toString(), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the instance, before onCreate runs; it reads uploadPresenter and sickId only
     * when a refresh fires.
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            uploadPresenter.loadMeasureLabels(sickId);
        }
    };
}
