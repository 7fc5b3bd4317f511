/*
 * Books a clinic appointment for one patient. onCreate binds the views, reads sickId and orgId,
 * sets up a tag list for diseases and a grid for picked images, then creates the presenter. Each
 * onResume pulls to refresh: refreshListener calls fetchSickSignsDetail, and on success
 * showSickInfo fills in the patient header. The user picks a time in YMDHMTimerDialog, types a
 * message and adds images; onConfirm checks these and sends a form map plus image paths to
 * submitForm. When MsgListener reports success, the screen closes.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickSignsDetail;
import com.lannorex.android.hospitaloutside.view.custom.KeyboardConstraintLayout;
import com.lannorex.android.hospitaloutside.view.sick.adapter.AddImgAdapter;
import com.lannorex.android.hospitaloutside.view.sick.adapter.BasicDiseaseAdapter;
import com.lannorex.android.hospitaloutside.view.wheel.YMDHMTimerDialog;
import com.lannorex.android.hospitaloutside.view2.dialog.BigImgDialog;

import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import app.hospital.presenter.SickPresenter2;
import com.lannorex.android.hospitaloutside.common.picture.GlideEngine;
import app.hospital.client.base.util.LabelColors;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 描述： 预约门诊
 */
public class ActApptClinic extends ActBase {
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.keyboardLayout)
    public KeyboardConstraintLayout keyboardLayout;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollChildLayout)
    public ConstraintLayout scrollChildLayout;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.imvHead)
    public ImageView imvHead;
    @BindView(R.id.txvName)
    public TextView txvName;
    @BindView(R.id.txvPhone)
    public TextView txvPhone;
    @BindView(R.id.viewLabelColor)
    public View viewLabelColor;
    @BindView(R.id.txvAddress)
    public TextView txvAddress;
    @BindView(R.id.txvSex)
    public TextView txvSex;
    @BindView(R.id.txvAge)
    public TextView txvAge;
    @BindView(R.id.recyclerViewDisease)
    public RecyclerView recyclerViewDisease;

    @BindView(R.id.txvResDatetime)
    public TextView txvResDatetime;
    @BindView(R.id.edtMsg)
    public EditText edtMsg;
    @BindView(R.id.recyclerViewImg)
    public RecyclerView recyclerViewImg;

    /**
     * Created in initPresenter. refreshListener uses it without a null check, so it must exist
     * before the first refresh, which onResume starts only after onCreate.
     */
    public SickPresenter2 presenter;
    /**
     * Both ids are "" when the key is absent and null when there is no bundle, and both are sent
     * as they are.
     */
    public String sickId;
    public String orgId;
    public BasicDiseaseAdapter diseaseAdapter;
    public AddImgAdapter imgAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_appt_clinic);
        ButterKnife.bind(this);
        initView();
        loadArguments();
        initAdapters();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches the patient, including the return from the gallery picker. The
        // typed message and the chosen time are kept, because showSickInfo does not touch them.
        refreshLayout.autoRefresh();//自动刷新
    }

    public final void initView() {
        txvTitle.setText("预约门诊");
        imvBack.setVisibility(View.VISIBLE);
        keyboardLayout.setKeyboardConstraintLayoutListener(keyboardListener);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    public final void initAdapters() {
        /********************1、下面是初始化展示患者患病情况RecyclerView及适配器*****************************/
        diseaseAdapter = new BasicDiseaseAdapter();
        // Disease tags sit in rows that wrap, aligned to the start.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewDisease.setLayoutManager(manager);
        recyclerViewDisease.setAdapter(diseaseAdapter);

        /********************2、下面是初始化展示患者上传图片RecyclerView及适配器（最多3张）*****************************/
        imgAdapter = new AddImgAdapter(this, new AddImgAdapter.AddImgListener() {
            @Override
            public void onAddClick() {
                PictureSelector.create(ActApptClinic.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.getInstance())
                        .maxSelectNum(AddImgAdapter.MAX - imgAdapter.getCount())//这里设置要选择的图片数量
                        .isAndroidQTransform(true)
                        .forResult(mediaCallback);
            }

            @Override
            public void onPreview(String path) {
                // An empty path, such as the add cell, opens no preview.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // A local file path is passed with a null Uri.
                BigImgDialog.show(ActApptClinic.this, getSupportFragmentManager(), path, null, getPageTag());
            }
        });
        recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 3));//一行3个
        recyclerViewImg.setAdapter(imgAdapter);
    }

    //获取传入的病人id和机构id
    public final void loadArguments() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            sickId = bundle.getString("sickId", "");
            orgId = bundle.getString("orgId", "");
        }
    }

    //======================================点击事件========================================

    @OnClick(R.id.imvBack)
    public void onReturnPage(View view) {
        onBackPressed();
    }

    @OnClick(R.id.btnConfirm)
    public void onConfirm(View view) {
        // The tap goes on only when ClickUtils accepts it, with 500 as its interval.
        if (ClickUtils.isValidClick(view, 500)) {
            String text = edtMsg.getText().toString();
            // The checks run in order, first the text, then the time, then the time being in the
            // future. Each failure shows a toast and returns without submitting.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.show(this, "访视记录信息不能为空");
                return;
            }
            String applyTime = txvResDatetime.getText().toString();
            if (TextUtils.isEmpty(applyTime)) {
                ToastUtil.show(this, "请选择预约时间");
                return;
            }
            // The time string is parsed with format 7, the same pattern handed to the dialog as
            // datetimeType, so text written by onTimeSelected must match it. Because the
            // comparison is strict, a time equal to now passes.
            if (DateFormatUtils.getCurrentTime() > DateFormatUtils.parseCalendar(applyTime, DateFormatUtils.getFormat(7)).getTimeInMillis()) {
                ToastUtil.show(this, "预约时间不能小于当前时间");
                return;
            }
            // The text fields go to the presenter under these keys, and the images go separately
            // as a list of paths.
            Map<String, String> map = new HashMap<>();
            map.put("orgId", orgId);
            map.put("sickId", sickId);
            map.put("content", text);
            map.put("applyTime", applyTime);

            List<String> list = new ArrayList<>();
            // These paths were already replaced in mediaCallback with the path for the running
            // SDK.
            for (LocalMedia media : imgAdapter.getSelectedMedia()) {
                list.add(media.getPath());
            }
            if (presenter != null) {
                presenter.submitForm(map, list);
            }
        }
    }

    //描述：选择预约时间
    @OnClick(R.id.txvResDatetime)
    public void onSelectedTime(View view) {
        String selTime = txvResDatetime.getText().toString();
        Bundle bundle = null;
        // A bundle is passed only once a time has been chosen, so the dialog opens on that time;
        // otherwise it gets null.
        if (!TextUtils.isEmpty(selTime)) {
            bundle = new Bundle();
            bundle.putString("curTime", selTime);
            bundle.putString("datetimeType", DateFormatUtils.getFormat(7));
        }
        YMDHMTimerDialog.show(this, getSupportFragmentManager(), bundle, txvResDatetime, new YMDHMTimerDialog.TimeListener() {
            @Override
            public void onTimeSelected(View view, int year, int month, int date, int hour, int min) {
                // Zero-pads each part after the year. For example, month 3, day 7, hour 9 and
                // minute 5 give "-03-07 09:05".
                StringBuilder builder = new StringBuilder();
                builder.append(year);
                builder.append("-");
                if (month < 10) {
                    builder.append("0");
                }
                builder.append(month);
                builder.append("-");
                if (date < 10) {
                    builder.append("0");
                }
                builder.append(date);
                builder.append(" ");
                if (hour < 10) {
                    builder.append("0");
                }
                builder.append(hour);
                builder.append(":");
                if (min < 10) {
                    builder.append("0");
                }
                builder.append(min);
                txvResDatetime.setText(builder.toString());
            }
        }, getPageTag());
    }

    //=======================================其他功能========================================
    public final void initPresenter() {
        // Both listeners are set here before any fetch or submit can run.
        presenter = new SickPresenter2(this);

        presenter.setDetailListener(new SickPresenter2.DetailListener() {
            @Override
            public void onSuccess(SickSignsDetail signsDetail) {
                // The refresh is finished on both success and error, so the spinner always stops.
                refreshLayout.finishRefresh();
                showSickInfo(signsDetail.getSickDto());
            }

            @Override
            public void onError() {
                refreshLayout.finishRefresh();
            }
        });

        presenter.setMsgListener(new SickPresenter2.MsgListener() {
            @Override
            public void onSuccess(String msg) {
                // The message text is not used; a successful submit just closes the screen.
                ActApptClinic.this.onBackPressed();
            }
        });
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh(@NonNull RefreshLayout layout) {
            // Only sickId is passed; the two other arguments are null.
            presenter.fetchSickSignsDetail(sickId, null, null);
        }
    };

    public KeyboardConstraintLayout.KeyboardConstraintLayoutListener keyboardListener = new KeyboardConstraintLayout.KeyboardConstraintLayoutListener() {

        @Override
        public void onKeyboardChanged(View recyclerView, boolean stateChanged, boolean open, int inset, int keyHeight) {
            if (open) {
                // The height is read from resources on the first open only, because keyboardHeight
                // stays 0 until then.
                if (keyboardHeight == 0) {
                    keyboardHeight = getResources().getDimensionPixelOffset(R.dimen.height_keyboard);
                }
                // Adds bottom padding only for the part of the inset beyond the keyboard height.
                // For example, an inset of 900 with a height of 600 gives 300, and an inset of 600
                // or less leaves the padding as it was.
                int bottom = inset - keyboardHeight;
                if (bottom > 0) {
                    scrollChildLayout.setPadding(0, 0, 0, bottom);
                }
                scrollView.fullScroll(View.FOCUS_DOWN);
                edtMsg.setFocusable(true);
                edtMsg.setFocusableInTouchMode(true);
                edtMsg.requestFocus();
            } else {
                // Closing the keyboard always removes the extra padding.
                scrollChildLayout.setPadding(0, 0, 0, 0);
            }
        }
    };
    /**
     * 0 until the first keyboard open, then it holds the dimension in pixels.
     */
    public int keyboardHeight;//键盘高度
    public OnResultCallbackListener<LocalMedia> mediaCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            // Each path is overwritten before the list reaches the adapter: on SDK 29 and above it
            // takes the getAndroidQToPath value, which the isAndroidQTransform option requests.
            for (LocalMedia media : result) {
                String path;
                if (Build.VERSION.SDK_INT >= 29) {
                    path = media.getAndroidQToPath();
                } else {
                    path = media.getPath();
                }
                media.setPath(path);
            }
            // The picked list goes to the adapter, and onConfirm later reads it back through
            // getSelectedMedia.
            imgAdapter.setMedia(result);
        }

        @Override
        public void onCancel() {
        }
    };

    ////=============================显示返回的病人信息================================
    public final void showSickInfo(SickInfo sick) {
        txvName.setText(sick.getSickName());
        txvAddress.setText(sick.getAddress());
        txvPhone.setText(sick.getContactNo());
        txvSex.setText(sick.getSexText());
        // A null age keeps whatever text the view had before.
        if (sick.getAge() != null) {
            txvAge.setText(sick.getAge());
        }
        String diseaseName = sick.getDiseaseName();
        // Splits on commas into one tag each. For example, "a,b" gives two tags, while an empty or
        // null name keeps the earlier tags.
        if (!TextUtils.isEmpty(diseaseName)) {
            String[] strs = diseaseName.split(",");
            List<String> datas = new ArrayList<>(strs.length);
            Collections.addAll(datas, strs);
            diseaseAdapter.setData(datas);
        }
        // LabelColors maps the tag name to a color resource for the marker.
        viewLabelColor.setBackgroundColor(ContextCompat.getColor(this, LabelColors.getColor(sick.getTagName())));
        // Glide.with refuses an activity that has been destroyed, so a response that arrives late
        // stops here.
        if (isDestroyed()) {
            return;
        }
        ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(this)
                .load(sick.getAvatar())
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.icon_default_head))//占位图（加载中）
                .error(R.drawable.icon_default_head))//错误图
                .into(imvHead);
    }
}
