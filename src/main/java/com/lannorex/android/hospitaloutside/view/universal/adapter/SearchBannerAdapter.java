/*
 * Shows AdvCommonBlm entries as single text rows, each showing the item's question text.
 * updateItems replaces the shared items list and redraws everything. A tap on a row's text turns
 * the holder's position into an index by a shifting rule in onClickSearch and hands that item to
 * ItemListener. The inner ViewHolder reads the adapter's items, count and listener directly.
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
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvCommonBlm;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面首页的广告列表
 */
public class SearchBannerAdapter extends RecyclerView.Adapter<SearchBannerAdapter.ViewHolder> {

    /**
     * Backing list used by getItem and getItemCount; direct edits need a notify call.
     */
    public ArrayList<AdvCommonBlm> items = new ArrayList<>();

    /** 点击监听 */
    public ItemListener listener;

    public SearchBannerAdapter(ItemListener listener) {
        this.listener = listener;
    }

    public AdvCommonBlm getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdvCommonBlm item = getItem(position);
        holder.txvSearch.setText(item.getQuestion());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_search_banner, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_search)
        public TextView txvSearch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills txvSearch and wires the click through
            // SearchBannerAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txv_search)
        public void onClickSearch(View view) {
            // The row index is not used directly. A position above the count selects item 0, a
            // positive position selects the item before it, and 0 or lower selects the last item.
            // For example, with 5 items, position 3 gives item 2 and position 0 gives item 4.
            int position = getAdapterPosition();
            int itemCount = getItemCount();
            if(position > itemCount) {
                position = 0;
            } else if (position > 0) {
                position = position - 1;
            } else {
                position = itemCount - 1;
            }

            // The item is looked up before this check, so the index must be valid even when no
            // listener is set.
            if (listener != null) {
                listener.onBannerSelected(getItem(position));
            }
        }
    }

    /**
     * Copies the entries into items, and a null list leaves the adapter empty.
     */
    public void updateItems(List<AdvCommonBlm> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** 点击的回调 */
    public interface ItemListener {
        void onBannerSelected(AdvCommonBlm item);
    }
}
