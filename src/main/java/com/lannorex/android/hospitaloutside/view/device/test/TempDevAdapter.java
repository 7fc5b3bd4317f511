/*
 * Lists scanned devices, shows each one's name and address, and marks the row whose address equals
 * connectedAddress. setDevices and setConnectedAddress only post runnables to a main-looper
 * Handler, so the list and the marker change in posting order on the thread where RecyclerView
 * reads them. release drops runnables that have not run yet. Tapping a row passes that row's
 * DeviceHolder to the listener.
 */
package com.lannorex.android.hospitaloutside.view.device.test;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.hospitaloutside.R;

import app.model.bluetooth.DeviceHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描到的检测仪列表（ActBodyTemp、ActBodyBdp），标出已连接的地址。SDK 回调可在任意线程，
 * 列表改动都转到主线程。
 */
public class TempDevAdapter extends RecyclerView.Adapter<TempDevAdapter.ViewHolder> {
    /**
     * Written only by the posted runnables and read by RecyclerView callbacks, all on the main
     * thread.
     */
    public List<DeviceHolder> devices = new ArrayList<>();
    public OnDeviceClickListener listener;
    public String connectedAddress;
    /**
     * Bound to the main looper so the runnables it receives run on the UI thread whatever thread
     * posts them.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public TempDevAdapter(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    /** null 清空列表。 */
    public void setDevices(final List<DeviceHolder> list, final boolean refresh) {
        // The list is copied when the runnable runs, not when it is posted, so changes the caller
        // makes to it in between are still picked up.
        handler.post(new Runnable() {
            @Override
            public void run() {
                devices.clear();
                if (list != null) devices.addAll(list);
                // With refresh false the contents change without a notify, and the rows on screen
                // stay as they were until a later notifyDataSetChanged.
                if (refresh) notifyDataSetChanged();
            }
        });
    }

    public void setConnectedAddress(final String address) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connectedAddress = address;
                // A full refresh, because both the previously marked row and the newly marked row
                // need rebinding and their positions are not tracked.
                notifyDataSetChanged();
            }
        });
    }

    public void release() {
        // A null token removes every pending runnable on this handler, so updates posted before
        // teardown do not run afterwards.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bt_signs, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String address = devices.get(position).getDevice().getAddress();
        holder.txvDeviceName.setText("设备名：" + devices.get(position).getDevice().getName());
        // TextUtils.equals accepts null on either side, so no check is needed while nothing is
        // connected. A matching address X is shown as X followed by （已连接）.
        holder.txvDeviceMac.setText(TextUtils.equals(address, connectedAddress) ? address + "（已连接）" : address);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txvDeviceName;
        public TextView txvDeviceMac;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txvDeviceName = itemView.findViewById(R.id.txvDeviceName);
            txvDeviceMac = itemView.findViewById(R.id.txvDeviceMac);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so the row maps to the current list
                    // after changes. NO_POSITION, returned while the row is not attached to the
                    // data, is skipped.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onDeviceClick(devices.get(position));
                    }
                }
            });
        }
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(DeviceHolder deviceHolder);
    }
}
