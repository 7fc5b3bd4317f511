/*
 * Shows the details of one abnormal vital-sign record, passed in as a JSON string under the "data"
 * extra. onCreate sets the title and back button, then initData parses the JSON into SickExSigns.
 * It copies the remark, start time, value, duration and device fields into the text views. Without
 * extras, every field keeps its layout text.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickExSigns;

import com.shawbe.androidx.basicframe.json.JsonUtils;

/**
 * 体征异常详情界面
 */
public class ActSickSignsEx extends ActBase {
    @BindView(R.id.card_view_detail)
    public CardView cardViewDetail;
    @BindView(R.id.card_view_ex)
    public CardView cardViewEx;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_alarmText)
    public TextView txvAlarmText;
    @BindView(R.id.txv_ex_datetime)
    public TextView txvExDatetime;
    @BindView(R.id.txv_ex_device)
    public TextView txvExDevice;
    @BindView(R.id.txv_ex_deviceNo)
    public TextView txvExDeviceNo;
    @BindView(R.id.txv_ex_keepTime)
    public TextView txvExKeepTime;
    @BindView(R.id.txv_ex_value)
    public TextView txvExValue;
    @BindView(R.id.txv_title)
    public TextView txvTitle;

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sick_signs_ex);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public final void initView() {
        txvTitle.setText("异常详情");
        imvBack.setVisibility(View.VISIBLE);
    }

    public final void initData() {
        Bundle args = getBundle();
        if (args != null) {
            String data = args.getString("data", "");
            // JsonUtils turns the "data" string into a SickExSigns, whose getters feed each text
            // view below.
            SickExSigns exSigns = JsonUtils.fromJson(data, SickExSigns.class, false);
            txvAlarmText.setText(exSigns.getRemark());
            txvExDatetime.setText(exSigns.getStartTime());
            // The alarm value and unit are formatted into hint_ex_signs_value together with the
            // fixed arguments "40" and "60".
            txvExValue.setText(getString(R.string.hint_ex_signs_value, String.valueOf(exSigns.getAlarmValue()), exSigns.getUnit(), "40", "60"));
            // The duration is shown as a number followed by 秒 (seconds); for example, 35 becomes
            // "35秒".
            txvExKeepTime.setText(exSigns.getDuration() + "秒");
            txvExDevice.setText(exSigns.getDeviceName());
            txvExDeviceNo.setText(exSigns.getDeviceCode());
        }
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View v) {
        onBackPressed();
    }
}
