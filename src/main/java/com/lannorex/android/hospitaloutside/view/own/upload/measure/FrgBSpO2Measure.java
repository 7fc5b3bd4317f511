/*
 * Shows a blood-oxygen measurement. Raw samples passed to onValue feed an HrWave sampler that the
 * WaveView draws, and each comma-separated result passed to onData becomes a timestamped
 * BloodOxygen row in a RecyclerView. Views are bound in onViewCreated, then onActivityCreated
 * builds the sampler and the adapter, so the callbacks that use them rely on that order having
 * run. onMeasureStart empties both for a new run, and getDescription turns the row at the last
 * adapter index into the upload JSON.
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
import com.lannorex.android.hospitaloutside.view.own.upload.measure.adapter.BSpO2Adapter;
import com.lannorex.android.hospitaloutside.view2.linctop.wave.WaveView;

import app.model.health.BloodOxygen;
import app.health.client.base.widget.monitor.wave.HrWave;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FrgBSpO2Measure extends FrgBaseMeasure {

    @BindView(R.id.waveView)
    public WaveView waveView;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Null until initRecyclerView runs, which is why getDescription and onDestroyView test it
     * first.
     */
    public BSpO2Adapter adapter;

    public HrWave waveSampler;

    public final void initRecyclerView() {
        // Each change the adapter reports scrolls the list to position 0, keeping the first row in
        // view.
        adapter = new BSpO2Adapter(new BSpO2Adapter.OnChangeListener() {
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
        // The sampler is created before setDrawWave so the view draws from the same instance that
        // onValue later fills.
        waveSampler = new HrWave(4);
        waveView.setDrawWave(waveSampler);
        // The fragment lifecycle runs onViewCreated before this, so recyclerView is already bound
        // when initRecyclerView uses it.
        initRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_bspo2_measure, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is still null if the view is destroyed before onActivityCreated created it.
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
        // Only the first comma-separated field is used: for "97,72" the value 97 is stored, and
        // the current time from DateFormatUtils goes into the row through setAdvice.
        String[] arr = str.split(",");
        if (arr.length > 0) {
            int val = Integer.parseInt(arr[0]);
            BloodOxygen oxygen = new BloodOxygen();
            oxygen.setAdvice(DateFormatUtils.currentTime(6));
            oxygen.setOxygen(val);
            adapter.addItem(oxygen);
        }
    }

    @Override
    public void onValue(int val) {
        super.onValue(val);
        // Each raw sample goes straight to the sampler the WaveView draws.
        waveSampler.addValue(val);
    }

    /**
     * 生成测量上传的json
     */
    @Override
    public String getDescription() {
        // Null means there is nothing to upload: no adapter yet, no rows, or a JSON error.
        if (adapter == null) {
            return null;
        }

        int size = adapter.getItemCount();

        if (size == 0) {
            return null;
        }

        // With three rows, index 2 is read, and its oxygen value and the time held in advice
        // become "bloodOxygen" and "measureTime".
        BloodOxygen select = adapter.getItem(size - 1);

        JSONObject json = new JSONObject();
        try {
            json.put("bloodOxygen", select.getOxygen());
            json.put("measureTime", select.getAdvice());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onMeasureStart() {
        super.onMeasureStart();
        // Clears earlier rows and wave data so the next run, and its upload description, start
        // from fresh readings.
        adapter.clear();
        waveSampler.reset();
    }
}
