/*
 * Shows a list of sick evaluation child records in a RecyclerView. setItems replaces the backing
 * list and redraws every row. onBindViewHolder fills each row's title, remark, time, answer and
 * score text from the item at that position. A tap on a row's card goes through the ViewHolder to
 * the listener given at construction, along with the item at the tapped position. ViewHolder is an
 * inner class so its click handler can read the adapter's listener and items.
 */
package com.lannorex.android.hospitaloutside.view2.manage.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.manage.SickEvaluateChild;

import java.util.ArrayList;
import java.util.List;

public class SickEvaluateChildAdapter extends RecyclerView.Adapter<SickEvaluateChildAdapter.ViewHolder> {
    /**
     * The adapter owns this list; replace it through setItems so the view is notified of the
     * change.
     */
    public ArrayList<SickEvaluateChild> items = new ArrayList<>();
    public OnSickEvaluateClickListener listener;

    public SickEvaluateChildAdapter(OnSickEvaluateClickListener listener) {
        this.listener = listener;
    }

    public interface OnSickEvaluateClickListener {
        void onSickEvaluateClick(SickEvaluateChild item);
    }

    public SickEvaluateChild getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sick_evaluate_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SickEvaluateChild item = getItem(position);
        // 名称
        holder.txvTitle.setText(item.getScaleName());
        // 备注
        holder.txvContent.setText(item.getRemark());
        // 创建时间
        holder.txvCreateTime.setText(item.getCreateTime());
        // 答案
        boolean isAnswer = !TextUtils.isEmpty(item.getAnswerId());
        // Both answer views use one flag, so an empty or null answer id hides the label and the
        // value together.
        holder.txvAnswer.setVisibility(isAnswer ? View.VISIBLE : View.GONE);
        holder.txvAnswer.setText(item.getAnswerId());
        holder.txvAnswer1.setVisibility(isAnswer ? View.VISIBLE : View.GONE);
        // 评分
        if (item.getScore() == null) {
            holder.txvEvaluateLevel.setText("未评估");
        } else {
            StringBuilder builder;
            builder = new StringBuilder();
            builder.append(item.getScore()).append("分");
            if (!TextUtils.isEmpty(item.getEvaluate())) {
                builder.append("——");
                builder.append(item.getEvaluate());
            }
            holder.txvEvaluateLevel.setText(builder.toString());
        }
    }

    public void setItems(List<SickEvaluateChild> list) {
        items.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txvTitle)
        public TextView txvTitle;
        @BindView(R.id.txvContent)
        public TextView txvContent;
        @BindView(R.id.txvEvaluateLevel)
        public TextView txvEvaluateLevel;
        @BindView(R.id.txvCreateTime)
        public TextView txvCreateTime;
        @BindView(R.id.txvAnswer1)
        public TextView txvAnswer1;
        @BindView(R.id.txvAnswer)
        public TextView txvAnswer;
        @BindView(R.id.cardView)
        public CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cardView)
        public void onSickEvaluate(View v) {
            // NO_POSITION is returned while a row is being removed or right after the data is
            // reset, so such taps are dropped instead of reading a stale index.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onSickEvaluateClick(getItem(position));
            }
        }
    }
}
