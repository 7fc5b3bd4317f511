/*
 * Lists home notices in a RecyclerView with one title per row. replaceNotices replaces the whole
 * list and redraws all rows. A tap on a title goes through onClickNotice, which shifts the
 * position back one, wrapping around, and hands that notice to the listener when one is set.
 */
package com.lannorex.android.hospitaloutside.view2.main.adapter;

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
import com.lannorex.android.hospitaloutside.model.bean.home.HomeNotice;

import java.util.ArrayList;
import java.util.List;

public class NoticeBannerAdapter extends RecyclerView.Adapter<NoticeBannerAdapter.ViewHolder> {

    public ArrayList<HomeNotice> notices = new ArrayList<>();
    /**
     * May be null, and taps then do nothing.
     */
    public NoticeClickListener   listener;

    public NoticeBannerAdapter(NoticeClickListener listener) {
        this.listener = listener;
    }

    public interface NoticeClickListener {
        public void onNoticeClick(HomeNotice notice);
    }

    public HomeNotice getItem(int position) {
        return notices.get(position);
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeBannerAdapter.ViewHolder holder,
                                 int position) {

        HomeNotice notice = getItem(position);
        // Each bind overwrites the text, so a recycled row never keeps a previous notice's title.
        holder.txvNotice.setText(notice.getTitle());
    }

    @NonNull
    @Override
    public NoticeBannerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                             int viewType) {

        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notice_banner, parent, false));
    }

    public void replaceNotices(List<HomeNotice> newNotice) {

        notices.clear();
        // Null input yields an empty list instead of failing.
        if (newNotice != null) notices.addAll(newNotice);
        notifyDataSetChanged();
    }

    /**
     * Non-static so that onClickNotice can read the adapter's listener and items.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_notice)
        public TextView txvNotice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txv_notice)
        public void onClickNotice(View view) {

            if (listener != null) {

                // With two notices, position 1 maps to 0, 0 maps to 1, 2 maps to 1, and 3 maps to
                // 0.
                int position = getAdapterPosition();
                int countNum = getItemCount();
                // shift the holder position back by one, wrapping to the last item
                if (position > countNum) position = 0;
                else if (position > 0)   position = position - 1;
                else                     position = countNum - 1;
                listener.onNoticeClick(getItem(position));

            }

        }

    }

}
