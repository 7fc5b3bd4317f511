/*
 * Shows the family members loaded by the presenter in a list and returns the one the user taps to
 * the calling screen. onCreate binds the views, sets the header and builds the adapter before the
 * presenter, because the presenter's callback writes into the adapter. Each onResume asks the
 * presenter to load again, so the list refreshes whenever the screen comes back to the front.
 * onDestroy tells the presenter to dispose of its work.
 */
package com.lannorex.android.hospitaloutside.view.option;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.manage.FamilyMember;
import com.lannorex.android.hospitaloutside.view.option.adapter.OptionMemberAdapter;

import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.hospital.presenter.FamilyMemberPresenter;

import java.util.List;

/**
 * 功能：可以选择的家庭成员列表
 */
public class ActOptionMember extends ActBase {
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.request_list)
    RecyclerView recyclerView;
    @BindView(R.id.txv_title)
    TextView txvTitle;

    private OptionMemberAdapter adapter;
    private FamilyMemberPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_request_list);
        ButterKnife.bind(this);
        initView();
        initRecycler();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is not null here because onCreate always creates it before the screen can
        // be destroyed.
        presenter.disposeAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only once after onCreate, so the list is
        // reloaded each time.
        presenter.loadFamilyMembers(DeviceIdProvider.getToken(this));
    }

    private void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("选择家属");
    }

    private void initRecycler() {
        adapter = new OptionMemberAdapter(new OptionMemberAdapter.OnMemberClickListener() {
            @Override
            public void onMemberClick(FamilyMember familyMember) {
                // 返回结果
                Intent intent = new Intent();
                // The caller reads the chosen member's id and name under these two keys. The
                // result is set before leaving, so it is delivered with RESULT_OK.
                intent.putExtra("sickId", familyMember.getMemberId());
                intent.putExtra("sickName", familyMember.getUsername());
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new FamilyMemberPresenter(this);
        presenter.setFamilyListListener(new FamilyMemberPresenter.FamilyListCallback() {
            @Override
            public void onFamilyMembersLoaded(List<FamilyMember> familyMembers) {
                adapter.setMembers(familyMembers);
            }
        });
    }

    @OnClick(R.id.imv_back)
    public void returnPage(View view) {
        // Leaves without calling setResult, so the caller receives the default cancelled result
        // with no extras.
        onBackPressed();
    }
}
