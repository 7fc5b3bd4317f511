/*
 * Lists Bluetooth devices, wrapped as OnBLEService.DeviceSort entries, showing each device's name
 * after a fixed label and its address, and hands the tapped BluetoothDevice to an
 * OnDeviceClickListener. setDevices replaces the backing list at once but redraws through a
 * Handler bound to the looper of the thread that built the adapter, so the redraw runs on that
 * looper even when setDevices is called from another thread. A tap passes through ButterKnife's
 * debounce and then ClickUtils.isValidClick before it reaches the listener. Construct the adapter
 * on a thread that has a Looper, normally the main thread.
 */
package com.lannorex.android.hospitaloutside.view2.sick.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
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
import butterknife.OnClick;

import com.linktop.whealthService.OnBLEService;

import com.lannorex.android.hospitaloutside.R;

import com.shawbe.androidx.basicframe.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class BtSignsAdapter extends RecyclerView.Adapter<BtSignsAdapter.ViewHolder> {

    public ArrayList<OnBLEService.DeviceSort> devices = new ArrayList<>();
    public OnDeviceClickListener listener;

    // Refreshes the list on the looper the adapter was created on
    public Handler handler;

    public BtSignsAdapter(OnDeviceClickListener listener) {
        this.listener = listener;
        // handleMessage ignores the message's contents: any message causes a full
        // notifyDataSetChanged. setDevices sends what 0.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                notifyDataSetChanged();
            }
        };
    }

    public OnBLEService.DeviceSort getItem(int position) {
        return devices.get(position);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OnBLEService.DeviceSort deviceSort = getItem(position);
        BluetoothDevice device = deviceSort.bleDevice;
        // If getName returns null, string concatenation shows the literal text null after the
        // label.
        holder.txvDeviceName.setText("设备名：" + device.getName());
        holder.txvDeviceMac.setText(device.getAddress());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_bt_signs, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * A null argument empties the list. The redraw is queued, not immediate, so the RecyclerView
     * catches up on the handler's next turn.
     */
    public void setDevices(List<OnBLEService.DeviceSort> devices) {
        this.devices.clear();
        if (devices != null) {
            this.devices.addAll(devices);
        }
        handler.sendEmptyMessage(0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvDeviceName)
        public TextView txvDeviceName;
        @BindView(R.id.txvDeviceMac)
        public TextView txvDeviceMac;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cardView)
        public void connectDevice(View view) {
            // Returns early when ClickUtils.isValidClick, given this view and 1000 ms, rejects the
            // tap.
            if (!ClickUtils.isValidClick(view, 1000L)) {
                return;
            }
            int position = getAdapterPosition();
            // Skips the callback when no listener is set or the row has no current position, for
            // example while it is being removed.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                OnBLEService.DeviceSort deviceSort = getItem(position);
                listener.onDeviceClick(deviceSort.bleDevice);
            }
        }

    }

    public interface OnDeviceClickListener {
        void onDeviceClick(BluetoothDevice device);
    }
}
