/*
 * Shows live heart-rate readings: each comma-separated string reaching onData yields its last
 * value, which is stored as a timestamped HeartRate item in a BHRateAdapter list. onMeasureStart
 * clears the wave and the list. getDescription turns the item at the adapter's last position into
 * JSON with the heart rate and its time. The views are bound in onViewCreated and then used in
 * onActivityCreated to attach the wave and the list.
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
import com.lannorex.android.hospitaloutside.view.own.upload.measure.adapter.BHRateAdapter;
import com.lannorex.android.hospitaloutside.view2.linctop.wave.WaveView;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import app.model.health.HeartRate;
import app.health.client.base.widget.monitor.wave.HrWave;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心率
 */
public class FrgHrMeasure extends FrgBaseMeasure {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.wave_view)
    public WaveView waveView;

    public HrWave hrWave;
    public BHRateAdapter adapter;

    /**
     * @param value R1,R2,R3,R4,R5,…,Rn(心率值)
     */
    @Override
    public void onData(Object value) {
        super.onData(value);
        String[] strings = ((String) value).split(",");
        if (strings.length > 0) {           // 最后一个值为最新值
            // Only the last number in the string is kept. For example "70,72,75" adds a single
            // item with rate 75.
            int heartRate = Integer.parseInt(strings[strings.length - 1]);

            HeartRate item = new HeartRate();
            // The advice field of HeartRate is used to carry the reading time, which
            // getDescription later reads back as measureTime.
            item.setAdvice(DateFormatUtils.currentTime(6));
            item.setHeartRate(heartRate);
            adapter.addItem(item);
        }
    }

    @Override
    public String getDescription() {
        // Returns null before onActivityCreated has created the adapter and while the list is
        // empty, so nothing is reported for a measurement without readings.
        if (adapter == null) {
            return null;
        }

        int count = adapter.getItemCount();
        if (count == 0) {
            return null;
        }

        HeartRate item = adapter.getItem(count - 1);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("heartRate", item.getHeartRate());
            jsonObject.put("measureTime", item.getAdvice());

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onMeasureStart() {
        super.onMeasureStart();
        // Each new measurement starts with an empty wave and an empty list.
        hrWave.reset();
        adapter.clear();
    }

    @Override
    public void onMeasureStop() {
        super.onMeasureStop();
    }

    public final void setupRecycler() {
        // Each time the adapter reports a change, the list scrolls back to position 0.
        adapter = new BHRateAdapter(new BHRateAdapter.OnChangeListener() {
            @Override
            public void onChanged() {
                recyclerView.scrollToPosition(0);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so waveView and recyclerView are already bound.
        hrWave = new HrWave(4);
        waveView.setDrawWave(hrWave);
        setupRecycler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_hr_measure, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is null if the view was destroyed before onActivityCreated ran.
        if (adapter != null) {
            adapter.clearPending();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }
}
