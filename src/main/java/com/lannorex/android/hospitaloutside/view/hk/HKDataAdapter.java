/*
 * Shows HKData items in a RecyclerView. Each item is an article row, except the selected position,
 * which is shown as an inline video player. Selection lives in selectedPositions and is read by
 * getItemViewType. So selectPosition and clearSelection change a row's layout by editing the array
 * and calling notifyItemChanged, which makes the RecyclerView ask for a new view type and rebind
 * the row. Tapping an article image selects the row for items of type "video", or passes the
 * item's url to the ItemListener otherwise. updateItems appends or replaces data and resets the
 * selection when clearing.
 */
package com.lannorex.android.hospitaloutside.view.hk;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.hk.HKData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class HKDataAdapter extends RecyclerView.Adapter {

    /**
     * Every other position falls back to super's default view type, which is 0; onCreateViewHolder
     * maps that to an article row.
     */
    private static final int TYPE_VIDEO = 1;

    public ArrayList<HKData> items = new ArrayList<>();
    public ItemListener listener;
    // Holds at most one position: the item currently shown as an inline player.
    public SparseBooleanArray selectedPositions = new SparseBooleanArray();

    /**
     * Shared by every thumbnail load: rounded corners plus a fixed decode size read from dimens.
     */
    public RequestOptions imageOptions;

    public HKDataAdapter(Context context, ItemListener listener) {
        this.listener = listener;
        // RoundedCorners takes its radius in pixels, so 12 is not scaled by screen density.
        RoundedCorners cornerTransform = new RoundedCorners(12);
        int w = context.getResources().getDimensionPixelOffset(R.dimen.hk_img_width);
        int h = context.getResources().getDimensionPixelOffset(R.dimen.hk_img_height);
        // override makes Glide decode each thumbnail to w by h pixels, whatever the ImageView's
        // size.
        imageOptions = RequestOptions.bitmapTransform(cornerTransform).override(w, h);
    }

    public HKData getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a position stored as true gets TYPE_VIDEO. For example, after selectPosition(3),
        // position 3 reports 1 and every other position reports 0.
        if (selectedPositions.get(position, false)) {
            return TYPE_VIDEO;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIDEO) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hk_video, parent, false));
        }
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hk_article, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HKData data = getItem(position);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            viewHolder.txvPlayerName.setText(data.getTitle());
            viewHolder.txvPlayerNum.setText(
                    viewHolder.txvPlayerNum.getContext().getString(R.string.txv_player_num, data.getStarText())
            );

            // Any other playing video is released before this one is set up, so at most one list
            // player runs. Every bind of a video row starts playback again.
            GSYVideoManager.releaseAllVideos();

            // The second argument turns on caching while playing. setPlayPosition records the
            // adapter position on the player.
            viewHolder.playerView.setUp(data.getUrl(), true, null);
            viewHolder.playerView.setPlayPosition(position);
            viewHolder.playerView.startPlayLogic();
        } else if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
            viewHolder.txvPublisher.setText(data.getAuthor());

            viewHolder.txvTypeName.setText(data.getModuleName());
            viewHolder.txvTypeName.setBackgroundResource(data.getModuleColorId());

            String title = data.getTitle();
            // art_title_format puts extra text around the title; indexOf then finds where the
            // title begins inside that result.
            String titleText = viewHolder.txvTitle.getContext().getString(R.string.art_title_format, title);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(titleText);
            int start = titleText.indexOf(title);
            // Text before the title gets its own size.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(
                            viewHolder.txvTypeName
                                    .getContext()
                                    .getResources()
                                    .getDimensionPixelSize(R.dimen.txt_15),
                            false),
                    0,
                    start,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Example: if the formatted text is "[X] Title", start is 4, so characters 0 to 3 get
            // the txt_15 size and the title keeps txvTitle's own size.
            viewHolder.txvTitle.setText(spannableStringBuilder);

            // Only type "video" shows the play badge over the thumbnail; any other type, including
            // null, hides it.
            boolean isVideo = "video".equals(data.getType());
            viewHolder.imvVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);

            // Glide shows the placeholder while loading, the error drawable if the load fails, and
            // the fallback drawable when the thumbnail is null.
            Glide.with(viewHolder.imvImage.getContext())
                    .load(data.getThumbnail())
                    .apply(imageOptions)
                    .placeholder(R.drawable.ic_photo_placeholder)
                    .error(R.drawable.ic_photo_error)
                    .fallback(R.drawable.bg_placeholder)
                    .into(viewHolder.imvImage);
        }
    }

    /**
     * With clear false, the new items are appended and the current selection is kept. A null list
     * only triggers a refresh. notifyDataSetChanged rebinds every visible row, which also restarts
     * a visible video row.
     */
    public void updateItems(List<HKData> items, boolean clear) {
        if (clear) {
            this.items.clear();
            selectedPositions.clear();
        }
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    // Switches the given position to the player layout and reverts the previous one.
    public final void selectPosition(int position) {
        // -1 means nothing is selected. Only index 0 is read, since the array never holds more
        // than one entry.
        int p = selectedPositions.size() > 0 ? selectedPositions.keyAt(0) : -1;
        if (p != -1) {
            // Notifying the old position before clearing still works, because the rebind runs at
            // the next layout. By then the entry is gone and the row reverts to an article.
            notifyItemChanged(p);
        }
        selectedPositions.clear();
        // Example: with 2 selected, selectPosition(5) refreshes rows 2 and 5, turning 2 into an
        // article and 5 into a player. Selecting the same position again just rebinds it, which
        // restarts playback.
        selectedPositions.put(position, true);
        notifyItemChanged(position);

        if (listener != null) {
            listener.onPositionSelected(position);
        }
    }

    /**
     * Does nothing when no row is selected. Otherwise the row returns to the article layout.
     */
    public void clearSelection() {
        if (selectedPositions.size() > 0) {
            int p = selectedPositions.keyAt(0);
            selectedPositions.clear();
            notifyItemChanged(p);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.player_view)
        public StandardGSYVideoPlayer playerView;
        @BindView(R.id.txv_player_name)
        public TextView txvPlayerName;
        @BindView(R.id.txv_player_num)
        public TextView txvPlayerNum;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The player is configured once per holder, and only its data changes on bind.
            playerView.setAutoFullWithSize(true);
            playerView.setReleaseWhenLossAudio(false);
            playerView.setShowFullAnimation(true);
            // Turns off the player's gesture controls inside the list row.
            playerView.setIsTouchWiget(false);
            playerView.getBackButton().setVisibility(View.GONE);
            // The fullscreen button opens this player in a fullscreen window, passing false for
            // the action bar and true for the status bar.
            playerView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playerView.startWindowFullscreen(v.getContext(), false, true);
                }
            });
        }
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_image)
        public ImageView imvImage;
        @BindView(R.id.imv_video)
        public ImageView imvVideo;
        @BindView(R.id.txv_type_name)
        public TextView txvTypeName;
        @BindView(R.id.txv_title)
        public TextView txvTitle;
        @BindView(R.id.txv_publisher)
        public TextView txvPublisher;

        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btn_knowledge)
        public void onClickKnowledge(View view) {
            // getAdapterPosition is NO_POSITION while the row is being removed or has an update
            // pending, so such clicks are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                listener.onKnowledgeClick(HKDataAdapter.this.getItem(position));
            }
        }

        @OnClick(R.id.imv_image)
        public void playVideo(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            HKData data = HKDataAdapter.this.getItem(position);
            // Video items turn this row into a player, and the listener hears about it through
            // selectPosition. Other items hand their url to the listener.
            if ("video".equals(data.getType())) {
                selectPosition(position);
            } else if (listener != null) {
                listener.onUrlClick(data.getUrl());
            }
        }
    }

    /**
     * Callbacks to whatever owns the list. Every call site skips them when listener is null.
     */
    public interface ItemListener {

        void onKnowledgeClick(HKData hkData);

        void onPositionSelected(int position);

        void onUrlClick(String url);
    }
}
