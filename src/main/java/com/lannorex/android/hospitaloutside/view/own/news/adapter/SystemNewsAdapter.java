package com.lannorex.android.hospitaloutside.view.own.news.adapter;

import android.text.TextUtils;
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
import com.lannorex.android.hospitaloutside.model.bean.news.NewsSystem;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists system messages with title, remark, creation time and an unread marker. A card tap passes
 * the item to the listener.
 */
public class SystemNewsAdapter extends RecyclerView.Adapter<SystemNewsAdapter.ViewHolder> {

    public SystemNewsClickListener listener;
    public ArrayList<NewsSystem> items = new ArrayList<>();

    public SystemNewsAdapter(SystemNewsClickListener listener){
        this.listener = listener;
    }

    public interface SystemNewsClickListener{
        void onNewsClick(NewsSystem news);
    }

    /**
     * Replaces all items. A null list clears the adapter.
     */
    public void setItems(List<NewsSystem> list){
        items.clear();
        if(list != null){
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page. A null list adds nothing but still triggers a full redraw.
     */
    public void appendItems(List<NewsSystem> list){
        if(list != null){
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public NewsSystem getItem(int position){
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_news_system,viewGroup,false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        NewsSystem newsSystem = getItem(position);
        viewHolder.txvTitle.setText(newsSystem.getMessageTitle());
        viewHolder.txvHintText.setText(newsSystem.getRemark());
        // Shown with format code 7, the same code the call record message uses for its time.
        viewHolder.txvDatetime.setText(DateFormatUtils.formatDate(
                DateFormatUtils.parseDate(newsSystem.getCreateTime()),7));
        // The marker stays visible while the read time is null or empty.
        viewHolder.txvNewsNum.setVisibility(
                TextUtils.isEmpty(newsSystem.getReadTime()) ? View.VISIBLE : View.GONE);
    }

    /**
     * The card has no field here. Its click is bound by id alone, so the row layout must still
     * contain that id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txvTitle)
        public TextView txvTitle;
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;
        @BindView(R.id.txv_hint_msg)
        public TextView txvHintText;
        @BindView(R.id.txv_news_num)
        public TextView txvNewsNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.cardView)
        public void onClickSystemNews(View v){
            int position = getAdapterPosition();
            if(listener != null && position != RecyclerView.NO_POSITION){
                listener.onNewsClick(getItem(position));
            }
        }
    }
}
