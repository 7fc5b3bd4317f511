/*
 * Shows and edits one person's profile record and submits it as JSON through SickPresenter.
 * onCreate binds the views and sets up the screen, resolves sickId, then creates the presenter; a
 * refresh loads the record and fillUserInfo copies it into the form. Each editable row opens a
 * dialog, a picker or the address page, and writes the result back into a value view: its text for
 * free input, its tag for dictionary codes, and keyed tags on txvLiveAddress for the address
 * parts. mSaveUserInfo reads those texts and tags back, checks the required fields and posts the
 * JSON. A successful submit closes the screen.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shawbe.androidx.basicframe.json.JsonUtils;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.shawbe.androidx.basicframe.view.SwitchButton;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.common.picture.GlideEngine;
import com.lannorex.android.hospitaloutside.model.bean.DictionaryBean;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;
import app.hospital.presenter.SickPresenter;
import com.lannorex.android.hospitaloutside.view.dialog.EditDialog;
import com.lannorex.android.hospitaloutside.view.wheel.YMDTimerDialog;
import com.lannorex.android.hospitaloutside.view2.dialog.OptionDictionaryDialog;
import com.lannorex.android.hospitaloutside.view2.dialog.SickChildDialog;
import com.lannorex.android.hospitaloutside.view2.gaode.ActGdAddress;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so that results forwarded from
 * onRequestPermissionsResult come back to onPermissionsGranted and onPermissionsDenied.
 */
