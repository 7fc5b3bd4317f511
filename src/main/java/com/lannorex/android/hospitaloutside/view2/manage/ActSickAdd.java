/*
 * Collects a new family member's details on one form and sends them to SickPresenter as a JSON
 * string. Tapping a row label opens EditDialog, YMDTimerDialog, the picture picker or the
 * ActGdAddress page, and the result is written back into a value view. The address result is kept
 * as tags on txvLiveAddress. The save button reads all the views back, validates them in order,
 * builds requestJson and calls createMember. The presenter callbacks then upload the chosen head
 * image if there is one, and finish the page with a toast.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

import android.Manifest;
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
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.shawbe.androidx.basicframe.view.SwitchButton;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.view.dialog.EditDialog;
import com.lannorex.android.hospitaloutside.view.wheel.YMDTimerDialog;
import com.lannorex.android.hospitaloutside.view2.gaode.ActGdAddress;

import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.lannorex.android.hospitaloutside.common.picture.GlideEngine;
import app.hospital.presenter.SickPresenter;
import app.util.idcard.IdCardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 成员创建，分为成人成员创建，和儿童成员创建
 */
public class ActSickAdd extends ActBase implements EasyPermissions.PermissionCallbacks {

    /**
     * These views are injected by ButterKnife.bind in onCreate, so none of them can be used before
     * setContentView and bind have run.
     */
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.imvHeadMore)
    public ImageView imvHeadMore;
    @BindView(R.id.imvHead)
    public ImageView imvHead;
    @BindView(R.id.cardViewSick)
    public CardView cardViewSick;
    @BindView(R.id.cardViewContact)
    public CardView cardViewContact;
    @BindView(R.id.txvSick2)
    public TextView txvSick2;
    @BindView(R.id.viewDivider2)
    public View viewDivider2;
    @BindView(R.id.viewDivider3)
    public View viewDivider3;
    @BindView(R.id.viewDivider4)
    public View viewDivider4;
    @BindView(R.id.txvNickName)
    public TextView txvNickName;
    @BindView(R.id.txvIdCard)
    public TextView txvIdCard;
    @BindView(R.id.txvMobile)
    public TextView txvMobile;
    @BindView(R.id.txvPhone)
    public TextView txvPhone;
    @BindView(R.id.switchChild)
    public SwitchButton switchChild;
    @BindView(R.id.viewDivider6)
    public View viewDivider6;
    @BindView(R.id.viewDivider7)
    public View viewDivider7;
    @BindView(R.id.txvLiveAddress)
    public TextView txvLiveAddress;
    @BindView(R.id.viewDivider8)
    public View viewDivider8;
    @BindView(R.id.txvBirthday)
    public TextView txvBirthday;
    /**
     * Shown only while the certificate switch is on; the listener below is the only code here that
     * changes its visibility.
     */
    @BindView(R.id.groupId)
    public Group groupId;
    /**
     * Hidden while the child switch is on and shown while it is off.
     */
    @BindView(R.id.groupChild)
    public Group groupChild;
    @BindView(R.id.viewBgLiveAddress)
    public View viewBgLiveAddress;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.radioFemale)
    public RadioButton radioFemale;
    @BindView(R.id.radioMale)
    public RadioButton radioMale;

    @BindView(R.id.txvHeight)
    public TextView txvHeight;
    @BindView(R.id.txvSick1)
    public TextView txvSick1;
    @BindView(R.id.txvWeight1)
    public TextView txvWeight1;
    @BindView(R.id.txvHead1)
    public TextView txvHead1;
    @BindView(R.id.txvBirthday1)
    public TextView txvBirthday1;
    @BindView(R.id.txvSex1)
    public TextView txvSex1;
    @BindView(R.id.txvMobile1)
    public TextView txvMobile1;
    @BindView(R.id.txvPhone1)
    public TextView txvPhone1;
    @BindView(R.id.txvChild1)
    public TextView txvChild1;
    @BindView(R.id.txvIdCard1)
    public TextView txvIdCard1;
    @BindView(R.id.viewDivider1)
    public View viewDivider1;
    @BindView(R.id.txvSwitchIdCard1)
    public TextView txvSwitchIdCard1;
    @BindView(R.id.txvLiveAddress1)
    public TextView txvLiveAddress1;
    @BindView(R.id.viewDivider31)
    public View viewDivider31;
    @BindView(R.id.viewDivider32)
    public View viewDivider32;
    @BindView(R.id.txvHeadRight)
    public TextView txvHeadRight;
    @BindView(R.id.txvHeight1)
    public TextView txvHeight1;
    @BindView(R.id.txvWeight)
    public TextView txvWeight;
    @BindView(R.id.txvNickName1)
    public TextView txvNickName1;

    @BindView(R.id.switchIdCard)
    public SwitchButton switchIdCard;

    /**
     * Rebuilt from scratch on every save that passes validation; createMember receives its
     * toString form.
     */
    public JSONObject requestJson;
    /**
     * Set from the cropped output path in pictureResultListener; while it is empty, a successful
     * update finishes the page without uploading a file.
     */
    public String headPath;  // 头像路径
    /**
     * Created in initPresenter; both callbacks and mCreateSick check it before use.
     */
    public SickPresenter presenter;// 数据加载presenter

    /**
     * initPresenter must run after bind, because the presenter callbacks use the bound views and
     * headPath.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sick_add);
        ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    /**
     * Sets up the title bar and wires both switches before the user can touch them; the radio
     * group starts on the male option.
     */
    public final void initView() {
        txvTitle.setText("创建家属");
        txvHeadRight.setText("保存");

        imvBack.setVisibility(View.VISIBLE);
        txvHeadRight.setVisibility(View.VISIBLE);

        // One listener serves both switches and tells them apart by the view id passed to it.
        switchChild.setOnCheckedChangeListener(switchListener);
        switchIdCard.setOnCheckedChangeListener(switchListener);

        radioGroup.check(R.id.radio_male);
    }



    // 初始化数据加载对象
    public final void initPresenter() {
        // The presenter receives this activity; the two callbacks registered next chain the create
        // flow to the optional avatar upload.
        presenter = new SickPresenter(this);
        // 上传成功
        presenter.setUploadCallback(new SickPresenter.UploadCallback() {
            @Override
            public void onUploaded(String s) {
                ToastUtil.show(ActSickAdd.this, "创建成员成功");
                ActSickAdd.this.onBackPressed();
            }
        });

        // 更新成功
        presenter.setUpdateCallback(new SickPresenter.UpdateCallback() {
            @Override
            public void onUpdated(String detectId) {
                // The page finishes here unless there is a detect id, a presenter and a picked
                // head image. Only when all three are present does the image get uploaded instead.
                if (TextUtils.isEmpty(detectId) || presenter == null || TextUtils.isEmpty(headPath)) {
                    ToastUtil.show(ActSickAdd.this, "创建成员成功");
                    ActSickAdd.this.onBackPressed();
                } else {
                    // The success toast and closing of the page then come from the upload callback
                    // once the presenter reports the upload.
                    presenter.uploadFile(detectId, new File(headPath));
                }
            }
        });
    }

    // 证件类型 / 儿童切换监听
    public SwitchButton.OnCheckedChangeListener switchListener = new SwitchButton.OnCheckedChangeListener() {
        // Relabels the mobile row and toggles the matching Group, so the form fields follow the
        // current switch positions.
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            switch (view.getId()) {
                case R.id.switch_child: // 是否儿童切换
                    txvMobile1.setText(isChecked ? "监护人手机号" : "手机号");
                    // Turning child on changes the mobile label to guardian mobile and hides
                    // groupChild.
                    groupChild.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                    break;

                case R.id.switch_id_card: // 证件类型切换
                    txvIdCard1.setText(isChecked ? "有效证件" : "身份证号");
                    // Turning the certificate switch on relabels the number row as a valid
                    // certificate and shows groupId.
                    groupId.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    break;
                default:
                    break;
            }
        }
    };


    // 创建成员
    @OnClick(R.id.txvHeadRight)
    public void mCreateSick(View view) {
        // Validates in a fixed order and stops at the first failure with a toast. The order is
        // name, number, phone, birth date or ID check, height, weight, address. Nothing is sent
        // unless every check passes.
        if (!ClickUtils.isValidClick(view, 1000)) return;

        String nickName = txvNickName.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.show(this, "成员姓名不能为空");
            return;
        }

        String idCard = txvIdCard.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.show(this, "成员身份证号不能为空");
            return;
        }

        String mobile = txvMobile.getText().toString();
        String phone = txvPhone.getText().toString();

        // A child needs the mobile field, which holds the guardian's number. An adult needs at
        // least one of mobile or fixed phone.
        boolean isChild = switchChild.isChecked();
        if (isChild) {
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.show(this, "请监护人手机号");
                return;
            }
        } else {
            if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(phone)) {
                ToastUtil.show(this, "请输入联系电话");
                return;
            }
        }

        boolean isIdCard = switchIdCard.isChecked();
        String birthDay;
        int sex;
        // With the certificate switch on, birth date and sex come from the form. The male radio
        // gives sex 1 and anything else gives 2. With it off, the number must pass
        // IdCardUtils.isValid and both values are taken from it.
        if (isIdCard) {
            birthDay = txvBirthday.getText().toString();
            if (TextUtils.isEmpty(birthDay)) {
                ToastUtil.show(this, "请输入出生年月");
                return;
            }
            if (radioGroup.getCheckedRadioButtonId() == R.id.radio_male) {
                sex = 1;
            } else {
                sex = 2;
            }
        } else {
            // 身份证号 校验
            boolean check = IdCardUtils.isValid(idCard);
            if (!check) {
                ToastUtil.show(this, "身份证校验失败");
                return;
            }
            // Both values come from IdCardUtils here, so the date and sex views are not read on
            // this path.
            birthDay = IdCardUtils.getBirthday(idCard, false);
            sex = IdCardUtils.getGender(idCard, false);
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
        // 居住地址 必填
        Object prov = txvLiveAddress.getTag(R.string.tag_area_json);
        // The area JSON tag is the only address tag checked. It is set together with the other
        // address tags in onActivityResult, so its presence stands for a picked address.
        if (prov == null) {
            ToastUtil.show(this, "居住地址/定位不能为空");
            return;
        }

        // 组织地址
        StringBuilder builder = new StringBuilder();
        Object location = txvLiveAddress.getTag(R.string.tag_location);
        if (location != null) builder.append((String) location);

        Object house = txvLiveAddress.getTag(R.string.tag_house);
        if (house != null) builder.append((String) house);

        // These are Double tags stored by onActivityResult; the casts below unbox them.
        Object longitude = txvLiveAddress.getTag(R.string.tag_longitude);
        Object latitude = txvLiveAddress.getTag(R.string.tag_latitude);

        // 创建成员数据
        requestJson = new JSONObject();
        try {
            requestJson.put("username", nickName);
            requestJson.put("idCardNo", idCard);
            requestJson.put("isChild", isChild);
            // isLocal is the inverse of the certificate switch, so a number checked as an ID card
            // is sent with isLocal true.
            requestJson.put("isLocal", !isIdCard);
            requestJson.put("birthDay", birthDay);
            requestJson.put("sex", sex);
            // 手机号 填写
            if (isChild) {
                // 儿童
                requestJson.put("contactPhone", mobile);
            } else {
                // An adult may send phone, fixedPhone or both, and only non-empty values are
                // added. A child sends only contactPhone.
                if (!TextUtils.isEmpty(mobile)) {
                    requestJson.put("phone", mobile);
                }
                if (!TextUtils.isEmpty(phone)) {
                    requestJson.put("fixedPhone", phone);
                }
            }

            // The dialogs allow decimal input, so a value such as "172.5" parses to 172.5. A value
            // that cannot be parsed raises NumberFormatException, which is caught below.
            requestJson.put("height", Double.parseDouble(height));
            requestJson.put("weight", Double.parseDouble(weight));

            requestJson.put("address", builder.toString());
            // The coordinate is longitude then latitude joined by a comma. For example, 116.4 and
            // 39.9 give "116.4,39.9".
            requestJson.put("coordinate", (double) longitude + "," + (double) latitude);

            // The area tag is parsed as a JSON array; malformed text throws JSONException before
            // createMember is reached.
            JSONArray array = new JSONArray((String) prov);
            requestJson.put("provinces", array);

            // 更新建档成员信息
            if (presenter != null) presenter.createMember(requestJson.toString());

        } catch (JSONException | NumberFormatException e) {
            // A JSON or number failure is only logged: no toast is shown and no request is sent.
            e.printStackTrace();
        }


    }

    /**
     * Opens a text EditDialog prefilled with the current name; a confirmed value replaces the text
     * as is, even when it is empty.
     */
    @OnClick(R.id.txvNickName1)
    public void mModifySickName(View view) {
        if (!ClickUtils.isValidClick(view, 1000)) return;

        String name = txvNickName.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("title", "设置名字");
        bundle.putString("msg", name);
        bundle.putInt("inputType", InputType.TYPE_CLASS_TEXT);

        EditDialog.showDialog(this, getSupportFragmentManager(), bundle,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content, String tag) {
                        txvNickName.setText(content);
                    }
                }, getPageTag());


    }

    /**
     * Instead of an input type, the dialog is limited by a digits string resource, and the
     * confirmed text is stored without validation. Validation happens only on save.
     */
    @OnClick(R.id.txvIdCard1)
    public void mModifyIdCard(View view) {
        if (!ClickUtils.isValidClick(view, 1000)) return;

        String name = txvIdCard.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("title", "设置份证号");
        bundle.putString("msg", name);
        bundle.putString("digits", getString(R.string.inputType_idCardNumber));

        EditDialog.showDialog(this, getSupportFragmentManager(), bundle,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content, String tag) {
                        txvIdCard.setText(content);
                    }
                }, getPageTag());
    }

    /**
     * Passes the current date text as curTime only when one is set, so the picker opens on the
     * previous choice.
     */
    @OnClick(R.id.txvBirthday1)
    public void mModifyBirthDay(View view) {
        if (!ClickUtils.isValidClick(view, 1000)) return;

        Bundle bundle = new Bundle();
        String time = txvBirthday.getText().toString();
        if (!TextUtils.isEmpty(time)) bundle.putString("curTime", time);

        YMDTimerDialog.showDialog(this, getSupportFragmentManager(), bundle, view,
                new YMDTimerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(View view, int year, int month, int day) {
                        // Builds year-month-day with the month and day zero-padded. For example,
                        // 1990, 3, 7 gives "1990-03-07", while 2001, 11, 25 gives "2001-11-25".
                        StringBuilder builder = new StringBuilder();
                        builder.append(year).append("-");
                        if (month < 10) {
                            builder.append("0");
                        }
                        builder.append(month).append("-");
                        if (day < 10) {
                            builder.append("0");
                        }
                        builder.append(day);
                        txvBirthday.setText(builder.toString());
                    }
                }, getPageTag());

    }

    @OnClick(R.id.txvMobile1)
    public void mModifyMobile(View view) {
        if (!ClickUtils.isValidClick(view, 1000)) return;

        String text = txvMobile.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("title", "设置手机号码");
        bundle.putString("msg", text);
        bundle.putInt("inputType", InputType.TYPE_CLASS_PHONE);
        bundle.putBoolean("isNumber", true);


        EditDialog.showDialog(this, getSupportFragmentManager(), bundle,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content, String tag) {
                        // An empty result is accepted, so the field can be cleared. A non-empty
                        // value that fails ClickUtils.isPhoneNumber shows a toast and leaves the
                        // field unchanged.
                        if (!TextUtils.isEmpty(content) && !ClickUtils.isPhoneNumber(content)) {
                            ToastUtil.show(ActSickAdd.this, "请输入正确手机号码");
                            return;
                        }

                        txvMobile.setText(content);
                    }
                }, getPageTag());
    }

    @OnClick(R.id.txvPhone1)
    public void mModifyPhone(View view) {
        if (!ClickUtils.isValidClick(view, 1000)) return;

        String text = txvPhone.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("title", "设置固定电话");
        bundle.putString("msg", text);
        bundle.putInt("inputType", InputType.TYPE_CLASS_PHONE);
        bundle.putBoolean("isNumber", true);

        EditDialog.showDialog(this, getSupportFragmentManager(), bundle,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content, String tag) {
                        // Same rule as the mobile dialog: empty clears the field, and a non-empty
                        // value must pass isPhoneNumber.
                        if (!TextUtils.isEmpty(content) && !ClickUtils.isPhoneNumber(content)) {
                            ToastUtil.show(ActSickAdd.this, "请输入正确电话号码");
                            return;
                        }
                        txvPhone.setText(content);
                    }
                }, getPageTag());
    }

    /**
     * The decimal flag allows fractional centimetres; the text is stored unparsed until save.
     */
    @OnClick(R.id.txvHeight1)
    public void mModifyHeight(View view) {
        if (!ClickUtils.isValidClick(view, 1000)) return;

        String height = txvHeight.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("title", "设置身高(cm)");
        bundle.putString("msg", height);
        bundle.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        bundle.putBoolean("isNumber", true);

        EditDialog.showDialog(this, getSupportFragmentManager(), bundle,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content, String tag) {
                        txvHeight.setText(content);
                    }
                }, getPageTag());
    }

    /**
     * Same pattern as height, in kilograms.
     */
    @OnClick(R.id.txvWeight1)
    public void mModifyWeight(View view) {
        if (!ClickUtils.isValidClick(view, 1000)) return;

        String text = txvWeight.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("title", "设置体重(kg)");
        bundle.putString("msg", text);
        bundle.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        bundle.putBoolean("isNumber", true);

        EditDialog.showDialog(this, getSupportFragmentManager(), bundle,
                new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content, String tag) {
                        txvWeight.setText(content);
                    }
                }, getPageTag());
    }

    /**
     * The address picker opens only after the permission check; if permissions are missing, it
     * opens from onPermissionsGranted instead.
     */
    @OnClick(R.id.viewBgLiveAddress)
    public void mModifyAddress(View view) {
        if (!ClickUtils.isValidClick(view, 1000)) return;

        // 检测定位权限是否同意
        checkLocationPermissions();
    }

    @OnClick(R.id.txvHead1)
    public void modifyHead(View view) {
        if (!ClickUtils.isValidClick(view, 1000)) return;

        // Picks one image and crops it to a 1:1 ratio at 100 by 100, with free-style crop enabled.
        // The image is then compressed and handed to pictureResultListener.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .cropImageWideHigh(100, 100)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .isCompress(true)
                .imageEngine(GlideEngine.getInstance())
                .isAndroidQTransform(true)
                .forResult(pictureResultListener);
    }

    public OnResultCallbackListener<LocalMedia> pictureResultListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            // An empty or null result shows a failure toast and keeps the previous headPath.
            if (result == null || result.isEmpty()) {
                ToastUtil.show(ActSickAdd.this, "获取头像失败");
                return;
            }
            LocalMedia media = result.get(0);
            // The cropped path, not the original, becomes headPath, which is later uploaded after
            // a successful update.
            headPath = media.getCutPath();

            // Shows the image as a circle, and falls back to the default head icon while loading
            // or on error.
            Glide.with(ActSickAdd.this)
                    .load(headPath)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.ic_default_head)
                    .error(R.mipmap.ic_default_head)
                    .into(imvHead);
        }

        // Cancelling leaves headPath and the shown image unchanged.
        @Override
        public void onCancel() {

        }
    };


    private void checkLocationPermissions() {
        // All three permissions must be held before the picker opens; the same array is requested
        // as a single batch.
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};

        if (EasyPermissions.hasPermissions(this, permissions)) {
            launchAddressPicker();
        } else {
            // Request code 1001 has to match the check in onPermissionsGranted.
            EasyPermissions.requestPermissions(this,
                    "添加访视记录需要定位",
                    1001, permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Requires that all three permissions of the batch were granted in this callback before
        // opening the picker.
        if (requestCode == 1001 && perms.size() == 3) { // 定位权限申请成功
            launchAddressPicker();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial leads to the system settings dialog; a plain denial does
        // nothing, and the user can tap again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what drives onPermissionsGranted and
        // onPermissionsDenied; without it neither callback would fire.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Passes every stored address tag back to the picker so it can reopen on the last selection.
     * Tags that were never set are left out of the bundle.
     */
    public final void launchAddressPicker() {
        Bundle bundle = new Bundle();

        Object area = txvLiveAddress.getTag(R.string.tag_area_json);
        if (area != null) bundle.putString("areaJson", (String) area);

        Object location = txvLiveAddress.getTag(R.string.tag_location);
        if (location != null) bundle.putString("locationAddress", (String) location);

        Object longitude = txvLiveAddress.getTag(R.string.tag_longitude);
        if (longitude != null) bundle.putDouble("longitude", (double) longitude);

        Object latitude = txvLiveAddress.getTag(R.string.tag_latitude);
        if (latitude != null) bundle.putDouble("latitude", (double) latitude);

        Object house = txvLiveAddress.getTag(R.string.tag_house);
        if (house != null) bundle.putString("houseText", (String) house);


        // Request code 0x66 must match the case in onActivityResult, or the result is ignored.
        openActivityForResult(ActGdAddress.class, 0x66, bundle);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, a missing intent or a missing data bundle leave the stored
        // address untouched.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            switch (requestCode) {
                case 0x66:
                    Bundle bundle = data.getBundleExtra("data");
                    if (bundle == null) return;

                    String areaJson = bundle.getString("areaJson");
                    String location = bundle.getString("locationAddress");
                    String houseNumber = bundle.getString("houseText");

                    String detailedAddress = bundle.getString("detailedAddress");


                    // Bundle.getDouble returns 0.0 for a missing key, so the coordinate tags are
                    // always set after a result, possibly as 0.0.
                    Double longitude = bundle.getDouble("longitude");
                    Double latitude = bundle.getDouble("latitude");

                    // The detailed address is only for display; saving uses the tags written
                    // below.
                    txvLiveAddress.setText(detailedAddress);
                    txvLiveAddress.setTag(R.string.tag_area_json, areaJson);
                    txvLiveAddress.setTag(R.string.tag_location, location);
                    txvLiveAddress.setTag(R.string.tag_house, houseNumber);
                    txvLiveAddress.setTag(R.string.tag_longitude, longitude);
                    txvLiveAddress.setTag(R.string.tag_latitude, latitude);

                    break;
            }


        }


    }

    /**
     * Leaves through onBackPressed, which is the same exit used after a successful create.
     */
    @OnClick(R.id.imvBack)
    public void returnPage(View view) {
        if (!ClickUtils.isValidClick(view, 1000)) return;
        this.onBackPressed();
    }


}
