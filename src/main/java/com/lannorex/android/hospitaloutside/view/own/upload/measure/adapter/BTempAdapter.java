/*
 * Lists BodyTemperature readings for FrgTempMeasure with the newest at index 0. addItem updates
 * the list at once and posts the new size to a handler on the constructing thread's looper.
 * handleMessage notifies the insert, rebinds the rows and calls the OnChangeListener, which the
 * fragment uses to scroll to the top.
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

import app.model.health.BodyTemperature;

import java.util.ArrayList;

public class BTempAdapter extends RecyclerView.Adapter<BTempAdapter.ViewHolder> {
    public ArrayList<BodyTemperature> items = new ArrayList<>();
    public Handler handler;
    public OnChangeListener listener;

    public BTempAdapter(OnChangeListener listener) {
        this.listener = listener;
        // Needs a thread with a Looper, since the handler is built on Looper.myLooper(), which is
        // null elsewhere.
        initHandler();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_measure_temp, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        BodyTemperature m = getItem(i);
        // The advice field holds the time string FrgTempMeasure stored, so it is shown as the
        // date-time.
        viewHolder.txvDateTime.setText(m.getAdvice());
        viewHolder.txvTemp.setText(String.valueOf(m.getTemperature()));
        viewHolder.txvRecommend.setText(m.describeTemperature());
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
                notifyItemRangeChanged(0, msg.what);
                if (listener != null) listener.onChanged();
            }
        };
    }

    public BodyTemperature getItem(int index) {
        return items.get(index);
    }

    public void addItem(BodyTemperature data) {
        items.add(0, data);
        int lastPosition = items.size();
        // Sent with the size after the add: the first reading sends 1, so only row 0 is rebound.
        handler.sendEmptyMessage(lastPosition);
    }

    public void clearPending() {
        // Called from FrgTempMeasure.onDestroyView; items stay, and only queued notifications are
        // dropped.
        handler.removeCallbacksAndMessages(null);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txvDateTime) public TextView txvDateTime;
        @BindView(R.id.txvRecommend) public TextView txvRecommend;
        @BindView(R.id.txvTemp) public TextView txvTemp;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnChangeListener {
        void onChanged();
    }
}
