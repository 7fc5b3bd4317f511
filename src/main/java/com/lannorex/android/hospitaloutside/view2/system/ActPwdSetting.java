/*
 * Lets the user change the password. Three entries collect the old password, the new one and the
 * repeated new one, and confirmPwd checks them in order before handing the new and old values to
 * PwdPresenter. The presenter is created in onCreate after binding and released in onDestroy. On
 * success its listener shows the returned message and leaves the screen.
 */
package com.lannorex.android.hospitaloutside.view2.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;

import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import app.hospital.presenter.PwdPresenter;

public class ActPwdSetting extends ActBase {

    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.edtOldPwd)
    public EditText edtOldPwd;
    @BindView(R.id.edtNewPwd)
    public EditText edtNewPwd;
    @BindView(R.id.edtConfirmPwd)
    public EditText edtConfirmPwd;
    /**
     * Null until initPresenter runs, which is why confirmPwd and onDestroy check it first.
     */
    public PwdPresenter presenter;

    @OnClick(R.id.txvConfirm)
    public void confirmPwd(View v) {
        if (!ClickUtils.isValidClick(v, 1000L))
            return;
        String oldPwd = edtOldPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.show(this, "请输入原密码");
            return;
        }
        String pwd = edtNewPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(this, "请输入新密码");
            return;
        }
        String confirmPwd = edtConfirmPwd.getText().toString();
        // Checks stop at the first failure. The new password is already non-empty here, so an
        // empty or different confirmation fails: new abc with confirm abd shows the mismatch
        // toast.
        if (!TextUtils.equals(pwd, confirmPwd)) {
            ToastUtil.show(this, "新密码不一致...");
            return;
        }
        if (presenter != null) {
            // The new password is passed first and the old one second.
            presenter.changePassword(pwd, oldPwd);
        }
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("密码设置");
    }

    public final void initPresenter() {
        presenter = new PwdPresenter(this);
        presenter.setOnPwdChangeListener(new PwdPresenter.OnPwdChangeListener() {
            @Override
            public void onSuccess(String s) {
                ToastUtil.show(ActPwdSetting.this, s);
                // Leaves through onBackPressed, the same path the back arrow uses.
                ActPwdSetting.this.onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pwd_setting);
        ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    @OnClick(R.id.imvBack)
    public void returnPage(View v) {
        if (!ClickUtils.isValidClick(v, 1000L))
            return;
        onBackPressed();
    }
}
