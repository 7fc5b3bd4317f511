/*
 * Lists heart rate readings with the newest at index 0. addItem changes the list at once but
 * notifies the RecyclerView later, through a message to a handler on the looper of the thread that
 * built the adapter. handleMessage then reports the insert, rebinds the rows and calls the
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

import app.model.health.HeartRate;

import java.util.ArrayList;

public class BHRateAdapter extends RecyclerView.Adapter<BHRateAdapter.ViewHolder> {
    public ArrayList<HeartRate> items = new ArrayList<>();
    public Handler handler;
    public OnChangeListener listener;

    public BHRateAdapter(OnChangeListener listener) {
        this.listener = listener;
        // Looper.myLooper() is null on a thread without a Looper, so build the adapter on one such
        // as the main thread.
        initHandler();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_measure_hr, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        HeartRate m = getItem(i);
        viewHolder.txvDateTime.setText(m.getAdvice());
        viewHolder.txvHeartRate.setText(String.valueOf(m.getHeartRate()));
        viewHolder.txvRecommend.setText(m.describeHeartRate());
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
                // msg.what holds the list size when the item was added: with 2 readings, adding a
                // third sends 3, and rows 0 to 2 are rebound after row 0 is inserted.
                notifyItemRangeChanged(0, msg.what);
                if (listener != null) listener.onChanged();
            }
        };
    }

    public HeartRate getItem(int index) {
        return items.get(index);
    }

    public void addItem(HeartRate data) {
        items.add(0, data);
        int lastPosition = items.size();
        // Each add sends its own message, so two quick adds give two inserts at 0, matching the
        // two items put in front.
        handler.sendEmptyMessage(lastPosition);
    }

    public void clear() {
        items.clear();
        // Drops insert messages that are still queued, then notifies directly.
        handler.removeCallbacksAndMessages(null);
        notifyDataSetChanged();
    }

    public void clearPending() {
        // Removes queued messages without touching items, so readings added but not yet notified
        // stay in the list.
        handler.removeCallbacksAndMessages(null);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txvDateTime) public TextView txvDateTime;
        @BindView(R.id.txvRecommend) public TextView txvRecommend;
        @BindView(R.id.txvHeartRate) public TextView txvHeartRate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnChangeListener {
        void onChanged();
    }
}
