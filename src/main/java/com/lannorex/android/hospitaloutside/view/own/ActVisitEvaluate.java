/*
 * Shows a visit's details and a rating form, either editable or read-only with a stored evaluation
 * replayed, and submits the form through SickPresenter2. initData reads the launching bundle: name
 * and dateTime fill the header texts, and isEvaluate decides whether the inputs are enabled and
 * which values are preset. Taps on the helpful and satisfaction options update the selected state
 * and the helpful and satisfaction fields. submitEvaluate packs those fields, the two rating bars
 * and the message into JSON, and a successful submission shows a toast and leaves the page.
 */
package com.lannorex.android.hospitaloutside.view.own;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.view.custom.KeyboardConstraintLayout;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import ext.common.lib.core.util.DeviceLogger;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import app.hospital.presenter.SickPresenter2;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：访视评价
 */
public class ActVisitEvaluate extends ActBase {

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.scrollChildLayout)
    public ConstraintLayout scrollChildLayout;
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;

    @BindView(R.id.keyboardLayout)
    public KeyboardConstraintLayout keyboardLayout;
    @BindView(R.id.cardVisit)
    public CardView cardVisit;
    @BindView(R.id.txvVisitInfo)
    public TextView txvVisitInfo;
    @BindView(R.id.txvName)
    public TextView txvName;
    @BindView(R.id.txvStart)
    public TextView txvStart;
    @BindView(R.id.txvEnd)
    public TextView txvEnd;
    @BindView(R.id.cardEvaluate)
    public CardView cardEvaluate;

    @BindView(R.id.ratingBar1)
    public RatingBar ratingBar1;
    @BindView(R.id.ratingBar2)
    public RatingBar ratingBar2;
    @BindView(R.id.ratingBar3)
    public RatingBar ratingBar3;

    @BindView(R.id.edtMsg)
    public EditText edtMsg;

    @BindView(R.id.txvGeneralSatisfied)
    public TextView txvGeneralSatisfied;
    @BindView(R.id.txvSatisfied)
    public TextView txvSatisfied;
    @BindView(R.id.txvUnSatisfied)
    public TextView txvUnSatisfied;

    @BindView(R.id.txvUnHelper)
    public TextView txvUnHelper;
    @BindView(R.id.txvHadHelper)
    public TextView txvHadHelper;

    @BindView(R.id.cardHelper)
    public CardView cardHelper;

    @BindView(R.id.txvEvaluate1)
    public TextView txvEvaluate1;
    @BindView(R.id.txvEvaluate2)
    public TextView txvEvaluate2;

    @BindView(R.id.btnSubmit)
    public Button btnSubmit;

    public SickPresenter2 presenter;

    /**
     * Null until selectHelper runs. The editable mode never presets it, so submit refuses until an
     * option is chosen.
     */
    public Integer helpful;
    /**
     * Holds 1, 2 or 3 as set by selectSatisfaction; the editable mode presets 3.
     */
    public Integer satisfaction;
    //键盘高度需扣除的偏移量
    public int keyboardHeight;
    /**
     * Empty when the bundle has no visitId and null when there is no bundle; it is sent as the
     * submission's id.
     */
    public String visitId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_visit_evaluate);
        ButterKnife.bind(this);
        initView();
        initData();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("访视评价");
        keyboardLayout.setKeyboardConstraintLayoutListener(keyboardListener);
        //此页面不显示其他两个评价
        txvEvaluate1.setVisibility(View.GONE);
        txvEvaluate2.setVisibility(View.GONE);
    }

    public final void initData() {
        Bundle bundle = getBundle();
        // Without a bundle the form keeps its layout defaults and nothing is preset.
        if (bundle == null) {
            return;
        }
        String managerName = bundle.getString("name");
        String visitLimits = bundle.getString("dateTime");
        boolean canBeEvaluated = bundle.getBoolean("isEvaluate", true);
        visitId = bundle.getString("visitId", "");

        //缺省为能打分的页面
        edtMsg.setEnabled(canBeEvaluated);
        txvEvaluate1.setEnabled(canBeEvaluated);
        txvEvaluate2.setEnabled(canBeEvaluated);
        txvUnSatisfied.setEnabled(canBeEvaluated);
        txvGeneralSatisfied.setEnabled(canBeEvaluated);
        txvSatisfied.setEnabled(canBeEvaluated);
        ratingBar1.setEnabled(canBeEvaluated);
        ratingBar2.setEnabled(canBeEvaluated);
        btnSubmit.setEnabled(canBeEvaluated);

        // INVISIBLE rather than GONE keeps the button's space in the layout in read-only mode.
        btnSubmit.setVisibility(canBeEvaluated ? View.VISIBLE : View.INVISIBLE);

        txvName.setText(managerName);
        // The start text is formatted by DateFormatUtils with format code 7. The end text and
        // visit info use the local formatters below, which return an empty string for blank or
        // unparsed input.
        txvStart.setText(getString(R.string.evaluate_start, DateFormatUtils.formatCalendar(DateFormatUtils.parseCalendar(visitLimits), 7)));
        txvEnd.setText(getString(R.string.evaluate_end, formatDate(visitLimits)));
        txvVisitInfo.setText(getString(R.string.evaluate_info, managerName, formatDateTime(visitLimits)));
        if (canBeEvaluated) {
            // Editable mode presets both bars to five stars and selects txvSatisfied directly, so
            // helpful is still left unset.
            ratingBar1.setRating(5);
            ratingBar2.setRating(5);
            txvSatisfied.setSelected(true);
            satisfaction = 3;
        } else {
            String msg = bundle.getString("evaluation", "");
            edtMsg.setText(msg);
            int serviceAttitude = bundle.getInt("serviceAttitude", 0);
            int profession = bundle.getInt("profession", 0);
            int satisfactionValue = bundle.getInt("satisfaction", 0);
            int helpfulValue = bundle.getInt("helpful", 0);
            // Stored scores are on a ten-point scale and are halved with integer division: 10
            // shows as 5 stars and 9 as 4.
            ratingBar1.setRating(profession / 2);
            ratingBar2.setRating(serviceAttitude / 2);

            // A stored helpful of 0 maps to the unhelpful option and any other value to the
            // helpful one. Satisfaction 1 and 2 map to their own options, and any other value,
            // including the default 0, maps to satisfied.
            selectHelper(helpfulValue == 0 ? R.id.txv_un_helper : R.id.txv_had_helper);
            selectSatisfaction(satisfactionValue == 1 ? R.id.txv_un_satisfied : satisfactionValue == 2 ? R.id.txv_general_satisfied : R.id.txv_satisfied);
        }
    }

    public final String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Calendar calendar = DateFormatUtils.parseCalendar(date);
        // A null calendar is treated the same as empty input.
        if (calendar == null) {
            return "";
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the plus one.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return year + "年" + month + "月" + day + "日";
    }

    public final String formatDateTime(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Calendar calendar = DateFormatUtils.parseCalendar(date);
        if (calendar == null) {
            return "";
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Hour and minute are appended as plain ints with no zero padding.
        return year + "年" + month + "月" + day + "日 " + hour + ":" + minute;
    }

    //*************初始化***************
    public final void initPresenter() {
        presenter = new SickPresenter2(this);
        presenter.setReportListener(new SickPresenter2.ReportListener() {

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String id) {
                // The toast shows the id string the presenter passes back.
                ToastUtil.show(ActVisitEvaluate.this, id);
                //如果成功上传数据的话，可以直接返回页面了
                onBackPressed();
            }
        });
    }

    /**
     * Pads the scroll content by the keyboard height minus a fixed offset, so the form can scroll
     * above the keyboard. The padding is dropped when the keyboard closes.
     */
    public KeyboardConstraintLayout.KeyboardConstraintLayoutListener keyboardListener = new KeyboardConstraintLayout.KeyboardConstraintLayoutListener() {
        @Override
        public void onKeyboardChanged(View view, boolean isChanged, boolean isActive, int keyBoardHeight, int otherHeight) {
            DeviceLogger.getInstance().log("有监听到", "isChanged" + isChanged + " isActive" + isActive + " keyBoardHeight" + keyBoardHeight);

            if (isActive) {
                // The offset is read from resources the first time the keyboard shows, then kept
                // in the field.
                if (keyboardHeight == 0) {
                    keyboardHeight = getResources().getDimensionPixelOffset(R.dimen.height_keyboard);
                }
                // Example: a reported 800 px keyboard with a 120 px offset gives 680 px of bottom
                // padding. A result of zero or less leaves the padding unchanged.
                keyBoardHeight -= keyboardHeight;
                if (keyBoardHeight > 0) {
                    scrollChildLayout.setPadding(0, 0, 0, keyBoardHeight);
                }
                // Scrolls to the bottom on every active-keyboard report, even when no padding was
                // applied.
                scrollView.fullScroll(View.FOCUS_DOWN);
            } else {
                scrollChildLayout.setPadding(0, 0, 0, 0);
            }
        }
    };

    public final void selectHelper(int resID) {
        txvUnHelper.setSelected(resID == R.id.txv_un_helper);
        txvHadHelper.setSelected(resID == R.id.txv_had_helper);
        // Any id other than txv_un_helper counts as helpful, giving 1.
        helpful = resID == R.id.txv_un_helper ? 0 : 1;
    }

    public final void selectSatisfaction(int resID) {
        txvGeneralSatisfied.setSelected(resID == R.id.txv_general_satisfied);
        txvSatisfied.setSelected(resID == R.id.txv_satisfied);
        txvUnSatisfied.setSelected(resID == R.id.txv_un_satisfied);

        // An id that matches neither the unsatisfied nor the general id falls to 3, the satisfied
        // value.
        satisfaction = resID == R.id.txv_un_satisfied ? 1 : resID == R.id.txv_general_satisfied ? 2 : 3;
    }

    @OnClick({R.id.imvBack})
    public void returnPage(View view) {
        onBackPressed();
    }

    @OnClick({R.id.txvUnHelper, R.id.txvHadHelper})
    public void optionHelper(View view) {
        // Passes the clicked view's id straight to selectHelper, which compares it against its own
        // ids.
        selectHelper(view.getId());
    }

    @OnClick({R.id.txvGeneralSatisfied, R.id.txvSatisfied, R.id.txvUnSatisfied})
    public void optionSatisfaction(View view) {
        selectSatisfaction(view.getId());
    }

    @OnClick(R.id.btnSubmit)
    public void submitEvaluate(View view) {
        if (helpful == null) {
            ToastUtil.show(this, "请选择是否有用");
            return;
        }
        //转换成10分制
        int serviceAttitude = ratingBar2.getProgress() * 2;
        int profession = ratingBar1.getProgress() * 2;

        String msg = edtMsg.getText().toString();

        //加入提交数据
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("profession", profession);
            jsonObject.put("serviceAttitude", serviceAttitude);
            // An empty message is left out of the JSON rather than sent as an empty string.
            if (!TextUtils.isEmpty(msg)) {
                jsonObject.put("evaluation", msg);
            }
            jsonObject.put("id", visitId);
            // Not null-checked; Android's JSONObject.put with a null value removes the key, so an
            // unset satisfaction is simply absent.
            jsonObject.put("satisfaction", satisfaction);
            jsonObject.put("helpful", helpful);
            DeviceLogger.getInstance().log("提交数据", jsonObject.toString());
            // The ReportListener answers this: on success it shows a toast and leaves, and on
            // error it does nothing.
            presenter.submitVisitEvaluation(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
