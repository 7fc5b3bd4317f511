/*
 * Lists blood pressure readings newest first in the same way as the other measure adapters.
 * addItem puts a reading at index 0 and sends the new size to a handler on the constructing
 * thread's looper. Its handleMessage notifies the insert, rebinds rows 0 to size-1 and calls the
 * OnChangeListener.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.hospitaloutside.R;

import app.model.health.BloodPressure;

import java.util.ArrayList;

public class BPressureAdapter extends RecyclerView.Adapter<BPressureAdapter.ViewHolder> {
    public ArrayList<BloodPressure> items = new ArrayList<>();
    public Handler handler;
    public OnChangeListener listener;

    public BPressureAdapter(OnChangeListener listener) {
        this.listener = listener;
        // The handler is made here on Looper.myLooper(), which is null off a looper thread, so
        // construct the adapter on the main thread or another looper thread.
        initHandler();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_measure_bp, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        BloodPressure m = getItem(i);
        // The date-time text comes from the note field, not from advice as in the other adapters.
        viewHolder.txvDateTime.setText(m.getNote());
        viewHolder.txvSbp.setText(String.valueOf(m.getSystolic()));
        viewHolder.txvDbp.setText(String.valueOf(m.getDiastolic()));
        viewHolder.txvRecommend.setText(m.describePressure());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void initHandler() {
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                notifyItemInserted(0);
                // With 4 readings after an add, msg.what is 4, so rows 0 to 3 are rebound and
                // every row's text is refreshed.
                notifyItemRangeChanged(0, msg.what);
                if (listener != null) listener.onChanged();
            }
        };
    }

    public BloodPressure getItem(int index) {
        return items.get(index);
    }

    public void addItem(BloodPressure data) {
        items.add(0, data);
        int lastPosition = items.size();
        handler.sendEmptyMessage(lastPosition);
    }

    public void clearPending() {
        // Leaves items as they are; only the pending notifications are dropped.
        handler.removeCallbacksAndMessages(null);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txvDateTime) public TextView txvDateTime;
        @BindView(R.id.txvRecommend) public TextView txvRecommend;
        @BindView(R.id.txvSbp) public TextView txvSbp;
        @BindView(R.id.txvDbp) public TextView txvDbp;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnChangeListener {
        void onChanged();
    }
}
