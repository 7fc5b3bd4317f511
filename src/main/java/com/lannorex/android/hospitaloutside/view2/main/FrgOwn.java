/*
 * Shows the current user's name, phone number and round avatar, and turns taps on the profile and
 * menu rows into activity launches. Login state is recomputed on every onResume from whether
 * DeviceIdProvider returns an empty token. Every click handler except systemSetting sends a
 * logged-out user to ActLoginFirst instead of its target screen. The SickPresenter created in
 * onActivityCreated is the one onResume asks for data, so onActivityCreated must run before
 * onResume. The presenter's success callback fills the views and stores the user through
 * DeviceIdProvider, while ButterKnife binds the views in onViewCreated and onDestroyView disposes
 * the presenter.
 */
package com.lannorex.android.hospitaloutside.view2.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shawbe.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;
import com.lannorex.android.hospitaloutside.view.own.ActDeviceManage;
import com.lannorex.android.hospitaloutside.view.own.ActVisitList;
import com.lannorex.android.hospitaloutside.view.own.news.ActNewsCenter;
import com.lannorex.android.hospitaloutside.view.sick.ActApptRecord;
import com.lannorex.android.hospitaloutside.view.sick.ActHealthFile;
import com.lannorex.android.hospitaloutside.view.sick.ActHealthManager;
import com.lannorex.android.hospitaloutside.view.system.ActOwnQrCode;
import com.lannorex.android.hospitaloutside.view2.manage.ActFamilyManage;
import com.lannorex.android.hospitaloutside.view2.manage.ActSickEdit;
import com.lannorex.android.hospitaloutside.view2.own.ActCollectBox;
import com.lannorex.android.hospitaloutside.view2.system.ActSetting;
import com.lannorex.android.hospitaloutside.view2.system.login.ActLoginFirst;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.hospital.presenter.SickPresenter;

public class FrgOwn extends ModuleFragment {

    /**
     * Filled by ButterKnife in onViewCreated and null before then, so onResume and the presenter
     * callback depend on the view having been created first.
     */
    @BindView(R.id.imv_head)
    public ImageView imvHead;
    @BindView(R.id.txv_name)
    public TextView txvName;
    @BindView(R.id.txv_phone_number)
    public TextView txvPhoneNumber;
    /**
     * Created in loadUserInfo and reused by onResume; each call to loadUserInfo replaces it with a
     * new instance.
     */
    public SickPresenter userInfoPresenter;
    /**
     * Refreshed in onResume and read by the click handlers, so a login done in another activity
     * takes effect when this fragment resumes.
     */
    public boolean notLoggedIn;

    /**
     * Bound to the avatar, name and phone views, so a tap on any of the three lands here;
     * logged-in users go to the profile edit screen.
     */
    @OnClick({R.id.imv_head, R.id.txv_name, R.id.txv_phone_number})
    public void userInfo(View v) {
        // Extra guard on top of the binding's debouncing listener: when ClickUtils.isValidClick
        // rejects the click with the value 1000, nothing opens.
        if (!ClickUtils.isValidClick(v, 1000)) {
            return;
        }
        if (notLoggedIn) {
            openActivity(ActLoginFirst.class, null, false);
        } else {
            openActivity(ActSickEdit.class, null, false);
        }
    }

    /**
     * The only handler that opens its screen without a login check.
     */
    @OnClick(R.id.ll_system_setting)
    public void systemSetting(View v) {
        if (!ClickUtils.isValidClick(v, 1000)) {
            return;
        }
        openActivity(ActSetting.class, null, false);
    }

    @OnClick(R.id.ll_device_manager)
    public void deviceManager(View v) {
        if (!ClickUtils.isValidClick(v, 1000)) {
            return;
        }
        if (notLoggedIn) {
            openActivity(ActLoginFirst.class, null, false);
        } else {
            openActivity(ActDeviceManage.class, null, false);
        }
    }

    @OnClick(R.id.ll_family_manager)
    public void familyManager(View v) {
        if (!ClickUtils.isValidClick(v, 1000)) {
            return;
        }
        if (notLoggedIn) {
            openActivity(ActLoginFirst.class, null, false);
        } else {
            openActivity(ActFamilyManage.class, null, false);
        }
    }

