/*
 * Lists blood oxygen readings with the newest at index 0. addItem updates the list immediately and
 * sends the new size as a message to a handler on the looper of the thread that built the adapter.
 * handleMessage then notifies the insert, rebinds the rows and calls the OnChangeListener, so the
 * view learns of the change one message later.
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

import app.model.health.BloodOxygen;

import java.util.ArrayList;

public class BSpO2Adapter extends RecyclerView.Adapter<BSpO2Adapter.ViewHolder> {
    public ArrayList<BloodOxygen> items = new ArrayList<>();
    public Handler handler;
    public OnChangeListener listener;

    public BSpO2Adapter(OnChangeListener listener) {
        this.listener = listener;
        initHandler();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_measure_spo2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        BloodOxygen m = getItem(i);
        viewHolder.txvDateTime.setText(m.getAdvice());
        viewHolder.txvSao2.setText(String.valueOf(m.getOxygen()));
        viewHolder.txvRecommend.setText(m.describeOxygen());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void initHandler() {
        // Looper.myLooper() gives the calling thread's looper and is null where there is none, so
        // the constructor needs a looper thread.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                notifyItemInserted(0);
                // Rebinding rows 0 to msg.what-1 refreshes the rows shifted down by the insert;
                // with 5 items, rows 0 to 4 are rebound.
                notifyItemRangeChanged(0, msg.what);
                if (listener != null) listener.onChanged();
            }
        };
    }

    public BloodOxygen getItem(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size-1.
        return items.get(index);
    }

    public void addItem(BloodOxygen data) {
        items.add(0, data);
        int lastPosition = items.size();
        handler.sendEmptyMessage(lastPosition);
    }

    public void clear() {
        // Clearing must also drop queued messages, or one would still report an insert at 0 for a
        // list that is now empty.
        items.clear();
        // Drops insert messages that are still queued, then notifies directly.
        handler.removeCallbacksAndMessages(null);
        notifyDataSetChanged();
    }

    public void clearPending() {
        handler.removeCallbacksAndMessages(null);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txvDateTime) public TextView txvDateTime;
        @BindView(R.id.txvRecommend) public TextView txvRecommend;
        @BindView(R.id.txvSao2) public TextView txvSao2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnChangeListener {
        void onChanged();
    }
}
