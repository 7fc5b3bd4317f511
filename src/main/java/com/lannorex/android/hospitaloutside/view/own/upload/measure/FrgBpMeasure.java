/*
 * Shows blood-pressure results. Each comma-separated string passed to onData becomes a timestamped
 * BloodPressure row in a RecyclerView, and getDescription turns the row at the last adapter index
 * into upload JSON. onViewCreated binds the list before onActivityCreated builds the adapter, and
 * onData relies on that adapter existing. It draws no wave and overrides neither onValue nor
 * onMeasureStart.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.own.upload.measure.adapter.BPressureAdapter;

import app.model.health.BloodPressure;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FrgBpMeasure extends FrgBaseMeasure {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Created in initRecyclerView and null before onActivityCreated, which getDescription and
     * onDestroyView test for.
     */
    public BPressureAdapter adapter;



    public final void initRecyclerView() {
        adapter = new BPressureAdapter(new BPressureAdapter.OnChangeListener() {
            @Override
            public void onChanged() {
                recyclerView.scrollToPosition(0);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs recyclerView, which onViewCreated has already bound because the lifecycle runs
        // that first.
        initRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_bpressure_measure, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.clearPending();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onData(Object data) {
        super.onData(data);
        String str = (String) data;
        String[] arr = str.split(",");

        // Two fields are required: "120,80" gives systolic 120 and diastolic 80, a lone "120" adds
        // no row, and any further fields are ignored.
        if (arr.length > 1) {
            int sbp = Integer.parseInt(arr[0]);
            int dbp = Integer.parseInt(arr[1]);

            BloodPressure pressure = new BloodPressure();
            pressure.setSystolic(sbp); //收缩
            pressure.setDiastolic(dbp); //舒张
            // The note holds the current time from DateFormatUtils, and getDescription sends it as
            // measureTime.
            pressure.setNote(DateFormatUtils.currentTime(6));

            adapter.addItem(pressure);
        }
    }

    /**
     * 生成测量上传的json
     */
    @Override
    public String getDescription() {
        if (adapter == null) {
            return null;
        }

        int size = adapter.getItemCount();

        if (size == 0) {
            return null;
        }

        // With two rows, index 1 is read, and its values go out as "sbp", "dbp" and "measureTime".
        BloodPressure select = adapter.getItem(size - 1);

        JSONObject json = new JSONObject();
        try {
            json.put("sbp", select.getSystolic());
            json.put("dbp", select.getDiastolic());
            json.put("measureTime", select.getNote());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
