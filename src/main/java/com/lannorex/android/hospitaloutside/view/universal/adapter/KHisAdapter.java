/*
 * Lists LitePalHkHis records as rows of question text in a RecyclerView. updateItems replaces the
 * shared items list and redraws every row. onBindViewHolder reads the item at a position, and a
 * tap on a row's text looks the item up again by the holder's current adapter position and passes
 * it to ProblemListener. The inner ViewHolder uses the adapter's items and listener directly.
 */
package com.lannorex.android.hospitaloutside.view.universal.adapter;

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
import com.lannorex.android.hospitaloutside.basis.litepal.LitePalHkHis;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题列表
 */
public class KHisAdapter extends RecyclerView.Adapter<KHisAdapter.ViewHolder> {

    /**
     * Backing list for every position lookup; callers that change it directly must call a notify
     * method themselves.
     */
    public ArrayList<LitePalHkHis> items = new ArrayList<>();

    /** 点击监听 */
    public ProblemListener listener;

    public KHisAdapter(ProblemListener listener) {
        this.listener = listener;
    }

    /**
     * Out-of-range positions throw IndexOutOfBoundsException from ArrayList.get.
     */
    public LitePalHkHis getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LitePalHkHis item = getItem(position);
        holder.txvProblem.setText(item.getQuestion());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.item_what_problem, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_problem)
        public TextView txvProblem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills txvProblem and wires the click through KHisAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txv_problem)
        public void problemAdvisory(View view) {
            // getAdapterPosition is NO_POSITION while the holder is detached or the data is being
            // rebuilt, so such taps are ignored instead of indexing with -1.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onProblemSelected(getItem(position));
            }
        }
    }

    /**
     * The entries are copied into items, so later changes to the caller's list do not show; a null
     * list empties the adapter.
     */
    public void updateItems(List<LitePalHkHis> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // A full refresh, because no per-row change information is kept.
        notifyDataSetChanged();
    }

    /** 问题的回调 */
    public interface ProblemListener {
        void onProblemSelected(LitePalHkHis item);
    }
}
