/*
 * Shows one appointment's details in two stages. initData parses the ApptRecord passed as JSON by
 * the list page, fills the patient, department, time, source and status views, and takes the
 * appointment id. initLoader then asks ApptRecordLoader for the fuller ApptInfo by that id, and
 * fillInfo writes the doctor, organisation, notes, contact people and two image grids. Image taps
 * open a large-image dialog, and three contact buttons dial the number currently shown beside
 * them. The onCreate order matters: the id must be set before the query, and the image adapters
 * must exist before the detail result arrives.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.sick.ApptInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.ApptRecord;
import com.lannorex.android.hospitaloutside.view.sick.adapter.RevealImgAdapter;
import com.lannorex.android.hospitaloutside.view2.dialog.BigImgDialog;

import core.app.module.main.presenter.ApptRecordLoader;
import app.hospital.client.base.util.LabelColors;
import com.shawbe.androidx.basicframe.json.JsonUtils;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.Arrays;
import java.util.List;

public class ActApptRecordDetail extends ActBase {
    @BindView(R.id.imv_head_more)
    public ImageView imvHeadMore;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_first_name)
    public TextView txvFirstName;
    @BindView(R.id.txv_name)
    public TextView txvName;
    @BindView(R.id.txv_sex)
    public TextView txvSex;
    @BindView(R.id.txv_age)
    public TextView txvAge;
    @BindView(R.id.txv_phone)
    public TextView txvPhone;
    @BindView(R.id.btn_contact)
    public Button btnContact;
    @BindView(R.id.txv_address)
    public TextView txvAddress;
    @BindView(R.id.view_label_color)
    public View viewLabelColor;
    @BindView(R.id.txv_dept_name)
    public TextView txvDeptName;
    @BindView(R.id.txv_rez_time)
    public TextView txvRezTime;
    @BindView(R.id.imv_head)
    public ImageView imvHead;
    @BindView(R.id.card_view_sick)
    public CardView cardViewSick;

    @BindView(R.id.txv_status_text)
    public TextView txvStatusText;
    @BindView(R.id.txv_publisher)
    public TextView txvPublisher;
    @BindView(R.id.card_view_appt)
    public CardView cardViewAppt;

    @BindView(R.id.txv_doctor_name)
    public TextView txvDoctorName;
    @BindView(R.id.txv_org_name)
    public TextView txvOrgName;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.recycler_view_note)
    public RecyclerView recyclerViewNote;

    @BindView(R.id.txv_description)
    public TextView txvDescription;
    @BindView(R.id.txv_note)
    public TextView txvNote;

    @BindView(R.id.card_view_content)
    public CardView cardViewContent;
    @BindView(R.id.txv_rez_time1)
    public TextView txvRezTime1;
    @BindView(R.id.txv_res1)
    public TextView txvRes1;
    @BindView(R.id.txv_dept1)
    public TextView txvDept1;
    @BindView(R.id.txv_doctor1)
    public TextView txvDoctor1;
    @BindView(R.id.txv_org1)
    public TextView txvOrg1;
    @BindView(R.id.txv_appt1)
    public TextView txvAppt1;
    @BindView(R.id.txv_status1)
    public TextView txvStatus1;

    @BindView(R.id.card_view_manager)
    public CardView cardViewManager;
    @BindView(R.id.txv_health_manager1)
    public TextView txvHealthManager1;
    @BindView(R.id.txv_manager1)
    public TextView txvManager1;
    @BindView(R.id.txv_manager_name)
    public TextView txvManagerName;

    @BindView(R.id.txv_manager_phone)
    public TextView txvManagerPhone;

    @BindView(R.id.btn_contact_manager)
    public Button btnContactManager;
    @BindView(R.id.btn_contact_fixed)
    public Button btnContactFixed;

    @BindView(R.id.txv_fixed1)
    public TextView txvFixed1;
    @BindView(R.id.txv_fixed_name)
    public TextView txvFixedName;
    @BindView(R.id.txv_fixed_phone)
    public TextView txvFixedPhone;

    /**
     * Created in initLoader, which also sends the detail query, and released in onDestroy.
     */
    public ApptRecordLoader loader;
    /**
     * Set by fillRecord from the passed record. It stays null when no record data arrived and is
     * then passed as is to queryDetail.
     */
    public String apptId;

    /**
     * Holds the appointment content images from ApptInfo.getUrl; noteImgAdapter holds the images
     * from getExecuteUrl.
     */
    public RevealImgAdapter imgAdapter;
    public RevealImgAdapter noteImgAdapter;

    public final void initView(){
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("预约门诊详情");
    }

    public final void initAdapters(){
        imgAdapter = new RevealImgAdapter(this, new RevealImgAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String url) {
                // Empty URLs can come from splitting a list such as "a,,b", whose middle entry is
                // an empty string; tapping such a cell does nothing.
                if (TextUtils.isEmpty(url)){
                    return;
                }
                BigImgDialog.show(ActApptRecordDetail.this, getSupportFragmentManager(), url, null, getPageTag());
            }
        });

        // Both image lists are laid out as three-column grids.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(imgAdapter);

        noteImgAdapter = new RevealImgAdapter(this, new RevealImgAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String url) {
                if (TextUtils.isEmpty(url)){
                    return;
                }
                BigImgDialog.show(ActApptRecordDetail.this, getSupportFragmentManager(), url, null, getPageTag());
            }
        });

        recyclerViewNote.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewNote.setAdapter(noteImgAdapter);
    }

    public final void initData(){
        Bundle bundle = getBundle();
        if (bundle != null){
            // The key matches the one ActApptRecord writes when a list item is tapped.
            String data = bundle.getString("data");
            fillRecord(data);
        }
    }

    @OnClick(R.id.btn_contact)
    public void onContact(View v){
        // The number is read back from the text view, so it is whatever fillRecord displayed. If
        // it fails the phone check, a toast is shown instead of dialing.
        String contactPhone = txvPhone.getText().toString();
        if (!ClickUtils.isPhoneNumber(contactPhone)){
            ToastUtil.show(this, "暂无联系方式");
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactPhone)));
    }

    @OnClick(R.id.btn_contact_fixed)
    public void onContactFixed(View v){
        // Same flow as onContact, using the number fillInfo put in txvFixedPhone from
        // getExecutePhone.
        String contactPhone = txvFixedPhone.getText().toString();
        if (!ClickUtils.isPhoneNumber(contactPhone)){
            ToastUtil.show(this, "暂无联系方式");
            return;
        }
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactPhone)));
    }

    @OnClick(R.id.btn_contact_manager)
    public void onContactManager(View v){
        // Same flow again, using the number fillInfo put in txvManagerPhone from getManagerPhone.
        String contactPhone = txvManagerPhone.getText().toString();
        if (!ClickUtils.isPhoneNumber(contactPhone)){
            ToastUtil.show(this, "暂无联系方式");
            return;
        }
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactPhone)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_appt_record_detail);
        ButterKnife.bind(this);
        // initData must run before initLoader because it sets apptId for the query. initAdapters
        // must run before the detail callback can reach fillInfo, which uses both image adapters.
        initView();
        initData();
        initAdapters();
        initLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loader != null){
            loader.release();
        }
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View v){
        onBackPressed();
    }

    public final void initLoader(){
        loader = new ApptRecordLoader(this);
        loader.setDetailCallback(new ApptRecordLoader.DetailCallback() {
            @Override
            public void onDetailLoaded(ApptInfo info) {
                fillInfo(info);
            }
            @Override
            public void onDetailFailed() {

            }
        });
        // The query is sent as soon as the loader exists, and its result later arrives in
        // onDetailLoaded.
        loader.queryDetail(apptId);
    }

    public final void fillRecord(String s){
        // An empty or missing string leaves every field blank and apptId null.
        if (TextUtils.isEmpty(s)){
            return;
        }
        ApptRecord record = JsonUtils.fromJson(s, ApptRecord.class, false);
        apptId = record.getAppointId();

        txvAddress.setText(record.getAddress());
        txvAge.setText(record.getAgeText());
        txvFirstName.setText(record.getLastName());
        txvName.setText(record.getSickName());
        txvSex.setText(record.getSexText());
        txvPhone.setText(record.getTelPhone());

        // With no avatar the image view is hidden entirely. Otherwise the image is loaded
        // circle-cropped, and the default round head shows while loading and on failure.
        if (TextUtils.isEmpty(record.getAvatar())){
            imvHead.setVisibility(View.GONE);
        } else {
            imvHead.setVisibility(View.VISIBLE);
            Glide.with(this).load(record.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.head_default_round).error(R.mipmap.head_default_round).into(imvHead);
        }

        txvDeptName.setText(record.getDeptName());
        // The execute time string is parsed to a date and then formatted again with
        // DateFormatUtils style 7.
        txvRezTime.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(record.getExecuteTime()), 7));
        // The numeric source and status codes are turned into display names by LabelColors.
        txvPublisher.setText(LabelColors.getSourceName(record.getSource()));
        int status = record.getStatus();
        txvStatusText.setText(LabelColors.getStatusName(status));
    }

    public final void fillInfo(ApptInfo info){
        txvDescription.setText(info.getContent());
        txvNote.setText(info.getRemark());

        txvDoctorName.setText(info.getDoctorName());
        txvOrgName.setText(info.getOrgName());

        // Overwrites the department name that fillRecord set from the list record.
        txvDeptName.setText(info.getDeptName());

        txvFixedPhone.setText(info.getExecutePhone());
        txvFixedName.setText(info.getExecuteName());

        txvManagerName.setText(info.getManagerName());
        txvManagerPhone.setText(info.getManagerPhone());


        // The URL field is a comma-separated list, so "a.jpg,b.jpg" gives two images. String.split
        // drops trailing empty entries, and an empty field leaves the adapter as it was.
        if (!TextUtils.isEmpty(info.getUrl())){
            List<String> list = Arrays.asList(info.getUrl().split(","));
            imgAdapter.setImages(list);
        }

        // The execute images follow the same comma-split rule but go to the note grid.
        if (!TextUtils.isEmpty(info.getExecuteUrl())){
            List<String> list = Arrays.asList(info.getExecuteUrl().split(","));
            noteImgAdapter.setImages(list);
        }
    }
}
