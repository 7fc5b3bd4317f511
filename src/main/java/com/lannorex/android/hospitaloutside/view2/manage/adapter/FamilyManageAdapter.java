/*
 * Backs a RecyclerView of family members. setMembers replaces the list and redraws everything,
 * onBindViewHolder fills each row from its FamilyMember, and a card tap hands that member to the
 * OnMemberClickListener given at construction. The members list is the single source for
 * getItemCount, getItem and click lookups. renderDevices rebuilds each row's device area from
 * scratch on every bind, and Glide loads the avatar cropped to a circle.
 */
package com.lannorex.android.hospitaloutside.view2.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.manage.DeviceInfo;
import com.lannorex.android.hospitaloutside.model.bean.manage.FamilyMember;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class FamilyManageAdapter extends RecyclerView.Adapter<FamilyManageAdapter.ViewHolder> {

    public OnMemberClickListener listener;
    /**
     * Owned by the adapter; setMembers copies into it rather than keeping the caller's list.
     */
    public ArrayList<FamilyMember> members = new ArrayList<>();

    public FamilyManageAdapter(OnMemberClickListener listener) {
        this.listener = listener;
    }

    public FamilyMember getItem(int position){
        return members.get(position);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FamilyMember item = getItem(position);
        holder.txvName.setText(item.getUsername());
        holder.txvRelation.setText(item.getRelation());
        // A true show flag gives the green check drawable and false gives the gray one; it is
        // placed on the start side with no other drawables.
        int isShow = item.getShow() ? R.drawable.x_bg_show_green_check : R.drawable.x_bg_show_gray_check;
        holder.txvSignShow.setCompoundDrawablesRelativeWithIntrinsicBounds(isShow, 0, 0, 0);
        renderDevices(holder.lilDevice, holder.txvDeviceNum, item.getDeviceList());
        // The same drawable stands in while loading and on error, so a row without an avatar still
        // shows the default image.
        Glide.with(holder.imvHead).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.drawable.bg_load_sel).error(R.drawable.bg_load_sel).into(holder.imvHead);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.x_item_family_manage, parent, false));
    }

    public final void renderDevices(LinearLayout lilDevice, TextView txvDeviceNum, List<DeviceInfo> deviceList){
        // Rows are recycled, so old device views are cleared first; otherwise a reused row would
        // keep the previous member's devices.
        lilDevice.removeAllViews();
        // A null or empty list shows a count of 0 and no device lines.
        if (deviceList == null || deviceList.isEmpty()){
            txvDeviceNum.setText("0");
            return;
        }

        // For example, two devices show "2" and add two lines, each holding the device name, a
        // space and its serial.
        txvDeviceNum.setText(String.valueOf(deviceList.size()));
        for (DeviceInfo device : deviceList){
            TextView textView = (TextView) LayoutInflater.from(lilDevice.getContext()).inflate(R.layout.x_item_device_text_view, lilDevice, false);
            textView.setText(device.getDeviceName());
            textView.append(" ");
            textView.append(device.getDeviceSn());
            lilDevice.addView(textView);
        }
    }

    /**
     * 刷新数据
     * @param resultList
     */
    public void setMembers(List<FamilyMember> resultList) {
        // A null list leaves the adapter empty; notifyDataSetChanged then redraws all rows.
        members.clear();
        if (resultList != null){
            members.addAll(resultList);
        }
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so its click handler reaches the adapter's listener and getItem
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.imv_head)
        public ImageView imvHead;
        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.txv_relation)
        public TextView txvRelation;
        @BindView(R.id.txv_sign_show)
        public TextView txvSignShow;

        @BindView(R.id.txv_device_num)
        public TextView txvDeviceNum;
        @BindView(R.id.lil_device)
        public LinearLayout lilDevice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cardView)
        public void onEdtItem(View view) {
            // getAdapterPosition returns NO_POSITION when the row is not tied to adapter data,
            // such as during a pending update. Such taps are ignored, as are taps when no listener
            // is set.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION){
                listener.onMemberClick(getItem(position));
            }
        }
    }

    public interface OnMemberClickListener{
        void onMemberClick(FamilyMember familyMember);
    }
}
