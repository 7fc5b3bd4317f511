/*
 * Shows home banners as RecyclerView rows, one image per HomeBanner loaded with Glide from its
 * thumbnail. replaceBanners swaps the whole list and redraws every row, and getItemCount and
 * getItem read that same list. A tap on a row's image reaches onImageBanner through its binding
 * class, which moves the holder position back one step, wrapping around, and passes that banner to
 * the listener.
 */
package com.lannorex.android.hospitaloutside.view2.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.home.HomeBanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class ImageBannerAdapter extends RecyclerView.Adapter<ImageBannerAdapter.ViewHolder> {

    public ArrayList<HomeBanner> banners = new ArrayList<>();
    /**
     * May be null, and clicks are then ignored.
     */
    public BannerClickListener   listener;

    public ImageBannerAdapter(BannerClickListener listener) {
        this.listener = listener;
    }

    public interface BannerClickListener {
        public void onBannerClick(HomeBanner banner);
    }

    public HomeBanner getItem(int position) {
        return banners.get(position);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageBannerAdapter.ViewHolder holder,
                                 int position) {

        // Glide shows ic_photo_placeholder while loading, ic_photo_error if the load fails, and
        // bg_placeholder when the thumbnail itself is null.
        HomeBanner banner = getItem(position);

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(holder.imvBannerImg.getContext())
                .load(banner.getThumbnail())
                .placeholder(R.drawable.ic_photo_placeholder))
                .error(R.drawable.ic_photo_error))
                .fallback(R.drawable.bg_placeholder))
                .into(holder.imvBannerImg);
    }

    @NonNull
    @Override
    public ImageBannerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                            int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_banner, parent, false));
    }

    public void replaceBanners(List<HomeBanner> newBanners) {
        // A null list leaves the adapter empty, and notifyDataSetChanged rebinds all rows because
        // the change is not described item by item.
        banners.clear();
        if (newBanners != null)
            banners.addAll(newBanners);
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static, so clicks can read the adapter's listener, getItemCount and
     * getItem.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_banner_img)
        public ImageView imvBannerImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.imv_banner_img)
        public void onImageBanner(View view) {
            if (listener != null) {

                // With three banners, position 0 becomes 2, 1 becomes 0, 3 becomes 2, and any
                // position above 3 becomes 0; a negative position also lands on the last banner.
                int position = getAdapterPosition();
                int countNum = getItemCount();
                // shift the holder position back by one, wrapping to the last item
                if (position > countNum) position = 0;
                else if (position > 0)   position = position - 1;
                else                     position = countNum - 1;
                listener.onBannerClick(getItem(position));
            }
        }

    }

}
