/*
 * Backs a RecyclerView of scale evaluations. setItems replaces the rows, appendItems adds to the
 * end, and both redraw the whole list. Each bind shows the scale name, a status text and colour
 * chosen from the item's status, and the creation time. A tap on a row's card passes that row's
 * SickEvaluate to the listener given at construction.
 */
package com.lannorex.android.hospitaloutside.view2.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.manage.SickEvaluate;

import java.util.ArrayList;
import java.util.List;

public class SickEvaluateAdapter extends RecyclerView.Adapter<SickEvaluateAdapter.ViewHolder> {

    public OnSickEvaluateClickListener listener;
    public ArrayList<SickEvaluate> items = new ArrayList<>();

    public SickEvaluateAdapter(OnSickEvaluateClickListener listener) {
        this.listener = listener;
    }

    /**
     * Adds to the existing rows instead of replacing them; a null list adds nothing but still
     * triggers a full redraw.
     */
    public void appendItems(List<SickEvaluate> items){
        if (items != null){
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public SickEvaluate getItem(int position){
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SickEvaluate item = getItem(position);
        holder.txvTitle.setText(item.getScaleName());

        String evaluateStatus = "";
        int evaluateColor = 0;
        // Status 0 shows the fixed unfinished label in gray_light; any other value, for example 1
        // or 2, shows the item's own evaluate text in bg_gl_start. The default branch means both
        // variables are set before use.
        switch (item.getStatus()){
            case 0:
                evaluateStatus = "未完成";
                evaluateColor = R.color.gray_light;
                break;

            default:
                evaluateStatus = item.getEvaluate();
                evaluateColor = R.color.bg_gl_start;
                break;
        }

        holder.txvEvaluateStatus.setText(evaluateStatus);
        // evaluateColor holds a colour resource id, so ContextCompat resolves it to an actual
        // colour using the view's context.
        holder.txvEvaluateStatus.setTextColor(ContextCompat.getColor(holder.txvEvaluateStatus.getContext(), evaluateColor));

        holder.txvCreateTime.setText(item.getCreateTime());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.x_item_sick_evaluate, parent, false));
    }

    /**
     * 刷新数据
     * @param resultList
     */
    public void setItems(List<SickEvaluate> resultList) {
        items.clear();
        if (resultList != null){
            items.addAll(resultList);
        }
        notifyDataSetChanged();
   }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txv_title)
        public TextView txvTitle;
        @BindView(R.id.txv_evaluate_status)
        public TextView txvEvaluateStatus;
        @BindView(R.id.txv_create_date)
        public TextView txvCreateTime;

        @BindView(R.id.cardView)
        public CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cardView)
        public void onSickEvaluate(View view) {
            int position = getAdapterPosition();
            // Taps on rows without an adapter position, such as during a pending change, are
            // dropped before getItem is called.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null){
                listener.onSickEvaluateClick(getItem(position));
            }
        }
    }

    public interface OnSickEvaluateClickListener {
        void onSickEvaluateClick(SickEvaluate sickEvaluate);
    }
}
