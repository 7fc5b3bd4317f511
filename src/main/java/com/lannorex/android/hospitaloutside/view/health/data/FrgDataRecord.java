/*
 * Hosts the data record list. After the view is inflated and bound, it creates a
 * DataRecordAdapter, fills it with ten generated sample records, and opens the detail activity on
 * any row tap. A type picker feeds the chosen option into the adapter's filter and shows it in
 * txvOption. Two month pickers write the chosen year and month into the tapped start or end label.
 * The type picker relies on the adapter created during setup.
 */
package com.lannorex.android.hospitaloutside.view.health.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shawbe.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.DataRecord;
import com.lannorex.android.hospitaloutside.view.dialog.option.OptionDialog;
import com.lannorex.android.hospitaloutside.view.health.data.detail.ActDataDetail;
import com.lannorex.android.hospitaloutside.view.wheel.YMTimerDialog;

import java.util.ArrayList;
import java.util.List;

public class FrgDataRecord extends ModuleFragment {
    @BindView(R.id.txv_option)
    public TextView txvOption;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;

    public DataRecordAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_data_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here fills recyclerView and txvOption before onActivityCreated calls
        // setupRecyclerView, which needs recyclerView.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        adapter = new DataRecordAdapter(new DataRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DataRecord record) {
                // The clicked record is not passed on, so every row opens ActDataDetail the same
                // way.
                openActivity(ActDataDetail.class, null, false);
            }
        });
        
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
        loadSampleData();
    }

    public final void loadSampleData() {
        List<DataRecord> records = new ArrayList<>();
        DataRecord record;
        int i = 0;

        for (; i < 10; i++) {
            record = new DataRecord();
            record.setDataName("数据记录相关" + i);
            // For i = 5 this builds "2020-05-29 09:09:1"; the month part is "0" followed by the
            // loop index.
            record.setDateTime("2020-0" + i + "-29 09:09:1");

            String type;
            // Types by index: 3 is checked first, so it gets "输入" rather than "设备". Then 0, 6 and
            // 9 get "设备", 2, 4 and 8 get "语音", and 1, 5 and 7 get "图片".
            if(i == 3) {
                type = "输入";
            }
            else if(i % 3 == 0) {
                type = "设备";
            }
            else if(i % 2 == 0){
                type = "语音";
            }
            else {
                type = "图片";
            }
            record.setDataType(type);
            record.setSource("来源" + i);
            records.add(record);
        }

        adapter.setAllRecords(records);
    }

    @OnClick(R.id.view_option)
    public void optionCheckType(View v) {
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("设备");
        list.add("输入");
        list.add("语音");
        list.add("图片");

        OptionDialog.show(getHostContext(), getFragmentManager(), isResumed(), list, new OptionDialog.OptionDialogListener() {
            @Override
            public void onOptionSelected(OptionDialog dialog, String option) {
                // Filtering runs asynchronously, so the list changes after this call returns while
                // the label updates at once. Options must equal the adapter's type strings
                // exactly, and "全部" restores the full list.
                adapter.getFilter().filter(option);
                txvOption.setText(option);
                dialog.setHighlightLast(isResumed());
            }
        }, v);
    }

    @OnClick(R.id.txvDateStart)
    public void selectStatDate(View v) {
        YMTimerDialog.show(getHostContext(), getFragmentManager(), v, new YMTimerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(View view, int y, int m) {
                // Formats like the adapter's month header, so y 2021 and m 4 give "2021年04月". The
                // cast below requires the view handed back to be a TextView.
                StringBuilder builder = new StringBuilder();
                builder.append(y);
                builder.append("年");

                if (m < 10) {
                    builder.append(0);
                }

                builder.append(m);
                builder.append("月");

                ((TextView) view).setText(builder.toString());
            }
        }, isResumed());
    }

    @OnClick(R.id.txvDateEnd)
    public void selectEndDate(View v) {
        YMTimerDialog.show(getHostContext(), getFragmentManager(), v, new YMTimerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(View view, int y, int m) {
                // Same formatting as selectStatDate; only the label it writes to differs.
                StringBuilder builder = new StringBuilder();
                builder.append(y);
                builder.append("年");

                if (m < 10) {
                    builder.append(0);
                }

                builder.append(m);
                builder.append("月");

                ((TextView) view).setText(builder.toString());
            }
        }, isResumed());
    }
}
