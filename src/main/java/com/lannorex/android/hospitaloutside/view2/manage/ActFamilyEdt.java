/*
 * Edits one family member record. onCreate binds the views, sets up the header, reads memberId and
 * isAdd from the bundle, and creates the presenter. autoRefresh then fetches the member, and
 * showMember fills the form, including one row per device. The relation dialog and the radio group
 * change the fetched member in memory, and save sends it through updateMember. Delete asks for
 * confirmation and then calls removeMember. A finished update or removal shows the presenter's tip
 * and leaves the page, and a failed load leaves the page too.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.manage.DeviceInfo;
import com.lannorex.android.hospitaloutside.model.bean.manage.FamilyMember;
import com.lannorex.android.hospitaloutside.view.dialog.ConfirmDialog;
import com.lannorex.android.hospitaloutside.view.dialog.option.OptionDialog;

import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.hospital.presenter.FamilyMemberPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 家属编辑
 */
public class ActFamilyEdt extends ActBase {

    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvHeadRight)
    public TextView txvHeadRight;
    @BindView(R.id.txvName)
    public TextView txvName;
    @BindView(R.id.txvIdNumber)
    public TextView txvIdNumber;
    @BindView(R.id.txvRelation)
    public TextView txvRelation;
    @BindView(R.id.viewBg4)
    public View viewBg4;
    @BindView(R.id.radioButtonYes)
    public RadioButton radioButtonYes;
    @BindView(R.id.radioButtonNo)
    public RadioButton radioButtonNo;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.lilChild)
    public LinearLayout lilChild;

    /**
     * Used by autoRefresh, delete, save and onDestroy, so autoRefresh depends on initPresenter
     * having run in onCreate.
     */
    public FamilyMemberPresenter presenter;
    public boolean isAdd;
    /**
     * Defaults to an empty string when the bundle has no "memberId", and then no fetch is made.
     */
    public String memberId;
    /**
     * Null until onMemberFetched runs; save and delete do nothing while it is null.
     */
    public FamilyMember member;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_family_edt);
        ButterKnife.bind(this);
        initView();
        readArguments();
        initPresenter();
    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        // An empty memberId skips the fetch, which leaves member null and the form empty.
        if (!TextUtils.isEmpty(memberId)) {
            presenter.loadMember(memberId, DeviceIdProvider.getToken(this));
        }
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("家属编辑");
        txvHeadRight.setText("删除");
    }

    public final void readArguments() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            memberId = bundle.getString("memberId", "");
            isAdd = bundle.getBoolean("isAdd", false);
            bundle.getBoolean("isManager", false);
        }
        // Adding hides the delete action; editing shows it.
        txvHeadRight.setVisibility(isAdd ? View.GONE : View.VISIBLE);
    }

    public final void initPresenter() {
        presenter = new FamilyMemberPresenter(this);
        presenter.setMemberCallback(new FamilyMemberPresenter.FamilyMemberCallback() {
            @Override
            public void onMemberFetched(FamilyMember result) {
                member = result;
                showMember(member);
            }

            @Override
            public void onLoadFailed() {
                // If the member cannot be loaded, the page closes instead of showing an empty
                // form.
                onBackPressed();
            }

            @Override
            public void onMemberActionDone(String tip) {
                // This callback serves both update and removal: the tip is shown and then the page
                // closes.
                ToastUtil.show(ActFamilyEdt.this, tip);
                onBackPressed();
            }
        });
    }

    public final void showMember(FamilyMember member) {
        // Removes earlier device rows so that a repeated fetch does not duplicate them.
        lilChild.removeAllViews();
        txvName.setText(member.getUsername());
        txvIdNumber.setText(member.getIdCardNo());
        // getShow true checks "yes"; false checks "no".
        int resId = member.getShow() ? R.id.radioButtonYes : R.id.radioButtonNo;
        radioGroup.check(resId);
        txvRelation.setText(member.getRelation());
        List<DeviceInfo> deviceInfos = member.getDeviceList();
        // A null or empty device list leaves the container empty.
        if (deviceInfos != null && !deviceInfos.isEmpty()) {
            for (DeviceInfo info : deviceInfos) {
                TextView txvDevice =
                        (TextView) LayoutInflater.from(this).inflate(R.layout.item_txv_devices, lilChild, false);
                // Each row reads as the device name, a space, then the serial number in
                // parentheses, for example "name (sn)".
                txvDevice.setText(info.getDeviceName());
                txvDevice.append(" ");
                txvDevice.append("(");
                txvDevice.append(info.getDeviceSn());
                txvDevice.append(")");
                lilChild.addView(txvDevice);
            }
        }
    }

    @OnClick(R.id.imvBack)
    public void returnPage(View view) {
        // A tap that ClickUtils.isValidClick rejects for this view and 1000L is dropped; the other
        // handlers use the same check.
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        onBackPressed();
    }

    @OnClick(R.id.txvRelation)
    public void optionRelation(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        String relation = txvRelation.getText().toString();
        // A relation of "户主" cannot be changed, so no dialog opens.
        if ("户主".equals(relation)) {
            return;
        }
        List<String> options = new ArrayList<>();
        options.add("父母");
        options.add("子女");
        options.add("夫妻");
        options.add("其他");
        OptionDialog.show(this, getSupportFragmentManager(), getPageTag(), options, new OptionDialog.OptionDialogListener() {
            @Override
            public void onOptionSelected(OptionDialog dialog, String optionResult) {
                // The choice updates the label and, once loaded, the member; nothing is sent until
                // save.
                txvRelation.setText(optionResult);
                if (member != null) {
                    member.setRelation(optionResult);
                }
            }
        }, view);
    }

    @OnClick(R.id.txvHeadRight)
    public void onDeleteFamily(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        if (member == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "确认要删除？");
        // The confirmation message is formatted with the member's name and id number.
        bundle.putString("msg", getString(R.string.delete_family_msg, member.getUsername(), member.getIdCardNo()));
        ConfirmDialog.showDialog(this, getSupportFragmentManager(), bundle, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String title, String tag, String photoId) {
                // Removal uses memberId from the launch bundle, not an id taken from the fetched
                // member.
                presenter.removeMember(memberId, DeviceIdProvider.getToken(ActFamilyEdt.this));
            }
        }, getPageTag());
    }

    @OnClick(R.id.save)
    public void onSaveFamily(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        if (member == null) {
            return;
        }
        // The radio choice is copied into the member just before the update; a relation picked
        // earlier is already stored in it.
        int id = radioGroup.getCheckedRadioButtonId();
        boolean isOpen = (id == R.id.radioButtonYes);
        member.setShow(isOpen);
        presenter.updateMember(member, DeviceIdProvider.getToken(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes all of the presenter's work once the activity is destroyed.
        presenter.disposeAll();
    }

}