    @OnClick(R.id.health_file)
    public void healthFile(View v) {
        if (!ClickUtils.isValidClick(v, 1000)) {
            return;
        }
        if (notLoggedIn) {
            openActivity(ActLoginFirst.class, null, false);
        } else {
            // The 'sickId' extra is the id from DeviceIdProvider.getUserInfo; in this fragment,
            // the loadUserInfo success callback is the place that writes the user, via saveUser.
            Bundle bundle = new Bundle();
            bundle.putString("sickId", DeviceIdProvider.getUserInfo(getHostContext()).getId());
            openActivity(ActHealthFile.class, bundle, false);
        }
    }

    @OnClick(R.id.news_center)
    public void newsCenter(View v) {
        if (!ClickUtils.isValidClick(v, 1000)) {
            return;
        }
        if (notLoggedIn) {
            openActivity(ActLoginFirst.class, null, false);
        } else {
            openActivity(ActNewsCenter.class, null, false);
        }
    }

    @OnClick(R.id.collection_box)
    public void collectionBox(View v) {
        if (!ClickUtils.isValidClick(v, 1000)) {
            return;
        }
        if (notLoggedIn) {
            openActivity(ActLoginFirst.class, null, false);
        } else {
            openActivity(ActCollectBox.class, null, false);
        }
    }

    @OnClick(R.id.ll_own_qr_code)
    public void ownQrCode(View v) {
        if (!ClickUtils.isValidClick(v, 1000)){
            return;
        }
        if (notLoggedIn){
            openActivity(ActLoginFirst.class,null,false);
        }else {
            // Unlike the other launches here, this one passes an empty Bundle rather than null.
            openActivity(ActOwnQrCode.class,new Bundle(),false);
        }
    }

    @OnClick(R.id.own_health_manager)
    public void ownHealthManager(View v) {
        if (!ClickUtils.isValidClick(v, 1000)){
            return;
        }
        if (notLoggedIn){
            openActivity(ActLoginFirst.class,null,false);
        }else {
            openActivity(ActHealthManager.class,null,false);
        }
    }

    @OnClick(R.id.own_health_m_visit)
    public void ownHealthMVisit(View v) {
        if (!ClickUtils.isValidClick(v, 1000)){
            return;
        }
        if (notLoggedIn){
            openActivity(ActLoginFirst.class,null,false);
        }else {
            openActivity(ActVisitList.class,null,false);
        }
    }

    @OnClick(R.id.appt_record)
    public void apptRecord(View v) {
        if (!ClickUtils.isValidClick(v, 1000)){
            return;
        }
        if (notLoggedIn){
            openActivity(ActLoginFirst.class,null,false);
        }else {
            openActivity(ActApptRecord.class,null,false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.frg_own,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, after super, fills imvHead, txvName and txvPhoneNumber and attaches every
        // @OnClick handler before onActivityCreated and onResume use them.
        ButterKnife.bind(this,view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creating the presenter here ensures it exists before the first onResume calls
        // loadUserInfo on it.
        loadUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before onActivityCreated had created the
        // presenter.
        if (userInfoPresenter != null){
            userInfoPresenter.dispose();
        }
    }

    /**
     * Only sets up the presenter and its callback; onResume is what sends the actual request.
     */
    public final void loadUserInfo(){
        userInfoPresenter = new SickPresenter(getHostContext());
        userInfoPresenter.setUserInfoCallback(new SickPresenter.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The callback writes straight into the bound views and then caches the user via
                // saveUser, which healthFile later reads back through getUserInfo.
                txvName.setText(userInfo.getUsername());
                txvPhoneNumber.setText(userInfo.getPhone());
                // Glide crops the avatar to a circle and shows def_head both while it loads and
                // when the load fails.
                Glide.with(getHostContext())
                        .load(userInfo.getAvatar())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.mipmap.def_head)
                        .error(R.mipmap.def_head)
                        .into(imvHead);
                DeviceIdProvider.saveUser(getHostContext(),userInfo);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // an empty stored token means no user is logged in
        notLoggedIn = TextUtils.isEmpty(DeviceIdProvider.getToken(getHostContext()));
        // The logged-out state shows fixed placeholder text in place of the old values, and no
        // request is made.
        if (notLoggedIn){
            txvName.setText("请登录");
            txvPhoneNumber.setText("----");
        }else {
            // Runs on every resume while logged in, so the profile is requested again each time
            // the fragment returns to the foreground.
            userInfoPresenter.loadUserInfo("");
        }
    }
}
