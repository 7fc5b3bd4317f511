/*
 * Lists collected items as cards. Each card shows a coloured module tag, a title whose leading
 * text is drawn at a fixed size, a start date, and a rounded thumbnail with a play icon for video
 * entries. The constructor builds one Glide RequestOptions that every row reuses. setItems
 * replaces the data. Taps go through collectBoxDetail to the CollectBoxClickListener along with
 * the item at the tapped position.
 */
package com.lannorex.android.hospitaloutside.view.own.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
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

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.CollectBox;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectBoxAdapter extends RecyclerView.Adapter<CollectBoxAdapter.ViewHolder> {

    /**
     * Built once and applied to every image request, so all thumbnails share the same corner
     * rounding, target size and placeholder drawables.
     */
    public RequestOptions requestOptions;
    public CollectBoxClickListener listener;
    public ArrayList<CollectBox> items;

    public interface CollectBoxClickListener {
        void onItemClick(CollectBox item);
    }

    public CollectBoxAdapter(Context context, CollectBoxClickListener listener) {
        items = new ArrayList<>();
        this.listener = listener;

        // RoundedCorners takes its radius in pixels, so the corners are 12 px on every screen
        // density.
        RoundedCorners cornerTransform = new RoundedCorners(12);
        // Images are resized to these pixel sizes. Reading them from dimension resources makes the
        // size follow screen density.
        int width = context.getResources().getDimensionPixelOffset(R.dimen.dp_100);
        int height = context.getResources().getDimensionPixelOffset(R.dimen.dp_80);

        // In Glide, the placeholder shows while loading, the error drawable shows when the load
        // fails, and the fallback shows when the thumbnail model is null.
        int error = R.drawable.ic_photo_error;
        int placeholder = R.drawable.ic_photo_placeholder;
        int fallback = R.drawable.bg_placeholder;
        requestOptions = RequestOptions
                .bitmapTransform(cornerTransform)
                .override(width, height)
                .placeholder(placeholder)
                .error(error)
                .fallback(fallback);
    }

    public void setItems(List<CollectBox> sources) {
        items.clear();
        if (sources != null) {
            items.addAll(sources);
        }
        notifyDataSetChanged();
    }

    public CollectBox getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_box, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CollectBox item = getItem(position);
        // A null entry skips all binding for that row.
        if (item != null) {
            holder.txvTypeName.setText(item.getModuleName());
            // The module colour id is used as a background resource id for the tag.
            holder.txvTypeName.setBackgroundResource(item.getModuleColorId());

            String module = item.getTitle();
            // The title is inserted into a formatted string resource. The span below covers only
            // the text in front of the title.
            String content = holder.txvTitle.getContext().getString(R.string.text_module_content, module);
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            // start is the first index of the title in the formatted text. For example, if the
            // text were "Topic: Heart" with title "Heart", start is 7 and the span covers "Topic:
            // ". An empty title gives index 0, and so an empty span.
            int start = content.indexOf(module);

            // Passing false means the size is taken as pixels, which is what getDimensionPixelSize
            // returns for the sp_14 dimension.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(holder.txvTypeName.getContext()
                    .getResources().getDimensionPixelSize(R.dimen.sp_14), false);
            // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the range joins the span,
            // while text inserted at its end does not.
            builder.setSpan(sizeSpan, 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.txvTitle.setText(builder);

            // The start-time string is parsed and formatted again; the 2 selects a format inside
            // DateFormatUtils.
            String timeText = DateFormatUtils.formatCalendar(DateFormatUtils.parseCalendar(item.getStarTime()), 2);
            holder.txvDate.setText(timeText);

            // Loading into the image view replaces any earlier Glide request for that view, so a
            // recycled row does not end up with the previous item's thumbnail.
            Glide.with(holder.imvVideoFrame.getContext())
                    .load(item.getThumbnail())
                    .apply(requestOptions)
                    .into(holder.imvVideoFrame);

            //视频类型，显示播放按钮
            boolean isVideo = "video".equals(item.getType());
            // Both branches set visibility explicitly, so a recycled row that showed a video icon
            // hides it for a non-video item. GONE also frees the icon's space.
            holder.imvVideoPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_videoFrame)
        public ImageView imvVideoFrame;
        @BindView(R.id.imv_videoPlay)
        public ImageView imvVideoPlay;
        //列表模块名称
        @BindView(R.id.txv_typeName)
        public TextView txvTypeName;
        //列表标题
        @BindView(R.id.txv_title)
        public TextView txvTitle;
        //列表副标题，时间
        @BindView(R.id.txv_date)
        public TextView txvDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.card_view)
        public void collectBoxDetail(View view) {
            // Checking for NO_POSITION stops getItem(-1) from throwing when a tap arrives while
            // the row is being removed or laid out.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(getItem(position));
            }
        }
    }
}
