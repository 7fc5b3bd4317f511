/*
 * Confirms a chosen advisory question and its recommended department, then starts a consultation.
 * initData reads question, department and problem id from the launching bundle and shows the
 * question and department name. Tapping the enter button asks AdvicePresenter to find a doctor for
 * that department and problem, and its onDoctorLoaded callback opens ActAdvisoryIm with the
 * doctor's details.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvDoctor;

import common.base.android.core.manager.AppManager;
import app.hospital.presenter.AdvicePresenter;

public class ActAdvREC extends ActBase {
    @BindView(R.id.btnEnterAdvisory)
    public Button btnEnterAdvisory;
    /**
     * deptId, deptName, problemId and question are filled only by initData from the launch bundle
     * and stay null if no bundle arrived.
     */
    public String deptId;
    public String deptName;
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    public String problemId;
    public AdvicePresenter presenter;
    public String question;
    @BindView(R.id.txvAdvisoryContent)
    public TextView txvAdvisoryContent;
    @BindView(R.id.txvRecommendDept)
    public TextView txvRecommendDept;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;

    @OnClick({R.id.btnEnterAdvisory})
    public void enterAdvisory(View view) {
        // Both ids come from the launch bundle; the result arrives asynchronously in
        // onDoctorLoaded rather than here.
        this.presenter.loadDoctor(this.deptId, this.problemId);
    }

    @OnClick({R.id.imvBack})
    public void returnPage(View view) {
        onBackPressed();
    }

    public final void initView() {
        this.txvTitle.setText("");
        this.imvBack.setVisibility(View.VISIBLE);
    }

    public final void initData() {
        // With no bundle, the text views keep their layout contents and the ids stay null.
        Bundle bundle = getBundle();
        if (bundle != null) {
            // Each read supplies a default, so a key missing from the bundle, as for
            // history-started launches, does not yield null.
            this.deptName = bundle.getString("deptName", "");
            this.deptId = bundle.getString("deptId", "");
            this.problemId = bundle.getString("problemId", "");
            this.question = bundle.getString("question", "");
            this.txvRecommendDept.setText(this.deptName);
            this.txvAdvisoryContent.setText(this.question);
        }
    }

    public final void initPresenter() {
        this.presenter = new AdvicePresenter(this);
        this.presenter.setDoctorView(new AdvicePresenter.DoctorView() {
            @Override
            public void onUnreadCount(int count) {
            }

            @Override
            public void onDoctorSelected(AdvDoctor doctor) {
            }

            @Override
            public void onDoctorLoaded(AdvDoctor doctor) {
                // Keys here are the extras ActAdvisoryIm is opened with; the question comes from
                // the doctor result, not from this screen's field.
                Bundle bundle = new Bundle();
                bundle.putString("targetId", doctor.getDoctorId());
                bundle.putString("targetName", doctor.getDoctorName());
                bundle.putString("deptName", doctor.getDeptName());
                bundle.putString("workTitle", doctor.getWorkTitle());
                bundle.putString("question", doctor.getQuestion());
                // Asks AppManager to finish the ActAdvBlm search screen before the chat screen
                // opens on top of this one.
                AppManager.getInstance().finishActivity(ActAdvBlm.class);
                ActAdvREC.this.openActivity(ActAdvisoryIm.class, bundle, true);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_adv_rec);
        ButterKnife.bind(this);
        initView();
        initData();
        initPresenter();
    }
}
