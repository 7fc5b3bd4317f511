/*
 * Backs a RecyclerView of measurement devices. Each row shows a device's name and MAC address, and
 * a tap passes the row's MeasureDevice to the DeviceClickListener supplied at construction. All
 * reads go through the items list, which setItems replaces wholesale before refreshing every row;
 * ActMeasureDevice feeds it the presenter's results. The inner ViewHolder reaches the adapter's
 * items and listener directly.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.adapter;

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
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureDevice;

import java.util.ArrayList;
import java.util.List;

public class MeasureDeviceAdapter extends RecyclerView.Adapter<MeasureDeviceAdapter.ViewHolder> {

    public ArrayList<MeasureDevice> items = new ArrayList<>();

    public DeviceClickListener listener;

    public MeasureDeviceAdapter(DeviceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Valid for 0 up to getItemCount() - 1; any other position throws IndexOutOfBoundsException.
     */
    public MeasureDevice getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_measure_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MeasureDevice item = getItem(position);

        holder.txvDeviceName.setText(item.getDeviceName());
        holder.txvDeviceMac.setText(item.getDeviceMac());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clearing happens first, so a null values list leaves the adapter empty. The full refresh
     * then rebinds every visible row.
     */
    public void setItems(List<MeasureDevice> values) {
        items.clear();
        if (null != values) {
            items.addAll(values);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvDeviceName)
        public TextView txvDeviceName;
        @BindView(R.id.txvDeviceMac)
        public TextView txvDeviceMac;
        @BindView(R.id.txvDeviceModel)
        public TextView txvDeviceModel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.viewItem)
        public void clickAction(View view) {
            int position = getAdapterPosition();
            // The tap is ignored when there is no listener or when the row reports NO_POSITION
            // (-1), which getItem cannot index.
            if (null != listener && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(getItem(position));
            }
        }
    }

    public interface DeviceClickListener {

        void onItemClick(MeasureDevice item);
    }
}
