/*
 * Runs a body temperature measurement screen and lists its readings. onMeasureStart calls
 * startLoading, which shows a progress dialog and starts a timer posting rising ProgressEvent
 * values on EventBus. onData stops the timer, posts 100 and adds the reading to the BTempAdapter
 * in the RecyclerView, and getDescription turns a stored reading into JSON. startLoading, onData
 * and onDestroyView share the disposable field to test or cancel the timer, and onData needs the
 * adapter built in onActivityCreated.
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
import com.lannorex.android.hospitaloutside.view.dialog.LoadPressDialog;
import com.lannorex.android.hospitaloutside.view.own.upload.measure.adapter.BTempAdapter;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import app.event.ProgressEvent;

import app.model.health.BodyTemperature;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FrgTempMeasure extends FrgBaseMeasure {
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    public Disposable disposable;
    /**
     * Null until setupRecyclerView runs in onActivityCreated; getDescription checks for that,
     * onData does not.
     */
    public BTempAdapter adapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_temp_measure, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void onMeasureStart() {
        super.onMeasureStart();
        startLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued insert notifications and stops the timer, so neither reaches the view after
        // it is destroyed.
        if (adapter != null) adapter.clearPending();
        if (disposable != null) disposable.dispose();
    }

    @Override
    public void onData(Object data) {
        super.onData(data);
        // Posts 100 before stopping a running timer, so the progress ends full even if the timer
        // was at, say, 40.
        if (disposable != null && !disposable.isDisposed()) {
            EventBus.getDefault().post(new ProgressEvent(100));
            disposable.dispose();
        }

        ///save data for show
        double temp = ((double) data);

        // The cast unboxes a Double, and any other type throws ClassCastException. The time string
        // is kept in the advice field, which is shown as the row's date-time and sent as
        // measureTime.
        BodyTemperature bodyTemperature = new BodyTemperature();
        bodyTemperature.setTemperature(temp);
        bodyTemperature.setAdvice(DateFormatUtils.currentTime(6));
        adapter.addItem(bodyTemperature);

    }

    @Override
    public String getDescription() {
        // Reads the last index; since addItem inserts at index 0, this is the earliest reading
        // added. Returns null when there is no adapter or reading, or when building the JSON
        // fails.
        if (adapter == null) return null;
        int lastPosition = adapter.getItemCount();
        if (lastPosition == 0) return null;

        BodyTemperature bt = adapter.getItem(lastPosition-1);
        JSONObject json = new JSONObject();
        try {
            json.put("temp", bt.getTemperature());
            json.put("measureTime", bt.getAdvice());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void setupRecyclerView() {
        adapter = new BTempAdapter(new BTempAdapter.OnChangeListener() {
            @Override
            public void onChanged() {
                // Newest readings sit at index 0, so each insert scrolls to the top to show it.
                recyclerView.scrollToPosition(0);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void startLoading() {
        // A running timer means a measurement is already showing progress, so a second start does
        // nothing.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("unit", "%");
        args.putBoolean("isWrite", false);
        LoadPressDialog.show(getHostContext(), getFragmentManager(), args, isResumed());

        // Ticks every 100 ms, and each tick posts value*2, so 100 is reached on tick 50, after
        // about 5 seconds. The timer completes after posting 100, unless onData or onDestroyView
        // disposes it earlier.
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .take(51)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onData and onDestroyView can cancel the timer.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Called on a new-thread scheduler, so events are posted off the main
                        // thread; value 25 posts 50.
                        EventBus.getDefault().post(new ProgressEvent((int) (value * 2)));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
