/*
 * Bottom sheet for reserving an outpatient visit. The user picks a department through
 * ActOptionDept and a time through YMDHMTimerDialog, then confirms. The chosen DeptBean is held as
 * the tag of txvDeptName and the time as the text of txvResDatetime; onResOut reads both, passes
 * them to reserveListener and closes the dialog. orgId comes from the arguments and is forwarded
 * to the department picker, and request code 105 ties that launch to onActivityResult.
 */
package com.lannorex.android.hospitaloutside.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shawbe.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.option.DeptBean;
import com.lannorex.android.hospitaloutside.view.option.ActOptionDept;
import com.lannorex.android.hospitaloutside.view.wheel.YMDHMTimerDialog;

import com.shawbe.androidx.basicframe.json.JsonUtils;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;

public class ResOutpatientDialog extends ModuleDialog {
    @BindView(R.id.viewBg)
    public View viewBg;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.imvClose)
    public ImageView imvClose;
    @BindView(R.id.txvHint)
    public TextView txvHint;
    @BindView(R.id.txvDeptName)
    public TextView txvDeptName;
    @BindView(R.id.txvResDatetime)
    public TextView txvResDatetime;
    @BindView(R.id.btnResOutpatient)
    public Button btnResOutpatient;
    /**
     * Set to "" when the argument is missing, and left null when there are no arguments at all.
     */
    public String orgId;

    @Override
    public void setupWindow(Window window) {
        super.setupWindow(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width at the bottom of the screen, sliding up through the DialogAnimBottomToTop
        // style.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0F;
        params.dimAmount = 0.7F;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogAnimBottomToTop);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置Dialog背景色透明,达到全透明背景的效果。
    }

    @OnClick(R.id.imvClose)
    public void mCloseDialog(View view) {
        dismissDialog(isResumed());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent, such as the picker being backed out of, changes nothing.
        if (data == null) return;
        if (resultCode == Activity.RESULT_OK) {
            // 105 is the request code used by optionDept.
            if (requestCode == 105) {
                // The picked department arrives as JSON under "data". Keeping the object in the
                // tag lets onResOut submit it and lets optionDept reopen the picker on the current
                // choice.
                DeptBean deptBean = JsonUtils.fromJson(data.getStringExtra("data"), DeptBean.class, false);
                txvDeptName.setText(deptBean.getDeptName());
                txvDeptName.setTag(deptBean);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orgId = bundle.getString("orgId", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater pLayoutInflater, ViewGroup pViewGroup, Bundle pBundle) {
        return pLayoutInflater.inflate(R.layout.dialog_res_outpatient, pViewGroup, false);
    }

    @OnClick(R.id.btnResOutpatient)
    public void onResOut(View view) {
        // The tag, not the displayed text, decides whether a department was picked, so only a
        // picker result counts.
        Object object = txvDeptName.getTag();
        if (object == null) {
            ToastUtil.show(getContext(), "");
            return;
        }
        String datetime = txvResDatetime.getText().toString();
        if (TextUtils.isEmpty(datetime)) {
            ToastUtil.show(getContext(), "");
            return;
        }
        // The listener is optional; without one, the dialog still closes but reports nothing.
        if (reserveListener != null) {
            reserveListener.onReserve((DeptBean) object, datetime);
        }

        dismissDialog(isResumed());
    }

    @Override
    public void onViewCreated(@NonNull View pView, @Nullable Bundle pBundle) {
        super.onViewCreated(pView, pBundle);
        ButterKnife.bind(this, pView);
    }

    @OnClick(R.id.txvResDatetime)
    public void optionDatetime(View view) {
        String datetime = txvResDatetime.getText().toString();
        Bundle bundle = null;
        // A time already shown is passed as curTime so the picker opens on it; when it is empty,
        // the bundle stays null and the picker uses its own start.
        if (!TextUtils.isEmpty(datetime)) {
            bundle = new Bundle();
            bundle.putString("curTime", datetime);
            bundle.putString("datetimeType", DateFormatUtils.getFormat(7));
        }
        YMDHMTimerDialog.show(getContext(), getChildFragmentManager(), bundle, txvResDatetime, new YMDHMTimerDialog.TimeListener() {
            @Override
            public void onTimeSelected(View mTimer, int year, int month, int day, int hour, int minute) {
                // Zero-pads each field below 10. For example, month 3, day 5, hour 9 and minute 7
                // give "03-05 09:07" after the year and a dash. This is the text onResOut later
                // sends.
                StringBuilder result = new StringBuilder();
                result.append(year).append("-");
                if (month < 10) result.append("0");
                result.append(month).append("-");
                if (day < 10) result.append("0");
                result.append(day).append(" ");
                if (hour < 10) result.append("0");
                result.append(hour).append(":");
                if (minute < 10) result.append("0");
                result.append(minute);

                txvResDatetime.setText(result.toString());
            }
        }, isResumed());
    }

    @OnClick(R.id.txvDeptName)
    public void optionDept(View view) {
        Bundle bundle = new Bundle();
        // orgId is passed even when it is null or empty.
        bundle.putString("orgId", orgId);
        Object object = txvDeptName.getTag();
        if (object != null) {
            // The current selection is serialized so the picker can show it as chosen.
            bundle.putString("deptJson", JsonUtils.toJson((DeptBean) object, false));
        }
        openActivityForResult(ActOptionDept.class, 105, bundle);
    }

    /**
     * Receives the selected department and the date-time text exactly as it was displayed.
     */
    public interface ReserveListener {
        void onReserve(DeptBean deptBean, String resDatetime);
    }

    /**
     * Assigned by the caller; if it is null, onResOut skips the callback.
     */
    public ReserveListener reserveListener;
}
