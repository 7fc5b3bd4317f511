/*
 * Shows picked images in a list that ends with an add tile. media holds at most MAX items.
 * getItemCount reserves one extra slot for the tile only while there is room. Both the binder and
 * the click handler treat any position at or past media.size() as that tile. A tap on an image
 * sends its path to onPreview, and a tap on the tile calls onAddClick.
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
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to MAX picked images followed by an add tile while fewer are picked. A tap on an image
 * previews it, a tap on the add tile asks for more.
 */
public class AddImgAdapter extends RecyclerView.Adapter<AddImgAdapter.ViewHolder> {

    public static final int MAX = 3;

    public Context context;
    public AddImgListener listener;
    public ArrayList<LocalMedia> media = new ArrayList<>();

    public interface AddImgListener {
        void onAddClick();

        void onPreview(String path);
    }

    public AddImgAdapter(Context context, AddImgListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Adds the newly picked images after those already picked, up to MAX. */
    public void setMedia(List<LocalMedia> picked) {
        if (picked != null) {
            for (LocalMedia m : picked) {
                // Extra picks are dropped without notice. With 2 held and 3 picked, only the first
                // new pick is kept. Duplicates are not checked.
                if (media.size() < MAX) media.add(m);
            }
        }
        // Notifies even when picked is null, which just redraws the same cells.
        notifyDataSetChanged();
    }

    /**
     * Returns the live field, so a caller's edits change the adapter's data without a notify.
     */
    public List<LocalMedia> getSelectedMedia() {
        return media;
    }

    /** The number of picked images. */
    public int getCount() {
        return media.size();
    }

    @Override
    public int getItemCount() {
        // With MAX 3: 0 picked gives 1 cell (the tile), 2 picked give 3 cells, and 3 picked give 3
        // cells with no tile.
        return media.size() < MAX ? media.size() + 1 : MAX;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position < media.size()) {
            Glide.with(context).load(media.get(position).getPath()).error(R.drawable.ic_photo_error).into(holder.imvImg);
        } else {
            // Cancels any pending Glide load on a recycled holder; otherwise a late image could
            // replace the add icon.
            Glide.with(context).clear(holder.imvImg);
            holder.imvImg.setImageResource(android.R.drawable.ic_input_add);
        }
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
            // getAdapterPosition is NO_POSITION while the item is being removed or the data
            // reloaded, and such taps are ignored.
            if (listener == null || position == RecyclerView.NO_POSITION) return;
            if (position < media.size()) {
                listener.onPreview(media.get(position).getPath());
            } else {
                listener.onAddClick();
            }
        }
    }
}
