/*
 * Shows the signed-in user's family members in a list and lets them open a member for editing or
 * add a new one. Each time the screen resumes, the presenter reloads the list using the token from
 * DeviceIdProvider. Its listener fills the adapter and records whether the first member's relation
 * is "户主" in isManager, which is later passed to the edit screen. A draggable floating button
 * reports its position through the rotation listener, and positionAddMember shows and places the
 * add menu next to it. That menu either opens ActSickAdd, or requests camera and storage
 * permissions and starts the QR scanner, whose returned member id opens the edit screen in add
 * mode.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.manage.FamilyMember;
import com.lannorex.android.hospitaloutside.view.system.ActQRCodeScan;
import com.lannorex.android.hospitaloutside.view2.custom.MoveImageView;
import com.lannorex.android.hospitaloutside.view2.manage.adapter.FamilyManageAdapter;

import com.shawbe.androidx.basicframe.utils.ClickUtils;
import project.shared.app.core.util.ScreenUtils;
import app.hospital.presenter.FamilyMemberPresenter;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;

import java.util.List;


import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ActFamilyManage extends ActBase implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_head_more)
    public ImageView imvHeadMore;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.group_content)
    public Group groupContent;
    @BindView(R.id.imv_un_bind)
    public ImageView imvUnBind;
    @BindView(R.id.txv_un_data)
    public TextView txvUnData;
    @BindView(R.id.btn_add)
    public Button btnAdd;
    @BindView(R.id.group_empty)
    public Group groupEmpty;
    @BindView(R.id.moveImgView)
    public MoveImageView moveImgView;
    @BindView(R.id.lil_add_member)
    public LinearLayout lilAddMember;
    /**
     * Set in initAdapter and read by the presenter's listener, so it must exist before any list
     * result arrives.
     */
    public FamilyManageAdapter adapter;
    public FamilyMemberPresenter presenter;
    /**
     * 首位成员是否为户主
     */
    public boolean isManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_act_manage_family);
        // The @BindView fields stay null until this call, so it must come before initView and
        // initAdapter.
        ButterKnife.bind(this);
        initView();
        initAdapter();
        // Runs after initAdapter because the presenter listener writes straight into adapter.
        initPresenter();
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("家属成员");
        moveImgView.setEnableRotation(true);
        // Pins the floating button near the bottom-right corner: top margin is screen height minus
        // dp_80 and left margin is screen width minus dp_60; with a 1920 px tall screen and dp_80
        // of 240 px, topMargin becomes 1680.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) moveImgView.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getScreenHeight(this) -
                getResources().getDimensionPixelOffset(R.dimen.dp_80);
        layoutParams.leftMargin = ScreenUtils.getScreenWidth(this) -
                getResources().getDimensionPixelOffset(R.dimen.dp_60);
        moveImgView.setLayoutParams(layoutParams);
        moveImgView.setMoveImageViewRotationListener(rotationListener);
    }

    /**
     * Field initializers run during construction, before onCreate, so this is already non-null
     * when initView registers it.
     */
    public MoveImageView.MoveImageViewRotationListener rotationListener = this::positionAddMember;

    /**
     * 初始化{@link FamilyManageAdapter}
     */
    public final void initAdapter() {
        // isManager is read at click time, so the edit screen gets the value from the most recent
        // load.
        adapter = new FamilyManageAdapter(member -> {
            Bundle bundle = new Bundle();
            bundle.putString("memberId", member.getMemberId());
            bundle.putBoolean("isAdd", false);
            bundle.putBoolean("isManager", isManager);
            openActivity(ActFamilyEdt.class, bundle, false);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化{@link FamilyMemberPresenter}
     */
    public final void initPresenter() {
        presenter = new FamilyMemberPresenter(this);
        // An empty list still clears the adapter but leaves isManager at its previous value.
        presenter.setFamilyListListener(familyMembers -> {
            adapter.setMembers(familyMembers);
            if (familyMembers.isEmpty()) {
                return;
            }
            FamilyMember member = familyMembers.get(0);
            isManager = TextUtils.equals(member.getRelation(), "户主");
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this is both the first load and the refresh after
        // returning from the edit or add screens.
        presenter.loadFamilyMembers(DeviceIdProvider.getToken(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips cleanup if the presenter was never assigned.
        if (presenter != null) {
            presenter.disposeAll();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the scanner started with request code 100, and only when it returned
        // RESULT_OK with an Intent.
        if (data == null || resultCode != Activity.RESULT_OK || requestCode != 100) {
            return;
        }
        // The scanner's result arrives in the "data" extra; a missing or empty value opens
        // nothing.
        String memberId = data.getStringExtra("data");
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberId);
        // Unlike a list click, this path sends isAdd true and no isManager flag.
        bundle.putBoolean("isAdd", true);
        openActivity(ActFamilyEdt.class, bundle, false);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 1001 is the request code used in startQrCode, and the scanner opens only when this
        // callback reports both permissions as granted.
        if (requestCode != 1001 || perms.size() != 2) {
            return;
        }
        openActivityForResult(ActQRCodeScan.class, 100, null);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Offers the system settings dialog only for a permanent denial; an ordinary denial does
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void startQrCode() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // When both permissions are already held, the prompt is skipped and the scanner opens with
        // the same request code 100 that onActivityResult checks.
        if (EasyPermissions.hasPermissions(this, perms)) {
            openActivityForResult(ActQRCodeScan.class, 100, null);
        } else {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", 1001, perms);
        }
    }

    /**
     * 创建添加成员
     *
     * @param v {@link View}
     */
    @OnClick(R.id.lin_create_a)
    public void createAddMember(View v) {
        // Returns early when ClickUtils.isValidClick rejects the click for the 1000 ms window, the
        // same guard used by the other click handlers.
        if (!ClickUtils.isValidClick(v, 1000L)) {
            return;
        }
        openActivity(ActSickAdd.class, null, false);
    }

    /**
     * 扫描添加成员
     *
     * @param v {@link View}
     */
    @OnClick(R.id.btn_add_scan)
    public void scanAddMember(View v) {
        if (!ClickUtils.isValidClick(v, 1000L)) {
            return;
        }
        startQrCode();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the floating button's selected state whenever the screen leaves the foreground.
        moveImgView.setSelected(false);
    }

    /**
     * 移动位置
     *
     * @param v              {@link View}
     * @param rotationToLeft 是否显示添加成员菜单
     */
    public final void positionAddMember(View v, boolean rotationToLeft) {
        // The menu is shown only when the listener reports rotationToLeft; otherwise it is hidden
        // and left where it was.
        lilAddMember.setVisibility(rotationToLeft ? View.VISIBLE : View.GONE);
        if (!rotationToLeft) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) lilAddMember.getLayoutParams();
        // A left of 0 means the button sits on the left edge, so the menu aligns to the button's
        // left with a dp_15 margin; otherwise it aligns to the button's right.
        if (v.getLeft() == 0) {
            // The same LayoutParams object is reused across calls, so constraints set by the other
            // branch are cleared explicitly.
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToLeft = v.getId();
            layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            // The menu goes below the button when its top is above dp_250, and above it otherwise;
            // with dp_250 at 750 px, a top of 100 px puts the menu below.
            if (v.getTop() < getResources().getDimensionPixelOffset(R.dimen.dp_250)) {
                layoutParams.topToBottom = v.getId();
                layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            } else {
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.bottomToTop = v.getId();
            }
        } else {
            // bottomToTop set here is overwritten by the vertical choice that follows.
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToTop = v.getId();
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToRight = v.getId();
            layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            if (v.getTop() < getResources().getDimensionPixelOffset(R.dimen.dp_250)) {
                layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.topToBottom = v.getId();
            } else {
                layoutParams.bottomToTop = v.getId();
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            }
        }
        // Reassigning the params applies the changed constraints to the menu.
        lilAddMember.setLayoutParams(layoutParams);
    }

    /**
     * 返回页面
     *
     * @param v {@link View}
     */
    @OnClick(R.id.imv_back)
    public void returnPage(View v) {
        if (!ClickUtils.isValidClick(v, 1000L)) {
            return;
        }
        onBackPressed();
    }
}
