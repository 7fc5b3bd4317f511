/*
 * Lists devices as cards showing device name, serial number and user name. setItems replaces the
 * data and refreshes the whole list. A tap on a card reaches onEdtItem through the binding and is
 * passed, with the device at the tapped position, to the DeviceManageClickListener.
 */
package com.lannorex.android.hospitaloutside.view.own.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.manage.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageAdapter extends RecyclerView.Adapter<DeviceManageAdapter.ViewHolder> {

    /**
     * May be null; taps are then ignored.
     */
    public DeviceManageClickListener listener;
    public ArrayList<DeviceInfo> items;

    public interface DeviceManageClickListener {
        void onItemClick(DeviceInfo item);
    }

    public DeviceManageAdapter(DeviceManageClickListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * The list is cleared first, so passing null leaves the list empty. The element references are
     * copied, so later changes to the sources list do not reach items.
     */
    public void setItems(List<DeviceInfo> sources) {
        items.clear();
        if (sources != null) {
            items.addAll(sources);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside the list.
     */
    public DeviceInfo getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_manage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceInfo item = getItem(position);
        // Each bind sets all three texts, so a recycled row shows nothing from the device it
        // showed before.
        holder.txvDeviceName.setText(item.getDeviceName());
        holder.txvUserName.setText(item.getUsername());
        holder.txvDeviceNo.setText(item.getDeviceSn());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        //设备名称
        @BindView(R.id.txv_deviceName)
        public TextView txvDeviceName;
        //设备编号
        @BindView(R.id.txv_deviceNo)
        public TextView txvDeviceNo;
        //联系人
        @BindView(R.id.txv_userName)
        public TextView txvUserName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.card_view)
        public void onEdtItem(View view) {
            // getAdapterPosition includes adapter changes that have not been laid out yet, so the
            // device it selects matches the current items list.
            int position = getAdapterPosition();
            // With no listener set or no current position, a tap does nothing.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(getItem(position));
            }
        }
    }
}
