/*
 * Adapter for a RecyclerView that shows a list of option strings, one row each with a divider and
 * a title. Tapping a title passes that row's string to an OptionSelectListener. setItems replaces
 * the contents and redraws every row. With highlightLast set, the last row gets a taller divider
 * and a fixed text colour. Each ViewHolder records its layout's divider height and text colours
 * when it is created, so a recycled row that is no longer last can be put back to normal.
 */
package com.lannorex.android.hospitaloutside.view.dialog.option;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.ViewHolder> {

  public OptionSelectListener listener;
  /**
   * setItems copies the caller's elements into this list, so later changes to the caller's list
   * only show after setItems is called again.
   */
  public List<String> items = new ArrayList<>();
  public boolean highlightLast;

  public OptionAdapter(OptionSelectListener listener) {
    this.listener = listener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // 是否需要显示分割线，第一条不显示
    holder.viewDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    holder.txvOptionName.setText(getItem(position));
    // 是否需要高亮最后一行
    if (highlightLast && position == getItemCount() - 1) {
      // This cast relies on the divider's parent in item_option being a ConstraintLayout.
      ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.viewDivider.getLayoutParams();
      lp.height = holder.viewDivider.getResources().getDimensionPixelOffset(R.dimen.divider_extension);
      holder.viewDivider.setLayoutParams(lp);
      holder.viewDivider.setLayoutParams(lp);
      holder.txvOptionName.setTextColor(ContextCompat.getColor(holder.txvOptionName.getContext(), R.color.color_4080ff));
    } else {
      // Rows are recycled, so every other row must be reset. Without this branch, a holder that
      // was once the last row would keep the tall divider and the highlight colour when it is
      // rebound to another position.
      ViewGroup.LayoutParams lp = holder.viewDivider.getLayoutParams();
      lp.height = holder.defaultDividerHeight;
      holder.viewDivider.setLayoutParams(lp);
      holder.txvOptionName.setTextColor(holder.defaultTextColors);
    }
  }

  public String getItem(int position) {
    return items.get(position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setHighlightLast(boolean highlightLast) {
    this.highlightLast = highlightLast;
  }

  /**
   * A null list leaves the adapter empty instead of failing.
   */
  public void setItems(List<String> options) {
    items.clear();
    if (options != null) {
      items.addAll(options);
    }
    // The whole list is refreshed because removing or adding items changes which row is first and
    // which is last, and those rows depend on position.
    notifyDataSetChanged();
  }

  /**
   * This is an inner, non-static class, so the holder can read the adapter's listener and items
   * when a click arrives.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tools_view_divider)
    public View viewDivider;

    @BindView(R.id.tools_txv_title)
    public TextView txvOptionName;

    final int defaultDividerHeight;
    final ColorStateList defaultTextColors;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // These values are read right after binding, before any onBindViewHolder call changes them,
      // so they hold the layout's own defaults.
      defaultDividerHeight = viewDivider.getLayoutParams().height;
      defaultTextColors = txvOptionName.getTextColors();
    }

    @OnClick(R.id.tools_txv_title)
    public void onOption(View option) {
      if (listener == null) {
        return;
      }
      int position = getAdapterPosition();
      // The position is NO_POSITION while the holder is being removed or a data change is waiting
      // for layout. Returning here avoids looking up an index that no longer exists.
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      listener.onOptionSelected(getItem(position));
    }
  }

  public interface OptionSelectListener {

    void onOptionSelected(String item);
  }
}
