/*
 * Shows the device list with an empty state, and sends both the add button and a draggable
 * floating button to ActDeviceEdit. onCreate binds the views, then builds the view, the adapter
 * and finally the presenter. onResume asks the presenter to load devices. Its callback switches
 * between groupContent and groupEmpty, then hands the list to the adapter. Tapping a row opens the
 * same edit screen with that device's id, and onDestroy has the presenter dispose its work.
 */
package com.lannorex.android.hospitaloutside.view.own;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.manage.DeviceInfo;
import com.lannorex.android.hospitaloutside.view.custom.MoveTextView;
import com.lannorex.android.hospitaloutside.view.own.adapter.DeviceManageAdapter;

import project.shared.app.core.util.ScreenUtils;
import app.hospital.presenter.DevicePresenter;

import java.util.List;

/**
 * 功能：设备管理页面
 */
public class ActDeviceManage extends ActBase {
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.txvHeadRight)
    public TextView txvHeadRight;
    @BindView(R.id.imvHeadMore)
    public ImageView imvHeadMore;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.groupContent)
    public Group groupContent;


    @BindView(R.id.imvUnBind)
    public ImageView imvUnBind;
    @BindView(R.id.txvUnData)
    public TextView txvUnData;
    @BindView(R.id.btnAdd)
    public Button btnAdd;
    @BindView(R.id.groupEmpty)
    public Group groupEmpty;
    //悬浮新增
    @BindView(R.id.moveTextView)
    public MoveTextView moveTextView;

    /**
     * Created in initAdapter; the presenter callback writes into it, so it must exist before any
     * load completes.
     */
    public DeviceManageAdapter adapter;
    public DevicePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_manage);
        // Binding must come before initView, which uses the bound fields at once.
        ButterKnife.bind(this);
        initView();
        initAdapter();
        // onResume uses presenter without a null check, so it has to be built here in onCreate.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.disposeAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads each time the screen returns to the
        // foreground, including after coming back from ActDeviceEdit.
        presenter.loadDevices();
    }


    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("设备管理");
        //初始化浮点新增位置
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) moveTextView.getLayoutParams();
        // Index 0 feeds the left margin and index 1 the top margin, placing the button
        // move_btn_offset in from the right and bottom edges.
        int[] lowerRightLocation = ScreenUtils.getScreenSize(this);
        // Example: a 1080×1920 screen, a 200 px offset and a 60 px status bar give topMargin 1780
        // and leftMargin 880; the status bar height is added on the vertical axis only.
        layoutParams.topMargin = lowerRightLocation[1] - getResources().getDimensionPixelOffset(R.dimen.move_btn_offset) + ScreenUtils.getStatusBarHeight(this);
        layoutParams.leftMargin = lowerRightLocation[0] - getResources().getDimensionPixelOffset(R.dimen.move_btn_offset);
        moveTextView.setLayoutParams(layoutParams);
        moveTextView.setMoveImageViewListener(new MoveTextView.MoveTextViewListener() {
            @Override
            public void onTapped(View view) {
                // Reuses the add-button handler; addDevice never reads its view argument, so null
                // is accepted.
                addDevice(null);
            }
        });
    }

    //*************初始化***************

    public final void initAdapter() {
        adapter = new DeviceManageAdapter(new DeviceManageAdapter.DeviceManageClickListener() {
            @Override
            public void onItemClick(DeviceInfo item) {
                Bundle bundle = new Bundle();
                // The edit screen gets the row's id under the key deviceId, while addDevice opens
                // it with no bundle at all.
                bundle.putString("deviceId", item.getId());
                openActivity(ActDeviceEdit.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void initPresenter() {
        presenter = new DevicePresenter(this);
        presenter.setDeviceListListener(new DevicePresenter.DeviceListCallback() {
            @Override
            public void onDevicesLoaded(List<DeviceInfo> itemList) {
                // Expects a non-null list. An empty list swaps the content group for the
                // empty-state group, and the adapter is updated in both cases.
                if (itemList.isEmpty()) {
                    groupContent.setVisibility(View.GONE);
                    groupEmpty.setVisibility(View.VISIBLE);
                } else {
                    groupContent.setVisibility(View.VISIBLE);
                    groupEmpty.setVisibility(View.GONE);
                }
                adapter.setItems(itemList);
            }
        });
    }


    @OnClick({R.id.imvBack})
    public void returnPage(View view) {
        onBackPressed();
    }

    @OnClick({R.id.btnAdd})
    public void addDevice(View view) {
        openActivity(ActDeviceEdit.class, null, false);
    }

}
