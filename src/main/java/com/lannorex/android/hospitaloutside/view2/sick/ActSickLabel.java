/*
 * Lists the editable chronic labels for the given sickId and saves the edited selection. onCreate
 * binds the views, sets the title, creates the adapter, reads sickId from the bundle and then
 * builds the presenter. autoRefresh asks that presenter for labels of kind chronic_label, and the
 * presenter's callback filters the result into the adapter. Saving sends the adapter's submit
 * string; a successful update shows the returned message and closes the page.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.sick.EditLabel;
import com.lannorex.android.hospitaloutside.view2.sick.adapter.EditLabelAdapter;

import app.hospital.presenter.SickPresenter2;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActSickLabel extends ActBase {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.btn_save)
    public Button btnSave;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_title)
    public TextView txvTitle;

    public SickPresenter2 presenter;
    public EditLabelAdapter adapter;

    public String sickId;

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        presenter.fetchEditLabels(sickId, "chronic_label");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sick_label);
        ButterKnife.bind(this);
        // Order matters: views must be bound before initView sets their text, and the adapter must
        // exist before the presenter callbacks can fill it.
        initView();
        setupRecyclerView();
        readSickId();
        initPresenter();
    }

    public final void initView(){
        txvTitle.setText("标签设置");
        imvBack.setVisibility(View.VISIBLE);
    }

    public final void setupRecyclerView() {
        adapter = new EditLabelAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void readSickId(){
        Bundle bundle = getBundle();
        // Without a bundle sickId stays null; with a bundle but no sickId key, it becomes the
        // empty string.
        if (bundle!=null){
            sickId = bundle.getString("sickId", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips a presenter that was never created, otherwise releases its subscriptions through
        // clearDisposables.
        if (presenter!=null){
            presenter.clearDisposables();
        }
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        // Returns without acting when ClickUtils.isValidClick rejects the click for this view with
        // a 1000 ms argument.
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        onBackPressed();
    }

    @OnClick(R.id.btn_save)
    public void onSaveLabel (View view){
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        if (presenter!=null) {
            // Sends the adapter's current selection as one string; nothing is sent if the
            // presenter was never created.
            presenter.saveChronicLabels(adapter.getSubmitString());
        }
    }

    public final void initPresenter() {
        presenter = new SickPresenter2(this);
        presenter.setEditLabelListener(new SickPresenter2.EditLabelListener() {
            @Override
            public void onSuccess(List<EditLabel> items) {

                // keep only labels that are bound to a disease
                List<EditLabel> list = new ArrayList<>();
                for (EditLabel label : items) {
                    // TextUtils.isEmpty drops both null and empty disease ids. For example, five
                    // labels with two missing ids leave three in the list.
                    if (TextUtils.isEmpty(label.getDiseaseId())) {
                        continue;
                    }
                    list.add(label);
                }

                // Hides the save button when no label survives the filter, so an empty list cannot
                // be submitted.
                if (list.isEmpty()) {
                    btnSave.setVisibility(View.GONE);
                } else {
                    btnSave.setVisibility(View.VISIBLE);
                }
                adapter.setItems(list);
            }
        });
        presenter.setUpdateListener(new SickPresenter2.UpdateListener() {
            @Override
            public void onSuccess(String msg) {
                // Shows the message from the presenter, then leaves the page.
                ToastUtil.show(ActSickLabel.this, msg);
                onBackPressed();
            }
        });
    }


}
