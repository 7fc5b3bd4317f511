/*
 * Shows the user details passed in the launching bundle for confirmation. On confirm it stores the
 * passed token, asks AppManager to finish other activities and opens MainActivity, finishing this
 * one.
 */
package com.lannorex.android.hospitaloutside.view2.system.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.MainActivity;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;

import common.base.android.core.manager.AppManager;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;

public class ActLoginFourth extends ActBase {

    @BindView(R.id.txv_user_info)
    public TextView txvUserInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_fourth);
        ButterKnife.bind(this);
        showUserInfo();
    }

    /**
     * Stays null if no bundle arrived, since showUserInfo assigns it only when one exists;
     * onConfirmUserInfo saves whatever it holds.
     */
    public String token;

    public final void showUserInfo() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            // Missing keys read as empty strings, so the formatted text still fills all three
            // slots.
            token = bundle.getString("token","");
            String userName = bundle.getString("userName","");
            String idCardNo = bundle.getString("idCardNo","");
            String phone = bundle.getString("phone","");
            txvUserInfo.setText(getString(R.string.confirm_user_info_text,userName,idCardNo,phone));
        }
    }

    @OnClick(R.id.btn_confirm_user_info)
    public void onConfirmUserInfo(View view){
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        DeviceIdProvider.saveToken(ActLoginFourth.this,token);
        // Called before openActivity, while this activity still launches MainActivity; the true
        // flag then finishes this one.
        AppManager.getInstance().finishOthers(ActLoginFourth.this);
        openActivity(MainActivity.class, null, true);
    }
}
