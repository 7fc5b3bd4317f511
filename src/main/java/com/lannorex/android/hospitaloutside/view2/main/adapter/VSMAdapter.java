/*
 * Drives a vital-signs monitoring list with two row kinds, adult and child, chosen per item by
 * getChild. replaceVitalSigns loads the list, rebuilds memberIndex from member id to row index,
 * and reports the adult member ids to the listener as one comma-separated string. updateSickSigns
 * and updateSickAlarm find a member's row through memberIndex, store the new data on that
 * VitalSigns, and post a message so that handler redraws just that row. destroy stops further
 * updates and drops any queued redraws.
 */
package com.lannorex.android.hospitaloutside.view2.main.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.home.VitalSigns;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickAlarm;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickSigns;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class VSMAdapter extends RecyclerView.Adapter {

    /**
     * Created in the constructor on the constructing thread's Looper, so the adapter must be built
     * on a thread that has one; row redraws run on that thread.
     */
    public Handler handler;
    /**
     * Set only by destroy, and once it is true the update methods return at once.
     */
    public boolean destroyed;

    public ArrayList<VitalSigns>    vitalSigns  = new ArrayList<>();
    /**
     * Maps member id to row position in vitalSigns and is valid only for the list built by the
     * last replaceVitalSigns; when ids repeat, the later row wins.
     */
    public ArrayMap<String, Integer> memberIndex = new ArrayMap<>();

    public VitalSignsActionListener listener;

    public VSMAdapter(VitalSignsActionListener listener) {
        this.listener = listener;
        initHandler();
    }

    public interface VitalSignsActionListener {
        /**
         * Receives the comma-joined ids of adult rows after each non-empty replace.
         */
        public void onMemberIdsChanged(String memberIds);
        public void onAdultClick(VitalSigns vitalSigns);
        public void onChildClick(VitalSigns vitalSigns);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;

        @BindView(R.id.txv_bed_status)
        public TextView txvBedStatus;

        @BindView(R.id.txv_heart_rate)
        public TextView txvHeartRate;

        @BindView(R.id.txv_breath_rate)
        public TextView txvBreathRate;

        @BindView(R.id.txv_alarm)
        public TextView txvAlarm;

        @BindView(R.id.view_label_color)
        public View viewLabelColor;

        @BindView(R.id.imv_head)
        public ImageView imvHead;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_adult)
        public void onClickItem(View view) {
            int position = getAdapterPosition();
            // A holder that is being removed or is not yet laid out has no position, and getItem
            // would throw on it.
            if (position == RecyclerView.NO_POSITION) return;
            if (listener != null)
                listener.onAdultClick(getItem(position));
        }

    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_head)
        public ImageView imvHead;

        @BindView(R.id.txv_name)
        public TextView txvName;

        @BindView(R.id.txv_sex)
        public TextView txvSex;

        @BindView(R.id.txv_age)
        public TextView txvAge;

        @BindView(R.id.card_view)
        public CardView cardView;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.card_view)
        public void onClickItem(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            if (listener != null)
                listener.onChildClick(getItem(position));
        }

    }

    public final void initHandler() {
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // 0: refresh all rows, 1: refresh the row at arg1
                switch (msg.what) {
                    case 0:
                        notifyDataSetChanged();
                        break;
                    case 1:
                        notifyItemChanged(msg.arg1);
                        break;
                }
            }
        };
    }

    /**
     * Loads the avatar cropped to a circle, showing ic_head_default while loading and when the
     * load fails.
     */
    public final void loadAvatar(ImageView view, String head) {

        ((RequestBuilder) ((RequestBuilder) Glide.with(view.getContext())
                .load(head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.ic_head_default))
                .error(R.mipmap.ic_head_default))
                .into(view);

    }

    public VitalSigns getItem(int position) {
        return vitalSigns.get(position);
    }

    @Override
    public int getItemCount() {
        return vitalSigns.size();
    }


    /**
     * Child items get type 1 and every other item gets the base type, which RecyclerView.Adapter
     * reports as 0; onCreateViewHolder uses the same 1 to pick the child layout.
     */
    @Override
    public int getItemViewType(int position) {

        VitalSigns vm = getItem(position);
        if (vm != null && vm.getChild()) {//孩子
            return 1;
        }
        return super.getItemViewType(position);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {

        VitalSigns vs = getItem(position);
        // The holder's class decides which fields are bound, and a holder of any other class is
        // left untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder adultHolder = (ViewHolder) holder;
            adultHolder.txvName.setText(vs.getUsername());
            adultHolder.txvBedStatus.setText(vs.getStatusText());
            // getStatusColor must yield a colour resource id, because it is resolved through the
            // row's context.
            adultHolder.txvBedStatus.setTextColor(ContextCompat
                    .getColor(adultHolder.txvBedStatus.getContext(),
                            vs.getStatusColor()));
            adultHolder.txvBreathRate.setText(vs.getBreath());
            adultHolder.txvHeartRate.setText(vs.getHeart());
            SickAlarm alarm = vs.getSickAlarm();
            // A missing alarm and an alarm with an empty remark both hide the alarm line; the text
            // is still set so that a recycled row drops an old remark.
            String alarmText = alarm == null ? "" : alarm.getRemark();
            adultHolder.txvAlarm.setVisibility(TextUtils.isEmpty(alarmText) ? View.GONE : View.VISIBLE);
            adultHolder.txvAlarm.setText(alarmText);
            loadAvatar(adultHolder.imvHead, vs.getAvatar());
        } else if (holder instanceof ChildViewHolder) {
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            childHolder.txvName.setText(vs.getUsername());
            childHolder.txvAge.setText(vs.getAgeText());
            childHolder.txvSex.setText(vs.getSex());
            loadAvatar(childHolder.imvHead, vs.getAvatar());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        if (viewType == 1) {
            return new ChildViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_child_vital_signs_monitoring, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_vital_signs_monitoring, parent, false));
        }
    }

    public void replaceVitalSigns(List<VitalSigns> newVitalSigns) {

        vitalSigns.clear();
        // Both are cleared together so memberIndex never points into a list it was not built from.
        memberIndex.clear();

        if (newVitalSigns != null && !newVitalSigns.isEmpty()) {

            vitalSigns.addAll(newVitalSigns);
            int length = newVitalSigns.size();
            StringBuilder builder = new StringBuilder();
            // Example: adult A, child B and adult C give memberIndex {A=0, B=1, C=2} and the
            // string A,C; child rows are indexed but left out of the string.
            for (int i = 0; i < length; i++) {
                VitalSigns vitalSigns = newVitalSigns.get(i);
                String memberId = vitalSigns.getMemberId();
                memberIndex.put(memberId, i);
                if (!vitalSigns.getChild()) {
                    if (builder.length() > 0) builder.append(",");
                    builder.append(memberId);
                }
            }
            // By the time the listener runs, memberIndex already covers the new list, so any
            // updates it triggers can find their rows.
            notifyDataSetChanged();

            if (listener != null)
                listener.onMemberIdsChanged(builder.toString());

            return;

        }

        // Null or empty input leaves an empty list and does not call the listener.
        notifyDataSetChanged();

    }

    public void updateSickSigns(SickSigns sickSigns) {

        if (destroyed) return;

        // The sick id is matched against member ids, and updates for members not in the current
        // list are dropped.
        String id = sickSigns.getSickId();
        Integer idx = memberIndex.get(id);
        if (idx == null) return;
        VitalSigns vitalSigns = getItem(idx);
        // The data is stored on the calling thread, while the redraw is posted so that
        // notifyItemChanged runs on handler's thread.
        vitalSigns.setSickSigns(sickSigns);
        // Message.obtain takes a pooled message; what 1 with arg1 set to the row makes handler
        // redraw only that row.
        Message msg = Message.obtain();
        msg.what = 1; msg.arg1 = idx;
        handler.sendMessage(msg);

    }

    public void updateSickAlarm(SickAlarm sickAlarm) {

        if (destroyed) return;

        String id = sickAlarm.getSickId();
        Integer idx = memberIndex.get(id);
        if (idx == null) return;
        VitalSigns vitalSigns = getItem(idx);
        // Replaces the row's alarm, which onBindViewHolder reads for the alarm line.
        vitalSigns.setSickAlarm(sickAlarm);
        Message msg = Message.obtain();
        msg.what = 1; msg.arg1 = idx;
        handler.sendMessage(msg);

    }

    public void destroy() {
        destroyed = true;
        // Passing null removes every pending message, so no row redraw runs after destroy.
        handler.removeCallbacksAndMessages(null);
    }

}
