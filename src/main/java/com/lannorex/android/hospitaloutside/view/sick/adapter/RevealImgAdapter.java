/*
 * Shows images loaded by Glide from address strings. setImages copies the addresses into images.
 * Each cell loads its address with a placeholder and an error image. A tap passes that cell's
 * address to the listener.
 */
package com.lannorex.android.hospitaloutside.view.sick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lannorex.android.hospitaloutside.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows images by address; a tap reports the image's address.
 */
public class RevealImgAdapter extends RecyclerView.Adapter<RevealImgAdapter.ViewHolder> {

    public Context context;
    public OnImageClickListener listener;
    public ArrayList<String> images = new ArrayList<>();

    public interface OnImageClickListener {
        void onImageClick(String url);
    }

    public RevealImgAdapter(Context context, OnImageClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Replaces the images; null empties them. */
    public void setImages(List<String> urls) {
        images.clear();
        if (urls != null) {
            // Copies the elements, so the caller's list can change afterwards without affecting
            // the cells.
            images.addAll(urls);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reveal_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind starts a new Glide load into the same view, so a recycled cell drops the
        // previous address's request and shows the placeholder until the new one arrives.
        Glide.with(context).load(images.get(position)).placeholder(R.drawable.ic_photo_placeholder)
                .error(R.drawable.ic_photo_error).into(holder.imvImg);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_img)
        public ImageView imvImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.imv_img)
        public void onImage(View view) {
            int position = getAdapterPosition();
            // A tap is ignored when there is no listener or the cell has no adapter position, as
            // during a reload.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onImageClick(images.get(position));
            }
        }
    }
}