public class ActSickEdit extends ActBase implements EasyPermissions.PermissionCallbacks {
    /**
     * Bundle key read by loadSickId; when it is missing or empty, the id of the locally stored
     * user is used instead.
     */
    public static final String KEY_SICK_ID = "sickId";
    /**
     * Request code used to start the address page; onActivityResult handles only results that
     * carry this code.
     */
    private static final int REQUEST_CODE_ADDRESS = 102;
    @BindView(R.id.imv_head)
    public ImageView imvHead;
    @BindView(R.id.imv_head_more)
    public ImageView imvHeadMore;
    @BindView(R.id.txv_nick_name)
    public TextView txvNickName;
    @BindView(R.id.txv_height)
    public TextView txvHeight;
    @BindView(R.id.txv_weight)
    public TextView txvWeight;
    @BindView(R.id.radio_group)
    public RadioGroup radioGroup;
    @BindView(R.id.radio_male)
    public RadioButton radioMale;
    @BindView(R.id.radio_female)
    public RadioButton radioFemale;
    @BindView(R.id.txv_birthday)
    public TextView txvBirthday;
    @BindView(R.id.txv_mobile)
    public TextView txvMobile;
    @BindView(R.id.txv_phone)
    public TextView txvPhone;
    /**
     * Besides its text, this view carries five keyed tags: provinces as a JSON string, detailed
     * and housing address strings, and longitude and latitude as Double. openAddressPage,
     * mSaveUserInfo and fillUserInfo read them with casts, so each key must keep its type.
     */
    @BindView(R.id.txv_live_address)
    public TextView txvLiveAddress;
    @BindView(R.id.txv_census_address)
    public TextView txvCensusAddress;
    /**
     * Holds the children summary built by mModifyChildNum or loaded from the server; save sends
     * this text itself, not a code.
     */
    @BindView(R.id.txv_child)
    public TextView txvChild;
    @BindView(R.id.txv_child1)
    public TextView txvChild1;
    /**
     * Like txvPassportType, txvCultureType, txvIncomeType and txvMarriage, its plain tag holds the
     * dictionary code that is sent on save and preselected in the dialog, and its text holds the
     * display name.
     */
    @BindView(R.id.txv_live_type)
    public TextView txvLiveType;
    @BindView(R.id.txv_passport_type1)
    public TextView txvPassportType1;
    @BindView(R.id.txv_culture_type)
    public TextView txvCultureType;
    @BindView(R.id.txv_income_type)
    public TextView txvIncomeType;
    @BindView(R.id.txv_marriage)
    public TextView txvMarriage;
    @BindView(R.id.card_view_sick)
    public CardView cardViewSick;
    @BindView(R.id.card_view_contact)
    public CardView cardViewContact;
    @BindView(R.id.card_view_family)
    public CardView cardViewFamily;
    @BindView(R.id.viewDivider1)
    public View viewDivider1;
    @BindView(R.id.viewDivider2)
    public View viewDivider2;
    @BindView(R.id.viewDivider21)
    public View viewDivider21;
    @BindView(R.id.viewDivider22)
    public View viewDivider22;
    @BindView(R.id.viewDivider3)
    public View viewDivider3;
    @BindView(R.id.viewDivider5)
    public View viewDivider5;
    @BindView(R.id.viewDivider6)
    public View viewDivider6;
    @BindView(R.id.viewDivider61)
    public View viewDivider61;
    @BindView(R.id.viewDivider7)
    public View viewDivider7;
    @BindView(R.id.viewDivider8)
    public View viewDivider8;
    @BindView(R.id.viewDivider9)
    public View viewDivider9;
    @BindView(R.id.viewDivider10)
    public View viewDivider10;
    @BindView(R.id.viewDivider11)
    public View viewDivider11;
    @BindView(R.id.viewDivider12)
    public View viewDivider12;
    /**
     * Child mode changes the phone row labels and visibility, and decides which phone keys and
     * which optional fields mSaveUserInfo sends.
     */
    @BindView(R.id.switch_child)
    public SwitchButton switchChild;
    /**
     * The click handlers below are bound to the rows with the suffix 1, and each writes into the
     * value view of the same base name; for example, txvBirthday1 opens the date dialog that fills
     * txvBirthday.
     */
    @BindView(R.id.txv_birthday1)
    public TextView txvBirthday1;
    @BindView(R.id.txv_mobile1)
    public TextView txvMobile1;
    @BindView(R.id.txv_phone1)
    public TextView txvPhone1;
    @BindView(R.id.txv_sex1)
    public TextView txvSex1;
    @BindView(R.id.txv_nick_name1)
    public TextView txvNickName1;
    @BindView(R.id.txv_height1)
    public TextView txvHeight1;
    @BindView(R.id.txv_weight1)
    public TextView txvWeight1;
    @BindView(R.id.txv_whether_child1)
    public TextView txvWhetherChild1;
    @BindView(R.id.txv_sick1)
    public TextView txvSick1;
    @BindView(R.id.txv_family1)
    public TextView txvFamily1;
    @BindView(R.id.txv_contact1)
    public TextView txvContact1;
    @BindView(R.id.txv_live_type1)
    public TextView txvLiveType1;
    @BindView(R.id.txv_live_address1)
    public TextView txvLiveAddress1;
    @BindView(R.id.txv_census_address1)
    public TextView txvCensusAddress1;
    @BindView(R.id.txv_passport_type)
    public TextView txvPassportType;
    @BindView(R.id.txv_culture_type1)
    public TextView txvCultureType1;
    @BindView(R.id.txv_income_type1)
    public TextView txvIncomeType1;
    @BindView(R.id.view_bg_census_address)
    public View viewBgCensusAddress;
    @BindView(R.id.view_bg_live_address)
    public View viewBgLiveAddress;
    @BindView(R.id.txv_marriage1)
    public TextView txvMarriage1;
    @BindView(R.id.txv_header1)
    public TextView txvHead1;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_header_right)
    public TextView txvHeadRight;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Set by loadSickId before the presenter exists, then used for loading, the avatar upload and
     * the saved JSON.
     */
    public String sickId;
    /**
     * Created in initPresenter and disposed in onDestroy; every caller checks it for null because
     * refreshListener and pictureCallback exist before it does.
     */
    public SickPresenter presenter;
    /**
     * Runs on a pull-down or on autoRefresh; the result arrives in the UserInfoCallback set in
     * initPresenter, which also ends the refresh animation.
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (presenter != null) {
                presenter.loadUserInfo(sickId);
            }
        }
    };

    /**
     * Receives the image chosen in mModifyHead, shows it at once and uploads it.
     */
    public OnResultCallbackListener<LocalMedia> pictureCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            // An empty or null result shows a toast and returns, so nothing is uploaded and the
            // current avatar stays.
            if (result == null || result.isEmpty()) {
                ToastUtil.show(ActSickEdit.this, "获取头像失败");
                return;
            }
            // Only the first item is read because the picker is opened with selection mode 1; the
            // cut path is the output of the crop step that mModifyHead enables.
            String cutPath = result.get(0).getCutPath();
            // The local file is shown circle-cropped before the upload finishes, with the
            // placeholder used while loading and on error.
            Glide.with(ActSickEdit.this).load(cutPath).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.icon_head_placeholder).error(R.mipmap.icon_head_placeholder).into(imvHead);
            if (presenter != null) {
                // The upload result comes back through the UploadCallback, which only hides the
                // loading view.
                presenter.uploadFile(sickId, new File(cutPath));
            }
        }

        // Cancelling leaves the avatar and the server record unchanged.
        @Override
        public void onCancel() {

        }
    };

    /**
     * Calls the refresh layout's autoRefresh, which starts its refresh and thus refreshListener,
     * so the record is loaded through the same path as a pull-down.
     */
    @Override
    public void autoRefresh() {
        super.autoRefresh();
        refreshLayout.autoRefresh();
    }

    /**
     * Sets up the header and the refresh listener, picks male as the default sex, and links the
     * child switch to the phone rows.
     */
    public final void initView() {
        txvTitle.setText("个人信息");
        imvBack.setVisibility(View.VISIBLE);
        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("保存");

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Male is only the default until data arrives; fillUserInfo changes it when the record has
        // a sex.
        radioGroup.check(R.id.radio_male);
        // When child mode is on, the mobile label switches to the guardian's mobile and the
        // fixed-phone row and its divider are hidden; the fixed-phone text is kept but save leaves
        // it out in child mode.
        switchChild.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                txvMobile1.setText(isChecked ? "监护人手机" : "手机号码");
                txvPhone1.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                txvPhone.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                viewDivider5.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });

    }

    /**
     * Each click on the live-address row goes through the location permission check before the
     * address page opens.
     */
    @OnClick({R.id.view_bg_live_address})
    public void mEditLiverAddress(View view) {
        // When ClickUtils.isValidClick returns false for this view and interval, the handler does
        // nothing; each click handler here starts with the same check.
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        checkLocationPermissions();
    }

    /**
     * Opens a date picker that writes the chosen date into txvBirthday.
     */
    @OnClick({R.id.txv_birthday1})
    public void mModifyBirthday(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        Bundle bundle = new Bundle();
        String text = txvBirthday.getText().toString();
        // The current date is passed as curTime only when the field has text, so an empty field
        // opens the dialog without it.
        if (!TextUtils.isEmpty(text)) {
            bundle.putString("curTime", text);
        }
        YMDTimerDialog.showDialog(this, getSupportFragmentManager(), bundle, view, new YMDTimerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(View v, int year, int month, int day) {
                // Builds year-month-day with two-digit month and day; for example, year 1990,
                // month 3, day 7 gives 1990-03-07, and month 11, day 25 gives 1990-11-25.
                StringBuilder builder = new StringBuilder();
                builder.append(year);
                builder.append("-");
                if (month < 10) {
                    builder.append("0");
                }
                builder.append(month);
                builder.append("-");
                if (day < 10) {
                    builder.append("0");
                }
                builder.append(day);
                txvBirthday.setText(builder.toString());
            }
        }, getPageTag());
    }

    /**
     * Opens a multi-line text dialog filled with the current census address; the confirmed value
     * is written as is, and an empty value is later left out of the save.
     */
    @OnClick({R.id.view_bg_census_address})
    public void mModifyCensusAddress(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        String text = txvCensusAddress.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改户籍地址");
        bundle.putString("msg", text);
        bundle.putInt("inputType", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        bundle.putBoolean("isSingleLine", false);

        EditDialog.showDialog(this, getSupportFragmentManager(), bundle, new EditDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String value, String tag) {
                txvCensusAddress.setText(value);
            }
        }, getPageTag());
    }

    /**
     * The dialog is opened with 0 and 0 as its starting counts.
     */
    @OnClick({R.id.txv_child1})
    public void mModifyChildNum(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        SickChildDialog.showDialog(this, getSupportFragmentManager(), getPageTag(), 0, 0, new SickChildDialog.OnChildNumListener() {
            @Override
            public void onSelected(int sons, int daughters) {
                // Sons come before daughters; for example, 2 and 1 give 2子1女, 2 and 0 give 2子, and
                // 0 and 0 give 无.
                StringBuilder builder = new StringBuilder();
                if (sons > 0) {
                    builder.append(sons).append("子");
                }
                if (daughters > 0) {
                    builder.append(daughters).append("女");
                }
                if (builder.length() == 0) {
                    builder.append("无");
                }
                txvChild.setText(builder.toString());
            }
        });
    }

    /**
     * Offers education_level entries with the current code preselected; save sends the chosen code
     * as educationLevel.
     */
    @OnClick({R.id.txv_culture_type1})
    public void mModifyCultureType(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改护照情况");
        bundle.putString("dictType", "education_level");
        // A null tag means no code is chosen yet, so no dictCode is put and the dialog opens
        // without a preselection.
        Object tag = txvCultureType.getTag();
        if (tag != null) {
            bundle.putString("dictCode", (String) tag);
        }
        OptionDictionaryDialog.showDialog(this, getSupportFragmentManager(), getPageTag(), bundle, new OptionDictionaryDialog.OnDictionarySelectedListener() {
            @Override
            public void onSelected(DictionaryBean item) {
                // The code goes into the tag and the name into the text, the same split that
                // fillUserInfo sets up.
                txvCultureType.setTag(item.getDictCode());
                txvCultureType.setText(item.getDictName());
            }
        });
    }

    /**
     * Opens the image picker for a single image with a square crop of 100 by 100 and compression
     * turned on; the result goes to pictureCallback.
     */
    @OnClick({R.id.txv_header1})
    public void mModifyHead(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .isEnableCrop(true)
                .cropImageWideHigh(100, 100)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .isCompress(true)
                .imageEngine(GlideEngine.getInstance())
                .isAndroidQTransform(true)
                .forResult(pictureCallback);
    }

    /**
     * Opens a decimal number dialog for height; the value is written as is and is only parsed when
     * saving.
     */
    @OnClick({R.id.txv_height1})
    public void mModifyHeight(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        String text = txvHeight.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置身高(cm)");
        bundle.putString("msg", text);
        bundle.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        bundle.putBoolean("isNumber", true);

        EditDialog.showDialog(this, getSupportFragmentManager(), bundle, new EditDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String value, String tag) {
                txvHeight.setText(value);
            }
        }, getPageTag());
    }

    /**
     * Offers sick_income entries; save sends the chosen code as income.
     */
    @OnClick({R.id.txv_income_type1})
    public void mModifyIncomeType(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改护照情况");
        bundle.putString("dictType", "sick_income");
        Object tag = txvIncomeType.getTag();
        if (tag != null) {
            bundle.putString("dictCode", (String) tag);
        }
        OptionDictionaryDialog.showDialog(this, getSupportFragmentManager(), getPageTag(), bundle, new OptionDictionaryDialog.OnDictionarySelectedListener() {
            @Override
            public void onSelected(DictionaryBean item) {
                txvIncomeType.setTag(item.getDictCode());
                txvIncomeType.setText(item.getDictName());
            }
        });
    }

    /**
     * Offers live_status entries; save sends the chosen code as liveStatus.
     */
    @OnClick({R.id.txv_live_type1})
    public void mModifyLIveType(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改居住情况");
        bundle.putString("dictType", "live_status");
        Object tag = txvLiveType.getTag();
        if (tag != null) {
            bundle.putString("dictCode", (String) tag);
        }
        OptionDictionaryDialog.showDialog(this, getSupportFragmentManager(), getPageTag(), bundle, new OptionDictionaryDialog.OnDictionarySelectedListener() {
            @Override
            public void onSelected(DictionaryBean item) {
                txvLiveType.setTag(item.getDictCode());
                txvLiveType.setText(item.getDictName());
            }
        });
    }

    /**
     * Offers marriage_status entries; save sends the chosen code as marriage.
     */
    @OnClick({R.id.txv_marriage1})
    public void mModifyMarriage(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改婚姻状态");
        bundle.putString("dictType", "marriage_status");
        Object tag = txvMarriage.getTag();
        if (tag != null) {
            bundle.putString("dictCode", (String) tag);
        }
        OptionDictionaryDialog.showDialog(this, getSupportFragmentManager(), getPageTag(), bundle, new OptionDictionaryDialog.OnDictionarySelectedListener() {
            @Override
            public void onSelected(DictionaryBean item) {
                txvMarriage.setTag(item.getDictCode());
                txvMarriage.setText(item.getDictName());
            }
        });
    }

    /**
     * Edits the mobile number, which in child mode is the guardian's number.
     */
    @OnClick({R.id.txv_mobile1})
    public void mModifyMobile(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        String text = txvMobile.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置手机号码");
        bundle.putString("msg", text);
        bundle.putInt("inputType", InputType.TYPE_CLASS_PHONE);
        bundle.putBoolean("isNumber", true);

        EditDialog.showDialog(this, getSupportFragmentManager(), bundle, new EditDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String value, String tag) {
                // A value that ClickUtils.isMobile rejects shows a toast and keeps the previous
                // number.
                if (!ClickUtils.isMobile(value)) {
                    ToastUtil.show(ActSickEdit.this, "请输入正确手机号码");
                    return;
                }
                txvMobile.setText(value);
            }
        }, getPageTag());
    }

    /**
     * Offers care_status entries for txvPassportType; save sends the chosen code as careStatus.
     */
    @OnClick({R.id.txv_passport_type1})
    public void mModifyPassportType(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改护照情况");
        bundle.putString("dictType", "care_status");
        Object tag = txvPassportType.getTag();
        if (tag != null) {
            bundle.putString("dictCode", (String) tag);
        }
        OptionDictionaryDialog.showDialog(this, getSupportFragmentManager(), getPageTag(), bundle, new OptionDictionaryDialog.OnDictionarySelectedListener() {
            @Override
            public void onSelected(DictionaryBean item) {
                txvPassportType.setTag(item.getDictCode());
                txvPassportType.setText(item.getDictName());
            }
        });
    }

    /**
     * Edits the fixed phone; a value rejected by ClickUtils.isFixedPhone shows a toast and keeps
     * the previous one.
     */
    @OnClick({R.id.txv_phone1})
    public void mModifyPhone(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        String text = txvPhone.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置固定电话");
        bundle.putString("msg", text);
        bundle.putInt("inputType", InputType.TYPE_CLASS_PHONE);
        bundle.putBoolean("isNumber", true);

        EditDialog.showDialog(this, getSupportFragmentManager(), bundle, new EditDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String value, String tag) {
                if (!ClickUtils.isFixedPhone(value)) {
                    ToastUtil.show(ActSickEdit.this, "请输入正确固定号码");
                    return;
                }
                txvPhone.setText(value);
            }
        }, getPageTag());
    }

    /**
     * Edits the name without a check here; an empty name is rejected only when saving.
     */
    @OnClick({R.id.txv_nick_name1})
    public void mModifySickName(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        String nickName = txvNickName.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改名字");
        bundle.putString("msg", nickName);
        bundle.putInt("inputType", InputType.TYPE_CLASS_TEXT);

        EditDialog.showDialog(this, getSupportFragmentManager(), bundle, new EditDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String value, String tag) {
                txvNickName.setText(value);
            }
        }, getPageTag());
    }

    /**
     * Works like mModifyHeight: the weight text is stored as typed and parsed only when saving.
     */
    @OnClick({R.id.txv_weight1})
    public void mModifyWeight(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        String text = txvWeight.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置体重(kg)");
        bundle.putString("msg", text);
        bundle.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        bundle.putBoolean("isNumber", true);

        EditDialog.showDialog(this, getSupportFragmentManager(), bundle, new EditDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String value, String tag) {
                txvWeight.setText(value);
            }
        }, getPageTag());
    }

    /**
     * Checks the fields in order (name, height, weight, birthday, then phone); the first empty one
     * shows its toast and stops the save.
     */
    @OnClick(R.id.txv_header_right)
    public void mSaveUserInfo(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        String userName = txvNickName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(this, "姓名不能为空");
            return;
        }
        String height = txvHeight.getText().toString();
        if (TextUtils.isEmpty(height)) {
            ToastUtil.show(this, "身高不能为空");
            return;
        }
        String weight = txvWeight.getText().toString();
        if (TextUtils.isEmpty(weight)) {
            ToastUtil.show(this, "体重不能为空");
            return;
        }
        String birthday = txvBirthday.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            ToastUtil.show(this, "出生日期不能为空");
            return;
        }
        String mobile = txvMobile.getText().toString();
        String phone = txvPhone.getText().toString();
        boolean isChild = switchChild.isChecked();
        // In child mode the guardian mobile is required; otherwise at least one of mobile and
        // fixed phone must be filled.
        if (isChild) {
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.show(this, "监护人手机号码不能为空");
                return;
            }
        } else {
            if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(phone)) {
                ToastUtil.show(this, "联系号码不能为空");
                return;
            }
        }
        // Any choice other than the male button is sent as 2, matching fillUserInfo, which reads 1
        // as male.
        int sex = radioGroup.getCheckedRadioButtonId() == R.id.radio_male ? 1 : 2;
        JSONObject object = new JSONObject();
        try {
            object.put("sickId", sickId);
            object.put("userName", userName);
            // Height and weight go out as numbers; for example, "170.5" becomes 170.5. Text that
            // does not parse throws NumberFormatException, which the catch below takes, so nothing
            // is submitted.
            object.put("height", Double.parseDouble(height));
            object.put("weight", Double.parseDouble(weight));
            object.put("birthday", birthday);
            object.put("sex", sex);

            // In child mode only contactPhone is sent; otherwise phone and fixedPhone are both
            // sent, even if one of them is empty.
            object.put("isChild", isChild);
            if (isChild) {
                object.put("contactPhone", mobile);
            } else {
                object.put("phone", mobile);
                object.put("fixedPhone", phone);
            }

            Object tag = txvLiveAddress.getTag(R.id.txv_live_address_provinces);
            if (tag != null) {
                // The provinces tag is parsed back into a JSONArray so the JSON nests an array
                // rather than a string; a tag that does not parse throws JSONException into the
                // catch.
                object.put("provinces", new JSONArray((String) tag));
            }
            // The saved address is the detailed tag followed by the housing tag, with no
            // separator. For example, "X路1号" plus "3栋" gives "X路1号3栋". fillUserInfo puts the full
            // server address in the detailed tag and clears the housing tag.
            StringBuilder builder = new StringBuilder();
            // A tag may be null or empty, and address is left out only when both parts are empty.
            tag = txvLiveAddress.getTag(R.id.txv_live_address_detailed);
            if (tag != null) {
                builder.append((String) tag);
            }
            tag = txvLiveAddress.getTag(R.id.txv_live_address_housing);
            if (tag != null) {
                builder.append((String) tag);
            }
            if (builder.length() > 0) {
                object.put("address", builder.toString());
            }

            // 坐标格式: 经度,纬度
            Object longitude = txvLiveAddress.getTag(R.id.txv_live_address_longitude);
            Object latitude = txvLiveAddress.getTag(R.id.txv_live_address_latitude);
            // The coordinate is sent only when both tags are set; for example, 120.1 and 30.2 give
            // "120.1,30.2", which fillUserInfo splits back in the same order.
            if (longitude != null && latitude != null) {
                object.put("coordinate", (Double) longitude + "," + (Double) latitude);
            }

            // The census address is sent only when it is not empty.
            String residence = txvCensusAddress.getText().toString();
            if (!TextUtils.isEmpty(residence)) {
                object.put("residence", residence);
            }

            // Marriage, children, living, care, education and income go out only outside child
            // mode; in child mode they are left out even if they were set.
            if (!isChild) {
                tag = txvMarriage.getTag();
                if (tag != null) {
                    object.put("marriage", (String) tag);
                }
                String children = txvChild.getText().toString();
                if (!TextUtils.isEmpty(children)) {
                    object.put("children", children);
                }

                tag = txvLiveType.getTag();
                if (tag != null) {
                    object.put("liveStatus", (String) tag);
                }
                tag = txvPassportType.getTag();
                if (tag != null) {
                    object.put("careStatus", (String) tag);
                }
                tag = txvCultureType.getTag();
                if (tag != null) {
                    object.put("educationLevel", (String) tag);
                }
                tag = txvIncomeType.getTag();
                if (tag != null) {
                    object.put("income", (String) tag);
                }
            }
            // On success, the SubmitCallback shows the server message and closes the screen.
            if (presenter != null) {
                presenter.updateSickInfo(object.toString());
            }
        } catch (JSONException | NumberFormatException e) {
            // A parse failure is only printed, so the user gets no toast and the screen stays
            // open.
            e.printStackTrace();
        }
    }

    /**
     * Takes the id from the launch bundle, or else from the locally stored user.
     */
    public final void loadSickId() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            sickId = bundle.getString(KEY_SICK_ID, "");
        }
        // Also covers a missing bundle, where sickId is still null, and a bundle whose value is an
        // empty string.
        if (TextUtils.isEmpty(sickId)) {
            UserInfo provider = DeviceIdProvider.getUserInfo(this);
            sickId = provider.getId();
        }
    }

    /**
     * Connects the presenter's three callbacks to this screen: the loaded record fills the form, a
     * submit closes the page, and an upload hides the loading view.
     */
    public final void initPresenter() {
        presenter = new SickPresenter(this);
        presenter.setUserInfoCallback(new SickPresenter.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The refresh is finished on both success and failure so the spinner always stops.
                refreshLayout.finishRefresh();
                fillUserInfo(userInfo);
            }

            @Override
            public void onFailure() {
                refreshLayout.finishRefresh();
            }
        });
        presenter.setSubmitCallback(new SickPresenter.SubmitCallback() {
            @Override
            public void onSubmitted(String msg) {
                ToastUtil.show(ActSickEdit.this, msg);
                // Leaves the screen after a successful save; the edits are then stored on the
                // server.
                onBackPressed();
            }
        });
        presenter.setUploadCallback(new SickPresenter.UploadCallback() {
            @Override
            public void onUploaded(String faceUrl) {
                ActSickEdit.this.hideLoading();
            }
        });
    }

    /**
     * Handles only the address page result, and only for RESULT_OK with a data intent and a data
     * bundle inside it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            if (requestCode == REQUEST_CODE_ADDRESS) {
                Bundle bundle = data.getBundleExtra("data");
                if (bundle == null) return;
                String areaJson = bundle.getString("areaJson");
                String locationAddress = bundle.getString("locationAddress");
                String houseText = bundle.getString("houseText");
                String detailedAddress = bundle.getString("detailedAddress");
                // Bundle.getDouble returns 0.0 for a missing key, so both coordinate tags are
                // always set as Double values here.
                Double longitude = bundle.getDouble("longitude");
                Double latitude = bundle.getDouble("latitude");

                // The visible text is detailedAddress, while the tags keep locationAddress and
                // houseText apart; mSaveUserInfo joins the two tags, and openAddressPage sends
                // them back unjoined.
                txvLiveAddress.setText(detailedAddress);
                txvLiveAddress.setTag(R.id.txv_live_address_provinces, areaJson);
                txvLiveAddress.setTag(R.id.txv_live_address_detailed, locationAddress);
                txvLiveAddress.setTag(R.id.txv_live_address_housing, houseText);
                txvLiveAddress.setTag(R.id.txv_live_address_longitude, longitude);
                txvLiveAddress.setTag(R.id.txv_live_address_latitude, latitude);
            }
        }
    }

    /**
     * The steps run in order: the views must be bound before initView uses them, and sickId must
     * be set before the presenter's first load reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sick_edit);
        ButterKnife.bind(this);
        initView();
        loadSickId();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        // Disposing the presenter after the base teardown stops its pending work from calling back
        // into this finished screen.
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // 返回上一个页面
    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        // The back arrow leaves without saving, so unsaved edits are lost.
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        onBackPressed();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When a permission was denied with "don't ask again", the app settings dialog is shown; a
        // plain denial does nothing, and the user can tap the row again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Code 1001 belongs to checkLocationPermissions; only when all three permissions are
        // granted in this callback does it check again, which then opens the address page.
        if (requestCode == 1001) {
            if (perms.size() == 3) {
                checkLocationPermissions();
            }
        }
    }

    /**
     * Opens the address page at once when all three permissions are held; otherwise it asks for
     * them with code 1001, and the answer returns to onPermissionsGranted or onPermissionsDenied.
     */
    private void checkLocationPermissions() {
        String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openAddressPage();
        } else {
            EasyPermissions.requestPermissions(this, "添加访视记录需要定位", 1001, perms);
        }
    }

    /**
     * Sends the current address tags to the address page so it can start from the saved values;
     * tags that are not set are left out of the bundle.
     */
    public final void openAddressPage() {
        Bundle bundle = new Bundle();
        Object areaJson = txvLiveAddress.getTag(R.id.txv_live_address_provinces);
        if (areaJson != null) {
            bundle.putString("areaJson", (String) areaJson);
        }

        Object locationAddress = txvLiveAddress.getTag(R.id.txv_live_address_detailed);
        if (locationAddress != null) {
            bundle.putString("locationAddress", (String) locationAddress);
        }

        Object longitude = txvLiveAddress.getTag(R.id.txv_live_address_longitude);
        if (longitude != null) {
            bundle.putDouble("longitude", (Double) longitude);
        }

        Object latitude = txvLiveAddress.getTag(R.id.txv_live_address_latitude);
        if (latitude != null) {
            bundle.putDouble("latitude", (Double) latitude);
        }

        Object houseText = txvLiveAddress.getTag(R.id.txv_live_address_housing);
        if (houseText != null) {
            bundle.putString("houseText", (String) houseText);
        }
        openActivityForResult(ActGdAddress.class, REQUEST_CODE_ADDRESS, bundle);
    }

    /**
     * Copies a loaded record into every form field, so local edits that have not been saved are
     * replaced.
     */
    public final void fillUserInfo(UserInfo userInfo) {
        Glide.with(this).load(userInfo.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.icon_default_head).error(R.mipmap.icon_default_head).into(imvHead);
        // 姓名
        txvNickName.setText(userInfo.getUsername());
        // 身高
        txvHeight.setText(userInfo.getHeightText());
        // 体重
        txvWeight.setText(userInfo.getWeightText());
        // 性别
        if (userInfo.getSex() != null) {
            // A sex of 1 selects male and any other non-null value selects female; a null sex
            // keeps the current choice.
            radioGroup.check(userInfo.getSex() == 1 ? R.id.radio_male : R.id.radio_female);
        }
        // 生日
        txvBirthday.setText(userInfo.getBirthday());
        // 是否儿童
        boolean isChild = userInfo.getChild();
        // The switch is set before the phone fields, which follow the same child rule as save:
        // contactPhone for a child, phone and fixed phone otherwise.
        switchChild.setChecked(isChild);
        // In child mode txvPhone is not written, so it keeps its earlier text.
        if (isChild) {
            // 手机号码
            txvMobile.setText(userInfo.getContactPhone());
        } else {
            // 手机号码
            txvMobile.setText(userInfo.getPhone());
            // 固定电话
            txvPhone.setText(userInfo.getFixedPhone());
        }
        // 设置居住地址的文本与Tag值---需将地址转化为json
        txvLiveAddress.setText(userInfo.getAddress());
        // The address tags are written only when the record has provinces; otherwise the tags from
        // an earlier load or address pick stay in place.
        if (userInfo.getProvinces() != null) {
            // The provinces are stored as a JSON string, the same form that onActivityResult
            // stores and that save parses back into an array.
            txvLiveAddress.setTag(R.id.txv_live_address_provinces, JsonUtils.toJson(userInfo.getProvinces(), false));
            txvLiveAddress.setTag(R.id.txv_live_address_detailed, userInfo.getAddress());
            txvLiveAddress.setTag(R.id.txv_live_address_housing, null);
            if (!TextUtils.isEmpty(userInfo.getCoordinate())) {
                // The coordinate is read as longitude first, then latitude; for example,
                // "120.1,30.2" gives 120.1 and 30.2.
                String[] lngLat = userInfo.getCoordinate().split(",");
                txvLiveAddress.setTag(R.id.txv_live_address_longitude, Double.parseDouble(lngLat[0]));
                txvLiveAddress.setTag(R.id.txv_live_address_latitude, Double.parseDouble(lngLat[1]));
            }
        }
        // 户籍地址
        txvCensusAddress.setText(userInfo.getResidence());
        // 子女信息
        txvChild.setText(userInfo.getChildren());
        // 居住情况
        txvLiveType.setText(userInfo.getLiveName());
        // Each dictionary row takes its display name in the text and its code in the tag, and
        // those codes are what the dialogs preselect and what save sends.
        txvLiveType.setTag(userInfo.getLiveStatus());
        // 护照情况
        txvPassportType.setText(userInfo.getCareName());
        txvPassportType.setTag(userInfo.getCareStatus());
        // 文化程度
        txvCultureType.setText(userInfo.getEducationName());
        txvCultureType.setTag(userInfo.getEducationLevel());
        // 收入情况
        txvIncomeType.setText(userInfo.getIncomeName());
        txvIncomeType.setTag(userInfo.getIncome());
        // 婚姻状态
        txvMarriage.setText(userInfo.getMarriageName());
        txvMarriage.setTag(userInfo.getMarriage());
    }
}
