package com.lannorex.android.hospitaloutside.view.own.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.news.NewsHK;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists education news rows: title, module name, an unread marker and a thumbnail, plus a play
 * badge for video items.
 */
public class EduNewsAdapter extends RecyclerView.Adapter<EduNewsAdapter.ViewHolder> {

    public EduNewsClickListener listener;
    public ArrayList<NewsHK> items = new ArrayList<>();
    public RequestOptions requestOptions;

    public interface EduNewsClickListener {
        void onNewsClick(NewsHK news);
    }

    /**
     * The image request options are built once here, so every row reuses the same corner value and
     * the target size read from the two dimension resources.
     */
    public EduNewsAdapter(Context context, EduNewsClickListener listener) {
        this.listener = listener;
        int corner = 12;
        int width = context.getResources().getDimensionPixelOffset(R.dimen.edu_news_img_width);
        int height = context.getResources().getDimensionPixelOffset(R.dimen.edu_news_img_height);
        RoundedCorners cornerTransform = new RoundedCorners(corner);
        requestOptions = RequestOptions.bitmapTransform(cornerTransform)
                .override(width, height);
    }

    /**
     * Replaces the whole list. A null list leaves the adapter empty. Items are copied into the
     * adapter's own list, so later changes to the caller's list are not shown.
     */
    public void setItems(List<NewsHK> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds items to the end. A null list adds nothing but still redraws every row.
     */
    public void appendItems(List<NewsHK> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public NewsHK getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_news_edu, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        NewsHK news = getItem(position);
        viewHolder.txvTitle.setText(news.getTitle());
        viewHolder.txvTypeName.setText(news.getModuleName());
        // The marker stays visible while the read time is null or empty, so a row counts as unread
        // until a read time is set.
        viewHolder.viewNews.setVisibility(TextUtils.isEmpty(news.getReadTime()) ? View.VISIBLE : View.GONE);
        // The constant comes first, so a null type counts as not video instead of throwing.
        boolean isVideo = "video".equals(news.getType());
        viewHolder.imvVideoPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // load the thumbnail with the rounded-corner options and the fallback images
        Glide.with(viewHolder.imvVideoFrame.getContext())
                .load(news.getThumbnail())
                .apply(requestOptions)
                .placeholder(R.drawable.ic_photo_placeholder)
                .error(R.drawable.ic_photo_error)
                .fallback(R.drawable.bg_placeholder)
                .into(viewHolder.imvVideoFrame);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardView)
        public CardView cardView;
        @BindView(R.id.imvVideoFrame)
        public ImageView imvVideoFrame;
        @BindView(R.id.imvVideoPlay)
        public ImageView imvVideoPlay;
        @BindView(R.id.txvTitle)
        public TextView txvTitle;
        @BindView(R.id.txvTypeName)
        public TextView txvTypeName;
        @BindView(R.id.viewNews)
        public View viewNews;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cardView)
        public void newsDetail(View v) {
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onNewsClick(getItem(position));
            }
        }
    }
}
